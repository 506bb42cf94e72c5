/*
 * Stores specifications made of a latitude, a longitude and an attributes value through one entity
 * home and turns them into presentation objects. Add and update both hand a target entity to
 * saveMixsSpecification, which copies the three values and passes it to attachDirty. Update loads
 * the target by id, or starts a new one when the id is null.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.MixsSpecification;
import ca.gc.aafc.seqdb.interfaces.MixsSpecificationManagerI;
import ca.gc.aafc.seqdb.presentation.PMixsSpecification;

import org.hibernate.SessionFactory;

/**
 * Manager for the MixsSpecification class. Add and update take a null specification as none and
 * return null.
 */
public class MixsSpecificationManager extends SequenceDBManager implements MixsSpecificationManagerI {

    private EntityHome<MixsSpecification> mixsSpecificationHome;

    public MixsSpecificationManager() {
        this(true);
    }

    public MixsSpecificationManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        mixsSpecificationHome = new EntityHome<MixsSpecification>(new MixsSpecification());
        mixsSpecificationHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object of the specification, null for null
     */
    public static PMixsSpecification pMixsSpecificationFactory(MixsSpecification m) {
        if (m == null) {
            return null;
        }
        return new PMixsSpecification(m.getMixsSpecificationId(), m.getLatitude(),
                m.getLongitude(), m.getAttributes(), m.getLastModified());
    }

    @Override
    public MixsSpecification addMixsSpecification(PMixsSpecification pMixsSpecification) {
        if (pMixsSpecification == null) {
            return null;
        }
        return saveMixsSpecification(new MixsSpecification(), pMixsSpecification);
    }

    /**
     * A specification without an id is added.
     */
    @Override
    public MixsSpecification updateMixsSpecification(PMixsSpecification pMixsSpecification) {
        if (pMixsSpecification == null) {
            return null;
        }
        // Example: id 5 loads specification 5 and overwrites its three values, while a null id
        // stores a fresh one.
        return saveMixsSpecification(pMixsSpecification.getId() == null ? new MixsSpecification()
                : mixsSpecificationHome.findById(pMixsSpecification.getId()), pMixsSpecification);
    }

    /**
     * Used for new and loaded entities alike; the id and last modified value are not set here.
     */
    private MixsSpecification saveMixsSpecification(MixsSpecification m, PMixsSpecification p) {
        m.setLatitude(p.getLatitude());
        m.setLongitude(p.getLongitude());
        m.setAttributes(p.getAttributes());
        mixsSpecificationHome.attachDirty(m);
        return m;
    }

    /**
     * @return the specification, null when there is none with this id
     */
    @Override
    public PMixsSpecification getPMixsSpecificationById(Integer id) {
        return pMixsSpecificationFactory(mixsSpecificationHome.findById(id));
    }

    @Override
    protected Class getBaseClass() {
        return MixsSpecification.class;
    }
}
