/*
 * Gives an object a readable and writable Integer ID.
 */
package ca.gc.aafc.seqdb.interfaces;

public interface UniqueObj {
  public Integer getId();
  public void setId(Integer id);
}
