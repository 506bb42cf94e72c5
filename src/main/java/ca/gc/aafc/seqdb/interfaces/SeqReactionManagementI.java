package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.PcrPrimer;
import ca.gc.aafc.seqdb.entities.PcrReaction;
import ca.gc.aafc.seqdb.entities.SeqBatch;
import ca.gc.aafc.seqdb.entities.SeqReaction;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PSeqBatch;
import ca.gc.aafc.seqdb.presentation.PSeqReaction;

import java.util.List;

/**
 * Service contract for sequencing reactions, each tied to a SeqBatch, a PcrReaction, a group and a
 * primer.
 */
public interface SeqReactionManagementI {

    /**
     * Creates a new SeqReaction object
     *
     * @param pSeqReaction
     * @param seqBatch
     * @param pcrReaction
     * @param group
     * @param pcrPrimer
     * @return saved SeqReaction object
     */
    public PSeqReaction addSeqReaction(PSeqReaction pSeqReaction, SeqBatch seqBatch,
                                              PcrReaction pcrReaction, PGroup group, PcrPrimer pcrPrimer);

    /**
     * Creates a new SeqReaction object(s).
     *
     * @param seqReactions
     * @return saved SeqReaction object(s)
     */
    public List<SeqReaction> addSeqReactions(List<SeqReaction> seqReactions);

    /**
     * Update an existing SeqReaction object
     *
     * @param pSeqReaction
     * @param seqBatch
     * @param pcrReaction
     * @param group
     * @param pcrPrimer
     * @return saved SeqReaction object
     */
    public PSeqReaction updateSeqReaction(PSeqReaction pSeqReaction, SeqBatch seqBatch,
                                                 PcrReaction pcrReaction, PGroup group, PcrPrimer pcrPrimer);

    /**
     * Entity form of update, with no related objects to attach.
     */
    public SeqReaction updateSeqReaction(SeqReaction seqReaction);

    public void removeSeqReaction(Integer id);

    /**
     * The withSequence flag says whether the linked sequence is loaded along with the reaction.
     */
    public PSeqReaction getSeqReactionByID(Integer id, boolean withSequence);

    public SeqReaction getSeqReaction(PSeqReaction pSeqReaction);

    /**
     * Counts the reactions visible to the given groups that match the filters.
     */
    public int getPSeqReactionCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException;

    /**
     *
     * @param offset
     * @param limit
     * @param sort
     * @param sortDir
     * @param filters
     * @return list of PSeqReactions matching specified criteria
     * @throws FilterException
     */
    public List<PSeqReaction> getPSeqReactions(int offset, int limit, String sort, int sortDir, List<FilterUnit> filters) 
            throws FilterException;

    /**
     *
     * @param offset
     * @param limit
     * @param sort
     * @param sortDir
     * @param filters
     * @return list of SeqReactions matching specified criteria
     * @throws FilterException
     */
    public List<SeqReaction>  getSeqReactions(int offset, int limit, String sort, int sortDir, List<FilterUnit> filters) 
            throws FilterException;

    /**
     * Group-restricted form of getPSeqReactions; only reactions of the listed groups are returned.
     */
    public List<PSeqReaction> getPSeqReactions(int offset, int limit, String sort, int sortDir,
                                                      List<PGroup> groups, List<FilterUnit> filters) throws FilterException;
    
    public List<SeqReaction> getSeqReactions(int offset, int limit, String sort, int sortDir,
                                                      List<PGroup> groups, List<FilterUnit> filters) throws FilterException;
    
    /**
     * Returns only the ids of one page, with the same filters and sort as the list methods.
     */
    public List<Integer> getSeqReactionIds(int offset, int limit, String sort, int sortDir, List<PGroup> groups, List<FilterUnit> filters) 
            throws FilterException;
    
    /**
     * Counts reactions by filters alone, with no group restriction.
     */
    public int getPSeqReactionCount(List<FilterUnit> filters) throws FilterException;
    
    public List<PSeqReaction> getPSeqReactions();

    /**
     * Gets the SeqReactions linked to the given SeqBatch.
     *
     * @param pSeqBatch
     * @return SeqReactions of the SeqBatch
     */
    public List<PSeqReaction> getPSeqReactionsBySeqBatch(PSeqBatch pSeqBatch);

    /**
     * Entity form of getPSeqReactionsBySeqBatch.
     */
    public List<SeqReaction> getSeqReactionsBySeqBatch(PSeqBatch pSeqBatch);
    /*
     * creates Internal Sequencing ID for new/unknown sequence
     *
     */
    public String createMTLSeqCode(PSeqReaction pSeqReaction);

    /**
     * Builds a sequencing code for the reaction, as createMTLSeqCode does, in a second code form.
     */
    public String createPBISeqCode(PSeqReaction pSeqReaction);

    /**
     * Finds a reaction by its code and plate well within one group.
     */
    public PSeqReaction getPSeqReactionByNameAndWellCoordinates(PGroup group, String mtlSeqCode, String wellCoordinates);

    /**
     * A sequence code is looked up within one batch here; the same code may recur in other
     * batches.
     */
    public SeqReaction getSeqReactionBySeqCodeAndBatchId(String sequenceCode, Integer seqBatchID);

    public PSeqReaction getPSeqReactionBySeqCodeAndBatchId(String sequenceCode, Integer seqBatchID);
    
    public SeqReaction getSeqReactionBySeqCode(String seqCode);

}
