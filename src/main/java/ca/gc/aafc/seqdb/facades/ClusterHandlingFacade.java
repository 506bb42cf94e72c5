/*
 * Gives callers one object for cluster projects, clusters, cluster sequences and cluster HTML
 * rendering, and hands every call to one of two managers held in fields. Data operations go to the
 * ClusterManagementI and the getClusterHtml* methods go to the ClusterIteratorManagementI. Both
 * are filled by init() or by the setters, and the facade keeps no other state. Nearly every method
 * passes its arguments through unchanged and returns the manager's result; addPClusters is the
 * exception and loops over its input.
 */
package ca.gc.aafc.seqdb.facades;

import ca.gc.aafc.seqdb.entities.ClusterCon;
import ca.gc.aafc.seqdb.entities.ClusterSeq;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ClusterHandlingFacadeI;
import ca.gc.aafc.seqdb.interfaces.ClusterIteratorManagementI;
import ca.gc.aafc.seqdb.interfaces.ClusterManagementI;
import ca.gc.aafc.seqdb.presentation.PCluster;
import ca.gc.aafc.seqdb.presentation.PClusterProject;
import ca.gc.aafc.seqdb.presentation.PClusterSequence;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PSequence;
import ca.gc.aafc.seqdb.service.ClusterIteratorManager;
import ca.gc.aafc.seqdb.service.ClusterManager;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.ContentHandler;

public class ClusterHandlingFacade implements ClusterHandlingFacadeI {
	/**
	 * Target of every project, cluster and sequence call below; while it is null those calls throw
	 * NullPointerException.
	 */
	private ClusterManagementI clusterManager;
	/**
	 * Used only by the getClusterHtml* methods.
	 */
	private ClusterIteratorManagementI clusterIteratorManager;

	public ClusterHandlingFacade() {
		// Delegates with true, so a facade built this way always has both default managers.
		this(true);		
	}

	/**
	 * If init is false, init() is not executed and the managers
	 * must be set before the calls to them work.
	 * @param init whether to create the default managers
	 */
	public ClusterHandlingFacade(boolean init) {
		// With false both fields stay null until the setters or init() are called.
		if (init)
			init();
	}


	/**
	 * Overwrites both fields, so calling it after the setters discards the managers they
	 * installed.
	 */
	public void init(){
		setClusterManager(new ClusterManager());
		setClusterIteratorManager(new ClusterIteratorManager());
	}

	/**
	 * No null check, so passing null puts the facade back into its unusable state.
	 */
	public void setClusterManager(ClusterManagementI cM){
		this.clusterManager = cM;
	}

	public void setClusterIteratorManager(ClusterIteratorManagementI cI){
		clusterIteratorManager = cI;
	}

	public PClusterProject addClusterProject(
			PClusterProject pClusterProject) {
		return clusterManager.addClusterProject(pClusterProject);
	}


	public List<PClusterProject> getPClusterProject() {
		return clusterManager.getPClusterProject();
	}

	/**
	 * Alias for getPClusterProject, so both names return the same list from the manager.
	 */
	public List<PClusterProject> getPClusterProjects() {
		return getPClusterProject();
	}

	public PClusterProject getPClusterProjectById(Integer id ,
			boolean deep) {
		return clusterManager.getPClusterProjectById(id, deep);		
	}



	/**
	 * The facade says "sbyName" and the manager method says "ByName", but both take the same
	 * single name argument.
	 */
	public List<PClusterProject>  getPClusterProjectsbyName(String name) {

		return clusterManager.getPClusterProjectByName(name);
		
	}
	
	public List<PClusterProject>  getPClusterProjectByPProject(PProject pProject) {
		return clusterManager.getPClusterProjectByPProject(pProject);
	}

	public List<String> getPClusterProjectNames() {
		return clusterManager.getClusterProjectNameList();
	}

	/**
	 * Any FilterException from the manager reaches the caller unchanged; this count and
	 * getClusterProjectIds accept the same filter list.
	 */
	public int getPClusterProjectCount(List<FilterUnit> filters) throws FilterException {
		return clusterManager.getPClusterProjectCount(filters);
	}

