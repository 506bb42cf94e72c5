/*
 * Maps a row of storages to an audited JPA entity that holds a name, a ManyToOne foreign key to
 * its owning Group and a last-modified time.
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
 * A storage unit (a freezer, a cabinet) divided into unit sections.
 */
@Entity
@Table(name = "storages")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Storage implements Serializable {

    private Integer storageId;
    private String name;
    private Group group;
    private Timestamp lastModified;

    public Storage() {
    }

    /**
     * Null until the row is inserted, when the database assigns it by identity.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getStorageId() {
        return storageId;
    }

    public void setStorageId(Integer storageId) {
        this.storageId = storageId;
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

    /**
     * Hibernate fills this with the current time on each insert and update, and Envers records the
     * changed columns as a revision.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
