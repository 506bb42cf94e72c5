/*
 * Maps an import permit row with its name, its CFIA number kept as text, notes and owning group.
 * The permit keeps no collection of its events or attachments. Those rows point at it through
 * their own importPermit link, so they are found by querying from their side. Envers records each
 * change, and Hibernate refreshes lastModified on every write.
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
 * A permit (numbered by the CFIA) under which specimens are imported; it belongs to a group.
 */
@Entity
@Table(name = "importpermits")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class ImportPermit implements Serializable {

    private Integer importPermitId;
    private String name;
    /**
     * Kept as a String, so any letters or leading zeros in the number are stored exactly as
     * entered.
     */
    private String cfiaNumber;
    private String notes;
    private Group group;
    private Timestamp lastModified;

    public ImportPermit() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getImportPermitId() {
        return importPermitId;
    }

    public void setImportPermitId(Integer importPermitId) {
        this.importPermitId = importPermitId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCfiaNumber() {
        return cfiaNumber;
    }

    public void setCfiaNumber(String cfiaNumber) {
        this.cfiaNumber = cfiaNumber;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * The group owns the permit. Group keeps no collection of permits, so this link is the only
     * place the ownership is stored.
     */
    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
