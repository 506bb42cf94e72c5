/*
 * Looks up PCR primers by id through one entity home bound in setSessionFactory and returns
 * presentation objects carrying only the primer id.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.PcrPrimer;
import ca.gc.aafc.seqdb.interfaces.PcrPrimerManagementI;
import ca.gc.aafc.seqdb.presentation.PPcrPrimer;

import org.hibernate.SessionFactory;

/**
 * PCR primers: their presentation and lookup by id.
 */
public class PcrPrimerManager extends SequenceDBManager implements PcrPrimerManagementI {

    private EntityHome<PcrPrimer> pcrPrimerHome;

    /**
     * The only constructor; with init false, setSessionFactory must run before any lookup, as the
     * home is built there.
     */
    public PcrPrimerManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        pcrPrimerHome = new EntityHome<PcrPrimer>(new PcrPrimer());
        pcrPrimerHome.setSessionFactory(fact);
    }

    /**
     * The presentation primer carries nothing but the id; null gives null.
     */
    protected static PPcrPrimer pPcrPrimerFactory(PcrPrimer pcrPrimer) {
        if (pcrPrimer == null) {
            return null;
        }
        PPcrPrimer pPcrPrimer = new PPcrPrimer();
        pPcrPrimer.setId(pcrPrimer.getPcrPrimerId());
        return pPcrPrimer;
    }

    /**
     * @return the primer, null when absent
     */
    @Override
    public PPcrPrimer getPPcrPrimerByID(Integer id, boolean shallow) {
        return pPcrPrimerFactory(pcrPrimerHome.findById(id));
    }

    @Override
    protected Class getBaseClass() {
        return PcrPrimer.class;
    }
}
