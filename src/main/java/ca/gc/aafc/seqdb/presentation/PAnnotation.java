package ca.gc.aafc.seqdb.presentation;

import java.sql.Timestamp;

/**
* This is a presentation class that is the wrapper class of entity Annotation.
*
*/
public class PAnnotation {

  /**
   * There is no id of its own; annotationTypeId is the only id field.
   */
  private String annotationValue;
  private PAnnotationType annotationType;
  private Integer annotationTypeId;
  private Timestamp lastModified;

  public PAnnotation() {

  }

  /**
   * Constructor.
   *
   * @param annotation
   * @param type
   * @param lastModified
   */
  public PAnnotation(String annotation, PAnnotationType type, Timestamp lastModified) {

    // annotationTypeId stays null with this constructor. It is not read from type.
    this.annotationValue = annotation;
    this.annotationType = type;
    this.lastModified = lastModified;
  }

  /**
  * Constructor.
  *
  * @param annotationTypeId
  * @param annotation
  * @param type
  * @param lastModified
  */
  public PAnnotation
      (Integer annotationTypeId, String annotation, PAnnotationType type, Timestamp lastModified) {

    // Delegates first, then sets annotationTypeId, which the delegated constructor leaves null.
    this(annotation, type, lastModified);
    this.annotationTypeId = annotationTypeId;
  }

  /**
   *  Sets the annotation that corresponds to this
   * annotation type.
   *
   * @param annotationValue
   */
  public void setAnnotationValue(String annotationValue) {
    this.annotationValue = annotationValue;
  }

  /**
   *  Returns the annotation that corresponds to this
   * annotation type.
   * @return String
   */
  public String getAnnotationValue() {
    return this.annotationValue;
  }

  /**
   * Sets the annotation type.
   *
   * @param annotationType
   */
  public void setAnnotationType(PAnnotationType annotationType) {
    this.annotationType = annotationType;
  }

  /**
   * Returns the annotation type.
   *
   * @return PAnnotationType
   */
  public PAnnotationType getAnnotationType() {
    return this.annotationType;
  }

  /**
   * Set the annotation type Id.
   *
   * @param annotationTypeId
   */
  public void setAnnotationTypeId(Integer annotationTypeId) {
    // Stored apart from annotationType, so setting one does not update the other and the two can
    // disagree.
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
   * Return the date and time when this annotation was created
   * or last edited.
   * @return Timestamp
   */
  public Timestamp getLastModified() {
    return this.lastModified;
  }

  /**
   * Sets the date when this annotation was created
   * or edited.
   * @param lastModified
   */
  public void setLastModified(Timestamp lastModified) {
    this.lastModified = lastModified;
  }

}
