/*
 * Holds a cluster project for the presentation layer: id, name, description and the project it
 * sits under. PCluster points to it and it points on to PProject, forming the chain from a cluster
 * up to its project.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
/**
 * This class is the presentation class of entity ClusterProject.
 */
public class PClusterProject implements Serializable {

    private Integer id;
    private String name;
    private String description;
    /**
     * The enclosing project as a presentation object; null after the no-argument constructor until
     * set.
     */
    private PProject project;

    public PClusterProject() {
    }

    public PClusterProject(Integer id, String name, String description, PProject project) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.project = project;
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

    public PProject getProject() {
        return project;
    }

    public void setProject(PProject project) {
        this.project = project;
    }
}
