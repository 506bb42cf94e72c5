package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Address;
import ca.gc.aafc.seqdb.presentation.PAddress;

/**
 * Addresses: their presentation, which holds nothing.
 */
public class AddressManager {

    /**
     * @return the presentation object of the entity, null for null
     */
    public static PAddress addressFactory(Address entity) {
        if (entity == null) {
            return null;
        }
        // The result carries nothing from the entity; only whether the entity was null shows
        // through.
        return new PAddress();
    }
}
