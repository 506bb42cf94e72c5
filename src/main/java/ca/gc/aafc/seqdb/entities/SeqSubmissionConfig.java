package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by the manager interfaces as a type only; no job maps it yet. Its BatchType is the batch
 * field a file-system watcher entry links new files to.
 */
public class SeqSubmissionConfig implements Serializable {

    /**
     * The code names no batch; these are the batches a submission draws on.
     */
    public enum BatchType {
        PCR_BATCH, SEQ_BATCH
    }
}
