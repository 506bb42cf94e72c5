/*
 * Holds one taxonomy record for presentation as a flat set of string fields, one for each level,
 * name or note of a classification, such as kingdom, family, species and strain. An Integer id and
 * a last-change Timestamp sit alongside them. Values come in either through the
 * twenty-one-argument constructor or through the setters, and they go out through matching
 * getters. No field is checked, trimmed or derived from another, so the levels are not required to
 * agree with each other.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Presentation class of the entity Taxonomy.
 */
public class PTaxonomy implements Serializable {

    private Integer id;
    private String kingdom;
    private String phylum;
    private String genus;
    private String species;
    private String variety;
    private String strain;
    private String subgenera;
    private String authors;
    private String typeSpecimen;
    private String division;
    /**
     * The names taxanomicClass, taxanomicOrder and taxanomicGroup carry this exact spelling into
     * their getters and setters. Any code that looks properties up by name must use the same
     * spelling. A field cannot simply be called class, because that is a Java keyword.
     */
    private String taxanomicClass;
    private String taxanomicOrder;
    private String superfamily;
    private String family;
    private String taxanomicGroup;
    private String synonym;
    private String state;
    private String notes;
    private String commonName;
    /**
     * Set only by the constructor or the setter. Nothing here refreshes it when another field
     * changes.
     */
    private Timestamp lastModified;

    /**
     * Leaves every field null.
     */
    public PTaxonomy() {
    }

    /**
     * Arguments go to fields by position, and nineteen of them are Strings in a row, so the
     * compiler cannot catch two swapped arguments. Callers must follow this exact order, which
     * does not follow rank order. For example, division is the eleventh argument, after
     * typeSpecimen, and is not next to phylum. The constructor copies each value as given, null
     * included.
     */
    public PTaxonomy(Integer id, String kingdom, String phylum, String genus, String species, String variety, String strain, String subgenera, String authors, String typeSpecimen, String division, String taxanomicClass, String taxanomicOrder, String superfamily, String family, String taxanomicGroup, String synonym, String state, String notes, String commonName, Timestamp lastModified) {
        this.id = id;
        this.kingdom = kingdom;
        this.phylum = phylum;
        this.genus = genus;
        this.species = species;
        this.variety = variety;
        this.strain = strain;
        this.subgenera = subgenera;
        this.authors = authors;
        this.typeSpecimen = typeSpecimen;
        this.division = division;
        this.taxanomicClass = taxanomicClass;
        this.taxanomicOrder = taxanomicOrder;
        this.superfamily = superfamily;
        this.family = family;
        this.taxanomicGroup = taxanomicGroup;
        this.synonym = synonym;
        this.state = state;
        this.notes = notes;
        this.commonName = commonName;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKingdom() {
        return kingdom;
    }

    public void setKingdom(String kingdom) {
        this.kingdom = kingdom;
    }

    public String getPhylum() {
        return phylum;
    }

    public void setPhylum(String phylum) {
        this.phylum = phylum;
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

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getStrain() {
        return strain;
    }

    public void setStrain(String strain) {
        this.strain = strain;
    }

    public String getSubgenera() {
        return subgenera;
    }

    public void setSubgenera(String subgenera) {
        this.subgenera = subgenera;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getTypeSpecimen() {
        return typeSpecimen;
    }

    public void setTypeSpecimen(String typeSpecimen) {
        this.typeSpecimen = typeSpecimen;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getTaxanomicClass() {
        return taxanomicClass;
    }

    public void setTaxanomicClass(String taxanomicClass) {
        this.taxanomicClass = taxanomicClass;
    }

    public String getTaxanomicOrder() {
        return taxanomicOrder;
    }

    public void setTaxanomicOrder(String taxanomicOrder) {
        this.taxanomicOrder = taxanomicOrder;
    }

    public String getSuperfamily() {
        return superfamily;
    }

    public void setSuperfamily(String superfamily) {
        this.superfamily = superfamily;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getTaxanomicGroup() {
        return taxanomicGroup;
    }

    public void setTaxanomicGroup(String taxanomicGroup) {
        this.taxanomicGroup = taxanomicGroup;
    }

    public String getSynonym() {
        return synonym;
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
