/*
 * Holds a storage record for presentation: an id, a name, the owning group and the time of its
 * last change, each read and written through its own getter and setter. It implements Barcodeable
 * and Serializable. PUnitSection refers to an object of this class as its storage.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Storage.
 */
public class PStorage implements Serializable, Barcodeable {

    private Integer id;
    private String name;
    private PGroup group;
    private Timestamp lastModified;

    public PStorage() {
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
