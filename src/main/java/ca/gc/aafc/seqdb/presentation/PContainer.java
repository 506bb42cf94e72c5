/*
 * Holds one container for the presentation layer: id, name, its container type, the unit section
 * it sits in, its owning group and last change time. It also implements Barcodeable, so it can be
 * passed wherever a Barcodeable is expected. The no-argument constructor leaves all fields null
 * until set.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Container.
 */
public class PContainer implements Serializable, Barcodeable {

    private Integer id;
    private String name;
    /**
     * The type as a presentation object, which carries the layout of rows, columns and capacity.
     */
    private PContainerType containerType;
    private PUnitSection unitSection;
    private PGroup group;
    private Timestamp lastModified;

    public PContainer() {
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

    public PContainerType getContainerType() {
        return containerType;
    }

    public void setContainerType(PContainerType containerType) {
        this.containerType = containerType;
    }

    public PUnitSection getUnitSection() {
        return unitSection;
    }

    public void setUnitSection(PUnitSection unitSection) {
        this.unitSection = unitSection;
    }

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
    }

    /**
     * Returns the same Timestamp object that was set, so changing it changes this record too.
     */
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
