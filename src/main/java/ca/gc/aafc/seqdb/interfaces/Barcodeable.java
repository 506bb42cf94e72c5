/*
 * Empty marker interface: it adds nothing to UniqueObj.
 */
package ca.gc.aafc.seqdb.interfaces;

public interface Barcodeable extends UniqueObj
{
}
