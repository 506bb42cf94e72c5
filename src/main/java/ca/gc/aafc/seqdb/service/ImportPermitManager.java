/*
 * Serves import permits to callers as presentation objects and writes changes back through two
 * entity homes, one for permits and one for groups, both bound to the session factory in
 * setSessionFactory. Reads either load by id or by example, or build a Hibernate criteria
 * restricted to a list of groups, onto which paging, sorting and filters are added. Add and update
 * copy name, CFIA number and notes onto an entity and reload the group by id before persisting or
 * reattaching.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ImportPermitManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PImportPermit;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Manager for the ImportPermit class. Every permit belongs to a group.
 */
public class ImportPermitManager extends SequenceDBManager implements ImportPermitManagementI {

    /**
     * Both homes stay null until setSessionFactory runs, so with init false nothing can be read or
     * written before that call.
     */
    private EntityHome<ImportPermit> importPermitHome;
    private EntityHome<Group> groupHome;

    public ImportPermitManager() {
        this(true);
    }

    public ImportPermitManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // The inherited factory is set first and both homes are rebuilt on every call, so no home
        // keeps a factory from an earlier call.
        fact = sessionFactory;
        importPermitHome = new EntityHome<ImportPermit>(new ImportPermit());
        groupHome = new EntityHome<Group>(new Group());
        importPermitHome.setSessionFactory(fact);
        groupHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object of the permit, null for null
     */
    public static PImportPermit pImportPermitFactory(ImportPermit ip) {
        if (ip == null) {
            return null;
        }
        // The group is converted by GroupManager.groupFactory, so the returned permit carries a
        // full presentation group.
        return new PImportPermit(ip.getImportPermitId(), ip.getName(), ip.getCfiaNumber(),
                ip.getNotes(), GroupManager.groupFactory(ip.getGroup()), ip.getLastModified());
    }

    private List<PImportPermit> pImportPermits(List<?> importPermits) {
        // Takes List<?> so raw query results can be passed; each element is cast, and one that is
        // not an ImportPermit throws ClassCastException.
        List<PImportPermit> result = new ArrayList<PImportPermit>(importPermits.size());
        for (Object ip : importPermits) {
            result.add(pImportPermitFactory((ImportPermit) ip));
        }
        return result;
    }

    @Override
    public PImportPermit getPImportPermitByID(Integer id) {
        return pImportPermitFactory(importPermitHome.findById(id));
    }

    /**
     * @return the permits of exactly this name
     */
    @Override
    public List<PImportPermit> getPImportPermits(String name) {
        // The example carries only the name, which findByExample matches against the stored
        // permits.
        ImportPermit example = new ImportPermit();
        example.setName(name);
        return pImportPermits(importPermitHome.findByExample(example));
    }

    @Override
    public List<PImportPermit> getPImportPermits() {
        return pImportPermits(importPermitHome.findByExample(new ImportPermit()));
    }

    /**
     * @return a criteria on the permits of the passed groups
     */
    private Criteria groupCriteria(List<PGroup> groups) {
        // Shared by the paged, counted and listed queries, so all three apply the same group
        // restriction through ContainerManager.inGroups.
        Criteria criteria = importPermitHome.createCriteria();
        ContainerManager.inGroups(criteria, groups);
        return criteria;
    }

    @Override
    public List<PImportPermit> getPImportPermits(int first, int maxResults, String sortBy,
            int sortOrder, List<PGroup> groups, List<FilterUnit> filterUnits)
            throws FilterException {
        Criteria criteria = groupCriteria(groups);
        // Paging example: first 20 with maxResults 10 returns rows 21 to 30 of the filtered,
        // sorted result, as Hibernate counts the first result from zero.
        criteria.setMaxResults(maxResults);
        criteria.setFirstResult(first);
        addSortAndFilterCriteria(sortBy, sortOrder, filterUnits, criteria);
        return pImportPermits(criteria.list());
    }

    @Override
    public int getPImportPermitCount(List<PGroup> groups, List<FilterUnit> filterUnits)
            throws FilterException {
        Criteria criteria = groupCriteria(groups);
        // The projection is set before filtering, and no sort column is passed since a count needs
        // only the filters.
        criteria.setProjection(Projections.rowCount());
        addSortAndFilterCriteria(null, 0, filterUnits, criteria);
        // The row-count projection gives a single row; reading it through toString converts it
        // whatever its numeric type.
        return Integer.parseInt(criteria.list().get(0).toString());
    }

    @Override
    public List<PImportPermit> getPImportPermitsByGroup(List<PGroup> groups) {
        return pImportPermits(groupCriteria(groups).list());
    }

    @Override
    public List<PImportPermit> getPImportPermitsbyGroup(PGroup group) {
        List<PGroup> groups = new ArrayList<PGroup>();
        groups.add(group);
        return getPImportPermitsByGroup(groups);
    }

    /**
     * The group must have an id or a RuntimeException is thrown; it is reloaded by id.
     */
    @Override
    public PImportPermit addImportPermit(PImportPermit pImportPermit, PGroup pGroup) {
        if (pGroup == null || pGroup.getId() == null) {
            throw new RuntimeException("Group doesn't have an id");
        }
        // A new entity gets only name, CFIA number and notes from the argument; its id and last
        // modified value are not copied.
        ImportPermit ip = new ImportPermit();
        copy(ip, pImportPermit);
        ip.setGroup(groupHome.findById(pGroup.getId()));
        importPermitHome.persist(ip);
        return pImportPermitFactory(ip);
    }

    /**
     * The group is left to each caller: add always reloads it, update only when one with an id is
     * given.
     */
    private void copy(ImportPermit ip, PImportPermit p) {
        ip.setName(p.getName());
        ip.setCfiaNumber(p.getCfiaNumber());
        ip.setNotes(p.getNotes());
    }

    @Override
    public void removeImportPermit(PImportPermit pImportPermit) {
        // Reloads by id so the delete acts on the stored entity, not on the presentation object.
        importPermitHome.delete(importPermitHome.findById(pImportPermit.getId()));
    }

    /**
     * The group is changed only when the presentation object carries one with an id.
     */
    @Override
    public PImportPermit updateImportPermit(PImportPermit pImportPermit) {
        ImportPermit ip = importPermitHome.findById(pImportPermit.getId());
        // Null name, CFIA number or notes on the argument overwrite the stored values.
        copy(ip, pImportPermit);
        if (pImportPermit.getGroup() != null && pImportPermit.getGroup().getId() != null) {
            ip.setGroup(groupHome.findById(pImportPermit.getGroup().getId()));
        }
        importPermitHome.attachDirty(ip);
        return pImportPermitFactory(ip);
    }

    /**
     * @return the first permit with this CFIA number, null when there is none
     */
    @Override
    public PImportPermit getPImportPermitByCFIANumber(String CFIANumber) {
        // No order is set, so among several permits sharing a number, which comes first is decided
        // by the database.
        List<?> permits = importPermitHome.createCriteria()
                .add(Restrictions.eq("cfiaNumber", CFIANumber)).list();
        return permits.isEmpty() ? null : pImportPermitFactory((ImportPermit) permits.get(0));
    }

    @Override
    public ImportPermit getImportPermit(PImportPermit pImportPermit) {
        if (pImportPermit == null) {
            return null;
        }
        return importPermitHome.findById(pImportPermit.getId());
    }

    @Override
    protected Class getBaseClass() {
        return ImportPermit.class;
    }
}
