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
@Table(name = "projecttags")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class ProjectTag implements Serializable {

    private Integer tagId;
    private Group group;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
