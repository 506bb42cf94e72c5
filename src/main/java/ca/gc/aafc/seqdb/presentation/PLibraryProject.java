/*
 * Pairs one PLibrary with one PProject, keeping both the raw ids and the objects. With getters
 * only, its state is fixed by the five-argument constructor, and libraryId and projectId agree
 * with the objects only if the caller passes matching values.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity LibrariesProject.
 */
public class PLibraryProject implements Serializable {

    private Integer id;
    private Integer libraryId;
    private Integer projectId;
    private PLibrary library;
    private PProject project;

    public PLibraryProject() {
    }

    public PLibraryProject(Integer id, Integer libraryId, Integer projectId, PLibrary library, PProject project) {
        this.id = id;
        this.libraryId = libraryId;
        this.projectId = projectId;
        this.library = library;
        this.project = project;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLibraryId() {
        return libraryId;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public PLibrary getLibrary() {
        return library;
    }

    public PProject getProject() {
        return project;
    }
}
