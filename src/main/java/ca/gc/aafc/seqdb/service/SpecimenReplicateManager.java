/*
 * Maps SpecimenReplicate entities to and from PSpecimenReplicate presentation objects and runs
 * Hibernate Criteria queries on them. Three entity homes share one session factory, set through
 * setSessionFactory, which must run before any query or write. The group manager must be set
 * before the add or single-argument update methods are called. Most lookups start from ofSpecimen,
 * which restricts to one specimen, or from criteria, which combines group, collection, revival
 * status, sort and filter restrictions for both counting and paging. Versions are letter strings
 * ordered by length and then alphabetically, and a new version is made by incrementing the last
 * letter with carry.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.GroupManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenReplicateManagementI;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Manager for the SpecimenReplicate class. The replicates of a specimen carry the versions A, B,
 * ..., Z, AA, AB, ... in the order they are made.
 */
public class SpecimenReplicateManager extends SequenceDBManager implements SpecimenReplicateManagementI {

    /**
     * Each of the three homes is rebuilt and bound to the current session factory in
     * setSessionFactory, so they are null until that method runs.
     */
    private EntityHome<SpecimenReplicate> specimenReplicateHome;
    private EntityHome<Specimen> specimenHome;
    private EntityHome<Protocol> protocolHome;
    /**
     * Stays null until setGroupManager is called; addSpecimenReplicate and the single-argument
     * updateSpecimenReplicate use it to turn the presentation group into an entity.
     */
    private GroupManagementI groupManager;

    public SpecimenReplicateManager() {
        // Delegates with init set, so the manager is bound at once to the factory returned by
        // createOrGetTestSessionFactory.
        this(true);
    }

