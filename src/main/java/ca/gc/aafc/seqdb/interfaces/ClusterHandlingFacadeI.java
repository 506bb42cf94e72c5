/*
 * Declares the full set of cluster operations: cluster projects, clusters, and the sequences
 * inside clusters. It covers creation, lookup, update and removal at each level, plus bulk inserts
 * of ClusterCon and ClusterSeq entities and lookup of consensus entities by name. It extends
 * ClusterIteratorManagementI and re-declares six of that interface's seven rendering methods. The
 * getClusterHtmlByClusterId overload that takes Properties is inherited only. Projects own
 * clusters and clusters own sequences, so most add and get methods take the parent presentation
 * object as their last or only argument.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.ClusterCon;
import ca.gc.aafc.seqdb.entities.ClusterSeq;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PCluster;
import ca.gc.aafc.seqdb.presentation.PClusterProject;
import ca.gc.aafc.seqdb.presentation.PClusterSequence;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PSequence;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xml.sax.ContentHandler;

public interface ClusterHandlingFacadeI extends ClusterIteratorManagementI{
	
	/**
	 * Takes a filled-in presentation project and returns the stored one.
	 */
	public abstract PClusterProject addClusterProject(PClusterProject clusterProject);
	
	public abstract List<PClusterProject> getPClusterProject();
	
	/**
	 * fullDetail asks whether related details are loaded along with the project.
	 */
	public abstract PClusterProject getPClusterProjectById(Integer id, boolean fullDetail);
	
	/**
	 * Returns a list, so more than one project can share a name.
	 */
	public abstract List<PClusterProject> getPClusterProjectsbyName(String name);
	
	public abstract PClusterProject getPClusterProjectByCluster(PCluster cluster);
	
	public abstract List<PClusterProject> getPClusterProjectByPProject(PProject project);
	
	public abstract List<PCluster> getPSequencePClusters(PSequence pSequence);
	
	/**
	 * Returns project names only, as strings.
	 */
	public abstract List<String> getPClusterProjectNames();

    /**
     * The count and id-list methods take the same FilterUnit filters, so a count can size the
     * pages that getClusterProjectIds fetches.
     */
    public int getPClusterProjectCount(List<FilterUnit> filters) throws FilterException;

    public List<Integer> getClusterProjectIds(int start, int limit, String sortBy, int sortOrder, List<FilterUnit> filters)
            throws FilterException;
	
	public abstract void removePClusterProject(PClusterProject pClusterProject);
	
	/**
	 * Several overloads create a cluster: with no details, with name, consensus and qualities, or
	 * several at once for one project.
	 */
	public abstract PCluster addPCluster(PClusterProject pClusterProject);
	
	public abstract PCluster addPCluster(String name, String consensus, String qualities, PClusterProject pClusterProject);
	
	/**
	 * Adds a list of clusters to one project and returns nothing.
	 */
	public abstract void addPClusters(List<PCluster> pClusters, PClusterProject pClusterProject);
	
	/**
	 * Interface methods are implicitly public and abstract. Returns an Integer rather than a
	 * presentation object.
	 */
	Integer addClusterCon(PCluster pCluster);
	
	public abstract PCluster updatePCluster(PCluster pCluster);
	
	public abstract List<PCluster> getPClustersByPClusterProject(PClusterProject pClusterProject);
	
	public abstract List<PCluster> getPClusters(String name);
	
	public abstract void removePCluster(PCluster pCluster);
	
	/**
	 * Two overloads differ in the fourth argument: an Integer strand, or a String complemented
	 * flag. The other arguments come in the same order.
	 */
	public abstract PClusterSequence addPClusterSequence(String name, String seq, PSequence pSequence,
	Integer strand, Integer start, Integer alignedStart, Integer alignedEnd, PCluster pCluster);
	
	public abstract PClusterSequence addPClusterSequence(String name, String seq, PSequence pSequence,
			String complemented, Integer start, Integer alignedStart, Integer alignedEnd, PCluster pCluster);
	
	/**
	 * Creates a sequence under a cluster from only that cluster, like the one-argument
	 * addPCluster.
	 */
	public abstract PClusterSequence addPClusterSequence(PCluster pCluster);
	
	/**
	 * Takes a filled-in PClusterSequence, unlike the addPClusterSequence overloads, which take a
	 * cluster or separate values.
	 */
	public abstract PClusterSequence addPClusterSeq(PClusterSequence pClusterSequence);
	
	public abstract PClusterSequence updatePClusterSequence(PClusterSequence pClusterSequence);
	
	public abstract List<PClusterSequence> getPClusterSequencesByName(String name);
	
	public abstract List<PClusterSequence> getPClusterSequences();
	
	/**
	 * fullDetail plays the same role as in getPClusterProjectById.
	 */
	public abstract PClusterSequence getPClusterSequenceById(Integer id, boolean fullDetail); 
	
	public abstract List<PClusterSequence> getPClusterSequencesByCluster(PCluster pCluster);
	
	/**
	 * Returns only the ids of a cluster's sequences, not presentation objects.
	 */
	public abstract List<Integer> getClusterSequenceIds (PCluster pCluster);
	
	public abstract void removePClusterSequence(PClusterSequence pClusterSequence);

	/**
	 * Differs from getPClusterProject only in its plural name; both take no arguments and return
	 * lists of projects.
	 */
	public abstract List<PClusterProject> getPClusterProjects();

	public abstract PCluster getPClusterById(Integer id, boolean fullDetail);

	public abstract PClusterProject updatePClusterProject(PClusterProject clusterProject);
	
	/* (non-Javadoc)
	 * @see ca.gc.aafc.seqdb.interfaces.ClusterIteratorManagementI#getClusterHtmlBySequence(ca.gc.aafc.seqdb.presentation.PSequence, org.xml.sax.ContentHandler, java.io.PrintWriter)
	 */
	@Override
	public abstract String getClusterHtmlBySequence(PSequence pSequence,
			ContentHandler handler, PrintWriter out);

	/* (non-Javadoc)
	 * @see ca.gc.aafc.seqdb.interfaces.ClusterIteratorManagementI#getClusterHtmlByCluster(ca.gc.aafc.seqdb.presentation.PCluster, org.xml.sax.ContentHandler, java.io.PrintWriter)
	 */
	@Override
	public abstract String getClusterHtmlByCluster(PCluster pCluster,
			ContentHandler handler, PrintWriter out);

	/* (non-Javadoc)
	 * @see ca.gc.aafc.seqdb.interfaces.ClusterIteratorManagementI#getClusterHtmlByClusterProject(ca.gc.aafc.seqdb.presentation.PClusterProject, org.xml.sax.ContentHandler, java.io.PrintWriter)
	 */
	@Override
	public abstract String getClusterHtmlByClusterProject(
			PClusterProject pClusterProject, ContentHandler handler,
			PrintWriter out);

	/* (non-Javadoc)
	 * @see ca.gc.aafc.seqdb.interfaces.ClusterIteratorManagementI#getClusterHtmlByClusterId(java.lang.Integer, org.xml.sax.ContentHandler, java.lang.String)
	 */
	@Override
	public abstract String getClusterHtmlByClusterId(Integer pClusterId,
			ContentHandler handler, String css);

	/* (non-Javadoc)
	 * @see ca.gc.aafc.seqdb.interfaces.ClusterIteratorManagementI#getClusterHtmlByClusterId2(java.lang.Integer, org.xml.sax.ContentHandler, java.io.PrintWriter)
	 */
	@Override
	public abstract List<String> getClusterHtmlByClusterId2(Integer pClusterId,
			ContentHandler handler, PrintWriter out);

	/* (non-Javadoc)
	 * @see ca.gc.aafc.seqdb.interfaces.ClusterIteratorManagementI#getClusterHtmlByClusterSequenceId(java.lang.Integer, org.xml.sax.ContentHandler, java.io.PrintWriter)
	 */
	@Override
	public abstract String getClusterHtmlByClusterSequenceId(
			Integer pClusterSequenceId, ContentHandler handler, PrintWriter out);
	
	/**
	 * Bulk insert of ClusterCon entities passed as an ArrayList, not as presentation objects.
	 */
	void addClusterCons(ArrayList<ClusterCon> consToCommit);
	
	/**
	 * Bulk insert of ClusterSeq entities, in the same way as addClusterCons.
	 */
	void addClusterSeqs(ArrayList<ClusterSeq> seqsToCommit);
	
	/**
	 * Get clusters by consensus names.
	 * @param consList an ArrayList containing the consensus names
	 * @return a map of the names to the corresponding clusters
	 */
	 public Map <String, ClusterCon> getClusterConsByNames(ArrayList<String> consList);

}
