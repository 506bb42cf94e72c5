/*
 * Maps a host organism row to a bean holding names, notes and habitat, with no link to any other
 * entity. Envers records each change to its columns. Hibernate sets lastModified on every insert
 * or update, so a value given to the setter does not survive a write.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * The host organism a specimen was found on.
 */
@Entity
@Table(name = "hosts")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Host implements Serializable {

    /**
     * Generated by the database on insert, so it is null on a host that has not yet been
     * persisted.
     */
    private Integer hostId;
    /**
     * Species and common names are separate free-text columns, and either may be null.
     */
    private String speciesName;
    private String commonName;
    private String notes;
    private String habitat;
    private Timestamp lastModified;

    public Host() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getHostId() {
        return hostId;
    }

    public void setHostId(Integer hostId) {
        this.hostId = hostId;
    }

    public String getSpeciesName() {
        return speciesName;
    }

    public void setSpeciesName(String speciesName) {
        this.speciesName = speciesName;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getHabitat() {
        return habitat;
    }

    public void setHabitat(String habitat) {
        this.habitat = habitat;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
