/*
 * Marks an identified object that exposes its tag links as a set.
 */
package ca.gc.aafc.seqdb.interfaces;

import java.util.Set;

public interface Taggable extends UniqueObj {
  public Set<TagToEntityLinker> getGenericTags();  
}