	/**
	 * All paging and sorting values go through unchecked, so the manager alone decides how
	 * startingRecord, pageSize and sortOrder are read.
	 */
	public List<Integer> getClusterProjectIds(int startingRecord, int pageSize, String sortColumn, int sortOrder, List<FilterUnit>filters) throws FilterException {
		return clusterManager.getClusterProjectIds(startingRecord, pageSize, sortColumn, sortOrder, filters);
	}

	public PClusterProject updatePClusterProject(PClusterProject pClusterProject) {
		return clusterManager.updatePClusterProject(pClusterProject);
	}

	public void removePClusterProject(PClusterProject pClusterProject) {
		clusterManager.removeClusterProject(pClusterProject);
	}


	public PCluster addPCluster(String name,
			String consensus, String quality, PClusterProject pClusterProject) {
		return clusterManager.addPCluster(name, consensus, quality, pClusterProject);
	}

	/**
	 * Adds clusters one by one through the four-argument addPCluster, so only each cluster's name,
	 * sequence and qualities reach the manager and the created PClusters are discarded. An empty
	 * list adds nothing. This method does not roll back earlier additions if a later one throws.
	 */
	public void addPClusters(List<PCluster> pClusters, PClusterProject pClusterProject) {
		for(PCluster pc: pClusters){
			addPCluster(pc.getName(), pc.getSeq(), pc.getQualities(), pClusterProject);
		}
	}

	public Integer addClusterCon(PCluster consensus) {
		return clusterManager.addClusterCon(consensus);
	}

	public PCluster updatePCluster(PCluster pCluster) {
		return clusterManager.updatePCluster(pCluster);
	}



	public PCluster getPClusterById(Integer id,
			boolean deep){
		// Goes through the protected getPCluster, so a subclass that overrides that hook also
		// changes this public lookup.
		return getPCluster(id, deep);
	}


	/**
	 * Extension point used by getPClusterById; the default asks the manager directly.
	 */
	protected PCluster getPCluster(Integer id,
			boolean deep) {
		return clusterManager.getPClusterById(id, deep);		
	}


	public List<PCluster> getPClusters(
			String clusterConName) {
		return clusterManager.getPClustersByName(clusterConName);
	}
	
	public List<PCluster> getPClustersByPClusterProject(PClusterProject pClusterProject){
		return clusterManager.getPClustersByPClusterProject(pClusterProject);
	}
	
	public void removePCluster(PCluster pCluster) {
		clusterManager.removePCluster(pCluster);
	}

	public PClusterSequence addPClusterSequence(String name,
			String seq, PSequence pSequence, Integer strand, Integer start, Integer alignedStart,
			Integer alignedEnd, PCluster pCluster) {
		// The catch rethrows the same IllegalArgumentException, so the manager's rejection of bad
		// arguments reaches the caller unchanged.
		try{
			return clusterManager.addPClusterSequence(name,
					seq, pSequence, strand, start, alignedStart, alignedEnd, pCluster);
		} catch (IllegalArgumentException e) {
			throw e;
		}
	}

	/**
	 * Differs from the previous overload only in taking a String complemented flag in place of an
	 * Integer strand. A call that passes a bare null literal in that position matches both
	 * overloads and does not compile without a cast.
	 */
	public PClusterSequence addPClusterSequence(String name,
			String seq, PSequence pSequence, String complemented, Integer start, Integer alignedStart,
			Integer alignedEnd, PCluster pCluster) {
		try{
			return clusterManager.addPClusterSequence(name,
					seq, pSequence, complemented, start, alignedStart, alignedEnd, pCluster);
		} catch (IllegalArgumentException e) {
			throw e;
		}
	}
	
	/**
	 * Only the parent cluster is given here; everything else is left to the manager.
	 */
	public PClusterSequence addPClusterSequence(PCluster pCluster) {
		return clusterManager.addPClusterSequence(pCluster);
	}
	
	public PClusterSequence addPClusterSeq(PClusterSequence pClusterSeq){
		return clusterManager.addPClusterSeq(pClusterSeq);		
	}
	
	public PClusterSequence updatePClusterSequence(PClusterSequence pClusterSeq){
		return clusterManager.updatePClusterSequence(pClusterSeq);		
	}

	public List<PClusterSequence> getPClusterSequencesByName(
			String clusterSeqName) {
		return clusterManager.getPClusterSequences(clusterSeqName);
	}

	public void removePClusterSequence(PClusterSequence pClusterSequence) {
		clusterManager.removePClusterSequence(pClusterSequence);

	}

