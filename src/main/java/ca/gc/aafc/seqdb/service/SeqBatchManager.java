/*
 * Converts a sequencing batch entity into its presentation object, which carries only the batch
 * id, and gives null for a null batch.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.SeqBatch;
import ca.gc.aafc.seqdb.presentation.PSeqBatch;

/**
 * Sequencing batches: their presentation.
 */
public class SeqBatchManager {

    protected static PSeqBatch pSeqBatchFactory(SeqBatch seqBatch) {
        if (seqBatch == null) {
            return null;
        }
        PSeqBatch pSeqBatch = new PSeqBatch();
        pSeqBatch.setId(seqBatch.getSeqBatchId());
        return pSeqBatch;
    }
}
