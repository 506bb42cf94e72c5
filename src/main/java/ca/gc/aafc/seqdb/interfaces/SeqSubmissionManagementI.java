/*
 * Declares the contract for managing sequence submissions: paged, sorted and filtered listing
 * limited to groups, with matching count and id queries, plus add, update, remove and lookups by
 * id, by name and group, or by sequence batch. A validator is set and read through a setter and
 * getter pair, and validateSeqSubmission returns its findings as rows of string arrays.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.SeqSubmission;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PPcrBatch;
import ca.gc.aafc.seqdb.presentation.PSeqBatch;
import ca.gc.aafc.seqdb.presentation.PSeqSubmission;

import java.util.List;

public interface SeqSubmissionManagementI {

    /**
     * Offset, limit, sort, sortOrder, groups and filters match those of the count and id methods,
     * so a page, its total and its ids come from one set of criteria; any filter may raise
     * FilterException.
     */
    List<PSeqSubmission> getPSeqSubmissions(int offset, int limit,
            String sort, int sortOrder, List<PGroup> groups, List<FilterUnit> filters)
            throws FilterException;
    
    int getPSeqSubmissionCount(List<PGroup> groups, List<FilterUnit> filters) 
            throws FilterException;
    
    List<Integer> getPSeqSubmissionIds(int offset, int limit,
            String sort, int sortOrder, List<PGroup> groups, List<FilterUnit> filters)
            throws FilterException;
    
    List<PSeqSubmission> getPSeqSubmissions();
    
    PSeqSubmission addSeqSubmission(PSeqSubmission pSeqSubmission);
    
    SeqSubmission addSeqSubmission(SeqSubmission seqSubmission);
    
    PSeqSubmission updateSeqSubmission(PSeqSubmission pSeqSubmission);
    
    /**
     * Updating from the entity form still returns the presentation form.
     */
    PSeqSubmission updateSeqSubmission(SeqSubmission seqSubmission);
    
    void removeSeqSubmission(Integer id);
    
    PSeqSubmission getPSeqSubmissionByNameAndGroup(String name, PGroup group);
    
    SeqSubmission getSeqSubmissionById(Integer id);
    
    PSeqSubmission getPSeqSubmissionById(Integer id);
    
    PSeqSubmission getPSeqSubmissionBySeqBatchId(Integer seqBatchId);
    
    List<PSeqBatch> getUnusedPSeqBatchesByGroup(List<PGroup> groups);
    
    void setSeqSubmissionValidator(SeqSubmissionValidatorI validator);
    
    SeqSubmissionValidatorI getSeqSubmissionValidator();
    
    List<PPcrBatch> getUnusedPPcrBatchsByGroup(List<PGroup> groups);
    
    List<String[]> validateSeqSubmission(PSeqSubmission pSeqSubmission);
    
}
