package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.PcrBatch;
import ca.gc.aafc.seqdb.presentation.PPcrBatch;

/**
 * PCR batches: their presentation, which holds nothing.
 */
public class PcrBatchManager {

    /**
     * @return the presentation object of the entity, null for null
     */
    public static PPcrBatch pPcrBatchFactory(PcrBatch entity) {
        if (entity == null) {
            return null;
        }
        // No field of the entity is copied. The entity only decides between null and an empty
        // object.
        return new PPcrBatch();
    }
}
