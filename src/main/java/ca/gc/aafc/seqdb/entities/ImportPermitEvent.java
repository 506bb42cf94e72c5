/*
 * Records one dated event for an import permit: a calendar date, a text description and a
 * many-to-one link to the permit. The permit keeps no list of its events. Envers keeps each
 * change, and Hibernate sets lastModified on insert and update.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Date;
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
 * A dated event in the life of an import permit.
 */
@Entity
@Table(name = "importpermitevents")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class ImportPermitEvent implements Serializable {

    private Integer importPermitEventId;
    /**
     * An SQL date with no time of day. It is separate from lastModified, which Hibernate sets by
     * itself.
     */
    private Date eventDate;
    private String description;
    private ImportPermit importPermit;
    private Timestamp lastModified;

    public ImportPermitEvent() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getImportPermitEventId() {
        return importPermitEventId;
    }

    public void setImportPermitEventId(Integer importPermitEventId) {
        this.importPermitEventId = importPermitEventId;
    }

    public Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * This is the owning side of the link, so saving the event is what stores or changes the
     * permit it belongs to.
     */
    @ManyToOne
    public ImportPermit getImportPermit() {
        return importPermit;
    }

    public void setImportPermit(ImportPermit importPermit) {
        this.importPermit = importPermit;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
