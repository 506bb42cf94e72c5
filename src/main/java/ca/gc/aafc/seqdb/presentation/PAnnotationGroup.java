package ca.gc.aafc.seqdb.presentation;

import java.sql.Timestamp;

/**
 * This is a presentation class that is the wrapper class of entity AnnotationGroup.
 *
 */
public class PAnnotationGroup {

  /**
   * Every field may be null; the no-argument constructor sets none of them.
   */
  private Integer annotationGroupId;
  private String annotationGroupDescription;
  private String annotationGroupName;
  private Timestamp lastModified;

  /**
  * Constructor.
  *
  */
  public PAnnotationGroup() {

  }

  /**
  * Constructor.
  *
  * @param annotationGroupName
  * @param annotationGroupDescription
  * @param lastModified
  */
  public PAnnotationGroup
  (String annotationGroupName, String annotationGroupDescription, Timestamp lastModified) {
    // annotationGroupId stays null here. Use the four-argument constructor or setAnnotationGroupId
    // to set it.
    this.annotationGroupName = annotationGroupName;
    this.annotationGroupDescription = annotationGroupDescription;
    this.lastModified = lastModified;
  }

  /**
  * Constructor.
  *
  * @param annotationGroupId
  * @param annotationGroupName
  * @param annotationGroupDescription
  * @param lastModified
  */
  public PAnnotationGroup
  (Integer annotationGroupId, String annotationGroupName,
      String annotationGroupDescription, Timestamp lastModified) {
    // Java requires this call first, so the id is assigned after the other three fields.
    this(annotationGroupName, annotationGroupDescription, lastModified);
    this.annotationGroupId = annotationGroupId;
  }

  /*
   * Getters and Setters
   */

  public void setAnnotationGroupId(Integer annotationGroupId) {
    this.annotationGroupId = annotationGroupId;
  }

  public Integer getAnnotationGroupId() {
    return this.annotationGroupId;
  }

  public void setAnnotationGroupDescription(String annotationGroupDescription) {
    this.annotationGroupDescription = annotationGroupDescription;
  }

  public String getAnnotationGroupDescription() {
    return this.annotationGroupDescription;
  }

  public void setAnnotationGroupName(String annotationGroupName) {
    this.annotationGroupName = annotationGroupName;
  }

  public String getAnnotationGroupName() {
    return this.annotationGroupName;
  }

  /**
   * Return the date and time when this annotation group was created
   * or last edited.
   * @return Timestamp
   */
  public Timestamp getLastModified() {
    // Returns lastModified as stored. The other setters do not update it.
    return this.lastModified;
  }

  /**
   * Sets the date when this annotation group was created
   * or edited.
   *
   * @param lastModified
   */
  public void setLastModified(Timestamp lastModified) {
    this.lastModified = lastModified;
  }

}
