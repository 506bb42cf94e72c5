/*
 * Holds a section of a storage unit for presentation: an id, a name, a row and a column, the
 * PStorage it belongs to, and the time of its last change. Each value is read and written through
 * its own getter and setter.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity UnitSection.
 */
public class PUnitSection implements Serializable {

    private Integer id;
    private String name;
    /**
     * row and col are Integer objects, so either can be null while unset. No range is checked
     * here, and nothing ties them to the size of the storage.
     */
    private Integer row;
    private Integer col;
    private PStorage storage;
    private Timestamp lastModified;

    public PUnitSection() {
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

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public Integer getCol() {
        return col;
    }

    public void setCol(Integer col) {
        this.col = col;
    }

    public PStorage getStorage() {
        return storage;
    }

    public void setStorage(PStorage storage) {
        this.storage = storage;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
