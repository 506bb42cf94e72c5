package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.ClusterCon;
import ca.gc.aafc.seqdb.entities.ClusterProject;
import ca.gc.aafc.seqdb.entities.ClusterSeq;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PCluster;
import ca.gc.aafc.seqdb.presentation.PClusterProject;
import ca.gc.aafc.seqdb.presentation.PClusterSequence;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PSequence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Manages the business logic of the cluster related services.
 *
 */
public interface ClusterManagementI {

    /**
     * Gets all the PClusterProjects in the system.
     *
     * @return The list of PClusterProject.
     */
    List<PClusterProject> getPClusterProject();
    
    /**
     * @return List of CluterProject names
     */
    List<String> getClusterProjectNameList();

    /**
     * Removes the given PClusterProject from the system.
     *
     * @param clusterProject to remove
     */
    void removeClusterProject(PClusterProject clusterProject);

    /**
     * Gets the PClusterProject represented by the given id.
     *
     * @param id The PClusterProject id.
     * @param deep deep fetch of the requested object.
     * @return The PClusterProject.
     */
    PClusterProject getPClusterProjectById(Integer id, boolean deep);

    /**
     * Gets the PClusterProject represented by the given id.
     *
     * @param id The PClusterProject id.
     * @return The PClusterProject.
     */
    ClusterProject getClusterProjectById(Integer id);

    /**
     * Gets the PClusterProject represented by the given name.
     *
     * @param name The PClusterProject name.
     * @return The PClusterProject.
     */
    List<PClusterProject> getPClusterProjectByName(String name);

    /**
     * Async data loader method. Returns cluster Ids
     *
     * @param first first index
     * @param max maximum number of rows
     * @param sort sort fields
     * @param sortOrder sort order
     * @param filters filters
     * @return List of clusters
     * @throws FilterException
     */
    List<Integer> getClusterProjectIds(int first, int max, String sort,
        int sortOrder, List<FilterUnit> filters) throws
        FilterException;

    /**
     * Gets the PClusterProjects of the given PProject.
     *
     * @param pProject project.
     * @return The PClusterProject.
     */
    List<PClusterProject> getPClusterProjectByPProject(PProject pProject);

    /**
     * Get the total count of the filtered result
     *
     * @param filters filters
     * @return Count
     * @throws FilterException
     */
    int getPClusterProjectCount(List<FilterUnit> filters) throws FilterException;

    /**
     * Get the clusters associated with the given pSequence.
     *
     * @param pSequence
     * @return clusters for the given sequence
     */
    List<PCluster> getPSequencePClusters(PSequence pSequence);

    /**
     * Get the clusterProject associated with the cluster.
     *
     * @param pCluster
     * @return clusterProject for the given cluster
     */
    PClusterProject getPClusterProjectByCluster(PCluster pCluster);

    /**
     * Adds the new PClusterProject in the system.
     *
     * @param pClusterProject PClusterProject to be added.
     * @return The PClusterProject created.
     */
    PClusterProject addClusterProject(PClusterProject pClusterProject);

    /**
     * Gets alls clusterProjectNames of the assigned PProject.
     *
     * @param project PProject to get all cluster names from.
     * @return The list of PClusterProject.
     */
    List<String> getClusterProjectNameListByPProject(PProject project);

    /**
     * Gets PClusterProjects by specified PGroup.
     *
     * @param group
     * @return
     */
    List<PClusterProject> getPClusterProjectsByGroup(List<PGroup> group);
    
    /**
     * Creates a new PCluster and associates it with new PClusterProject and
     * adds them in the database.
     *
     * @param name
     * @param consensus
     * @param qualities
     * @param clusterProject
     * @return
     */
    PCluster addPCluster(String name, String consensus, String qualities, PClusterProject clusterProject);
    
    /**
     * Get the PCluster represented by the given id.
     *
     * @param id PCluster id.
     * @param deep deep fetch on the requested PCluster.
     * @return The PCluster.
     */
    PCluster getPClusterById(Integer id, boolean deep);

    /**
     * Gets the PClusters with the given name.
     *
     * @param cluster
     * @return The list of PCluster.
     */
    List<PCluster> getPClustersByName(String cluster);

    /**
     * Gets the PClusters under the given PClusterProject.
     *
     * @param clusterProject The PClusterProject that will be used as
     * search constraint.
     * @return The list of PCluster.
     */
    List<PCluster> getPClustersByPClusterProject(PClusterProject clusterProject);

    /**
     * Get the PClusterSequence represented by the given PClusterSequence.
     *
     * @param pClusterSequence The PClusterSequence that will be used as search
     * constraint.
     * @return The PClusterSequence.
     */
    List<PClusterSequence> getPClusterSequences(PClusterSequence pClusterSequence);

