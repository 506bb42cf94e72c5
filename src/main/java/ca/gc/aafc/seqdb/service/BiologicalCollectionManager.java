/*
 * Reads and writes biological collections through a Hibernate-backed EntityHome and returns them
 * as PBiologicalCollection objects. The paged, counted and id-only queries share groupCriteria. It
 * joins each collection's group, keeps only the given group ids, and adds the inherited sorting
 * and filtering. Lookups by code or by name within one group take the lowest collection id when
 * several rows match. Writes copy the name and code across and resolve the group through the group
 * manager. Because of that, setSessionFactory and setGroupManager must both have run before any
 * add or update, while reads need only the session factory.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.BiologicalCollectionManagementI;
import ca.gc.aafc.seqdb.interfaces.GroupManagementI;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.persistence.NoResultException;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Manager for the BiologicalCollection class. Collections belong to a group; names and codes are
 * looked up within one group.
 */
public class BiologicalCollectionManager extends SequenceDBManager implements BiologicalCollectionManagementI {

    /**
     * Rebuilt on every setSessionFactory call, so it always works on the session factory that was
     * set last.
     */
    private EntityHome<BiologicalCollection> biologicalCollectionHome;
    /**
     * Used only by copy, to turn the presentation group into the stored group. No constructor sets
     * it, so it stays null until setGroupManager is called.
     */
    private GroupManagementI groupManager;

    public BiologicalCollectionManager() {
        // Passing true makes the constructor take its session factory from the inherited
        // createOrGetTestSessionFactory.
        this(true);
    }

    /**
     * With init false, the caller must call setSessionFactory and setGroupManager.
     */
    public BiologicalCollectionManager(boolean init) {
        // setSessionFactory also builds the EntityHome, so with init false no query works until
        // the caller sets a factory.
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // fact is the inherited session-factory field. A fresh EntityHome is built for it, with a
        // new, empty BiologicalCollection passed to its constructor.
        fact = sessionFactory;
        biologicalCollectionHome = new EntityHome<BiologicalCollection>(new BiologicalCollection());
        biologicalCollectionHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object with its full group, null for null
     */
    public static PBiologicalCollection pBiologicalCollectionFactory(BiologicalCollection bc) {
        return pBiologicalCollectionFactory(bc, true);
    }

    /**
     * Without full detail the group carries its id only.
     */
    private static PBiologicalCollection pBiologicalCollectionFactory(BiologicalCollection bc, boolean fullDetail) {
        if (bc == null) {
            return null;
        }
        PBiologicalCollection p = new PBiologicalCollection();
        p.setId(bc.getBiologicalCollectionId());
        p.setName(bc.getName());
        p.setCode(bc.getCode());
        p.setLastModified(bc.getLastModified());
        // With fullDetail, the whole group is built by GroupManager.groupFactory. Otherwise only a
        // bare PGroup holding the group id is made, and on that path a collection with no group
        // keeps a null group.
        if (fullDetail) {
            p.setGroup(GroupManager.groupFactory(bc.getGroup()));
        } else if (bc.getGroup() != null) {
            PGroup group = new PGroup();
            group.setId(bc.getGroup().getGroupId());
            p.setGroup(group);
        }
        return p;
    }

    /**
     * Casts each element of the raw Hibernate list to BiologicalCollection and builds its
     * full-detail presentation, keeping the list order.
     */
    private static List<PBiologicalCollection> factory(List<?> collections) {
        List<PBiologicalCollection> result = new ArrayList<PBiologicalCollection>(collections.size());
        for (Object bc : collections) {
            result.add(pBiologicalCollectionFactory((BiologicalCollection) bc));
        }
        return result;
    }

    /**
     * Keeps the order of the groups. A null entry in the list throws NullPointerException here.
     */
    private static List<Integer> groupIds(List<PGroup> groups) {
        List<Integer> ids = new ArrayList<Integer>(groups.size());
        for (PGroup g : groups) {
            ids.add(g.getId());
        }
        return ids;
    }

    /**
     * A criteria restricted to the collections of the groups, with the filters; groups must not
     * be null.
     */
    private Criteria groupCriteria(String sortBy, int sortOrder, List<PGroup> groups, List<FilterUnit> filters)
            throws FilterException {
        Criteria criteria = biologicalCollectionHome.createCriteria();
        // createCriteria on the association makes an inner join, so a collection with no group
        // never matches.
        criteria.createCriteria("group").add(Restrictions.in("groupId", groupIds(groups)));
        // This is the only call that can throw the FilterException that groupCriteria declares. It
        // propagates to the caller unchanged.
        addSortAndFilterCriteria(sortBy, sortOrder, filters, criteria);
        return criteria;
    }

    @Override
    public PBiologicalCollection getPBiologicalCollectionByID(Integer id, boolean fullDetail) {
        return pBiologicalCollectionFactory(biologicalCollectionHome.findById(id), fullDetail);
    }

    @Override
    public int getBiologicalCollectionCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
        // No sort is passed, since a row count has no order. The filters still apply, so the count
        // matches the rows the paged query walks through for the same groups and filters.
        Criteria criteria = groupCriteria(null, 0, groups, filters);
        criteria.setProjection(Projections.rowCount());
        // Hibernate returns the row count as a Long, and intValue narrows it to an int.
        return ((Long) criteria.uniqueResult()).intValue();
    }

