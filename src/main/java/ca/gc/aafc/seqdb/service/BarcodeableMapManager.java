/*
 * Stores, updates, deletes and looks up BarcodeableMap records through an EntityHome and Hibernate
 * Criteria, returning PBarcodeableMap presentation objects built by pBarcodeableMapFactory.
 * setSessionFactory stores the inherited factory and rebuilds the home from it, so one of the
 * constructors' init path or an explicit setSessionFactory call must come before any query.
 * Single-row lookups by name or entity throw when more than one row matches. The paged and counted
 * queries apply sorting and filters through the inherited addSortAndFilterCriteria.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.BarcodeableMap;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.BarcodeableMapManagementI;
import ca.gc.aafc.seqdb.presentation.PBarcodeableMap;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;

public class BarcodeableMapManager extends SequenceDBManager implements BarcodeableMapManagementI {
    private EntityHome<BarcodeableMap> barcodeableMapHome;

    /**
     * Uses the test session factory.
     */
    public BarcodeableMapManager() {
        this(true);
    }
    /**
     * With false, barcodeableMapHome stays null until setSessionFactory or setBarcodeableMapHome
     * is called, and every query before that fails.
     */
    public BarcodeableMapManager(boolean init) {
        // init() uses test configuration
        if (init) {
            init();
        }
    }

    /**
     * The home takes the factory when it is built, so it is rebuilt whenever the factory changes.
     */
    private void createHomeObject() {
        barcodeableMapHome = new EntityHome<BarcodeableMap>(new BarcodeableMap());
        barcodeableMapHome.setSessionFactory(fact);
    }

    private void init() {
        // for test environment
        setSessionFactory(createOrGetTestSessionFactory());
    }


    /**
     * fact must be assigned before createHomeObject runs, because createHomeObject reads it.
     */
    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        createHomeObject();
    }

    /**
     * @return the barcodeableMapHome
     */
    public EntityHome<BarcodeableMap> getBarcodeableMapHome() {
        return barcodeableMapHome;
    }

    /**
     * @param barcodeableMapHome the barcodeableMapHome to set
     */
    public void setBarcodeableMapHome(EntityHome<BarcodeableMap> barcodeableMapHome) {
        // Replacing the home leaves fact unchanged; a later setSessionFactory discards this home
        // for a new one.
        this.barcodeableMapHome = barcodeableMapHome;
    }

    /**
     * A null entity yields an empty PBarcodeableMap rather than null, so callers of the name and
     * entity lookups get an empty object when nothing matches.
     */
    static public PBarcodeableMap pBarcodeableMapFactory(BarcodeableMap barcodeableMap) {

        if (barcodeableMap == null) {
            return new PBarcodeableMap();
        }

        return new PBarcodeableMap(
                barcodeableMap.getBarcodeableMapId(),
                barcodeableMap.getBarcodeableMapName(),
                barcodeableMap.getBarcodeableEntity(),
                barcodeableMap.getMapFile(),
                barcodeableMap.getLastModified()
        );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PBarcodeableMap addBarcodeableMap(PBarcodeableMap pBarcodeableMap) {
        // Only the entity, name and map file are copied from the input; its ID and last-modified
        // value are ignored.
        BarcodeableMap barcodeableMap = new BarcodeableMap();
        barcodeableMap.setBarcodeableEntity(pBarcodeableMap.getBarcodeableEntity());
        barcodeableMap.setBarcodeableMapName(pBarcodeableMap.getBarcodeableMapName());
        barcodeableMap.setMapFile(pBarcodeableMap.getMapFile());

        // persistBarcodeableMap rejects a map without a name, so adding one with a null name
        // throws a RuntimeException.
        return pBarcodeableMapFactory(persistBarcodeableMap(barcodeableMap));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PBarcodeableMap updateBarcodeableMap(PBarcodeableMap updatedBarcodeableMap) {
        // find existing object and update
        // Read existing item
        BarcodeableMap barcodeableMap = getBarcodeableMapHome().findById(updatedBarcodeableMap.getId());
        // The fields are copied onto the loaded entity, so its ID and last-modified value are kept
        // from the stored row.
        barcodeableMap.setBarcodeableEntity(updatedBarcodeableMap.getBarcodeableEntity());
        barcodeableMap.setBarcodeableMapName(updatedBarcodeableMap.getBarcodeableMapName());
        barcodeableMap.setMapFile(updatedBarcodeableMap.getMapFile());

        // The entity-typed argument selects the private overload below, not this method again.
        return pBarcodeableMapFactory(updateBarcodeableMap(barcodeableMap));
    }

    /**
     * Updates a BarcodeableMap.
     *
     * @param barcodeableMap
     * @return the updated barcodeableMap
     * @see EntityHome#attachDirty
     */
    private BarcodeableMap updateBarcodeableMap(BarcodeableMap barcodeableMap) {
        getBarcodeableMapHome().attachDirty(barcodeableMap);
        return barcodeableMap;
    }

    /**
     * Persists a Barcodeable Map.
     *
     * @param barcodeableMap
     * @return the persisted barcodeableMap
     * @see EntityHome#persist
     */
    private BarcodeableMap persistBarcodeableMap(BarcodeableMap barcodeableMap) {
        // A name is required before the row is written; this check is the only validation done
        // here.
        if (barcodeableMap.getBarcodeableMapName() == null) {
            throw new RuntimeException("Tried to persist a BarcodeableMap without a Name");
        }
        getBarcodeableMapHome().persist(barcodeableMap);
        return barcodeableMap;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeBarcodeableMap(PBarcodeableMap pBarcodeableMap) {
        // The row is found again by the presentation object's ID, and that loaded entity is
        // deleted.
        BarcodeableMap barcodeableMap = getBarcodeableMapHome().findById(pBarcodeableMap.getId());
        getBarcodeableMapHome().delete(barcodeableMap);
    }

	@Override
    public PBarcodeableMap getBarcodeableMapByID(Integer id) {
        BarcodeableMap barcodeableMap = getBarcodeableMapHome().findById(id);
        // Unlike the name and entity lookups, a missing ID returns null, not an empty object.
        if (barcodeableMap == null) return null;
        return pBarcodeableMapFactory(barcodeableMap);
    }

    @Override
    public BarcodeableMap getBarcodeableMap(PBarcodeableMap pBarcodeableMap) {
    	// A null argument returns null without querying.
    	if (pBarcodeableMap == null) return null;
        else return getBarcodeableMapHome().findById(pBarcodeableMap.getId());
    }


    /**
     * Overrides the superclass hook with the entity class this manager handles.
     */
    @Override
    protected Class getBaseClass() {
        return BarcodeableMap.class;
    }

    /**
     * @return Count of the total records
     */
    @Override
    public int getBarcodeableMapCount(List<FilterUnit> filters) throws FilterException {
        // A row-count projection with a null sort column and order 0, so only the filters affect
        // the count.
        Criteria criteria = barcodeableMapHome.createCriteria();
        criteria.setProjection(Projections.rowCount());
        addSortAndFilterCriteria(null, 0, filters, criteria);

        LOGGER.debug(criteria.toString());
        List results = criteria.list();
        // The single result row is converted through its string form, so any numeric type the
        // count comes back as parses the same way.
        return Integer.parseInt(results.get(0).toString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<PBarcodeableMap> getBarcodeableMaps(
            int startingRecord, int pageSize, String sortColumn, int sortOrder, List<FilterUnit> filters
    ) throws FilterException {

        // Hibernate's first result is a zero-based offset: startingRecord 20 with pageSize 10
        // returns the 21st to 30th rows after sorting and filtering.
        Criteria criteria = barcodeableMapHome.createCriteria();
        criteria.setMaxResults(pageSize);
        criteria.setFirstResult(startingRecord);

        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);

        List dbBarcodeableMaps = criteria.list();

        // pageSize only sets the initial capacity; the list holds as many rows as the query
        // returned.
        List<PBarcodeableMap> barcodeableMaps = new ArrayList<PBarcodeableMap>(pageSize);
        for (Object p : dbBarcodeableMaps) {
            barcodeableMaps.add(pBarcodeableMapFactory((BarcodeableMap) p));
        }
        return barcodeableMaps;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public List<PBarcodeableMap> getBarcodeableMaps() {
        // A blank example entity is used instead of Criteria, so no paging, sorting or filtering
        // applies here.
        BarcodeableMap example = new BarcodeableMap();
        List<BarcodeableMap> dbBarcodeableMaps = getBarcodeableMapHome().findByExample(example);
        List<PBarcodeableMap> barcodeableMaps = new ArrayList<PBarcodeableMap>();
        for (BarcodeableMap p : dbBarcodeableMaps) {
            barcodeableMaps.add(pBarcodeableMapFactory(p));
        }
        return barcodeableMaps;
    }

    @Override
    public PBarcodeableMap getBarcodeableMapByName(String name) {
        // A null name is rejected up front so the example always carries a name to match.
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        BarcodeableMap example = new BarcodeableMap();
        example.setBarcodeableMapName(name);

        List<BarcodeableMap> barcodeableMaps = getBarcodeableMapHome().findByExample(example);
        // More than one match throws; no match leaves p null, which the factory turns into an
        // empty PBarcodeableMap.
        if (barcodeableMaps.size() > 1) {
            throw new RuntimeException("Unique constraint violated, should never be more than one barcodeableMap with the same name: " + name);
        }
        BarcodeableMap p = (barcodeableMaps.size() > 0 ? barcodeableMaps.get(0) : null);
        if (p == null) {
            LOGGER.debug("BarcodeableMap not found with name: " + name);
        }
        return pBarcodeableMapFactory(p);
    }

    /**
     * Builds the same PBarcodeableMap as pBarcodeableMapFactory, including an empty one for null,
     * but is visible only to subclasses and the package.
     */
    protected static PBarcodeableMap barcodeableMapFactory(BarcodeableMap barcodeableMapEntity) {
        if (barcodeableMapEntity == null) {
            return new PBarcodeableMap();
        }
        return new PBarcodeableMap(
                barcodeableMapEntity.getBarcodeableMapId(),
                barcodeableMapEntity.getBarcodeableMapName(),
                barcodeableMapEntity.getBarcodeableEntity(),
                barcodeableMapEntity.getMapFile(),
                barcodeableMapEntity.getLastModified());
    }

    @Override
    public PBarcodeableMap getBarcodeableMapByBarcodeableEntity(String barcodeableEntity) {
        // Same lookup as by name, matching the barcodeable entity instead; null is rejected and
        // more than one match throws.
        if (barcodeableEntity == null) {
            throw new IllegalArgumentException("barcodeableEntity cannot be null");
        }
        BarcodeableMap example = new BarcodeableMap();
        example.setBarcodeableEntity(barcodeableEntity);
        List<BarcodeableMap> barcodeableMaps = getBarcodeableMapHome().findByExample(example);
        if (barcodeableMaps.size() > 1) {
            throw new RuntimeException("Unique constraint violated, should never be more than one barcodeableMap with the same barcodeableEntity: " + barcodeableEntity);
        }
        BarcodeableMap p = (barcodeableMaps.size() > 0 ? barcodeableMaps.get(0) : null);
        if (p == null) {
            LOGGER.debug("BarcodeableMap not found with barcodeableEntity: " + barcodeableEntity);
        }
        return pBarcodeableMapFactory(p);
    }
    
}
