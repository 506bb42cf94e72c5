/*
 * Describes a serializable link from an entity to a ProjectTag, carrying a validity flag and a
 * last-modified timestamp.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.ProjectTag;

import java.io.Serializable;
import java.sql.Timestamp;

public interface TagToEntityLinker extends Serializable {
  public ProjectTag getTag();

  public Boolean getValid();  
  public void setValid(Boolean valid);
  
  public Timestamp getLastModified();
  public void setLastModified(Timestamp lastModified);    
}
