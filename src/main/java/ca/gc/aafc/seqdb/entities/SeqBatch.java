/*
 * Maps a sequencing batch to seqbatchs with only its generated key and owning Group, audited by
 * Envers with the Group kept as an id.
 */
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
 * A sequencing batch.
 */
@Entity
@Table(name = "seqbatchs")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class SeqBatch implements Serializable {

    private Integer seqBatchId;
    private Group group;

    public SeqBatch() {
    }

    /**
     * Assigned by the database identity column on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSeqBatchId() {
        return seqBatchId;
    }

    public void setSeqBatchId(Integer seqBatchId) {
        this.seqBatchId = seqBatchId;
    }

    /**
     * Sequence rows point at a batch through their own many-to-one link, so this row carries no
     * list of them.
     */
    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
