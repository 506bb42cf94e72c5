/*
 * Declares the operations on projects, the libraries under them and the samples libraries come
 * from, all in presentation types. It covers overloaded adders, lookups by id or name, updates,
 * removals, and a filtered, sorted, paged project listing with a count over the same groups and
 * filters. Several adders come in pairs that take the same arguments in another order; the
 * interface alone does not say whether the two of a pair behave alike.
 */
package ca.gc.aafc.seqdb;

import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PLibrary;
import ca.gc.aafc.seqdb.presentation.PLibraryProject;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;

import java.util.List;

/**
 * The project facade: projects, their libraries and the samples libraries are made from.
 */
public interface ProjectHandlingFacadeI {

    PLibrary addLibrary(PProject project, PSample librarySource, String libraryName);

    /**
     * Takes the same three arguments as the overload above in another order, and Java tells the
     * two apart only by the parameter types in each position.
     */
    PLibrary addLibrary(String libraryName, PSample librarySource, PProject project);

    PLibrary addLibrary(PProject project, PSample librarySource, String libraryName, String libraryDescription);

    PLibrary addLibrary(String libraryName, String libraryDescription, PSample librarySource, PProject project);

    PProject addProject(String projectName, PGroup group);

    PProject addProject(String projectName, String projectDescription, PGroup group);

    PSample addSample(PSpecimenReplicate source, String name);

    PSample addSample(PSpecimenReplicate source, String name, String treatment);

    PSample addSample(String name, PSpecimenReplicate source);

    PSample addSample(String name, String treatment, PSpecimenReplicate source);

    List<PLibrary> getPLibraries();

    List<PLibrary> getLibraries(PProject project);

    List<PLibrary> getLibrarybyName(PProject project, String name);

    PLibrary getPLibrarybyID(PProject project, Integer id);

    PLibraryProject getPLibraryProjectbyID(Integer id);

    List<PLibraryProject> getPLibraryProjects(PProject project);

    List<PLibraryProject> getPLibraryProjects();

    PProject getProjectbyID(Integer id);

    /**
     * Returns a list, while the overload that also takes a group returns a single project.
     */
    List<PProject> getProjectbyName(String name);

    PProject getProjectbyName(String projectName, PGroup group);

    List<PProject> getPProjectbyName(String name);

    List<PProject> getPProjectsByLibrary(PLibrary pLibrary);

    PProject getPProjectbyName(String projectName, PGroup group);

    List<PProject> getProjects();

    PSample getSampleByName(String name);

    PSample getSampleByID(Integer id);

    void removeProject(PProject project);

    PLibrary updateLibrary(PLibrary pLibrary);

    void removeLibrary(PLibrary pLibrary, PProject project);

    PProject updateProject(PProject pProject);

    PSample updateSample(PSample pSample);

    List<PLibrary> getPLibrariesByName(String libraryName, PProject pProject);

    PLibrary getPLibraryById(Integer id, PProject project);

    PLibrary getPLibraryById(Integer id);

    List<PSample> getSamples();

    /**
     * Takes the same groups and filters as getPProjects below and, like it, can throw
     * FilterException, so both can be called with the same lists to count and to page one filtered
     * set.
     */
    int getPProjectCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException;

    /**
     * startingRecord and pageSize pick the slice of the result, and sortColumn and sortOrder
     * choose its ordering; the interface sets out no allowed values for them.
     */
    List<PProject> getPProjects(int startingRecord, int pageSize, String sortColumn, int sortOrder,
            List<PGroup> groups, List<FilterUnit> filters) throws FilterException;
}
