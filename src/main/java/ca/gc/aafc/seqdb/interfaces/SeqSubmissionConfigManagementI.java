/*
 * Declares create, read, update and remove operations for submission configuration entities,
 * fetched by integer id or listed in full; add and update each return an entity.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.SeqSubmissionConfig;

import java.util.List;

public interface SeqSubmissionConfigManagementI {

    SeqSubmissionConfig getSeqSubmissionConfigById(Integer id);

    List<SeqSubmissionConfig> getSeqSubmissionConfigs();

    SeqSubmissionConfig addSeqSubmissionConfig(SeqSubmissionConfig seqSubmissionConfig);

    SeqSubmissionConfig updateSeqSubmissionConfig(SeqSubmissionConfig seqSubmissionConfig);

    void removeSeqSubmissionConfig(SeqSubmissionConfig seqSubmissionConfig);

}
