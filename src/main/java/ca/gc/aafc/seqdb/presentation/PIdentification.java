/*
 * Represents one Identification record, built only through the empty constructor and then filled
 * through setters, since no other constructor exists. It holds its taxonomy as a full PTaxonomy
 * object but its specimen only as the numeric specimenId. Name parts, notes and the remaining
 * values are plain strings that no setter checks.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Identification.
 */
public class PIdentification implements Serializable {

    private Integer id;
    private String prefixName;
    private String suffixName;
    private String det;
    private String rank;
    private String genus;
    private String species;
    private String subspecies;
    /**
     * Boxed Boolean that stays null until setRep is called, so callers must handle null before
     * unboxing or a NullPointerException follows.
     */
    private Boolean rep;
    private String notes;
    private String ref;
    /**
     * Held by reference, so this object shares the PTaxonomy instance passed to setTaxonomy, and a
     * change made through either reference is seen by both.
     */
    private PTaxonomy taxonomy;
    /**
     * Only the id is kept; the specimen object itself is not held here.
     */
    private Integer specimenId;
    private Timestamp lastModified;

    public PIdentification() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPrefixName() {
        return prefixName;
    }

    public void setPrefixName(String prefixName) {
        this.prefixName = prefixName;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }

    public String getDet() {
        return det;
    }

    public void setDet(String det) {
        this.det = det;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getGenus() {
        return genus;
    }

    public void setGenus(String genus) {
        this.genus = genus;
    }

    public String getSpecies() {
        return species;
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    public String getSubspecies() {
        return subspecies;
    }

    public void setSubspecies(String subspecies) {
        this.subspecies = subspecies;
    }

    public Boolean getRep() {
        return rep;
    }

    public void setRep(Boolean rep) {
        this.rep = rep;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public PTaxonomy getTaxonomy() {
        return taxonomy;
    }

    public void setTaxonomy(PTaxonomy taxonomy) {
        this.taxonomy = taxonomy;
    }

    public Integer getSpecimenId() {
        return specimenId;
    }

    public void setSpecimenId(Integer specimenId) {
        this.specimenId = specimenId;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
