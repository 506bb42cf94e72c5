/*
 * Stores, reads, pages and compares specimen determinations through Hibernate. Every method works
 * through the identification, taxonomy and specimen homes that setSessionFactory binds to one
 * session factory, so that call must come first. Entities go out as presentation objects through
 * pIdentificationFactory and come back in through copy, which loads the taxonomy and specimen by
 * id. Listing and counting build a Criteria and hand sorting and filtering to
 * addSortAndFilterCriteria. The group-limited variants first go through groupCriteria, which joins
 * each identification to its specimen.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Identification;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.Taxonomy;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.IdentificationManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PIdentification;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Manager for the Identification class: the determinations of specimens. An identification
 * belongs to the group of its specimen.
 */
public class IdentificationManager extends SequenceDBManager implements IdentificationManagementI {

    /**
     * One home per entity type; setSessionFactory rebuilds all three and binds them to the same
     * factory, so they always share it.
     */
    private EntityHome<Identification> identificationHome;
    private EntityHome<Taxonomy> taxonomyHome;
    private EntityHome<Specimen> specimenHome;

    public IdentificationManager() {
        this(true);
    }

    /**
     * With init false no factory is set and every home stays null until setSessionFactory is
     * called; with true the factory from createOrGetTestSessionFactory is used.
     */
    public IdentificationManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        identificationHome = new EntityHome<Identification>(new Identification());
        taxonomyHome = new EntityHome<Taxonomy>(new Taxonomy());
        specimenHome = new EntityHome<Specimen>(new Specimen());
        identificationHome.setSessionFactory(fact);
        taxonomyHome.setSessionFactory(fact);
        specimenHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object with its taxonomy and the id of its specimen, null for null
     */
    public static PIdentification pIdentificationFactory(Identification i) {
        if (i == null) {
            return null;
        }
        PIdentification p = new PIdentification();
        p.setId(i.getIdentificationId());
        p.setPrefixName(i.getPrefixName());
        p.setSuffixName(i.getSuffixName());
        p.setDet(i.getDet());
        p.setRank(i.getRank());
        p.setGenus(i.getGenus());
        p.setSpecies(i.getSpecies());
        p.setSubspecies(i.getSubspecies());
        p.setRep(i.getRep());
        p.setNotes(i.getNotes());
        p.setRef(i.getRef());
        // The taxonomy is converted by its own factory and the specimen is reduced to its id, so
        // the result holds no specimen entity.
        p.setTaxonomy(TaxonomyManager.pTaxonomyFactory(i.getTaxonomy()));
        p.setSpecimenId(i.getSpecimen() == null ? null : i.getSpecimen().getSpecimenId());
        p.setLastModified(i.getLastModified());
        return p;
    }

    /**
     * Casts each element of a raw Criteria list, so it must only be given Identification entities;
     * the result keeps the input order and size.
     */
    private static List<PIdentification> factory(List<?> identifications) {
        List<PIdentification> result = new ArrayList<PIdentification>(identifications.size());
        for (Object i : identifications) {
            result.add(pIdentificationFactory((Identification) i));
        }
        return result;
    }

    /**
     * Copies the values of the presentation object; its taxonomy and specimen are looked up by id.
     */
    private Identification copy(PIdentification p, Identification i) {
        i.setPrefixName(p.getPrefixName());
        i.setSuffixName(p.getSuffixName());
        i.setDet(p.getDet());
        i.setRank(p.getRank());
        i.setGenus(p.getGenus());
        i.setSpecies(p.getSpecies());
        i.setSubspecies(p.getSubspecies());
        i.setRep(p.getRep());
        i.setNotes(p.getNotes());
        i.setRef(p.getRef());
        // A null taxonomy clears the link; otherwise only the id of the presentation taxonomy is
        // read and the stored taxonomy is loaded, so its other fields are ignored.
        i.setTaxonomy(p.getTaxonomy() == null ? null : taxonomyHome.findById(p.getTaxonomy().getId()));
        // The specimen is always replaced by the one loaded for the presentation object's specimen
        // id.
        i.setSpecimen(specimenHome.findById(p.getSpecimenId()));
        return i;
    }

    @Override
    public PIdentification addIdentification(String prefixName, String suffixName, String det, String rank,
            String genus, String species, String subspecies, boolean rep, String notes, String ref,
            Taxonomy taxonomy) {
        Identification i = new Identification();
        i.setPrefixName(prefixName);
        i.setSuffixName(suffixName);
        i.setDet(det);
        i.setRank(rank);
        i.setGenus(genus);
        i.setSpecies(species);
        i.setSubspecies(subspecies);
        i.setRep(rep);
        i.setNotes(notes);
        i.setRef(ref);
        // The taxonomy entity is stored as given and no specimen is set, unlike the
        // presentation-object overload, which loads both by id.
        i.setTaxonomy(taxonomy);
        identificationHome.persist(i);
        return pIdentificationFactory(i);
    }

