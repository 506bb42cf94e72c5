package ca.gc.aafc.seqdb.interfaces;

import java.sql.Timestamp;

/**
 * DTOs that store "last modified date" info should support this interface.
 * 
 */
public interface HasLastModified {

  /**
   * Sets the lastModified field.
   * 
   * @param lastModified
   */
  void setLastModified(Timestamp lastModified);

  /**
   * Gets the lastModified field.
   * 
   * @return
   */
  Timestamp getLastModified();
}
