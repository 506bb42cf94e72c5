/*
 * Supplies a list of database URL generators, typed as a raw List.
 */
package ca.gc.aafc.seqdb.interfaces;

import java.util.List;

public interface URLGeneratorFactory {

  public List getDatabaseURLGenerators();
  
}
