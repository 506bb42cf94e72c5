package ca.gc.aafc.seqdb.service;

import static ca.gc.aafc.seqdb.service.CollectionInfoManager.compareField;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Host;
import ca.gc.aafc.seqdb.interfaces.HostManagementI;
import ca.gc.aafc.seqdb.presentation.PHost;

import org.hibernate.SessionFactory;

/**
 * Manager for the Host class. Add and update take a null host as no host and return null.
 */
public class HostManager extends SequenceDBManager implements HostManagementI {

    private EntityHome<Host> hostHome;

    public HostManager() {
        // The no-argument form connects to the test session factory at once.
        this(true);
    }

    /**
     * With init false, the caller must call setSessionFactory before any query.
     */
    public HostManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        // The home is rebuilt on each call, so a later session factory fully replaces the earlier
        // one.
        hostHome = new EntityHome<Host>(new Host());
        hostHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object of the host, null for null
     */
    public static PHost pHostFactory(Host h) {
        if (h == null) {
            return null;
        }
        return new PHost(h.getHostId(), h.getSpeciesName(), h.getCommonName(), h.getNotes(),
                h.getHabitat(), h.getLastModified());
    }

    @Override
    public PHost addHost(String speciesName, String commonName, String notes, String habitat) {
        // The id and last-modified date are null here; saveHost never reads them.
        return pHostFactory(addHost(new PHost(null, speciesName, commonName, notes, habitat, null)));
    }

    @Override
    public Host addHost(PHost pHost) {
        if (pHost == null) {
            return null;
        }
        return saveHost(new Host(), pHost);
    }

    /**
     * A host without an id is added.
     */
    @Override
    public Host updateHost(PHost pHost) {
        if (pHost == null) {
            return null;
        }
        // A null id adds a new host, so updateHost also adds. Otherwise the stored host is loaded
        // and its four fields are overwritten, and it keeps its id.
        return saveHost(pHost.getId() == null ? new Host() : hostHome.findById(pHost.getId()), pHost);
    }

    /**
     * Only species name, common name, notes and habitat are copied, so any id or last-modified
     * date in pHost is ignored. attachDirty is used for both new and loaded hosts.
     */
    private Host saveHost(Host h, PHost pHost) {
        h.setSpeciesName(pHost.getSpeciesName());
        h.setCommonName(pHost.getCommonName());
        h.setNotes(pHost.getNotes());
        h.setHabitat(pHost.getHabitat());
        hostHome.attachDirty(h);
        return h;
    }

    /**
     * A field is compared only when the database value is not null.
     *
     * @return the names of the fields that differ, each preceded by a space; "" when none
     */
    @Override
    public String compareHost(PHost pOld, PHost pNew) {
        return compareField(pOld.getSpeciesName(), pNew.getSpeciesName(), " Species Name")
                + compareField(pOld.getCommonName(), pNew.getCommonName(), " Common Name")
                + compareField(pOld.getNotes(), pNew.getNotes(), " Notes")
                + compareField(pOld.getHabitat(), pNew.getHabitat(), " Habitat");
    }

    @Override
    protected Class getBaseClass() {
        return Host.class;
    }
}
