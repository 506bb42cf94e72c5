package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;

/**
 * Manager for the SpecimenReplicate class; so far only its presentation factory.
 */
public class SpecimenReplicateManager {

    /**
     * @return the presentation object of the replicate, null for null
     */
    public static PSpecimenReplicate pSpecimenReplicateFactory(SpecimenReplicate specimenReplicate) {
        if (specimenReplicate == null) {
            return null;
        }
        PSpecimenReplicate pSpecimenReplicate = new PSpecimenReplicate();
        pSpecimenReplicate.setId(specimenReplicate.getSpecimenReplicateId());
        return pSpecimenReplicate;
    }
}
