package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.PcrProfile;
import ca.gc.aafc.seqdb.presentation.PPcrProfile;

/**
 * PCR profiles: their presentation, which holds nothing.
 */
public class PcrProfileManager {

    /**
     * @return the presentation object of the entity, null for null
     */
    public static PPcrProfile pPcrProfileFactory(PcrProfile entity) {
        if (entity == null) {
            return null;
        }
        // No field of the entity is copied. The entity only decides between null and an empty
        // object.
        return new PPcrProfile();
    }
}
