/*
 * Declares add, lookup-by-name and remove operations for annotation groups and annotation types.
 * Each kind is added from a name and a description.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PAnnotationGroup;
import ca.gc.aafc.seqdb.presentation.PAnnotationType;

public interface AnnotationManagementI {

  public abstract PAnnotationGroup addAnnotationGroup(String name,String description);

  public abstract PAnnotationType addAnnotationType(String name,String description);

  public abstract PAnnotationGroup getAnnotationGroupByName(String name);

  public abstract PAnnotationType getAnnotationTypeByName(String name);

  public abstract void removeAnnotationGroup(PAnnotationGroup annotationGroup);

  public abstract void removeAnnotationType(PAnnotationType annotationType);

}
