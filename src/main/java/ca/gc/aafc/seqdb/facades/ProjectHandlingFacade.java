/*
 * Routes project, library and sample operations to a project manager and a library manager,
 * rearranging arguments where the public signature differs from the manager's. Many overloads
 * differ only in parameter order and end in the same manager call; for example addLibrary(project,
 * sample, name) and addLibrary(name, sample, project) both call libraryManager.addLibrary(name,
 * sample, project). Project lookups by name build a PProject probe with only the name and
 * optionally the group set, and single-result variants return the first match or null.
 * getPProjectsByLibrary chains the two managers, and the false constructor leaves both managers
 * null until the setters run.
 */
package ca.gc.aafc.seqdb.facades;

import ca.gc.aafc.seqdb.ProjectHandlingFacadeI;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.LibraryManagementI;
import ca.gc.aafc.seqdb.interfaces.ProjectManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PLibrary;
import ca.gc.aafc.seqdb.presentation.PLibraryProject;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;
import ca.gc.aafc.seqdb.service.LibraryManager;
import ca.gc.aafc.seqdb.service.ProjectManager;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProjectHandlingFacade implements ProjectHandlingFacadeI{ 
	
	private ProjectManagementI projectManager;
	private LibraryManagementI libraryManager;
	final static Log LOGGER = LogFactory.getLog(ProjectHandlingFacade.class);
	
	/**
	 * Same as ProjectHandlingFacade(true), so both managers are created at once.
	 */
	public ProjectHandlingFacade(){
		this(true);
	}
	
	/**
	 * With false, both managers stay null and every forwarding method throws NullPointerException
	 * until setProjectManager and setLibraryManager have been called.
	 */
	public ProjectHandlingFacade(boolean init){
		if(init)
			init();
	}

	/**
	 * Creates new service managers and overwrites any set earlier, so injected managers must be
	 * set after this call.
	 */
	public void init() {

		setProjectManager(new ProjectManager());
		setLibraryManager(new LibraryManager());
	}
	
	/**
	 * Set the project manager instance
	 * 
	 * @param pM
	 */
	public void setProjectManager(ProjectManagementI pM){
		projectManager = pM;
	}
	
	/**
	 * Set the library manager instance
	 * 
	 * @param lM
	 */
	public void setLibraryManager(LibraryManagementI lM){
		libraryManager = lM;
	}


	@Override
	public PLibrary addLibrary(PProject project, PSample librarySource, String libraryName) {
		// Reorders the arguments into the manager's name, source, project order; no description is
		// passed.
		return libraryManager.addLibrary(libraryName, librarySource, project);
	}


	@Override
	public PLibrary addLibrary(String libraryName, PSample librarySource, PProject project) {
		return libraryManager.addLibrary(libraryName, librarySource, project);
	}
	

	@Override
	public PLibrary addLibrary(PProject project, PSample librarySource, String libraryName, String libraryDescription){
		// Four-argument form: the description goes to the manager's description-taking overload,
		// again in name-first order.
		return libraryManager.addLibrary(libraryName, libraryDescription, librarySource, project);
	}

	@Override
	public PLibrary addLibrary(String libraryName, String libraryDescription, PSample librarySource, PProject project){
		//Simply pass parameters to lib manager and return inserted record.
		return libraryManager.addLibrary(libraryName, libraryDescription, librarySource, project);
	}
	
	@Override
	public PProject addProject(String projectName, PGroup group){
		// The description is passed as null, so this is the three-argument addProject with no
		// description.
		return projectManager.addProject(projectName, null, group);
	}

	@Override
	public PProject addProject(String projectName, String projectDescription, PGroup group){

		return projectManager.addProject(projectName, projectDescription, group);
	}
	
	@Override
	public PSample addSample(PSpecimenReplicate source, String name) {
		// Passes null for treatment; the other three addSample overloads end in the same manager
		// call in name, treatment, source order.
		return libraryManager.addSample(name, null, source);
	}

	/**
	 * Add a library source given a PSpecimenReplicate
 	 * @param source PSpecimenReplicate source of library
 	 * @param name name code of library
	 * @param treatment treatment group of library
	 * @return PSample object
	 *         
	 */
	@Override
	public PSample addSample(PSpecimenReplicate source, String name, String treatment) {
		return libraryManager.addSample(name, treatment, source);
	}
	
	/**
	 * Add a LibrarySource
 	 * @param name name code of library
	 * @param source PSpecimenReplicate source of library
	 * @return PSample
	 */
	@Override
	public PSample addSample( String name, PSpecimenReplicate source) {
		return libraryManager.addSample(name, null, source);
	}

	/**
	 * Add a library source
 	 * @param name name code of library
 	 * @param treatment treatment group of library
	 * @param source PSpecimenReplicate source of library
	 * @return PSample
 	 */
	@Override
	public PSample addSample( String name, String treatment, PSpecimenReplicate source) {
		return libraryManager.addSample(name, treatment, source);
	}

	@Override
	public List<PLibrary> getPLibraries(){
		return libraryManager.getPLibraries();
	}
	
	@Override
	public List<PLibrary> getLibraries(PProject project){
		return libraryManager.getPLibraries(project);
	}

	@Override
	public List<PLibrary> getLibrarybyName(PProject project, String name){
		// Swaps the arguments into the manager's name, project order; the same call as
		// getPLibrariesByName below.
		return libraryManager.getPLibrariesByName(name, project);
	}

	@Override
	public PLibrary getPLibrarybyID(PProject project, Integer id){
	
		// Same as getPLibraryById(id, project) below, with the id moved first.
		return libraryManager.getPLibraryById(id, project);
		
	}


	@Override
	public PLibraryProject getPLibraryProjectbyID(Integer id){
		return libraryManager.getPLibraryProjectbyID(id);
	}

	@Override
	public List<PLibraryProject> getPLibraryProjects(PProject project){
		// Scoped to one project, while the no-argument overload below returns every
		// library-project link.
		return libraryManager.getPLibraryProjectsByProject(project);
	}


	@Override
	public List<PLibraryProject> getPLibraryProjects(){
		return libraryManager.getPLibraryProjects();
	}


	@Override
	public PProject getProjectbyID(Integer id){
		return projectManager.getPProject(id);
	}

	@Override
	public List<PProject> getProjectbyName(String name){
		// The probe PProject has only its name set, with group and the other fields null; the
		// matching rules belong to the project manager.
		return projectManager.getPProjects(new PProject(null, null, name, null));
	}

	@Override
	public PProject getProjectbyName(String projectName, PGroup group) {
		// Same probe as above but with the group filled in, so the match is limited to that group.
		List<PProject> projects = projectManager.getPProjects(new PProject(null, group, projectName, null));
		
		// A null or empty result gives null; otherwise the first element is returned, in whatever
		// order the manager produced, so duplicate names within a group resolve to that first one.
		return projects != null && projects.size() > 0 ? projects.get(0) : null;
	}
	
	@Override
	public List<PProject> getPProjectbyName(String name) {

		// Same call as getProjectbyName(String), kept as a second public name.
		return projectManager.getPProjects(new PProject(null, null, name, null));
	}
	
	@Override
	public List<PProject> getPProjectsByLibrary(PLibrary pLibrary) {
		// Step one collects the library-project links for the library; step two turns those links
		// into projects, so a library with no links comes down to however the project manager
		// handles an empty list.
		List<PLibraryProject> pLibraryProjects = libraryManager.getPLibraryProjectsByLibrary(pLibrary);
		
		return projectManager.getPProjectsByLibraryProjects(pLibraryProjects);
	}
	
	@Override
	public PProject getPProjectbyName(String projectName, PGroup group) {
		// Same logic as getProjectbyName(String, PGroup): first match or null.
		List<PProject> projects = projectManager.getPProjects(new PProject(null, group, projectName, null));
		
		return projects != null && projects.size() > 0 ? projects.get(0) : null;
	}

	@Override
	public List<PProject> getProjects(){
		return projectManager.getPProjects();
	}

	@Override
	public PSample getSampleByName(String name){

		// getSamples(name) is called twice, once to test for an empty result and again to take the
		// first element; an empty result gives null.
		return libraryManager.getSamples(name).size() == 0 ? null : libraryManager.getSamples(name).get(0);

	}

	@Override
	public PSample getSampleByID(Integer id){
		return libraryManager.getPSample(id);
	}

	@Override
	public void removeProject(PProject project){
		projectManager.removeProject(project);
	}

	@Override 
	public PLibrary updateLibrary(PLibrary pLibrary){
		return libraryManager.updateLibrary(pLibrary);
	}

	@Override
	public void removeLibrary(PLibrary pLibrary, PProject project){
		// Removal takes the project as well as the library, so the manager receives both.
		libraryManager.removeLibrary(pLibrary, project);		
	}

	@Override
	public PProject updateProject(PProject pProject){
		return projectManager.updateProject(pProject);
	}
	
	@Override
	public PSample updateSample(PSample pSample){
		return libraryManager.updateSample(pSample);
	}

	@Override
	public List<PLibrary> getPLibrariesByName(String libraryName,
			PProject pProject) {
		return libraryManager.getPLibrariesByName(libraryName, pProject);
	}

	@Override
	public PLibrary getPLibraryById(Integer id, PProject project) {
		return libraryManager.getPLibraryById(id, project);
	}

	@Override
	public PLibrary getPLibraryById(Integer id) {
		return libraryManager.getPLibraryById(id);
	}

	@Override
	public List<PSample> getSamples() {
		return libraryManager.getSamples();
	}

	@Override
	public int getPProjectCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
		// Project count limited by a list of groups as well as filters; use the same groups and
		// filters as getPProjects below so totals match pages.
		return projectManager.getPProjectCount(groups, filters);
	}
	
	@Override
	public List<PProject> getPProjects(int startingRecord, int pageSize, String sortColumn, int sortOrder,
			List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
		// The groups list goes in before the filters, the reverse of the label template order in
		// the printer facade; paging and sort values go through unchanged.
		return projectManager.getPProjects(startingRecord, pageSize, sortColumn, sortOrder, groups, filters);
	}
}