    /**
     * Removes the given PCluster from the system.
     *
     * @param cluster
     */
    void removePCluster(PCluster cluster);

    /**
     * Insert new record into ClusterCon table
     *
     * @param pCluster
     * @return ClusterCon ID
     */
    Integer addClusterCon(PCluster pCluster);

    /**
     * Update ClusterCon entry
     *
     * @param con ClusterCon object
     */
    void updateClusterCon(ClusterCon con);

    /**
     * Creates a new PClusterSequence and adds them in the database.
     *
     * @param name
     * @param seq
     * @param pSequence
     * @param strand
     * @param start
     * @param alignedStart
     * @param alignedEnd
     * @return
     */
    PClusterSequence addPClusterSequence(
        String name, String seq, PSequence pSequence,
        Integer strand, Integer start, Integer alignedStart,
        Integer alignedEnd, PCluster pCluster);

    /**
     * Creates a new PClusterSequence and adds them in the database.
     *
     * @param name
     * @param seq
     * @param pSequence
     * @param complemented
     * @param start
     * @param alignedStart
     * @param alignedEnd
     * @return
     */
    PClusterSequence addPClusterSequence(
        String name, String seq, PSequence pSequence, String complemented,
        Integer start, Integer alignedStart,
        Integer alignedEnd, PCluster pCluster);

    /**
     * Adds PClusterSequence information for PCluster
     *
     * @param pCluster
     * @return PClusterSequence added
     */
    PClusterSequence addPClusterSequence(PCluster pCluster);

    /**
     * Insert the new data into clusterSequence table
     *
     * @param pClusterSequence
     * @return Persisted PCluster sequence
     */
    PClusterSequence addPClusterSeq(PClusterSequence pClusterSequence);

    /**
     * Gets all PClusterSequence in the system
     *
     * @return The list of PClusterSequence
     */
    List<PClusterSequence> getPClusterSequences();

    /**
     * Gets the PClusterSequence represented by the given id.
     *
     * @param id The PClusterSequence id.
     * @param deep deep fetch several relationships according to outcome.
     * @return The PClusterSequence.
     */
    PClusterSequence getPClusterSequenceById(Integer id, boolean deep);

    /**
     * Gets the PClusterSequences Ids represented by the given pCluster id.
     *
     * @param pCluster The PCluster that will be used as search
     * constraint.
     * @return The list of PClusterSequence Ids belongs to the cluster
     */
    List<Integer> getClusterSequenceIds(PCluster pCluster);

    /**
     * Gets the PClusterSequence represented by the given name.
     *
     * @param name The PClusterSequence name.
     * @return The PClusterSequence.
     */
    List<PClusterSequence> getPClusterSequences(String name);

    /**
     * Get the PClusterSequence represented by the given PCluster.
     *
     * @param cluster The PCluster that will be used as search
     * constraint.
     * @return The PClusterSequence.
     */
    List<PClusterSequence> getPClusterSequencesByCluster(PCluster cluster);

    /**
     * Removes the given PClusterSequence from the system.
     *
     * @param sequence
     */
    void removePClusterSequence(PClusterSequence sequence);

    /**
     * Updates and returns the given PClusterSequence in the system.
     *
     * @param sequence
     * @return The updated PClusterSequence.
     */
    PClusterSequence updatePClusterSequence(PClusterSequence sequence);

    /**
     * Update the given PCluster in the system
     *
     * @param cluster
     * @return PCluster
     */
    PCluster updatePCluster(PCluster cluster);

    /**
     * Adds new PCluster and associated PClusterProject
     *
     * @param clusterProject
     * @return PCluster
     */
    PCluster addPCluster(PClusterProject clusterProject);

    /**
     * Updates ClusterProject record
     *
     * @param clProject
     * @return Updated PCluster Project
     */
    PClusterProject updatePClusterProject(PClusterProject clProject);

    /**
     * Insert ClusterCon objects into the databse
     *
     * @param cons
     */
    void addClusterCons(ArrayList<ClusterCon> cons);

    /**
     * Add a sequence links to the cluster
     *
     * @param clusterSeqs List of ClusterSeq
     */
    void addClusterSeqs(ArrayList<ClusterSeq> clusterSeqs);

    /**
     * Create map of clusterName->ClusterCon for clusterNames
     *
     * @param clusterNames list of cluster Names
     * @return Map of cluster names and ClusterCon
     */
    Map<String, ClusterCon> getClusterConsByNames(ArrayList<String> clusterNames);
}
