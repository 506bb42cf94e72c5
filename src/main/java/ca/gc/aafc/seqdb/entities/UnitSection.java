/*
 * Maps a row of the unitsections table: a named section with a row and column position inside one
 * storage unit. Many sections may belong to one Storage, and Hibernate sets lastModified on each
 * insert and update of a section.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * A section of a storage unit (a compartment, shelf and rack) that holds containers.
 */
@Entity
@Table(name = "unitsections")
public class UnitSection implements Serializable {

    private Integer unitSectionId;
    private String name;
    /**
     * Row and column are Integers that may be null; nothing here checks them against the size of
     * the storage.
     */
    private Integer row;
    private Integer col;
    /**
     * The owning storage. With no cascade, saving or deleting a section never saves or deletes the
     * storage.
     */
    private Storage storage;
    private Timestamp lastModified;

    public UnitSection() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getUnitSectionId() {
        return unitSectionId;
    }

    public void setUnitSectionId(Integer unitSectionId) {
        this.unitSectionId = unitSectionId;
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

    @ManyToOne
    public Storage getStorage() {
        return storage;
    }

    public void setStorage(Storage storage) {
        this.storage = storage;
    }

    /**
     * Any value given to the setter is replaced when Hibernate writes the row.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
