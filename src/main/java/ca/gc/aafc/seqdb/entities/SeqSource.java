package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Only the id and the group that access rights read are mapped so far.
 */
@Entity
@Table(name = "seqsources")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class SeqSource implements Serializable {

    private Integer seqSourceId;
    private Group group;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSeqSourceId() {
        return seqSourceId;
    }

    public void setSeqSourceId(Integer seqSourceId) {
        this.seqSourceId = seqSourceId;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
