/*
 * Holds one dated event on an import permit, with a reference to that PImportPermit. eventDate is
 * a java.sql.Date, a calendar day, while lastModified is a Timestamp that also carries time of
 * day, and each is set on its own.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity ImportPermitEvent.
 */
public class PImportPermitEvent implements Serializable {

    private Integer id;
    private Date eventDate;
    private String description;
    /**
     * Several events can hold the same PImportPermit instance, and PImportPermit keeps no list of
     * its events, so the link runs only from event to permit.
     */
    private PImportPermit importPermit;
    private Timestamp lastModified;

    public PImportPermitEvent() {
    }

    public PImportPermitEvent(Integer id, Date eventDate, String description, PImportPermit importPermit,
            Timestamp lastModified) {
        this.id = id;
        this.eventDate = eventDate;
        this.description = description;
        this.importPermit = importPermit;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public PImportPermit getImportPermit() {
        return importPermit;
    }

    public void setImportPermit(PImportPermit importPermit) {
        this.importPermit = importPermit;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
