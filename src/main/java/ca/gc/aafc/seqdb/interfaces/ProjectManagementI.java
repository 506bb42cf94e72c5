package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PLibraryProject;
import ca.gc.aafc.seqdb.presentation.PProject;

import java.util.List;

/**
 * Interface defining the operations for creating, updating, retrieving and deleting Project objects.
 */
public interface ProjectManagementI {

    /**
     * Persists a new project of the group.
     */
    PProject addProject(String name, String description, PGroup group);

    /**
     * @return the project of this id, or null when there is none
     */
    PProject getPProject(Integer id);

    /**
     * @return the projects matching every property set on the example (name, description, group)
     */
    List<PProject> getPProjects(PProject example);

    /**
     * Takes no group, filter or paging arguments.
     */
    List<PProject> getPProjects();

    /**
     * A page of the projects of the groups, filtered and sorted.
     */
    List<PProject> getPProjects(int startingRecord, int pageSize, String sortColumn, int sortOrder,
            List<PGroup> groups, List<FilterUnit> filters) throws FilterException;

    /**
     * @return the project of each link, in the order of the links
     */
    List<PProject> getPProjectsByLibraryProjects(List<PLibraryProject> libraryProjects);

    /**
     * Counts the projects of the groups that pass the filters, as getPProjects pages them.
     */
    int getPProjectCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException;

    /**
     * Saves the changes on the passed project and returns it in presentation form.
     */
    PProject updateProject(PProject pProject);

    /**
     * Removes the passed project.
     */
    void removeProject(PProject pProject);
}
