package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Named by the manager interfaces as a type with a specimen only; no job maps it yet.
 */
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class SpecimenReplicate implements Serializable {

    private Specimen specimen;

    public Specimen getSpecimen() {
        return specimen;
    }
}