    /**
     * @return the stored identification, null for null
     */
    @Override
    public Identification addIdentification(PIdentification pIdentification) {
        if (pIdentification == null) {
            return null;
        }
        Identification i = copy(pIdentification, new Identification());
        // copy has already loaded the taxonomy and specimen, so the persisted row carries those
        // links.
        identificationHome.persist(i);
        return i;
    }

    @Override
    public Identification updateIdentification(PIdentification pIdentification) {
        // The stored row is loaded by id and overwritten field by field, taxonomy and specimen
        // included, then passed to attachDirty.
        Identification i = copy(pIdentification, identificationHome.findById(pIdentification.getId()));
        identificationHome.attachDirty(i);
        return i;
    }

    @Override
    public List<Identification> addIdentifications(List<Identification> identifications) {
        // Each entity is persisted in list order and the same list is returned, so callers get
        // back the entities they passed in.
        for (Identification i : identifications) {
            identificationHome.persist(i);
        }
        return identifications;
    }

    @Override
    public List<Identification> updateIdentifications(List<Identification> identifications) {
        // Entities go to attachDirty as they are, with no lookup or copy, so each must already
        // carry the values to save.
        for (Identification i : identifications) {
            identificationHome.attachDirty(i);
        }
        return identifications;
    }

    @Override
    public int getPIdentificationCount(Map<String, String> filters) throws FilterException {
        Criteria criteria = identificationHome.createCriteria();
        // No sort column is passed, since only the filters matter for a row count.
        addSortAndFilterCriteria(null, 0, filters, criteria);
        criteria.setProjection(Projections.rowCount());
        // rowCount yields a Long, narrowed here to int.
        return ((Long) criteria.uniqueResult()).intValue();
    }

    /**
     * The paging arguments are the first row and the page size, then the sort column and order,
     * as the callers pass them.
     */
    @Override
    public List<PIdentification> getPIdentifications(int startingRecord, int pageSize, String sortBy, int sortOrder,
            Map<String, String> filter) throws FilterException {
        Criteria criteria = identificationHome.createCriteria();
        // startingRecord is a row offset, not a page number: page 3 with a size of 20 starts at
        // 40.
        criteria.setFirstResult(startingRecord);
        criteria.setMaxResults(pageSize);
        addSortAndFilterCriteria(sortBy, sortOrder, filter, criteria);
        return factory(criteria.list());
    }

    /**
     * A criteria on the identifications of the specimens of the groups, with the filters.
     */
    private Criteria groupCriteria(String sortBy, int sortOrder, List<FilterUnit> filters, List<PGroup> groups)
            throws FilterException {
        // Only the group ids are needed; the other fields of each PGroup are not read.
        List<Integer> groupIds = new ArrayList<Integer>(groups.size());
        for (PGroup g : groups) {
            groupIds.add(g.getId());
        }
        Criteria criteria = identificationHome.createCriteria();
        // The alias joins each identification to its specimen so the restriction below can reach
        // sp.group.groupId; with Hibernate's default inner join, identifications without a
        // specimen drop out.
        criteria.createAlias("specimen", "sp");
        criteria.add(Restrictions.in("sp.group.groupId", groupIds));
        // The filters combine with the group restriction, so a row must meet both.
        addSortAndFilterCriteria(sortBy, sortOrder, filters, criteria);
        return criteria;
    }

    @Override
    public int getIdentificationCount(List<FilterUnit> filters, List<PGroup> group) throws FilterException {
        // Shares groupCriteria with getIdentificationIds, so the count matches the number of ids
        // those calls can page through.
        Criteria criteria = groupCriteria(null, 0, filters, group);
        criteria.setProjection(Projections.rowCount());
        return ((Long) criteria.uniqueResult()).intValue();
    }

