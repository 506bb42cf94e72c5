/*
 * Carries one FungalInfo row as a mutable bean with a getter and setter for each field. The
 * thirteen-argument constructor assigns its arguments in field order, while the empty constructor
 * leaves every field null for callers that fill it through setters. All fields are wrapper or
 * reference types, so null is how an unset value shows, and no path validates or defaults a value.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity FungalInfo.
 */
public class PFungalInfo implements Serializable {

    private Integer id;
    private String name;
    private String authority;
    private String notes;
    /**
     * Boxed Boolean with three states: true, false, or null when never set; unboxing a null value
     * in a condition throws NullPointerException.
     */
    private Boolean active;
    private String habitat;
    /**
     * Held as java.sql.Date, a calendar day with no time of day, like substrate and pathogenicity
     * below, so callers pass a Date rather than text.
     */
    private Date nutrition;
    private Date substrate;
    private Date pathogenicity;
    private String ecology;
    private String distribution;
    private String biologicalCycle;
    /**
     * Stored exactly as passed; no setter in this class refreshes it when another field changes.
     */
    private Timestamp lastModified;

    public PFungalInfo() {
    }

    /**
     * Arguments map to fields by position, so swapping two neighbouring Strings compiles and
     * stores each in the other's field, for example ecology passed where habitat belongs.
     */
    public PFungalInfo(Integer id, String name, String authority, String notes, Boolean active, String
            habitat, Date nutrition, Date substrate, Date pathogenicity, String ecology, String
            distribution, String biologicalCycle, Timestamp lastModified) {
        this.id = id;
        this.name = name;
        this.authority = authority;
        this.notes = notes;
        this.active = active;
        this.habitat = habitat;
        this.nutrition = nutrition;
        this.substrate = substrate;
        this.pathogenicity = pathogenicity;
        this.ecology = ecology;
        this.distribution = distribution;
        this.biologicalCycle = biologicalCycle;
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

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
