/*
 * Holds one Library record with references to a PProject and a PSample, plus a name and a
 * description. lastModified has a getter but no setter, so only the six-argument constructor
 * assigns it; after the empty constructor it stays null.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Library, seen from one project.
 */
public class PLibrary implements Serializable {

    private Integer id;
    private PProject project;
    /**
     * Held by reference; Java serialization of a library writes the PSample and PProject objects
     * with it, and fails if either is not serializable.
     */
    private PSample sample;
    private String name;
    private String description;
    private Timestamp lastModified;

    public PLibrary() {
    }

    public PLibrary(Integer id, PProject project, PSample sample, String name, String description, Timestamp lastModified) {
        this.id = id;
        this.project = project;
        this.sample = sample;
        this.name = name;
        this.description = description;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PProject getProject() {
        return project;
    }

    public void setProject(PProject project) {
        this.project = project;
    }

    public PSample getSample() {
        return sample;
    }

    public void setSample(PSample sample) {
        this.sample = sample;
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

    public Timestamp getLastModified() {
        return lastModified;
    }
}