    @Override
    public List<PBiologicalCollection> getPBiologicalCollections(int start, int limit, String sortBy, int sortOrder,
            List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
        Criteria criteria = groupCriteria(sortBy, sortOrder, groups, filters);
        // start is the zero-based offset and limit is the page size. For example, start 20 with
        // limit 10 gives rows 21 to 30 of the sorted result.
        criteria.setFirstResult(start);
        criteria.setMaxResults(limit);
        return factory(criteria.list());
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Integer> getBiologicalCollectionIds(int start, int limit, String sortBy, int sortOrder,
            List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
        Criteria criteria = groupCriteria(sortBy, sortOrder, groups, filters);
        criteria.setFirstResult(start);
        criteria.setMaxResults(limit);
        // Gives the same page as getPBiologicalCollections, but as ids only, without building any
        // entities. The unchecked list is returned as Integers.
        criteria.setProjection(Projections.id());
        return criteria.list();
    }

    @Override
    public List<PBiologicalCollection> getPBiologicalCollections() {
        // Applies no group restriction, unlike the paged queries.
        return factory(biologicalCollectionHome.findByExample(new BiologicalCollection()));
    }

    /**
     * The collections of every group that carry this code.
     */
    @Override
    public List<PBiologicalCollection> getPBiologicalCollections(String myCode) {
        // Only the code is set on the example, so the search covers every group.
        BiologicalCollection example = new BiologicalCollection();
        example.setCode(myCode);
        return factory(biologicalCollectionHome.findByExample(example));
    }

    @Override
    public List<PBiologicalCollection> getPBiologicalCollectionsByGroup(List<PGroup> pGroups) {
        // Uses the same group join as groupCriteria but adds no filters, sorting or paging, so
        // every matching row is loaded.
        Criteria criteria = biologicalCollectionHome.createCriteria();
        criteria.createCriteria("group").add(Restrictions.in("groupId", groupIds(pGroups)));
        return factory(criteria.list());
    }

    /**
     * @return the collection of the group with this code, null when there is none
     */
    @Override
    public PBiologicalCollection getPBiologicalCollectionByCodeAndGroup(String code, PGroup pGroup) {
        return first("code", code, pGroup);
    }

    @Deprecated
    @Override
    public List<PBiologicalCollection> getPCollectionsByCode(String digesterCollectionCode) {
        return getPBiologicalCollections(digesterCollectionCode);
    }

    /**
     * The group must be a stored one, or the group manager throws.
     */
    @Override
    public PBiologicalCollection addBiologicalCollection(PBiologicalCollection biologicalCollection) {
        // copy supplies the name, code and group, and persist then stores the new entity. The
        // result is rebuilt from the entity, so it carries whatever id the entity holds after
        // persist.
        BiologicalCollection bc = new BiologicalCollection();
        copy(biologicalCollection, bc);
        biologicalCollectionHome.persist(bc);
        return pBiologicalCollectionFactory(bc);
    }

    @Override
    public PBiologicalCollection updateBiologicalCollection(PBiologicalCollection myCollection) {
        // The row is loaded by the presentation id, and copy never writes the id, so this method
        // cannot change it. attachDirty then saves the copied name, code and group.
        BiologicalCollection bc = biologicalCollectionHome.findById(myCollection.getId());
        copy(myCollection, bc);
        biologicalCollectionHome.attachDirty(bc);
        return pBiologicalCollectionFactory(bc);
    }

    /**
     * Copies only the name and code, then swaps in the stored group that the group manager finds
     * for the presentation group. id and lastModified are left untouched.
     */
    private void copy(PBiologicalCollection p, BiologicalCollection bc) {
        bc.setName(p.getName());
        bc.setCode(p.getCode());
        bc.setGroup(groupManager.getGroup(p.getGroup()));
    }

    @Override
    public void removeBiologicalCollection(Integer biologicalCollectionId) {
        // The entity is loaded first because delete takes an entity, not an id.
        biologicalCollectionHome.delete(biologicalCollectionHome.findById(biologicalCollectionId));
    }

    /**
     * @return the entity behind the presentation object, null for null
     */
    @Override
    public BiologicalCollection getBiologicalCollection(PBiologicalCollection pBiologicalCollection) {
        if (pBiologicalCollection == null) {
            return null;
        }
        return biologicalCollectionHome.findById(pBiologicalCollection.getId());
    }

    /**
     * @return each collection code mapped to the collection's id; collections without a code
     * are left out
     */
    @Override
    public Map<String, Integer> getMuseumCodes() {
        // The TreeMap keeps the codes sorted. Rows arrive in ascending id order, so when two
        // collections share a code, the later put wins. For example, one code on ids 3 and 7 ends
        // up mapped to 7.
        Map<String, Integer> codes = new TreeMap<String, Integer>();
        Criteria criteria = biologicalCollectionHome.createCriteria()
                .add(Restrictions.isNotNull("code")).addOrder(Order.asc("biologicalCollectionId"));
        for (Object o : criteria.list()) {
            BiologicalCollection bc = (BiologicalCollection) o;
            codes.put(bc.getCode(), bc.getBiologicalCollectionId());
        }
        return codes;
    }

    /**
     * @return the collection of the group with this name
     * @throws NoResultException when the group has none
     */
    @Override
    public PBiologicalCollection getPBiologicalCollectionsByNameAndGroup(PGroup group, String name) {
        // Same lookup as the quiet variant, but a miss becomes a NoResultException whose message
        // names both the collection and the group.
        PBiologicalCollection bc = first("name", name, group);
        if (bc == null) {
            throw new NoResultException(String.format("Biological collection %s not found in group %s", name,
                    group.getGroupName()));
        }
        return bc;
    }

    /**
     * @return the collection of the group with this name, null when the group has none
     */
    @Override
    public PBiologicalCollection getPBiologicalCollectionsByNameAndGroupQuiet(PGroup group, String name) {
        return first("name", name, group);
    }

    private PBiologicalCollection first(String property, String value, PGroup group) {
        // Matches the property exactly and filters on group.groupId within one group. A null group
        // throws NullPointerException before the query runs.
        List<?> found = biologicalCollectionHome.createCriteria()
                .add(Restrictions.eq(property, value))
                .add(Restrictions.eq("group.groupId", group.getId()))
                .addOrder(Order.asc("biologicalCollectionId")).list();
        // Ascending id order means the lowest id wins. For example, ids 4 and 9 with the same name
        // return 4. The match is built with full detail, group included.
        return found.isEmpty() ? null : pBiologicalCollectionFactory((BiologicalCollection) found.get(0));
    }

    @Override
    protected Class getBaseClass() {
        return BiologicalCollection.class;
    }

    public void setGroupManager(GroupManagementI groupManager) {
        // Must be called before addBiologicalCollection or updateBiologicalCollection, since copy
        // relies on it.
        this.groupManager = groupManager;
    }
}
