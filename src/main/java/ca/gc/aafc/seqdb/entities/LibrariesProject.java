/*
 * A join row between a Library and a Project, with its own generated key. It is the owning side of
 * Library.librariesProjects, so a library joins a project only when one of these rows is saved
 * with both links set.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The link of a library to a project.
 */
@Entity
@Table(name = "librariesprojects")
public class LibrariesProject implements Serializable {

    private Integer librariesProjectsId;
    private Library library;
    private Project project;

    public LibrariesProject() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getLibrariesProjectsId() {
        return librariesProjectsId;
    }

    public void setLibrariesProjectsId(Integer librariesProjectsId) {
        this.librariesProjectsId = librariesProjectsId;
    }

    @ManyToOne
    public Library getLibrary() {
        return library;
    }

    public void setLibrary(Library library) {
        this.library = library;
    }

    /**
     * The project is linked only here, and both references are nullable by default.
     */
    @ManyToOne
    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }
}
