package ca.gc.aafc.seqdb.interfaces;

/**
 * Interface for a command to query if a cell value should be highlighted in a given colour
 */
public interface ColourCommand {
  /**
   * Returns true when cellValue should be highlighted in the given colour.
   */
  public boolean isColoured(String colour, String cellValue);
}
