package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * The settings of a sequence submission; the code names only its type and its BatchType.
 */
public class SeqSubmissionConfig implements Serializable {

    /**
     * The code names no batch; these are the batches a submission draws on.
     */
    public enum BatchType {
        /**
         * The class has no mapping; it only carries this enum.
         */
        PCR_BATCH, SEQ_BATCH
    }
}