    @Override
    public List<PIdentification> getPIdentifications(int startingRecord, int pageSize, String sortBy, int sortOrder,
            List<FilterUnit> filter) throws FilterException {
        // Unlike getIdentificationIds, this list is not limited to any group.
        Criteria criteria = identificationHome.createCriteria();
        criteria.setFirstResult(startingRecord);
        criteria.setMaxResults(pageSize);
        addSortAndFilterCriteria(sortBy, sortOrder, filter, criteria);
        return factory(criteria.list());
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Integer> getIdentificationIds(int startingRecord, int pageSize, String sortBy, int sortOrder,
            List<FilterUnit> filters, List<PGroup> groups) throws FilterException {
        Criteria criteria = groupCriteria(sortBy, sortOrder, filters, groups);
        criteria.setFirstResult(startingRecord);
        criteria.setMaxResults(pageSize);
        // The id projection returns only identification ids, so the list holds Integer values
        // rather than entities, and the offset and size apply to those ids.
        criteria.setProjection(Projections.id());
        return criteria.list();
    }

    @Override
    public List<PIdentification> getPIdentificationsByRep(boolean rep) {
        // Ordering by id keeps the order the same from one call to the next.
        return factory(identificationHome.createCriteria().add(Restrictions.eq("rep", rep))
                .addOrder(Order.asc("identificationId")).list());
    }

    /**
     * @return the first identification of the taxonomy, null when there is none
     */
    @Override
    public PIdentification getPIdentificationByTaxonomy(Integer taxonomy) {
        // Ascending id with a limit of one picks the lowest id: with identifications 7 and 12 on
        // the taxonomy, 7 is returned.
        List<?> found = identificationHome.createCriteria().add(Restrictions.eq("taxonomy.taxonomyId", taxonomy))
                .addOrder(Order.asc("identificationId")).setMaxResults(1).list();
        return found.isEmpty() ? null : pIdentificationFactory((Identification) found.get(0));
    }

    /**
     * Returns the names of the differing fields, each preceded by a space, such as " Genus
     * Species"; empty when none differs. A field is compared only when the old value is not null.
     */
    @Override
    public String compareIdentification(PIdentification pOld, PIdentification pNew) {
        // With old rank "species", new rank "genus" and old notes null, the result is " Rank"; the
        // notes are skipped because their old value is null.
        String errors = "";
        errors += differs(pOld.getPrefixName(), pNew.getPrefixName(), " Prefix Name");
        errors += differs(pOld.getSuffixName(), pNew.getSuffixName(), " Suffix Name");
        errors += differs(pOld.getDet(), pNew.getDet(), " Det");
        errors += differs(pOld.getRank(), pNew.getRank(), " Rank");
        errors += differs(pOld.getGenus(), pNew.getGenus(), " Genus");
        errors += differs(pOld.getSpecies(), pNew.getSpecies(), " Species");
        errors += differs(pOld.getSubspecies(), pNew.getSubspecies(), " Subspecies");
        errors += differs(pOld.getRep(), pNew.getRep(), " Rep");
        errors += differs(pOld.getNotes(), pNew.getNotes(), " Notes");
        errors += differs(pOld.getRef(), pNew.getRef(), " Ref");
        return errors;
    }

    /**
     * Objects.equals covers a null new value: old "A" with new null counts as a difference, while
     * a null old value is never reported.
     */
    private static String differs(Object oldValue, Object newValue, String name) {
        return oldValue != null && !Objects.equals(oldValue, newValue) ? name : "";
    }

    @Override
    public PIdentification addDetermination(PIdentification pIdentification) {
        // Delegates to addIdentification, so a null argument gives null.
        return pIdentificationFactory(addIdentification(pIdentification));
    }

    /**
     * The deep form carries the taxonomy; the shallow one leaves it out.
     */
    @Override
    public PIdentification getPIdentificationByID(Integer id, boolean deep) {
        // pIdentificationFactory always fills the taxonomy, so the shallow form strips it
        // afterwards; a null entity gives null.
        PIdentification p = pIdentificationFactory(identificationHome.findById(id));
        if (p != null && !deep) {
            p.setTaxonomy(null);
        }
        return p;
    }

    @Override
    public PIdentification updateDetermination(PIdentification identification) {
        // Goes through updateIdentification, which loads the stored row by the object's id.
        return pIdentificationFactory(updateIdentification(identification));
    }

    /**
     * Specimens whose current determination this is keep no link to it.
     */
    @Override
    public void removeDetermination(Integer id) {
        // The entity is loaded first, and it is deleted only after each specimen pointing to it
        // has had its identification set to null.
        Identification i = identificationHome.findById(id);
        for (Object s : specimenHome.createCriteria().add(Restrictions.eq("identification.identificationId", id))
                .list()) {
            ((Specimen) s).setIdentification(null);
        }
        identificationHome.delete(i);
    }

    /**
     * Gives each stored specimen a new representative determination of it, one a specimen, in the
     * order of the list.
     */
    @Override
    public List<Identification> addSpecimenBatchDeterminations(List<Specimen> specimens) {
        // Each new determination holds only the rep flag and its specimen; the specimen's own
        // identification link is not set here.
        List<Identification> determinations = new ArrayList<Identification>(specimens.size());
        for (Specimen s : specimens) {
            Identification i = new Identification();
            i.setRep(true);
            i.setSpecimen(s);
            identificationHome.persist(i);
            determinations.add(i);
        }
        return determinations;
    }

    @Override
    public Integer nofIdentification() {
        return ((Long) identificationHome.createCriteria().setProjection(Projections.rowCount()).uniqueResult())
                .intValue();
    }

    @Override
    public Integer maxIdentificationID() {
        // MAX over no rows yields null, so an empty table gives null rather than zero.
        return (Integer) identificationHome.createCriteria().setProjection(Projections.max("identificationId"))
                .uniqueResult();
    }

    @Override
    protected Class getBaseClass() {
        return Identification.class;
    }
}
