package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Named by the manager interfaces as a type with a group only; no job maps it yet.
 */
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class BiologicalCollection implements Serializable {

    private Group group;

    public Group getGroup() {
        return group;
    }
}
