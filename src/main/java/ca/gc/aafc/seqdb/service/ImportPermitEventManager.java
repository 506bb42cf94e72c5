/*
 * Reads, pages, counts, adds, updates and removes import permit events through one Hibernate home.
 * setSessionFactory builds that home and must run before anything else. Only the boolean
 * constructor exists, so with false the caller has to set the factory. Events leave as
 * presentation objects through pEventFactory, which also converts the permit. The paged list and
 * count methods each come in a map form and a FilterUnit form, and both hand filtering to
 * addSortAndFilterCriteria.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.entities.ImportPermitEvent;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ImportPermitEventManagementI;
import ca.gc.aafc.seqdb.presentation.PImportPermitEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;

/**
 * Manager for the ImportPermitEvent class. An event belongs to the permit it was added to; the
 * events of one permit are those filtered on "importPermit.importPermitId".
 */
public class ImportPermitEventManager extends SequenceDBManager implements ImportPermitEventManagementI {

    private EntityHome<ImportPermitEvent> importPermitEventHome;

    public ImportPermitEventManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        importPermitEventHome = new EntityHome<ImportPermitEvent>(new ImportPermitEvent());
        importPermitEventHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object of the event with its permit, null for null
     */
    public static PImportPermitEvent pEventFactory(ImportPermitEvent e) {
        if (e == null) {
            return null;
        }
        // The permit goes through ImportPermitManager.pImportPermitFactory rather than being
        // reduced to an id.
        return new PImportPermitEvent(e.getImportPermitEventId(), e.getEventDate(),
                e.getDescription(), ImportPermitManager.pImportPermitFactory(e.getImportPermit()),
                e.getLastModified());
    }

    /**
     * Casts each element of a raw Criteria list, so it must receive only ImportPermitEvent
     * entities; the order is kept.
     */
    private List<PImportPermitEvent> pEvents(List<?> events) {
        List<PImportPermitEvent> result = new ArrayList<PImportPermitEvent>(events.size());
        for (Object e : events) {
            result.add(pEventFactory((ImportPermitEvent) e));
        }
        return result;
    }

    @Override
    public PImportPermitEvent getPImportPermitEventByID(Integer id) {
        return pEventFactory(importPermitEventHome.findById(id));
    }

    @Override
    public List<PImportPermitEvent> getPImportPermitEvents() {
        return pEvents(importPermitEventHome.findByExample(new ImportPermitEvent()));
    }

    /**
     * first is a row offset, so page 2 with a size of 25 starts at first = 25; the two setters may
     * be called in either order.
     */
    private Criteria pageCriteria(int first, int maxResults) {
        Criteria criteria = importPermitEventHome.createCriteria();
        criteria.setMaxResults(maxResults);
        criteria.setFirstResult(first);
        return criteria;
    }

    @Override
    public List<PImportPermitEvent> getPImportPermitEvents(int first, int maxResults,
            String sortBy, int sortOrder, Map<String, String> filters) throws FilterException {
        Criteria criteria = pageCriteria(first, maxResults);
        // Sorting and filters are applied on top of the paging set by pageCriteria.
        addSortAndFilterCriteria(sortBy, sortOrder, filters, criteria);
        return pEvents(criteria.list());
    }

    @Override
    public List<PImportPermitEvent> getPImportPermitEvents(int first, int maxResults,
            String sortBy, int sortOrder, List<FilterUnit> filterUnits) throws FilterException {
        Criteria criteria = pageCriteria(first, maxResults);
        addSortAndFilterCriteria(sortBy, sortOrder, filterUnits, criteria);
        return pEvents(criteria.list());
    }

    /**
     * The permit must be given, else IllegalArgumentException.
     */
    @Override
    public PImportPermitEvent addImportPermitEvent(PImportPermitEvent pImportPermitEvent,
            ImportPermit importPermit) {
        // The check runs before any entity is built, so a missing permit leaves nothing persisted.
        if (importPermit == null) {
            throw new IllegalArgumentException("An import permit event needs its import permit");
        }
        ImportPermitEvent e = new ImportPermitEvent();
        e.setEventDate(pImportPermitEvent.getEventDate());
        e.setDescription(pImportPermitEvent.getDescription());
        // The permit comes from the argument; any permit held by the presentation object is not
        // read.
        e.setImportPermit(importPermit);
        importPermitEventHome.persist(e);
        return pEventFactory(e);
    }

    @Override
    public void removeImportPermitEvent(PImportPermitEvent pImportPermitEvent) {
        // Only the id of the presentation object is used; the entity is reloaded before it is
        // deleted.
        importPermitEventHome.delete(importPermitEventHome.findById(pImportPermitEvent.getId()));
    }

    /**
     * The permit of the event is not changed.
     */
    @Override
    public PImportPermitEvent updateImportPermitEvent(PImportPermitEvent pImportPermitEvent) {
        ImportPermitEvent e = importPermitEventHome.findById(pImportPermitEvent.getId());
        // Only the date and description are copied onto the stored event.
        e.setEventDate(pImportPermitEvent.getEventDate());
        e.setDescription(pImportPermitEvent.getDescription());
        importPermitEventHome.attachDirty(e);
        return pEventFactory(e);
    }

    @Override
    public int getPImportPermitEventCount(Map<String, String> filters) throws FilterException {
        Criteria criteria = importPermitEventHome.createCriteria();
        criteria.setProjection(Projections.rowCount());
        // No sort column is passed, since the row count depends only on the filters.
        addSortAndFilterCriteria(null, 0, filters, criteria);
        // The count is the first row of the list, parsed from its string form, so a rowCount of 42
        // becomes the int 42.
        return Integer.parseInt(criteria.list().get(0).toString());
    }

    @Override
    public int getPImportPermitEventCount(List<FilterUnit> filterUnits) throws FilterException {
        Criteria criteria = importPermitEventHome.createCriteria();
        criteria.setProjection(Projections.rowCount());
        addSortAndFilterCriteria(null, 0, filterUnits, criteria);
        return Integer.parseInt(criteria.list().get(0).toString());
    }

    @Override
    protected Class getBaseClass() {
        return ImportPermitEvent.class;
    }
}
