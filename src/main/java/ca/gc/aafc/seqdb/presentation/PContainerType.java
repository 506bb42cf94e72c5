/*
 * Describes a kind of container for the presentation layer: its name, an adjective, its grid of
 * columns and rows, its capacity, the owning group and last change time. PContainer refers to it
 * for its layout. After the no-argument constructor every field is null until its setter runs.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity ContainerType.
 */
public class PContainerType implements Serializable {

    private Integer id;
    private String name;
    private String adjective;
    /**
     * Columns, rows and capacity are separate Integers and may each be null; capacity is stored,
     * not computed from the grid, so a type of 12 columns by 8 rows reads 96 only if 96 was set.
     */
    private Integer numberOfColumns;
    private Integer numberOfRows;
    private Integer capacity;
    private PGroup group;
    private Timestamp lastModified;

    public PContainerType() {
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

    public String getAdjective() {
        return adjective;
    }

    public void setAdjective(String adjective) {
        this.adjective = adjective;
    }

    public Integer getNumberOfColumns() {
        return numberOfColumns;
    }

    public void setNumberOfColumns(Integer numberOfColumns) {
        this.numberOfColumns = numberOfColumns;
    }

    public Integer getNumberOfRows() {
        return numberOfRows;
    }

    public void setNumberOfRows(Integer numberOfRows) {
        this.numberOfRows = numberOfRows;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
