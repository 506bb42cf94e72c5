/*
 * Maps one identification row: free-text name parts and rank, optional links to a Taxon or a
 * Taxonomy, and links to the Specimen and Sequence it concerns. All four links are plain
 * many-to-one references held on this side, so setting one and saving this entity is what stores
 * it. Envers keeps revisions of its columns. The NOT_AUDITED mode lets it refer to targets that
 * have no history of their own, storing only their ids.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * A determination of what an organism is: a taxon, or a written taxonomy.
 */
@Entity
@Table(name = "identifications")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Identification implements Serializable {

    private Integer identificationId;
    private String prefixName;
    private String suffixName;
    private String det;
    private String rank;
    /**
     * Genus, species and subspecies are kept as text beside the taxon link. Nothing in this class
     * keeps them in step with the linked Taxon.
     */
    private String genus;
    private String species;
    private String subspecies;
    /**
     * A Boolean wrapper, so null is a third state besides true and false.
     */
    private Boolean rep;
    private String notes;
    private String ref;
    private Taxon taxon;
    private Taxonomy taxonomy;
    private Specimen specimen;
    private Sequence sequence;
    private Timestamp lastModified;

    public Identification() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getIdentificationId() {
        return identificationId;
    }

    public void setIdentificationId(Integer identificationId) {
        this.identificationId = identificationId;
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

    /**
     * Taxon and taxonomy are separate nullable links. This class does not require either one and
     * does not stop both from being set.
     */
    @ManyToOne
    public Taxon getTaxon() {
        return taxon;
    }

    public void setTaxon(Taxon taxon) {
        this.taxon = taxon;
    }

    @ManyToOne
    public Taxonomy getTaxonomy() {
        return taxonomy;
    }

    public void setTaxonomy(Taxonomy taxonomy) {
        this.taxonomy = taxonomy;
    }

    /**
     * The specimen and sequence links are both optional here, so an identification may point to
     * either, both or neither.
     */
    @ManyToOne
    public Specimen getSpecimen() {
        return specimen;
    }

    public void setSpecimen(Specimen specimen) {
        this.specimen = specimen;
    }

    @ManyToOne
    public Sequence getSequence() {
        return sequence;
    }

    public void setSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    /**
     * Hibernate sets this to the current time on each insert and update.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
