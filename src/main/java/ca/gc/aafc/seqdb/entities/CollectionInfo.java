package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Named by the manager interfaces as a type only; no job maps it yet.
 */
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class CollectionInfo implements Serializable {
}
