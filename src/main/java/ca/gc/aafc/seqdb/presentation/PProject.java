/*
 * Serializable bean for a Project record: an id, the owning PGroup, a name and a description. They
 * are set together by the four-argument constructor or one by one through setters, with no checks.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Project.
 */
public class PProject implements Serializable {

    private Integer id;
    private PGroup group;
    private String name;
    private String description;

    public PProject() {
    }

    /**
     * The group comes second, before name and description, so the two String arguments must follow
     * it in that order.
     */
    public PProject(Integer id, PGroup group, String name, String description) {
        this.id = id;
        this.group = group;
        this.name = name;
        this.description = description;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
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
}
