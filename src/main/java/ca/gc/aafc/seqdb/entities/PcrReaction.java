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
 * A PCR reaction on a sample; only what the workflow counts reach is mapped so far.
 */
@Entity
@Table(name = "pcrreactions")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class PcrReaction implements Serializable {

    private Integer pcrReactionId;
    private Group group;
    private Sample sample;

    public PcrReaction() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getPcrReactionId() {
        return pcrReactionId;
    }

    public void setPcrReactionId(Integer pcrReactionId) {
        this.pcrReactionId = pcrReactionId;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    @ManyToOne
    public Sample getSample() {
        return sample;
    }

    public void setSample(Sample sample) {
        this.sample = sample;
    }
}
