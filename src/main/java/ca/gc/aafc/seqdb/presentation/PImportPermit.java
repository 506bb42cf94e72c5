/*
 * Holds one ImportPermit record: a name, a cfiaNumber string, notes, the owning PGroup and a
 * last-modified timestamp. PImportPermitAttach and PImportPermitEvent point to this type, and a
 * PMixedSpecimen can reference one through its importPermit field.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;
/**
 * This class is the presentation class of entity ImportPermit.
 */
public class PImportPermit implements Serializable {

    private Integer id;
    private String name;
    private String cfiaNumber;
    private String notes;
    /**
     * Stored by reference; Java serialization of a permit writes this PGroup along with it, which
     * works because PGroup is Serializable.
     */
    private PGroup group;
    private Timestamp lastModified;

    public PImportPermit() {
    }

    /**
     * Assigns the six arguments in field order with no checks; a null group or name is stored as
     * given.
     */
    public PImportPermit(Integer id, String name, String cfiaNumber, String notes, PGroup group, Timestamp
            lastModified) {
        this.id = id;
        this.name = name;
        this.cfiaNumber = cfiaNumber;
        this.notes = notes;
        this.group = group;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
