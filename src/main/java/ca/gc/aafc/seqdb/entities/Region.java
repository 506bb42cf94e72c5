/*
 * Maps one row of regions, whose key is the tagId column, with a name and an owning Group; Envers
 * records its changes and keeps only the id of the Group in each revision.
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
 * A region of a genome, such as ITS; it is the type of a feature.
 */
@Entity
@Table(name = "regions")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Region implements Serializable {

    private Integer tagId;
    private String name;
    private Group group;

    public Region() {
    }

    /**
     * This is the region's own key, assigned by the database identity column on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
