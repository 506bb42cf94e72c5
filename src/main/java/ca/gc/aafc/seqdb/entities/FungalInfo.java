/*
 * Maps one row of the fungalinfos table to a plain bean. Because @Id sits on a getter, JPA uses
 * property access and reads and writes every column through these getters and setters, so any new
 * mapping annotation must also go on a getter. Envers keeps a revision of each change to the
 * columns, and Hibernate refreshes lastModified whenever the row is written. The class holds no
 * links to other entities, so it can be saved on its own.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Date;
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
 * What is known of a fungus: its name, habitat, ecology and cycle.
 */
@Entity
@Table(name = "fungalinfos")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class FungalInfo implements Serializable {

    private Integer fungalInfoId;
    private String name;
    private String authority;
    private String notes;
    /**
     * A Boolean wrapper, so the column can hold null as well as true or false. Code that tests it
     * must handle null before unboxing.
     */
    private Boolean active;
    private String habitat;
    private Date nutrition;
    private Date substrate;
    private Date pathogenicity;
    private String ecology;
    private String distribution;
    private String biologicalCycle;
    private Timestamp lastModified;

    public FungalInfo() {
    }

    /**
     * IDENTITY leaves the key null on a new object until the database assigns it at insert, so
     * code must not rely on it before the entity is persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getFungalInfoId() {
        return fungalInfoId;
    }

    public void setFungalInfoId(Integer fungalInfoId) {
        this.fungalInfoId = fungalInfoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getHabitat() {
        return habitat;
    }

    public void setHabitat(String habitat) {
        this.habitat = habitat;
    }

    public Date getNutrition() {
        return nutrition;
    }

    public void setNutrition(Date nutrition) {
        this.nutrition = nutrition;
    }

    public Date getSubstrate() {
        return substrate;
    }

    public void setSubstrate(Date substrate) {
        this.substrate = substrate;
    }

    public Date getPathogenicity() {
        return pathogenicity;
    }

    public void setPathogenicity(Date pathogenicity) {
        this.pathogenicity = pathogenicity;
    }

    public String getEcology() {
        return ecology;
    }

    public void setEcology(String ecology) {
        this.ecology = ecology;
    }

    public String getDistribution() {
        return distribution;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public String getBiologicalCycle() {
        return biologicalCycle;
    }

    public void setBiologicalCycle(String biologicalCycle) {
        this.biologicalCycle = biologicalCycle;
    }

    /**
     * Hibernate overwrites this value with the current time on each insert or update, so a value
     * passed to the setter is replaced on the next write.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
