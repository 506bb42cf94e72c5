/*
 * Maps a row of the taxonranks table: a rank's name, a numeric level, a note and the time of the
 * last change. Hibernate fills lastModified on each insert and update, so a value given to the
 * setter is replaced when the row is written.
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

/**
 * A rank of the classification, such as Genus, with its level: a lower rank has a greater level.
 */
@Entity
@Table(name = "taxonranks")
public class TaxonRank implements Serializable {

    /**
     * Generated by the database on insert; null until saved.
     */
    private Integer taxonRankId;
    private String name;
    /**
     * An Integer, so it may be null; code that sorts ranks by level must decide where null goes.
     */
    private Integer rankLevel;
    private String note;
    private Timestamp lastModified;

    public TaxonRank() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getTaxonRankId() {
        return taxonRankId;
    }

    public void setTaxonRankId(Integer taxonRankId) {
        this.taxonRankId = taxonRankId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRankLevel() {
        return rankLevel;
    }

    public void setRankLevel(Integer rankLevel) {
        this.rankLevel = rankLevel;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