	/**
	 * Counterpart of the four-argument addPCluster that passes only the owning project.
	 */
	public PCluster addPCluster(PClusterProject pClusterProject) {
		return clusterManager.addPCluster(pClusterProject);

	}
	
	public PClusterProject getPClusterProjectByCluster(PCluster cluster){
		return clusterManager.getPClusterProjectByCluster(cluster);
	}
	
	public List<PClusterSequence> getPClusterSequencesByCluster(PCluster cluster){
		return clusterManager.getPClusterSequencesByCluster(cluster);
	}	
	
	public List<PClusterSequence> getPClusterSequences(){
		return clusterManager.getPClusterSequences();
	}
	
	public PClusterSequence getPClusterSequenceById(Integer id, boolean deep) {
		return clusterManager.getPClusterSequenceById(id, deep);
	}

	public List<Integer> getClusterSequenceIds(PCluster consensus) {
		return clusterManager.getClusterSequenceIds(consensus);
	}
		
	/**
	 * The rendering methods pass a SAX ContentHandler and, in some overloads, a PrintWriter on to
	 * the iterator manager, and return whatever text it produces.
	 */
	public String getClusterHtmlByCluster(PCluster pCluster, ContentHandler oHandler, PrintWriter oOut){
		return clusterIteratorManager.getClusterHtmlByCluster(pCluster, oHandler, oOut);
		
	}

	public String getClusterHtmlByClusterId(Integer clusterConId, ContentHandler lHandler, String headerDefinitions) {
		return clusterIteratorManager.getClusterHtmlByClusterId(clusterConId, lHandler, headerDefinitions);
	}

	/**
	 * Same as the previous overload but also passes a Properties object to the iterator manager.
	 */
	public String getClusterHtmlByClusterId(Integer clusterConId, ContentHandler lHandler, Properties properties, String headerDefinitions) {
		return clusterIteratorManager.getClusterHtmlByClusterId(clusterConId, lHandler, properties, headerDefinitions);
	}

	/**
	 * Same as getClusterHtmlByClusterId with properties and header definitions.
	 */
	public String getClusterHtmlHolderByClusterId(Integer clusterConId,
			ContentHandler lHandler, Properties properties,
			String headerDefinitions) {
		return clusterIteratorManager.getClusterHtmlByClusterId(clusterConId, lHandler, properties, headerDefinitions);
	}

	/**
	 * Returns a list of strings from the iterator manager instead of a single string.
	 */
	public List<String> getClusterHtmlByClusterId2(Integer clusterConId, ContentHandler oHandler, PrintWriter oOut) {
		return clusterIteratorManager.getClusterHtmlByClusterId2(clusterConId, oHandler, oOut);
		
	}

	
	public String getClusterHtmlByClusterProject(PClusterProject pClusterProject, ContentHandler oHandler, PrintWriter oOut){
		return clusterIteratorManager.getClusterHtmlByClusterProject(pClusterProject, oHandler, oOut);
		
	}

	public String getClusterHtmlByClusterSequenceId(Integer clusterSeqId, ContentHandler oHandler, PrintWriter oOut) {
		return clusterIteratorManager.getClusterHtmlByClusterSequenceId(clusterSeqId, oHandler, oOut);
		
	}

	public String getClusterHtmlBySequence(PSequence pSequence, ContentHandler oHandler, PrintWriter oOut) {
		return clusterIteratorManager.getClusterHtmlBySequence(pSequence, oHandler, oOut);
	}
	
	public List<PCluster> getPSequencePClusters(PSequence pSequence) {
		return clusterManager.getPSequencePClusters(pSequence);
	}

	/**
	 * Takes entity objects, not presentation objects, and the parameter is declared as ArrayList,
	 * so a caller holding another List type must copy it first.
	 */
	public void addClusterCons(ArrayList<ClusterCon> clusterConList) {
		clusterManager.addClusterCons(clusterConList);		
	}

	public void addClusterSeqs(ArrayList<ClusterSeq> clusterSeqList) {
		clusterManager.addClusterSeqs(clusterSeqList);		
	}
	
	/**
	 * The manager fills the returned map with String keys.
	 */
	public Map<String, ClusterCon> getClusterConsByNames(ArrayList<String> names) {
		return clusterManager.getClusterConsByNames(names);
	}
}
