/*
 * Maps one row of pcrreactions and ties one reaction to its batch, its group and the sample it was
 * run on. The well name and number are plain columns. The batch, group and sample are many-to-one
 * links, so many reactions can share each of them. Envers audits the row and records those links
 * without auditing their targets.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A PCR reaction in a well of its batch's plate; pcrName names the well, such as "B03", and
 * tubeNumber is that well's number on the plate.
 */
@Entity
@Table(name = "pcrreactions")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class PcrReaction implements Serializable {

    private Integer pcrReactionId;
    private String pcrName;
    private Integer tubeNumber;
    private PcrBatch pcrBatch;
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

    public String getPcrName() {
        return pcrName;
    }

    public void setPcrName(String pcrName) {
        this.pcrName = pcrName;
    }

    /**
     * Nothing here checks tubeNumber or pcrName against the batch's plate size or against each
     * other; both are stored as given.
     */
    public Integer getTubeNumber() {
        return tubeNumber;
    }

    public void setTubeNumber(Integer tubeNumber) {
        this.tubeNumber = tubeNumber;
    }

    /**
     * The foreign key column is named pcrbatchid explicitly, while group and sample use JPA's
     * default join column names.
     */
    @ManyToOne
    @JoinColumn(name = "pcrbatchid")
    public PcrBatch getPcrBatch() {
        return pcrBatch;
    }

    public void setPcrBatch(PcrBatch pcrBatch) {
        this.pcrBatch = pcrBatch;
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
