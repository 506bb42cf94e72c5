package ca.gc.aafc.seqdb.presentation;

import java.sql.Timestamp;

/**
 * This is a presentation class that is the wrapper class of entity AnnotationType.
 *
 */
public class PAnnotationType {

  private String annotationTypeName;
  private String annotationTypeDescription;
  private Integer annotationTypeId;
  private Timestamp lastModified;

  public PAnnotationType() {

  }

  /**
  * Constructor.
  *
  * @param annotationTypeName
  * @param annotationTypeDescription
  * @param lastModified
  */
  public PAnnotationType(String annotationTypeName,
                         String annotationTypeDescription, Timestamp lastModified) {
    // annotationTypeId stays null with this constructor.
    this.annotationTypeName = annotationTypeName;
    this.annotationTypeDescription = annotationTypeDescription;
    this.lastModified = lastModified;
  }

  /**
  * Constructor.
  * @param id
  * @param annotationTypeName
  * @param annotationTypeDescription
  * @param lastModified
  */
  public PAnnotationType(Integer id, String annotationTypeName,
                         String annotationTypeDescription, Timestamp lastModified) {
    // Delegates for name, description and lastModified. The id is set afterwards because this call
    // must come first.
    this(annotationTypeName, annotationTypeDescription, lastModified);
    // The parameter named id is stored in annotationTypeId.
    this.annotationTypeId = id;
  }

  /**
   * Sets the annotation type name.
   *
   * @param annotationTypeName
   */
  public void setAnnotationTypeName(String annotationTypeName) {
    this.annotationTypeName = annotationTypeName;
  }

  /**
   * Returns the annotation type name.
   *
   * @return    String
   */
  public String getAnnotationTypeName() {
    return annotationTypeName;
  }

  /**
   * Set the annotation type description.
   * @param annotationTypeDescription
   */
  public void setAnnotationTypeDescription(String annotationTypeDescription) {
    this.annotationTypeDescription = annotationTypeDescription;
  }

  /**
   * Returns the annotation type description.
   *
   * @return    String
   */
  public String getAnnotationTypeDescription() {
    return annotationTypeDescription;
  }

  /**
   * Set the annotation type Id.
   *
   * @param annotationTypeId
   */
  public void setAnnotationTypeId(Integer annotationTypeId) {
    this.annotationTypeId = annotationTypeId;
  }

  /**
   * Returns the annotation type Id.
   *
   * @return Integer
   */
  public Integer getAnnotationTypeId() {
    return this.annotationTypeId;
  }

  /**
   * Return the date and time when this annotation type was created
   * or last edited.
   * @return Timestamp
   */
  public Timestamp getLastModified() {
    return this.lastModified;
  }

  /**
   * Sets the date when this annotation type was created
   * or edited.
   * @param lastModified
   */
  public void setLastModified(Timestamp lastModified) {
    // Holds only what the caller passes; changing the name or description leaves it unchanged.
    this.lastModified = lastModified;
  }

}
