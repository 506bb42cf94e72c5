package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.PcrPrimer;
import ca.gc.aafc.seqdb.presentation.PPcrPrimer;

/**
 * PCR primers: their presentation.
 */
public class PcrPrimerManager {

    protected static PPcrPrimer pPcrPrimerFactory(PcrPrimer pcrPrimer) {
        if (pcrPrimer == null) {
            return null;
        }
        PPcrPrimer pPcrPrimer = new PPcrPrimer();
        pPcrPrimer.setId(pcrPrimer.getPcrPrimerId());
        return pPcrPrimer;
    }
}
