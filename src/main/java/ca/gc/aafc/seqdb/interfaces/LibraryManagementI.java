package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PLibrary;
import ca.gc.aafc.seqdb.presentation.PLibraryProject;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;

import java.util.List;

/**
 * Interface defining the operations for creating, updating, retrieving and deleting Library objects.
 */
public interface LibraryManagementI {
	/**
	 * Project-scoped overloads take a PProject to limit the results to that project. The overloads
	 * without it cover all libraries.
	 */
	public List<PLibrary> getPLibrariesByName(String name, PProject pproject);
	/**
	 * Creates a library for a sample within the project, without a library description.
	 */
	public PLibrary addLibrary(String libraryName, PSample sample, PProject pproject);
	/**
	 * Same as the three-argument form, but also sets the library description.
	 */
	public PLibrary addLibrary(String libraryName, String libraryDescription, PSample sample, PProject pproject);
	public List<PLibrary> getPLibraries(PProject pproject);
	public List<PLibrary> getPLibraries();
	public PLibrary getPLibraryById(Integer id, PProject pproject);
	public PLibrary getPLibraryById(Integer id);
	public PLibrary updateLibrary(PLibrary pLibrary);
	/**
	 * Removal is done through the project, unlike updateLibrary.
	 */
	public void removeLibrary(PLibrary pLibrary, PProject pproject);
	
	/**
	 * Library-project records link libraries to projects.
	 */
	public List<PLibraryProject> getPLibraryProjects();
	public PLibraryProject getPLibraryProjectbyID(Integer id);

	/**
	 * Creates a sample tied to the passed specimen replicate.
	 */
	public PSample addSample(String name, String treatment, PSpecimenReplicate specimenReplicate);
	public PSample getPSample(Integer id);
	public List<PSample> getSamples(String name);
	public PSample updateSample(PSample pSample);
	public void removeSample(PSample pSample);
	public List<PSample> getSamples();

	/**
	 * Returns the links for a project; getPLibraryProjectsByLibrary gives the same links from the
	 * library side.
	 */
	public List<PLibraryProject> getPLibraryProjectsByProject(PProject pproject);
	public List<PLibraryProject> getPLibraryProjectsByLibrary(PLibrary plibrary);
}
