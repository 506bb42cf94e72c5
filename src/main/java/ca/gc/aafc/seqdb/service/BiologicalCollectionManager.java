package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;

/**
 * Converts biological collections for the managers that present them.
 */
public class BiologicalCollectionManager {

    /**
     * @return the presentation object of the collection, null for null
     */
    public static PBiologicalCollection pBiologicalCollectionFactory(BiologicalCollection bc) {
        if (bc == null) {
            return null;
        }
        PBiologicalCollection p = new PBiologicalCollection();
        p.setId(bc.getBiologicalCollectionId());
        p.setName(bc.getName());
        return p;
    }
}
