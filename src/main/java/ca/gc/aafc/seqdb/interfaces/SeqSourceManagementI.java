package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.SeqSource;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PIdentification;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PPcrReaction;
import ca.gc.aafc.seqdb.presentation.PRegion;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSeqBatch;
import ca.gc.aafc.seqdb.presentation.PSeqSource;
import ca.gc.aafc.seqdb.presentation.PSpecimen;

import java.util.List;
import java.util.Map;

/**
 * Service contract for SeqSources, which tie a sequence to its specimen, sample, PCR reaction and
 * batch.
 */
public interface SeqSourceManagementI {

    SeqSource getSeqSourceByID(Integer id);
    
    List<SeqSource> getSeqSources();
    
    /**
     * Used to retrieve multiple SeqSource Objects in a single query
     * @param sequences
     * @return a map seqSourceId -> SeqSource
     */ 
    Map<Integer, SeqSource> getSeqSources(List<Sequence> sequences);
    
    /**
     * Get all seqSource linked to a Specimen
     */
    List<SeqSource> getSeqSourcesBySpecimen(PSpecimen pSpecimen);
    
    /**
     * Get all seqSource linked to a Specimen
     */
    List<PSeqSource> getPSeqSourcesBySpecimen(PSpecimen pSpecimen, boolean crossGroup);
    
    /**
     * Get all seqSource linked to a Mixed Specimen
     */
    List<PSeqSource> getPSeqSourcesByMixedSpecimen(PMixedSpecimen pMixedSpecimen, boolean crossGroup);
    
    /**
     * Get all seqSource linked to a Sample
     */
    List<PSeqSource> getPSeqSourcesBySample(PSample pSample);
    
    /**
     * Get all seqSource linked to a Sample
     */
    List<PSeqSource> getPSeqSourcesBySample(PSample pSample, boolean crossGroup);
    
    /**
     * Get all SeqSources linked to a given SeqBatch
     * Result is presentation bean no cross group.
     */
    List<PSeqSource> getPSeqSourcesBySeqBatch(PSeqBatch pSeqBatch);
    
    /**
     * Get all SeqSources linked to a given region
     */
    List<PSeqSource> getPSeqSourcesByRegion(PRegion pRegion);
    
    /**
     * Get all SeqSources linked to a given PCR tube
     */
    List<PSeqSource> getPSeqSourcesByPcrReaction(PPcrReaction pPcrReaction);

    /**
     * Get a list of PSeqSource objects for a specific seqBatch. The PSeqSource objects are populated with all information
     * from specimen, sample and pcrReactions.
     */
    List<PSeqSource> getPSeqSources(int startRow, int maxRow, String sortFields, int ascending,
            Integer seqBatchId,
            Integer msDetId, List<String> selectedFields,
            List<FilterUnit> filters, Integer startSpecimenNumber, boolean group) throws FilterException;

    /**
     * Get a list of PseqSource for which no sequences have been uploaded and which have not been linked to any seqBatch.
     */
    List<PSeqSource> getUnlinkedSeqSources(int startRow, int maxRow, String sortFields,
            int ascending, List<String> selectedFields, Integer taxonId, Integer specimenNumber,
            Integer pcrDetId, List<FilterUnit> filters, Integer seqBatchId) throws FilterException;
    
    /**
     * Counts sequences that match the filters; the id arguments narrow the count further.
     */
    int getPSequenceCount(List<FilterUnit> filters, Integer seqBatchId, Integer pcrProfileId, Integer seqPrimerId) 
            throws FilterException;
    
    /**
     * Returns one page of sequence ids; startSpecimenNumber sets where in the specimen numbering
     * the page starts.
     */
    List<Integer> getSequenceIds(int offset, int limit, String sort, int sortOrder,
            Integer seqBatchId, Integer startSpecimenNumber, List<FilterUnit> filters, Integer pcrProfileId)
            throws FilterException;

    /**
     * Add a new SeqSource object
     */
    SeqSource addSeqSource(SeqSource seqSource);
    
    /**
     * Updates from an entity; a second form below takes a presentation bean.
     */
    void updateSeqSource(SeqSource seqSource);

    void updateSeqSource(PSeqSource pseqSource);
    
    /**
     * Update SeqSource(s)
     */
    List<SeqSource> updateSeqSources(List<SeqSource> seqSources);

    /**
     * Merges the given SeqSources into the persistent state and returns the merged instances.
     */
    List<SeqSource> mergeSeqSources(List<SeqSource> seqSources);

    /**
     * Removes by presentation bean; a second form below takes an entity.
     */
    void removeSeqSource(PSeqSource seqSource);

    void removeSeqSource(SeqSource seqSource);

    PSeqSource getPSeqSourceByID(Integer id);
    
    /**
     * The shallow form may leave related objects unloaded.
     */
    PSeqSource getShallowPSeqSourceByID(Integer id);

    /**
     * Counts the rows that getPSeqSources would return for the same arguments.
     */
    int getPSequenceCountUsingSeqSource(Integer seqBatchId, Integer sampleId, List<String> selectedFields, List<FilterUnit> filters, Integer taxonId) 
            throws FilterException;

    /**
     * Entity list of SeqSources, paged and sorted like the presentation queries.
     */
    List<SeqSource> getSeqSources(int startRow, int maxRow, String sortFields,
            int ascending, List<FilterUnit> filters, Integer taxonId) throws FilterException;

    /**
     * Count that goes with getUnlinkedSeqSources, for paging.
     */
    Integer getUnlinkedSeqSourcesCount(Integer pcrDetId, Integer specimenNumber,
            Integer seqBatchId, List<FilterUnit> filters, List<String> selectedFields, Integer taxonId)
            throws FilterException;

    /**
     * Count that goes with getPSequenceIdByRegion, for paging.
     */
    Integer getPSequenceIdByRegionCount(Integer taxonId, List<FilterUnit> filters) 
            throws FilterException;
    
    List<Integer> getPSequenceIdByRegion(Integer taxonId, int startRow, int maxRow, 
            String sortFields, int ascending, List<FilterUnit> filters) throws FilterException;
    
    /**
     * Returns a map from lineage text to the number of matching records.
     */
    Map<String, Long> getLineages(List<FilterUnit> filters, Integer seqBatchId, Integer specimenNumber, Integer taxonId) throws FilterException;
    
    /**
     * Sets the identification of the SeqSource and returns the updated bean.
     */
    PSeqSource updateSeqSourceDetermination(PSeqSource pSeqSource, PIdentification determination);

    /**
     * The withCrossGroup flag decides whether records of other groups are counted.
     */
    public Integer getSequenceCountBySpecimens(List<Integer> identifiers, Integer regionId, boolean withCrossGroup) throws FilterException;

    List<PSeqSource> getSequencesBySpecimens(List<Integer> identifiers, Integer regionId, boolean withCrossGroup, int startRow, int maxRow, String sort, int sortOrder) throws FilterException;
}
