package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.PcrProfile;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.Region;
import ca.gc.aafc.seqdb.entities.SeqBatch;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PSeqBatch;

import java.util.List;

/**
 * Service contract for sequencing batches, offered both as PSeqBatch presentation beans and as
 * SeqBatch entities.
 */
public interface SeqBatchManagementI {

    public PSeqBatch getPSeqBatchByID(Integer id, boolean withSources);

    /**
     * Counts the batches visible to the given groups that match the filters; a filter that cannot
     * be applied raises FilterException.
     */
    public int getPSeqBatchCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException;

    /**
     * Returns one page of batches: offset is the first row, limit the page size, and sortDir gives
     * the direction of the sort field.
     */
    public List<PSeqBatch> getPSeqBatchs(int offset, int limit, String sort, int sortDir, List<PGroup> groups, List<FilterUnit> filters) 
            throws FilterException;
    
    /**
     * Returns the ids only, for the same page and filters that getPSeqBatchs takes.
     */
    public List<Integer> getSeqBatchIds(int offset, int limit, String sort, int sortOrder, List<PGroup> groups, List<FilterUnit> filters) 
            throws FilterException;
    
    public List<PSeqBatch> getPSeqBatchs();
    
    /**
     * Get PSequence Batches with the given name
     * @param name
     * @return
     */
    public List<PSeqBatch> getPSeqBatchs(String name);

    public List<PSeqBatch> getPSeqBatchsByGroup(List<PGroup> groups);

    public List<PSeqBatch> getPSeqBatchsByProtocol(PProtocol protocol);

    /**
     * Calls the SeqSource Manager to search for SeqSources with specified name and create a
     * PSeqBatch object with specified SeqSources.
     *
     * @param pSeqBatch
     * @param pcrProfile
     * @param region
     * @param pcrProtocol
     * @return saved PSeqBatch object
     */
    public PSeqBatch addSeqBatch(PSeqBatch pSeqBatch, PcrProfile pcrProfile, Region region, Protocol pcrProtocol);

    /**
     * Entity form of addSeqBatch, for callers that already hold a SeqBatch.
     */
    public SeqBatch addSeqBatch(SeqBatch seqBatch);

    /**
     * Calls the SeqSource Manager to search for SeqSources with specified name and update a
     * PSeqBatch object with specified SeqSources
     *
     * @param pSeqBatch
     * @param pcrProfile
     * @param region
     * @param group
     * @param protocol
     * @return saved PSeqBatch object
     */
    public PSeqBatch updateSeqBatch(PSeqBatch pSeqBatch, PcrProfile pcrProfile, Region region, PGroup group, Protocol protocol);

    /**
     * Updates list of SeqBatchs
     *
     * @param seqBatchs
     * @return list of updated SeqBatches
     */
    public List<SeqBatch> updateSeqBatchs(List<SeqBatch> seqBatchs);

    public SeqBatch updateSeqBatch(SeqBatch seqBatch);

    public void removeSeqBatch(Integer id);

    public SeqBatch getSeqBatch(PSeqBatch pSeqBatch);

    /**
     * Looks up a batch by name within one group, so the same name can exist in different groups.
     */
    public PSeqBatch getPSeqBatchByNameAndGroup(String name, PGroup group);

    public SeqBatch getSeqBatchByNameAndGroup(String name, Group group);
}
