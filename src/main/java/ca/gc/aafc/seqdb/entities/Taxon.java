/*
 * Maps a row of the taxons table: a named taxon with links to other taxon rows, one for each of
 * nine ranks from kingdom down to subspecies and varietas. Each link is a many-to-one to this same
 * table, so many rows can share one linked taxon, and a linked row has links of its own. Any link
 * may be null, and nothing here checks that a link points to a taxon of the matching rank or that
 * the links agree with each other.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A taxon of the classification, with the taxa it falls under at each rank.
 */
@Entity
@Table(name = "taxons")
public class Taxon implements Serializable {

    /**
     * Generated by the database on insert; null before the first save.
     */
    private Integer taxonId;
    private String name;
    private Taxon rKingdom;
    private Taxon rPhylum;
    private Taxon rFamily;
    private Taxon rGenus;
    private Taxon rSpecies;
    private Taxon rVarietas;
    /**
     * A plain number, not a link like the fields around it.
     */
    private Integer preferred;
    private Taxon rClass;
    private Taxon rOrder;
    private Taxon rSubspecies;

    public Taxon() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getTaxonId() {
        return taxonId;
    }

    public void setTaxonId(Integer taxonId) {
        this.taxonId = taxonId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Many-to-one is loaded eagerly by JPA default, so loading one taxon can load each linked
     * taxon and, through their own links, more rows in turn.
     */
    @ManyToOne
    public Taxon getrKingdom() {
        return rKingdom;
    }

    public void setrKingdom(Taxon rKingdom) {
        this.rKingdom = rKingdom;
    }

    @ManyToOne
    public Taxon getrPhylum() {
        return rPhylum;
    }

    public void setrPhylum(Taxon rPhylum) {
        this.rPhylum = rPhylum;
    }

    @ManyToOne
    public Taxon getrFamily() {
        return rFamily;
    }

    public void setrFamily(Taxon rFamily) {
        this.rFamily = rFamily;
    }

    @ManyToOne
    public Taxon getrGenus() {
        return rGenus;
    }

    public void setrGenus(Taxon rGenus) {
        this.rGenus = rGenus;
    }

    @ManyToOne
    public Taxon getrSpecies() {
        return rSpecies;
    }

    public void setrSpecies(Taxon rSpecies) {
        this.rSpecies = rSpecies;
    }

    @ManyToOne
    public Taxon getrVarietas() {
        return rVarietas;
    }

    public void setrVarietas(Taxon rVarietas) {
        this.rVarietas = rVarietas;
    }

    public Integer getPreferred() {
        return preferred;
    }

    public void setPreferred(Integer preferred) {
        this.preferred = preferred;
    }

    @ManyToOne
    public Taxon getrClass() {
        return rClass;
    }

    public void setrClass(Taxon rClass) {
        this.rClass = rClass;
    }

    @ManyToOne
    public Taxon getrOrder() {
        return rOrder;
    }

    public void setrOrder(Taxon rOrder) {
        this.rOrder = rOrder;
    }

    @ManyToOne
    public Taxon getrSubspecies() {
        return rSubspecies;
    }

    public void setrSubspecies(Taxon rSubspecies) {
        this.rSubspecies = rSubspecies;
    }
}