    public SpecimenReplicateManager(boolean init) {
        // With init false the homes stay null, and the caller must call setSessionFactory before
        // using the manager.
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // Calling this again replaces all three homes, so every later query goes through the new
        // factory.
        fact = sessionFactory;
        specimenReplicateHome = new EntityHome<SpecimenReplicate>(new SpecimenReplicate());
        specimenHome = new EntityHome<Specimen>(new Specimen());
        protocolHome = new EntityHome<Protocol>(new Protocol());
        specimenReplicateHome.setSessionFactory(fact);
        specimenHome.setSessionFactory(fact);
        protocolHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object with its specimen and protocol, and its parent with an id
     * only; null for null
     */
    public static PSpecimenReplicate pSpecimenReplicateFactory(SpecimenReplicate sr) {
        if (sr == null) {
            return null;
        }
        PSpecimenReplicate p = new PSpecimenReplicate();
        p.setId(sr.getSpecimenReplicateId());
        p.setName(sr.getName());
        p.setVersion(sr.getVersion());
        p.setState(sr.getState());
        p.setStorageMedium(sr.getStorageMedium());
        p.setContents(sr.getContents());
        p.setStartDate(sr.getStartDate());
        p.setRevivalDate(sr.getRevivalDate());
        p.setDateDestroyed(sr.getDateDestroyed());
        p.setNotes(sr.getNotes());
        // The specimen is converted in full by SpecimenManager, but parent and protocol below get
        // only their ids, so a chain of parents is never walked.
        p.setSpecimen(SpecimenManager.pSpecimenFactory(sr.getSpecimen()));
        if (sr.getParent() != null) {
            PSpecimenReplicate parent = new PSpecimenReplicate();
            parent.setId(sr.getParent().getSpecimenReplicateId());
            p.setParent(parent);
        }
        if (sr.getProtocol() != null) {
            PProtocol protocol = new PProtocol();
            protocol.setId(sr.getProtocol().getId());
            p.setProtocol(protocol);
        }
        p.setGroup(GroupManager.groupFactory(sr.getGroup()));
        p.setLastModified(sr.getLastModified());
        return p;
    }

    /**
     * Keeps the input order, and casts each element, so the list must hold only SpecimenReplicate
     * entities.
     */
    private static List<PSpecimenReplicate> factory(List<?> replicates) {
        List<PSpecimenReplicate> result = new ArrayList<PSpecimenReplicate>(replicates.size());
        for (Object sr : replicates) {
            result.add(pSpecimenReplicateFactory((SpecimenReplicate) sr));
        }
        return result;
    }

    /**
     * The protocol is left out unless hasPrep is set.
     */
    @Override
    public PSpecimenReplicate getPSpecimenReplicateByID(Integer id, boolean hasPrep) {
        PSpecimenReplicate p = pSpecimenReplicateFactory(specimenReplicateHome.findById(id));
        // A missing entity yields null from the factory, and that null is returned unchanged.
        if (p != null && !hasPrep) {
            p.setProtocol(null);
        }
        return p;
    }

    @Override
    public int getPSpecimenReplicateCount(Integer id) {
        // The row-count projection gives a Long, which is narrowed to int.
        return ((Long) ofSpecimen(id).setProjection(Projections.rowCount()).uniqueResult()).intValue();
    }

    private Criteria ofSpecimen(Integer specimenId) {
        // Compares the id of the associated specimen through the property path, so no explicit
        // alias or join is added here.
        return specimenReplicateHome.createCriteria().add(Restrictions.eq("specimen.specimenId", specimenId));
    }

    /**
     * A criteria on the replicates of the groups and, when given, of the specimens of the
     * collections, in the revival status, with the filters.
     */
    private Criteria criteria(String sortField, int sortOrder, List<PGroup> groups,
            List<PBiologicalCollection> collections, RevivalStatus revivalStatus, List<FilterUnit> filterUnits)
            throws FilterException {
        Criteria criteria = specimenReplicateHome.createCriteria();
        // A null group list means no group restriction at all.
        if (groups != null) {
            List<Integer> groupIds = new ArrayList<Integer>(groups.size());
            for (PGroup g : groups) {
                groupIds.add(g.getId());
            }
            criteria.add(Restrictions.in("group.groupId", groupIds));
        }
        if (collections != null && !collections.isEmpty()) {
            List<Integer> collectionIds = new ArrayList<Integer>(collections.size());
            for (PBiologicalCollection c : collections) {
                collectionIds.add(c.getId());
            }
            // The alias is required to reach the specimen's collection, because the collection id
            // sits one association beyond the replicate.
            criteria.createAlias("specimen", "sp");
            criteria.add(Restrictions.in("sp.biologicalCollection.biologicalCollectionId", collectionIds));
        }
        if (revivalStatus != null) {
            criteria.add(revivalStatus.getCriterion());
        }
        // Sort and filters are added last, on top of the restrictions above.
        addSortAndFilterCriteria(sortField, sortOrder, filterUnits, criteria);
        return criteria;
    }

    @Override
    public int getPSpecimenReplicateCount(List<PGroup> pGroups, List<PBiologicalCollection> pCollections,
            RevivalStatus revivalStatus, List<FilterUnit> filterUnits) throws FilterException {
        // No sort field is passed, because ordering does not change a row count.
        Criteria criteria = criteria(null, 0, pGroups, pCollections, revivalStatus, filterUnits);
        return ((Long) criteria.setProjection(Projections.rowCount()).uniqueResult()).intValue();
    }

    @Override
    public List<PSpecimenReplicate> getPSpecimenReplicates(int first, int pageSize, String sortField, int sortOrder,
            List<FilterUnit> filterUnits) throws FilterException {
        return getPSpecimenReplicates(first, pageSize, sortField, sortOrder, null, null, null, filterUnits);
    }

    @Override
    public List<PSpecimenReplicate> getPSpecimenReplicates(int first, int pageSize, String sortField, int sortOrder,
            List<PGroup> groups, List<PBiologicalCollection> collections, RevivalStatus revivalStatus,
            List<FilterUnit> filterUnits) throws FilterException {
        Criteria criteria = criteria(sortField, sortOrder, groups, collections, revivalStatus, filterUnits);
        // Hibernate offsets are zero-based, so first 20 with pageSize 10 returns rows 21 to 30 of
        // the sorted result.
        criteria.setFirstResult(first);
        criteria.setMaxResults(pageSize);
        return factory(criteria.list());
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Integer> getSpecimenReplicateIds(int first, int pageSize, String sortField, int sortOrder,
            List<PGroup> groups, List<FilterUnit> filterUnits) throws FilterException {
        Criteria criteria = criteria(sortField, sortOrder, groups, null, null, filterUnits);
        criteria.setFirstResult(first);
        criteria.setMaxResults(pageSize);
        // The id projection makes the list hold ids rather than entities, which is why the
        // unchecked cast at return is made.
        criteria.setProjection(Projections.id());
        return criteria.list();
    }

    @Override
    public List<PSpecimenReplicate> getPSpecimenReplicates(Integer id) {
        // Ordered by ascending id, so the replicates come back in the order their ids were given.
        return factory(ofSpecimen(id).addOrder(Order.asc("specimenReplicateId")).list());
    }

    @Override
    public PSpecimenReplicate addSpecimenReplicate(PSpecimenReplicate pSpecimenReplicate) {
        SpecimenReplicate sr = new SpecimenReplicate();
        // The presentation object must name a specimen, whose id is looked up; when no stored
        // specimen matches, copy throws before anything is persisted.
        copy(pSpecimenReplicate, sr, getSpecimenReplicate(pSpecimenReplicate.getParent()),
                specimenHome.findById(pSpecimenReplicate.getSpecimen().getId()),
                protocol(pSpecimenReplicate.getProtocol()), groupManager.pGroupToGroup(pSpecimenReplicate.getGroup()));
        specimenReplicateHome.persist(sr);
        // Converted after persist, so the result reflects the entity as the home left it.
        return pSpecimenReplicateFactory(sr);
    }

    private Protocol protocol(PProtocol pProtocol) {
        // A null protocol in the presentation object gives a replicate with no protocol.
        return pProtocol == null ? null : protocolHome.findById(pProtocol.getId());
    }

    /**
     * The specimen must be a stored one.
     */
    private static void copy(PSpecimenReplicate p, SpecimenReplicate sr, SpecimenReplicate parent,
            Specimen specimen, Protocol protocol, Group group) {
        // Checked before any setter runs, so a failing call leaves the entity untouched.
        if (specimen == null) {
            throw new IllegalArgumentException("A specimen replicate needs a stored specimen");
        }
        sr.setName(p.getName());
        sr.setVersion(p.getVersion());
        sr.setState(p.getState());
        sr.setStorageMedium(p.getStorageMedium());
        sr.setContents(p.getContents());
        sr.setStartDate(p.getStartDate());
        sr.setRevivalDate(p.getRevivalDate());
        sr.setDateDestroyed(p.getDateDestroyed());
        sr.setNotes(p.getNotes());
        // Every field is overwritten, so null parent, protocol or group arguments clear those
        // links on an existing replicate.
        sr.setParent(parent);
        sr.setSpecimen(specimen);
        sr.setProtocol(protocol);
        sr.setGroup(group);
    }

    @Override
    public PSpecimenReplicate updateSpecimenReplicate(PSpecimenReplicate pSpecimenReplicate) {
        // Passing null for the entity makes the five-argument overload load it by the presentation
        // object's id.
        return updateSpecimenReplicate(pSpecimenReplicate, null,
                specimenHome.findById(pSpecimenReplicate.getSpecimen().getId()),
                protocol(pSpecimenReplicate.getProtocol()), groupManager.pGroupToGroup(pSpecimenReplicate.getGroup()));
    }

    /**
     * The replicate entity is looked up by the presentation object's id when none is given; its
     * parent is the one the presentation object names.
     */
    @Override
    public PSpecimenReplicate updateSpecimenReplicate(PSpecimenReplicate pSpecimenReplicate,
            SpecimenReplicate specimenReplicate, Specimen specimen, Protocol protocol, Group group) {
        SpecimenReplicate sr = specimenReplicate != null ? specimenReplicate
                : specimenReplicateHome.findById(pSpecimenReplicate.getId());
        copy(pSpecimenReplicate, sr, getSpecimenReplicate(pSpecimenReplicate.getParent()), specimen, protocol, group);
        // attachDirty stores the changes to the entity, whether it was loaded here or passed in by
        // the caller.
        specimenReplicateHome.attachDirty(sr);
        return pSpecimenReplicateFactory(sr);
    }

    @Override
    public void removeSpecimenReplicate(Integer id) {
        // The entity is loaded by id first and then handed to delete.
        specimenReplicateHome.delete(specimenReplicateHome.findById(id));
    }

    /**
     * @return the entity behind the presentation object, null for null
     */
    @Override
    public SpecimenReplicate getSpecimenReplicate(PSpecimenReplicate pSpecimenReplicate) {
        return pSpecimenReplicate == null ? null : specimenReplicateHome.findById(pSpecimenReplicate.getId());
    }

    /**
     * @return "A" for a specimen without replicates, else the version after the highest: "B"
     * after "A", "AA" after "Z", "BA" after "AZ"
     */
    @Override
    public String getNextSpecimenReplicateVersion(PSpecimen pSpecimen) {
        // The highest version, not the newest replicate, drives the result, so a deleted middle
        // version is never reused.
        String max = getSpecimenReplicateMaxVersion(pSpecimen.getId());
        if (max == null) {
            return "A";
        }
        char[] letters = max.toCharArray();
        // Works like adding one in base 26 from the right: for "AZ", the Z becomes A and carries,
        // then A becomes B, giving "BA".
        for (int i = letters.length - 1; i >= 0; i--) {
            if (letters[i] != 'Z') {
                letters[i]++;
                return new String(letters);
            }
            // Only reached when the letter was Z; it wraps to A and the carry moves one place to
            // the left.
            letters[i] = 'A';
        }
        // Every letter was Z, so all are now A and one more A is prepended: "ZZ" gives "AAA".
        return "A" + new String(letters);
    }

    /**
     * Makes the first replicate of each stored specimen: version A, started today, named after
     * the collection, the number and the sub-id, in the group of the collection.
     */
    @Override
    public List<PSpecimenReplicate> addSpecimenReplicateBatch(List<Specimen> specimenList) {
        List<PSpecimenReplicate> replicates = new ArrayList<PSpecimenReplicate>(specimenList.size());
        for (Specimen s : specimenList) {
            BiologicalCollection bc = s.getBiologicalCollection();
            SpecimenReplicate sr = new SpecimenReplicate();
            sr.setSpecimen(s);
            // Concatenated with no separator, e.g. collection "Herb", number 12 and sub-id "b"
            // give "Herb12b"; a null sub-id adds nothing.
            sr.setName(bc.getName() + s.getNumber() + (s.getSubId() == null ? "" : s.getSubId()));
            sr.setGroup(bc.getGroup());
            sr.setVersion("A");
            // Text fields are set to empty strings rather than left null.
            sr.setState("");
            sr.setStorageMedium("");
            sr.setContents("");
            sr.setNotes("");
            // A java.sql.Date built from the current time, holding today's date.
            sr.setStartDate(new Date(System.currentTimeMillis()));
            // Each replicate is persisted on its own as the loop goes, so a failure midway leaves
            // the earlier ones stored.
            specimenReplicateHome.persist(sr);
            replicates.add(pSpecimenReplicateFactory(sr));
        }
        return replicates;
    }

    @Override
    public PSpecimenReplicate getPSpecimenReplicateByNameAndVersion(String name, String version) {
        return first(specimenReplicateHome.createCriteria().add(Restrictions.eq("name", name)), version);
    }

    @Override
    public PSpecimenReplicate getPSpecimenReplicateByPSpecimenAndVersion(PSpecimen pSpecimen, String version) {
        return first(ofSpecimen(pSpecimen.getId()), version);
    }

    private PSpecimenReplicate first(Criteria criteria, String version) {
        // When several replicates match, the one with the lowest id is returned; null when none
        // match.
        List<?> found = criteria.add(Restrictions.eq("version", version))
                .addOrder(Order.asc("specimenReplicateId")).setMaxResults(1).list();
        return found.isEmpty() ? null : pSpecimenReplicateFactory((SpecimenReplicate) found.get(0));
    }

    /**
     * @return the highest version of the specimen's replicates, a longer version being the higher
     * ("AA" after "Z"); null when there is none
     */
    @Override
    public String getSpecimenReplicateMaxVersion(int specimenId) {
        String max = null;
        // Only the version column is fetched; null versions are skipped.
        for (Object o : ofSpecimen(specimenId).setProjection(Projections.property("version")).list()) {
            String version = (String) o;
            // Length decides first, so "AA" beats "Z"; equal lengths fall back to String order, so
            // "AB" beats "AA".
            if (version != null && (max == null || version.length() > max.length()
                    || version.length() == max.length() && version.compareTo(max) > 0)) {
                max = version;
            }
        }
        return max;
    }

    /**
     * @return the replicate of the specimen made last, null when there is none
     */
    @Override
    public PSpecimenReplicate getNewestSpecimenReplicate(int specimenId) {
        // Descending id with a limit of one picks the replicate with the highest id.
        List<?> found = ofSpecimen(specimenId).addOrder(Order.desc("specimenReplicateId")).setMaxResults(1).list();
        return found.isEmpty() ? null : pSpecimenReplicateFactory((SpecimenReplicate) found.get(0));
    }

    /**
     * @return the replicates whose name starts with the prefix
     */
    @Override
    public List<PSpecimenReplicate> getPSpecimenReplicates(String prefix) {
        // MatchMode.START turns the prefix into a LIKE pattern matching names that begin with it.
        return factory(specimenReplicateHome.createCriteria().add(Restrictions.like("name", prefix, MatchMode.START))
                .addOrder(Order.asc("specimenReplicateId")).list());
    }

    @Override
    public List<PSpecimenReplicate> getPSpecimenReplicatesByProtocol(PProtocol pProtocol) {
        // The protocol argument must not be null, since its id is read to build the restriction.
        return factory(specimenReplicateHome.createCriteria().add(Restrictions.eq("protocol.id", pProtocol.getId()))
                .addOrder(Order.asc("specimenReplicateId")).list());
    }

    @Override
    protected Class getBaseClass() {
        // Names SpecimenReplicate as the entity class this manager handles for its
        // SequenceDBManager base.
        return SpecimenReplicate.class;
    }

    /**
     * Must be called before adding or updating through a presentation object, since those paths
     * read this field.
     */
    public void setGroupManager(GroupManagementI groupManager) {
        this.groupManager = groupManager;
    }
}
