package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A replicate of a specimen; only its specimen is mapped so far.
 */
@Entity
@Table(name = "specimenreplicates")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class SpecimenReplicate implements Serializable {

    private Specimen specimen;
    private Integer specimenReplicateId;
    private String name;

    public SpecimenReplicate() {
    }

    @ManyToOne
    public Specimen getSpecimen() {
        return specimen;
    }

    public void setSpecimen(Specimen specimen) {
        this.specimen = specimen;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSpecimenReplicateId() {
        return specimenReplicateId;
    }

    public void setSpecimenReplicateId(Integer specimenReplicateId) {
        this.specimenReplicateId = specimenReplicateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
