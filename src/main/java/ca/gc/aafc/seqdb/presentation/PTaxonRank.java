/*
 * Holds a taxon rank for presentation: an id, a name, a numeric rank level, a note and the time of
 * its last change. Fields are filled either one by one through the setters or all at once through
 * the five-argument constructor.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Presentation class of the entity TaxonRank.
 */
public class PTaxonRank implements Serializable {

    private Integer id;
    private String name;
    private Integer rankLevel;
    private String note;
    private Timestamp lastModified;

    public PTaxonRank() {
    }

    public PTaxonRank(Integer id, String name, Integer rankLevel, String note, Timestamp lastModified) {
        this.id = id;
        this.name = name;
        this.rankLevel = rankLevel;
        this.note = note;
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

    /**
     * rankLevel has a getter but no setter, so the five-argument constructor is the only way to
     * give it a value. After the no-argument constructor it stays null.
     */
    public Integer getRankLevel() {
        return rankLevel;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
