/*
 * Serializable bean for a Product record that also implements Barcodeable, carrying a name, a
 * description, the owning PGroup and a timestamp.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Product.
 */
public class PProduct implements Serializable, Barcodeable {

    private Integer id;
    private String name;
    private String description;
    private PGroup group;
    /**
     * Only the five-argument constructor sets this, since the class has no setter for it; an
     * instance built with the no-argument constructor keeps it null.
     */
    private Timestamp lastModified;

    public PProduct() {
    }

    /**
     * Stores the group reference as given, shared with the caller.
     */
    public PProduct(Integer id, String name, String description, PGroup group,
            Timestamp lastModified) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.group = group;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
}
