/*
 * Maps seqreactions as an Envers-audited entity with its generated key and a many-to-one Group,
 * storing only the Group's id in revisions.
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
 * A sequencing reaction.
 * Only its id and group are mapped: DataAccessManager gives its rights by the group.
 */
@Entity
@Table(name = "seqreactions")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class SeqReaction implements Serializable {

    private Integer seqReactionId;
    private Group group;

    public SeqReaction() {
    }

    /**
     * The database fills this on insert, so a new reaction has a null id until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSeqReactionId() {
        return seqReactionId;
    }

    public void setSeqReactionId(Integer seqReactionId) {
        this.seqReactionId = seqReactionId;
    }

    /**
     * Many reactions may share one Group; the link is eager by the JPA default for many-to-one.
     */
    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
