package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * An event in the life of an import permit; named by the revision history so far.
 */
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class ImportPermitEvent implements Serializable {
}
