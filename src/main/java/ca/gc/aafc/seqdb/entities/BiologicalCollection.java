/*
 * Maps a named, coded collection that belongs to one group. Envers keeps its revisions. Because
 * relation targets are marked not audited, a revision stores only the group's id, and reading an
 * old revision yields the group as it is now.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A biological collection of a group, such as a herbarium or a culture collection.
 */
@Entity
@Table(name = "biologicalcollections")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class BiologicalCollection implements Serializable {

    private Integer biologicalCollectionId;
    private String name;
    private String code;
    private Group group;
    private Timestamp lastModified;

    public BiologicalCollection() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getBiologicalCollectionId() {
        return biologicalCollectionId;
    }

    public void setBiologicalCollectionId(Integer biologicalCollectionId) {
        this.biologicalCollectionId = biologicalCollectionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Many collections may share a group; the join column sits in biologicalcollections and no
     * cascade reaches the group.
     */
    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Hibernate writes the current time here on insert and update, and Envers records it with the
     * other columns.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
