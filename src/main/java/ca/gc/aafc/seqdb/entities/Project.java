/*
 * Maps one row of projects with a name, description and owning group, and exposes the
 * LibrariesProject rows that link libraries to the project. The class carries no Envers auditing.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A project of a group, with the libraries linked to it.
 */
@Entity
@Table(name = "projects")
public class Project implements Serializable {

    private Integer projectId;
    private String name;
    private String description;
    private Group group;
    /**
     * Starts empty, so a new project returns an empty set here until the setter replaces it.
     */
    private Set<LibrariesProject> librariesProjects = new HashSet<LibrariesProject>();

    public Project() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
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

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Inverse side of LibrariesProject.project with no cascade: adding a link here saves nothing
     * and removing one deletes nothing, because the link's own project property and its own save
     * decide the row.
     */
    @OneToMany(mappedBy = "project")
    public Set<LibrariesProject> getLibrariesProjects() {
        return librariesProjects;
    }

    public void setLibrariesProjects(Set<LibrariesProject> librariesProjects) {
        this.librariesProjects = librariesProjects;
    }
}
