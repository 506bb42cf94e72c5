package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * Where a sequence comes from, and the group it belongs to.
 */
@Entity
@Table(name = "seqsources")
public class SeqSource implements Serializable {

    private Integer seqSourceId;
    private Sequence sequence;
    private Group group;

    public SeqSource() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSeqSourceId() {
        return seqSourceId;
    }

    public void setSeqSourceId(Integer seqSourceId) {
        this.seqSourceId = seqSourceId;
    }

    @OneToOne
    public Sequence getSequence() {
        return sequence;
    }

    public void setSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
