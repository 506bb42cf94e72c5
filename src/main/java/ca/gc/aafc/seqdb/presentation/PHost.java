/*
 * Carries one Host record as a mutable bean: species and common names, notes, habitat and a
 * last-modified timestamp. Fields are filled either all at once by the six-argument constructor or
 * one by one through setters after the empty constructor, which leaves them all null.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Host.
 */
public class PHost implements Serializable {

    private Integer id;
    private String speciesName;
    private String commonName;
    private String notes;
    private String habitat;
    /**
     * Stored as given; no setter here refreshes it when another field changes.
     */
    private Timestamp lastModified;

    public PHost() {
    }

    /**
     * Four String parameters in a row follow field order, and the compiler cannot catch two of
     * them swapped, so speciesName must come before commonName.
     */
    public PHost(Integer id, String speciesName, String commonName, String notes, String habitat,
            Timestamp lastModified) {
        this.id = id;
        this.speciesName = speciesName;
        this.commonName = commonName;
        this.notes = notes;
        this.habitat = habitat;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
