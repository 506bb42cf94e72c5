/*
 * Holds one Location record, pairing a PContainer with the PMixedSpecimen placed there, a row
 * number, a column string and two timestamps. PMixedSpecimen also holds a PLocation, so the two
 * may refer to each other; each side is set separately, and nothing here keeps them in step.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Location.
 */
public class PLocation implements Serializable {

    private Integer id;
    /**
     * Row is a boxed Integer while col is a String, with no range check on either; null means
     * unset.
     */
    private Integer row;
    private String col;
    /**
     * dateCreated and lastModified are separate Timestamps, and neither setter changes the other.
     */
    private Timestamp dateCreated;
    private PContainer container;
    private PMixedSpecimen mixedSpecimen;
    private Timestamp lastModified;

    public PLocation() {
    }

    public PLocation(Integer id, Integer row, String col, Timestamp dateCreated,
            PContainer container, PMixedSpecimen mixedSpecimen, Timestamp lastModified) {
        this.id = id;
        this.row = row;
        this.col = col;
        this.dateCreated = dateCreated;
        this.container = container;
        this.mixedSpecimen = mixedSpecimen;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public Timestamp getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Timestamp dateCreated) {
        this.dateCreated = dateCreated;
    }

    public PContainer getContainer() {
        return container;
    }

    public void setContainer(PContainer container) {
        this.container = container;
    }

    public PMixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(PMixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
