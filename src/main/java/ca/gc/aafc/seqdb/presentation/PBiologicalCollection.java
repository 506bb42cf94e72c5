/*
 * Holds one biological collection for the presentation layer: its id, name, code, owning group and
 * last change time. The no-argument constructor leaves every field null until its setter runs.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity BiologicalCollection.
 */
public class PBiologicalCollection implements Serializable {

    private Integer id;
    private String name;
    private String code;
    /**
     * The owning group as a presentation object rather than an id, so callers read its fields
     * through it.
     */
    private PGroup group;
    private Timestamp lastModified;

    public PBiologicalCollection() {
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
    }

    /**
     * Returns the same Timestamp object that was set, so a caller that changes it changes this
     * record.
     */
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
