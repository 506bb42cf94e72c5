/*
 * Creates, reads, updates, counts and deletes specimens and their provider chains, turning
 * Hibernate entities into presentation objects and back. setSessionFactory builds one entity home
 * per type from the shared factory and must run before any query. The group, country and e-mail
 * managers come from setters and must be set before the methods that use them. Most reads build a
 * Criteria through criteria, inCollection or specimenHome directly, add sort, filters and paging,
 * and hand the rows to pSpecimenFactory. Writes copy values and links from a PSpecimen onto a
 * loaded or new entity, and persistSpecimen refuses a specimen without a number.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.CollectionInfo;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.FungalInfo;
import ca.gc.aafc.seqdb.entities.Host;
import ca.gc.aafc.seqdb.entities.Identification;
import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.MixsSpecification;
import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.entities.ProviderChain;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.CountryManagementI;
import ca.gc.aafc.seqdb.interfaces.EmailManagementI;
import ca.gc.aafc.seqdb.interfaces.GroupManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenManagementI;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PCollectionInfo;
import ca.gc.aafc.seqdb.presentation.PEmail;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PIdentification;
import ca.gc.aafc.seqdb.presentation.PImportPermit;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PProviderChain;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PTaxon;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;

/**
 * Manager for the Specimen class, with the provider chains of specimens. Specimens belong to a
 * group and are numbered within their biological collection.
 */
public class SpecimenManager extends SequenceDBManager implements SpecimenManagementI {

    /**
     * There is one home per entity type, and setSessionFactory binds each of them to fact.
     */
    private EntityHome<Specimen> specimenHome;
    private EntityHome<ProviderChain> providerChainHome;
    private EntityHome<People> peopleHome;
    private EntityHome<Identification> identificationHome;
    private EntityHome<BiologicalCollection> biologicalCollectionHome;
    private EntityHome<CollectionInfo> collectionInfoHome;
    private EntityHome<MixedSpecimen> mixedSpecimenHome;
    private EntityHome<ImportPermit> importPermitHome;
    /**
     * Resolves a PGroup to its stored group when specimens are added or updated. It is set only by
     * setGroupManager.
     */
    private GroupManagementI groupManager;
    /**
     * Used only by nagoyaProtocolApplies to decide whether the protocol applies to a country and
     * date.
     */
    private CountryManagementI countryManager;
    /**
     * Used only by addProvider to store the provider's e-mail address.
     */
    private EmailManagementI emailManager;

    public SpecimenManager() {
        this(true);
    }

    /**
     * With init false, the caller must call setSessionFactory and set the managers.
     */
    public SpecimenManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // Every home is replaced, so calling this again rebinds all later queries. The three
        // managers are not touched and keep their setter values.
        fact = sessionFactory;
        specimenHome = home(new Specimen());
        providerChainHome = home(new ProviderChain());
        peopleHome = home(new People());
        identificationHome = home(new Identification());
        biologicalCollectionHome = home(new BiologicalCollection());
        collectionInfoHome = home(new CollectionInfo());
        mixedSpecimenHome = home(new MixedSpecimen());
        importPermitHome = home(new ImportPermit());
    }

    /**
     * The home is bound to fact, so fact must be assigned before the first call, as
     * setSessionFactory does.
     */
    private <T> EntityHome<T> home(T example) {
        EntityHome<T> home = new EntityHome<T>(example);
        home.setSessionFactory(fact);
        return home;
    }

    /**
     * Builds the presentation object. The parent, mixed specimen and import permit carry their ids
     * only.
     */
    public static PSpecimen pSpecimenFactory(Specimen s) {
        if (s == null) {
            return null;
        }
        PSpecimen p = new PSpecimen();
        p.setId(s.getSpecimenId());
        p.setNumber(s.getNumber());
        p.setSubId(s.getSubId());
        p.setOtherIds(s.getOtherIds());
        p.setDescription(s.getDescription());
        p.setDateReceived(s.getDateReceived());
        p.setCellType(s.getCellType());
        p.setTissue(s.getTissue());
        p.setExtraInfo(s.getExtraInfo());
        p.setVoucher(s.getVoucher());
        p.setNotes(s.getNotes());
        p.setProcessId(s.getProcessId());
        p.setNagoyaProtocol(s.getNagoyaProtocol());
        p.setNagoyaProtocolDataAccessibility(s.getNagoyaProtocolDataAccessibility());
        p.setNagoyaProtocolProvided(s.getNagoyaProtocolProvided());
        // Only the parent's id is copied, so building one specimen never walks its ancestors.
        // getPSpecimenByID replaces this with the full parent when asked.
        if (s.getParent() != null) {
            PSpecimen parent = new PSpecimen();
            parent.setId(s.getParent().getSpecimenId());
            p.setParent(parent);
        }
        // Each linked record is converted by its own manager's factory.
        p.setBiologicalCollection(BiologicalCollectionManager.pBiologicalCollectionFactory(s.getBiologicalCollection()));
        p.setGroup(GroupManager.groupFactory(s.getGroup()));
        p.setIdentification(IdentificationManager.pIdentificationFactory(s.getIdentification()));
        p.setProviderChain(pProviderChainFactory(s.getProviderChain()));
        p.setCollectionInfo(CollectionInfoManager.pCollectionFactory(s.getCollectionInfo()));
        p.setHost(HostManager.pHostFactory(s.getHost()));
        p.setFungalInfo(FungalInfoManager.pFungalInfoFactory(s.getFungalInfo()));
        p.setMixsSpecification(MixsSpecificationManager.pMixsSpecificationFactory(s.getMixsSpecification()));
        if (s.getMixedSpecimen() != null) {
            PMixedSpecimen ms = new PMixedSpecimen();
            ms.setId(s.getMixedSpecimen().getMixedSpecimenId());
            p.setMixedSpecimen(ms);
        }
        if (s.getImportPermit() != null) {
            PImportPermit ip = new PImportPermit();
            ip.setId(s.getImportPermit().getImportPermitId());
            p.setImportPermit(ip);
        }
        // The last-modified value is only read here; copyValues never writes it back.
        p.setLastModified(s.getLastModified());
        return p;
    }

    /**
     * @return the link with its people and, walked back, its parent links; null for null
     */
    private static PProviderChain pProviderChainFactory(ProviderChain pc) {
        // The recursion follows parent links until one has no parent, so a chain of three links
        // gives three nested objects. The parents must not form a cycle.
        if (pc == null) {
            return null;
        }
        return new PProviderChain(pc.getProviderChainId(), pc.getSpecimenNumber(), pc.getSpecimenIdent(),
                pc.getDateReceived(), pProviderChainFactory(pc.getParentProviderChain()),
                UserManager.peopleFactory(pc.getProvider()), UserManager.peopleFactory(pc.getRecievedBy()),
                pc.getLastModified());
    }

    /**
     * Each row is cast to Specimen, so the criteria given must return whole entities, not
     * projections.
     */
    private static List<PSpecimen> factory(List<?> specimens) {
        List<PSpecimen> result = new ArrayList<PSpecimen>(specimens.size());
        for (Object s : specimens) {
            result.add(pSpecimenFactory((Specimen) s));
        }
        return result;
    }

    /**
     * Returns null when there are no rows and the first row otherwise. Unlike uniqueResult, it
     * ignores extra rows.
     */
    private static <T> T first(List<?> found, Class<T> type) {
        return found.isEmpty() ? null : type.cast(found.get(0));
    }

    /**
     * A null argument, or one of any unlisted type, gives a null id, so a missing link reaches
     * findById as null.
     */
    private static Integer id(Object p) {
        if (p instanceof PSpecimen) {
            return ((PSpecimen) p).getId();
        } else if (p instanceof PIdentification) {
            return ((PIdentification) p).getId();
        } else if (p instanceof PProviderChain) {
            return ((PProviderChain) p).getId();
        } else if (p instanceof PBiologicalCollection) {
            return ((PBiologicalCollection) p).getId();
        } else if (p instanceof PCollectionInfo) {
            return ((PCollectionInfo) p).getId();
        } else if (p instanceof PMixedSpecimen) {
            return ((PMixedSpecimen) p).getId();
        } else if (p instanceof PImportPermit) {
            return ((PImportPermit) p).getId();
        } else if (p instanceof PPeople) {
            return ((PPeople) p).getId();
        }
        return null;
    }

    /**
     * Copies the specimen's own values, without the records it links to.
     */
    private static void copyValues(PSpecimen p, Specimen s) {
        // The id, group, last-modified value and every linked record are left as they are, so
        // callers set those separately.
        s.setNumber(p.getNumber());
        s.setSubId(p.getSubId());
        s.setOtherIds(p.getOtherIds());
        s.setDescription(p.getDescription());
        s.setDateReceived(p.getDateReceived());
        s.setCellType(p.getCellType());
        s.setTissue(p.getTissue());
        s.setExtraInfo(p.getExtraInfo());
        s.setVoucher(p.getVoucher());
        s.setNotes(p.getNotes());
        s.setProcessId(p.getProcessId());
        s.setNagoyaProtocol(p.getNagoyaProtocol());
        s.setNagoyaProtocolDataAccessibility(p.getNagoyaProtocolDataAccessibility());
        s.setNagoyaProtocolProvided(p.getNagoyaProtocolProvided());
    }

    /**
     * Links the parent, the determination and the provider chain the presentation object names.
     */
    private void copyLinks(PSpecimen p, Specimen s) {
        // Every link is overwritten from p, so a link that p does not name is not kept from the
        // stored entity.
        s.setParent(specimenHome.findById(id(p.getParent())));
        s.setIdentification(identificationHome.findById(id(p.getIdentification())));
        s.setProviderChain(providerChainHome.findById(id(p.getProviderChain())));
    }

    private Specimen persistSpecimen(Specimen s) {
        // The number is the one value checked before persisting, so no row is written without it.
        if (s.getNumber() == null) {
            throw new IllegalArgumentException("Tried to persist a Specimen without a Specimen Number");
        }
        specimenHome.persist(s);
        return s;
    }

    /**
     * The host taxon and location of a dump are kept in the specimen's other ids and description.
     * The collector chain is stored first when it is new.
     */
    @Override
    public PSpecimen addSpecimen(Integer number, String subId, String hostTaxon, String location,
            PProviderChain collectorChain, PBiologicalCollection pBiologicalCollection, PGroup group) {
        Specimen s = new Specimen();
        s.setNumber(number);
        s.setSubId(subId);
        s.setOtherIds(hostTaxon);
        s.setDescription(location);
        if (collectorChain != null) {
            // A chain that has an id is reused as stored. A chain without one is persisted first
            // so that the specimen can reference it.
            s.setProviderChain(collectorChain.getId() != null ? providerChainHome.findById(collectorChain.getId())
                    : persistChain(collectorChain));
        }
        // The collection is resolved by id, and a null collection gives a null id.
        s.setBiologicalCollection(biologicalCollectionHome.findById(id(pBiologicalCollection)));
        s.setGroup(groupManager.getGroup(group));
        return pSpecimenFactory(persistSpecimen(s));
    }

    /**
     * The group must be a stored one; the related records are linked as given.
     */
    @Override
    public PSpecimen addSpecimen(PSpecimen specimen, Host host, CollectionInfo collectionInfo, FungalInfo fungalInfo,
            BiologicalCollection biologicalCollection, MixedSpecimen mixedSpecimen, ImportPermit importPermit,
            MixsSpecification mixsSpecification, PGroup group) {
        Specimen s = new Specimen();
        // The steps run in this order: values, links, the given records, then the group.
        // setRecords sets the collection, and no earlier step does.
        copyValues(specimen, s);
        copyLinks(specimen, s);
        setRecords(s, host, collectionInfo, fungalInfo, biologicalCollection, mixedSpecimen, importPermit,
                mixsSpecification);
        // getGroup resolves the group, so it must be a stored one.
        s.setGroup(groupManager.getGroup(group));
        return pSpecimenFactory(persistSpecimen(s));
    }

    private static void setRecords(Specimen s, Host host, CollectionInfo collectionInfo, FungalInfo fungalInfo,
            BiologicalCollection biologicalCollection, MixedSpecimen mixedSpecimen, ImportPermit importPermit,
            MixsSpecification mixsSpecification) {
        s.setHost(host);
        s.setCollectionInfo(collectionInfo);
        s.setFungalInfo(fungalInfo);
        s.setBiologicalCollection(biologicalCollection);
        s.setMixedSpecimen(mixedSpecimen);
        s.setImportPermit(importPermit);
        s.setMixsSpecification(mixsSpecification);
    }

    @Override
    public List<Specimen> addSpecimenBatchList(List<Specimen> specimens) {
        // Each specimen is checked and persisted in turn. One without a number throws partway,
        // after the earlier ones were already passed to persist.
        for (Specimen s : specimens) {
            persistSpecimen(s);
        }
        return specimens;
    }

    /**
     * The host taxon, location and notes are kept in the specimen's other ids, description and
     * notes; the collector and the person who received it make the specimen's provider chain.
     */
    @Override
    public PSpecimen addSpecimen(Integer number, String subid, String hostTaxon, String location, String notes,
            Date collectionDate, PPeople collector, PPeople receivedBy, PBiologicalCollection pBiologicalCollection,
            PGroup group) {
        // The new chain is built from the number, the notes, the collection date and the two
        // people, with no parent. The date becomes a Timestamp of the same instant, and a null
        // date stays null.
        PProviderChain chain = new PProviderChain(number, notes,
                collectionDate == null ? null : new Timestamp(collectionDate.getTime()), null, collector, receivedBy);
        Specimen s = new Specimen();
        s.setNumber(number);
        s.setSubId(subid);
        s.setOtherIds(hostTaxon);
        s.setDescription(location);
        s.setNotes(notes);
        s.setDateReceived(collectionDate);
        // A new chain is always created here and persisted before the specimen that points to it.
        s.setProviderChain(persistChain(chain));
        s.setBiologicalCollection(biologicalCollectionHome.findById(id(pBiologicalCollection)));
        s.setGroup(groupManager.getGroup(group));
        return pSpecimenFactory(persistSpecimen(s));
    }

    /**
     * With withParent the parent specimen is given in full, else with its id only.
     */
    @Override
    public PSpecimen getPSpecimenByID(Integer id, boolean withParent) {
        Specimen s = specimenHome.findById(id);
        PSpecimen p = pSpecimenFactory(s);
        // The parent is replaced only when the specimen exists. The parent's own parent stays
        // id-only.
        if (p != null && withParent) {
            p.setParent(pSpecimenFactory(s.getParent()));
        }
        return p;
    }

    /**
     * @return the specimens that carry this number, in any collection
     */
    @Override
    public List<PSpecimen> getPSpecimens(Integer id) {
        Specimen example = new Specimen();
        example.setNumber(id);
        return factory(specimenHome.findByExample(example));
    }

    @Override
    public List<PSpecimen> getPSpecimens() {
        return factory(specimenHome.findByExample(new Specimen()));
    }

    @Override
    public List<PSpecimen> getPSpecimensByGroup(List<PGroup> groups) {
        // There is no collection, range or mixed-specimen limit, so only the groups restrict the
        // result.
        return factory(criteria(groups, null, null, null, null).list());
    }

    @Override
    public List<PSpecimen> getPSpecimensByBiologicalCollection(PBiologicalCollection collection) {
        return factory(inCollection(collection.getId()).addOrder(Order.asc("number")).list());
    }

    private Criteria inCollection(Integer collectionId) {
        return specimenHome.createCriteria().add(Restrictions.eq("biologicalCollection.biologicalCollectionId",
                collectionId));
    }

    @Override
    public List<PSpecimen> getPSpecimensByMixedSpecimenId(Integer animalPopId) {
        return factory(specimenHome.createCriteria().add(Restrictions.eq("mixedSpecimen.mixedSpecimenId", animalPopId))
                .list());
    }

    /**
     * @return the specimen of the collection with this number and sub-id, null when there is none
     */
    @Override
    public PSpecimen getPSpecimenByBiologicalCollectionAndSubId(String specimenNumber,
            PBiologicalCollection pBiologicalCollection, String specimenSubId) {
        // The number arrives as text and is trimmed and parsed, so non-numeric text throws
        // NumberFormatException.
        Criteria criteria = inCollection(pBiologicalCollection.getId())
                .add(Restrictions.eq("number", Integer.valueOf(specimenNumber.trim())));
        subId(criteria, specimenSubId);
        return pSpecimenFactory(first(criteria.list(), Specimen.class));
    }

    private static void subId(Criteria criteria, String subId) {
        // A null sub-id is matched with IS NULL, so specimens without a sub-id are found. An eq
        // against null would match no row in SQL.
        criteria.add(subId == null ? Restrictions.isNull("subId") : Restrictions.eq("subId", subId));
    }

    @Override
    public PSpecimen getPSpecimenByNumberAndSubIdAndPBiologicalCollectionAndPGroup(Integer specimenNumber, String specimenSubId,
            PBiologicalCollection pBiologicalCollection, PGroup group) {
        // The group is required as well, so the same number and sub-id in another group is not
        // returned.
        Criteria criteria = inCollection(pBiologicalCollection.getId())
                .add(Restrictions.eq("number", specimenNumber))
                .add(Restrictions.eq("group.groupId", group.getId()));
        subId(criteria, specimenSubId);
        return pSpecimenFactory(first(criteria.list(), Specimen.class));
    }

    @Override
    public PSpecimen getPSpecimenByFungalInfo(Integer fungalInfoId) {
        // With no ordering, this returns whichever specimen referencing the fungal info comes
        // first.
        return pSpecimenFactory(first(specimenHome.createCriteria()
                .add(Restrictions.eq("fungalInfo.fungalInfoId", fungalInfoId)).list(), Specimen.class));
    }

    /**
     * The related records are linked as given; the group changes only when one is named.
     */
    @Override
    public PSpecimen updateSpecimen(PSpecimen pSpecimen, Host host, CollectionInfo collectionInfo,
            FungalInfo fungalInfo, BiologicalCollection biologicalCollection, MixedSpecimen mixedSpecimen,
            ImportPermit importPermit, MixsSpecification mixsSpecification) {
        // The stored specimen is loaded, then its values, links and given records are overwritten.
        // Passing null for a record clears that link.
        Specimen s = specimenHome.findById(pSpecimen.getId());
        copyValues(pSpecimen, s);
        copyLinks(pSpecimen, s);
        setRecords(s, host, collectionInfo, fungalInfo, biologicalCollection, mixedSpecimen, importPermit,
                mixsSpecification);
        // A null group in pSpecimen keeps the stored group.
        if (pSpecimen.getGroup() != null) {
            s.setGroup(groupManager.getGroup(pSpecimen.getGroup()));
        }
        // The entity overload saves through attachDirty, and the saved entity is converted back.
        return pSpecimenFactory(updateSpecimen(s));
    }

    @Override
    public PSpecimen updateShallowSpecimen(PSpecimen pSpecimen) {
        // Only the specimen's own values change. Its links, records and group are kept.
        Specimen s = specimenHome.findById(pSpecimen.getId());
        copyValues(pSpecimen, s);
        return pSpecimenFactory(updateSpecimen(s));
    }

    /**
     * A criteria on the specimens of the groups and, when given, of the collections, with numbers
     * from fromNumber to toNumber and of the mixed specimen; groups must not be null.
     */
    private Criteria criteria(List<PGroup> groups, List<PBiologicalCollection> collections, Integer fromNumber,
            Integer toNumber, Integer mixedSpecimenId) {
        // Group ids are gathered so the filter is a single IN clause. An empty group list still
        // adds that clause.
        List<Integer> groupIds = new ArrayList<Integer>(groups.size());
        for (PGroup g : groups) {
            groupIds.add(g.getId());
        }
        Criteria criteria = specimenHome.createCriteria().add(Restrictions.in("group.groupId", groupIds));
        // Null or empty collections add no collection limit at all.
        if (collections != null && !collections.isEmpty()) {
            List<Integer> collectionIds = new ArrayList<Integer>(collections.size());
            for (PBiologicalCollection c : collections) {
                collectionIds.add(c.getId());
            }
            criteria.add(Restrictions.in("biologicalCollection.biologicalCollectionId", collectionIds));
        }
        // Each bound is inclusive and independent, so fromNumber 100 with a null toNumber selects
        // 100 and up.
        if (fromNumber != null) {
            criteria.add(Restrictions.ge("number", fromNumber));
        }
        if (toNumber != null) {
            criteria.add(Restrictions.le("number", toNumber));
        }
        if (mixedSpecimenId != null) {
            criteria.add(Restrictions.eq("mixedSpecimen.mixedSpecimenId", mixedSpecimenId));
        }
        return criteria;
    }

    @Override
    public List<PSpecimen> getPSpecimens(int start, int maxrow, String orderfield, int orderDirection,
            List<PGroup> groups, List<PBiologicalCollection> collections, Integer fromNumber, Integer toNumber,
            Integer mixedSpecimenId, List<FilterUnit> filters) throws FilterException {
        Criteria criteria = criteria(groups, collections, fromNumber, toNumber, mixedSpecimenId);
        // Sort and filters come from the inherited helper, and paging limits the rows of the
        // filtered, sorted result.
        addSortAndFilterCriteria(orderfield, orderDirection, filters, criteria);
        criteria.setFirstResult(start);
        criteria.setMaxResults(maxrow);
        return factory(criteria.list());
    }

    /**
     * Updates the specimen's values and the records the presentation object names by id.
     */
    @Override
    public PSpecimen updatingSpecimen(PSpecimen pSpecimen) {
        Specimen s = specimenHome.findById(pSpecimen.getId());
        copyValues(pSpecimen, s);
        copyLinks(pSpecimen, s);
        // Unlike the update that takes records, host, fungal info and MIxS specification are kept
        // here. The collection, collection info, mixed specimen and import permit are looked up by
        // the ids in pSpecimen.
        s.setBiologicalCollection(biologicalCollectionHome.findById(id(pSpecimen.getBiologicalCollection())));
        s.setCollectionInfo(collectionInfoHome.findById(id(pSpecimen.getCollectionInfo())));
        s.setMixedSpecimen(mixedSpecimenHome.findById(id(pSpecimen.getMixedSpecimen())));
        s.setImportPermit(importPermitHome.findById(id(pSpecimen.getImportPermit())));
        // Unlike the update that takes records, this sets the group even when pSpecimen names
        // none.
        s.setGroup(groupManager.getGroup(pSpecimen.getGroup()));
        return pSpecimenFactory(updateSpecimen(s));
    }

    @Override
    public Specimen updateSpecimen(Specimen specimen) {
        // attachDirty saves the entity's current state, and the number check of persistSpecimen is
        // not made here.
        specimenHome.attachDirty(specimen);
        return specimen;
    }

    @Override
    public void removeSpecimen(Integer id) {
        specimenHome.delete(specimenHome.findById(id));
    }

    /**
     * @return who received the specimen, as its provider chain says; null when it has no chain
     */
    @Override
    public PPeople getRecievedBy(Integer specimen_id) {
        // The specimen must exist. The person comes from the head link of its chain only, not from
        // earlier links.
        ProviderChain chain = specimenHome.findById(specimen_id).getProviderChain();
        return chain == null ? null : UserManager.peopleFactory(chain.getRecievedBy());
    }

    /**
     * Stores a new person; the e-mail address, when given, becomes the person's work address.
     */
    @Override
    public PPeople addProvider(String provider_first_name, String provider_last_name, String phone, String email,
            String affiliation, String alternate_first_name) {
        People people = new People();
        people.setFirstName(provider_first_name);
        people.setLastName(provider_last_name);
        people.setPhone(phone);
        people.setAffiliation(affiliation);
        people.setAlternateFirstName(alternate_first_name);
        // The person is persisted before the presentation object is built, so the e-mail is linked
        // to an object carrying the stored id.
        peopleHome.persist(people);
        PPeople pPeople = UserManager.peopleFactory(people);
        // Only null skips the address; an empty string is still passed on.
        if (email != null) {
            emailManager.createEmailAddr(email, PEmail.EmailType.WORK, pPeople);
        }
        return pPeople;
    }

    @Override
    public PProviderChain getProviderChainById(Integer id) {
        return pProviderChainFactory(providerChainHome.findById(id));
    }

    /**
     * A new link is stored with the specimen's present link as its parent, unless it names a
     * parent; the link then becomes the specimen's provider chain.
     */
    @Override
    public PProviderChain addProviderLink(PProviderChain pProviderChain, PSpecimen pSpecimen) {
        Specimen s = specimenHome.findById(pSpecimen.getId());
        ProviderChain link;
        // A link that has an id is reused as stored, and its parent is left unchanged.
        if (pProviderChain.getId() != null) {
            link = providerChainHome.findById(pProviderChain.getId());
        } else {
            link = chain(pProviderChain);
            // A new link without a parent goes in front of the specimen's present chain. With
            // present chain A and new link B, the specimen then points to B, whose parent is A.
            if (link.getParentProviderChain() == null) {
                link.setParentProviderChain(s.getProviderChain());
            }
            // The link is persisted before the specimen refers to it.
            providerChainHome.persist(link);
        }
        s.setProviderChain(link);
        // The specimen is saved with the new head link.
        specimenHome.attachDirty(s);
        return pProviderChainFactory(link);
    }

    /**
     * Builds an unsaved entity, resolving the parent and both people by id. Callers persist it
     * when needed.
     */
    private ProviderChain chain(PProviderChain p) {
        ProviderChain pc = new ProviderChain();
        pc.setParentProviderChain(providerChainHome.findById(id(p.getParentProviderChain())));
        pc.setProvider(peopleHome.findById(id(p.getProvider())));
        pc.setRecievedBy(peopleHome.findById(id(p.getRecievedBy())));
        pc.setSpecimenNumber(p.getSpecimenNumber());
        pc.setSpecimenIdent(p.getSpecimenIdent());
        pc.setDateReceived(p.getDateReceived());
        return pc;
    }

    private ProviderChain persistChain(PProviderChain p) {
        ProviderChain pc = chain(p);
        providerChainHome.persist(pc);
        return pc;
    }

    @Override
    public PProviderChain getPProviderChain(PSpecimen pSpecimen) {
        // The specimen must exist, since its chain is read without a null check.
        return pProviderChainFactory(specimenHome.findById(pSpecimen.getId()).getProviderChain());
    }

    @Override
    public PProviderChain persistPProviderChain(PProviderChain pProviderChain) {
        return pProviderChainFactory(persistChain(pProviderChain));
    }

    @Override
    public int getPSpecimenCount(List<FilterUnit> filters) throws FilterException {
        Criteria criteria = specimenHome.createCriteria();
        // With a null sort field and order 0, only the filters are applied.
        addSortAndFilterCriteria(null, 0, filters, criteria);
        return count(criteria);
    }

    private static int count(Criteria criteria) {
        // Setting the projection changes the criteria passed in, and the Long row count is
        // narrowed to int.
        return ((Long) criteria.setProjection(Projections.rowCount()).uniqueResult()).intValue();
    }

    @Override
    public int getPSpecimenCount(List<PGroup> groups, List<PBiologicalCollection> collections, Integer fromNumber,
            Integer toNumber, Integer mixedSpecimenId, List<FilterUnit> filters) throws FilterException {
        Criteria criteria = criteria(groups, collections, fromNumber, toNumber, mixedSpecimenId);
        addSortAndFilterCriteria(null, 0, filters, criteria);
        return count(criteria);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Integer> getSpecimenIds(int start, int maxrow, String orderfield, int orderDirection,
            Integer mixedSpecimenId, List<FilterUnit> filters, List<PGroup> groups) throws FilterException {
        // Only groups and the mixed specimen restrict here, with no collection or number range.
        Criteria criteria = criteria(groups, null, null, null, mixedSpecimenId);
        addSortAndFilterCriteria(orderfield, orderDirection, filters, criteria);
        criteria.setFirstResult(start);
        criteria.setMaxResults(maxrow);
        // Projections.id returns the identifiers alone, hence the unchecked List of Integer.
        criteria.setProjection(Projections.id());
        return criteria.list();
    }

    @Override
    public List<PSpecimen> getPSpecimens(int start, int maxrow, String orderfield, int orderDirection,
            List<FilterUnit> filters) throws FilterException {
        Criteria criteria = specimenHome.createCriteria();
        addSortAndFilterCriteria(orderfield, orderDirection, filters, criteria);
        criteria.setFirstResult(start);
        criteria.setMaxResults(maxrow);
        return factory(criteria.list());
    }

    /**
     * The time based number is today's date as yyMMdd followed by three zeros, so 12 December 2026
     * gives 261212000.
     */
    @Override
    public Integer getNextSpecimenIdentifier(Map<String, String> filters) throws FilterException {
        Criteria criteria = specimenHome.createCriteria();
        // The filters narrow which specimens count toward the maximum.
        addSortAndFilterCriteria(null, 0, filters, criteria);
        Integer max = (Integer) criteria.setProjection(Projections.max("number")).uniqueResult();
        // The date comes from the JVM's default time zone, so the base changes at local midnight.
        int timeBased = Integer.parseInt(new SimpleDateFormat("yyMMdd").format(new java.util.Date())) * 1000;
        // The larger value wins. A stored maximum of 261212045 beats 261212000, while a null
        // maximum or one from an earlier day yields today's base. The maximum is returned as it
        // is.
        return max != null && max > timeBased ? max : timeBased;
    }

    @Override
    public Specimen getSpecimen(PSpecimen pSpecimen) {
        // A null PSpecimen gives null without a lookup.
        return pSpecimen == null ? null : specimenHome.findById(pSpecimen.getId());
    }

    @Override
    public boolean existingSpecimensInRange(Integer fromNumber, Integer toNumber, Integer bcId, String subId) {
        // between is inclusive at both ends. A null sub-id restricts the check to specimens
        // without a sub-id.
        Criteria criteria = inCollection(bcId).add(Restrictions.between("number", fromNumber, toNumber));
        subId(criteria, subId);
        return count(criteria) > 0;
    }

    @Override
    public int countSpecimenByCollectionId(int id) {
        return count(inCollection(id));
    }

    @Override
    public int totalSpecimen() {
        return count(specimenHome.createCriteria());
    }

    /**
     * @return the number of specimens whose determination names the taxon
     */
    @Override
    public Integer countSpecimensByTaxon(PTaxon pTaxon) {
        // The alias makes an inner join, so specimens without a determination are not counted.
        return count(specimenHome.createCriteria().createAlias("identification", "idn")
                .add(Restrictions.eq("idn.taxon.taxonId", pTaxon.getId())));
    }

    /**
     * @return the specimen of the collection with this number, null when there is none
     */
    @Override
    public PSpecimen getPSpecimenByBiologicalCollection(String number, PBiologicalCollection biolCol) {
        // Ordering by specimenId makes the specimen with the lowest id win when several share the
        // number.
        return pSpecimenFactory(first(inCollection(biolCol.getId())
                .add(Restrictions.eq("number", Integer.valueOf(number.trim())))
                .addOrder(Order.asc("specimenId")).list(), Specimen.class));
    }

    /**
     * Returns the names of the differing fields, each preceded by a space, such as " Sub Id
     * Notes"; empty when none differs. A field is compared only when the first specimen's value
     * is not null.
     */
    @Override
    public String compareSpecimen(PSpecimen pSpecimen1, PSpecimen pSpecimen2) {
        String errors = "";
        errors += differs(pSpecimen1.getNumber(), pSpecimen2.getNumber(), " Number");
        errors += differs(pSpecimen1.getSubId(), pSpecimen2.getSubId(), " Sub Id");
        errors += differs(pSpecimen1.getOtherIds(), pSpecimen2.getOtherIds(), " Other Ids");
        errors += differs(pSpecimen1.getDescription(), pSpecimen2.getDescription(), " Description");
        errors += differs(pSpecimen1.getCellType(), pSpecimen2.getCellType(), " Cell Type");
        errors += differs(pSpecimen1.getTissue(), pSpecimen2.getTissue(), " Tissue");
        errors += differs(pSpecimen1.getExtraInfo(), pSpecimen2.getExtraInfo(), " Extra Info");
        errors += differs(pSpecimen1.getVoucher(), pSpecimen2.getVoucher(), " Voucher");
        errors += differs(pSpecimen1.getNotes(), pSpecimen2.getNotes(), " Notes");
        return errors;
    }

    private static String differs(Object oldValue, Object newValue, String name) {
        // Objects.equals handles a null new value. Old "x" against new null is reported, but old
        // null against new "x" is not.
        return oldValue != null && !Objects.equals(oldValue, newValue) ? name : "";
    }

    /**
     * A blank bound leaves that end of the range open.
     */
    @Override
    public List<PSpecimen> getPSpecimensByBiologicalCollection(String fromNumber, String toNumber,
            PBiologicalCollection collection) {
        Criteria criteria = inCollection(collection.getId());
        // isNotBlank also skips a string of spaces. Other text must parse as an integer after
        // trimming, or NumberFormatException is thrown.
        if (StringUtils.isNotBlank(fromNumber)) {
            criteria.add(Restrictions.ge("number", Integer.valueOf(fromNumber.trim())));
        }
        if (StringUtils.isNotBlank(toNumber)) {
            criteria.add(Restrictions.le("number", Integer.valueOf(toNumber.trim())));
        }
        return factory(criteria.addOrder(Order.asc("number")).list());
    }

    /**
     * @return the genus of each determination of the collection's specimens mapped to the number
     * of specimens; specimens without a genus count under "No Data"
     */
    @Override
    public Map<String, Long> getGenusCountTable(PBiologicalCollection collection) {
        // The left join keeps specimens without a determination, and their genus group is null.
        // generateReturnMap turns the genus and count rows into the map.
        Criteria criteria = inCollection(collection.getId())
                .createAlias("identification", "idn", JoinType.LEFT_OUTER_JOIN)
                .setProjection(Projections.projectionList()
                        .add(Projections.groupProperty("idn.genus"))
                        .add(Projections.rowCount()));
        return generateReturnMap(criteria.list());
    }

    /**
     * @return the lineages of the determinations of the collection's specimens that name a taxon
     * or a taxonomy, each mapped to its count
     */
    @Override
    public Map<String, Long> getLineages(PBiologicalCollection collection) {
        List<Identification> determinations = new ArrayList<Identification>();
        // The inner join drops specimens without a determination before the taxon or taxonomy
        // test.
        for (Object o : inCollection(collection.getId()).createAlias("identification", "idn")
                .add(Restrictions.or(Restrictions.isNotNull("idn.taxon"), Restrictions.isNotNull("idn.taxonomy")))
                .list()) {
            // A determination shared by several specimens is added once for each of them.
            determinations.add(((Specimen) o).getIdentification());
        }
        return generateLineageMap(determinations);
    }

    /**
     * @return the number of specimens whose parent is the given specimen
     */
    @Override
    public Integer getNumberOfLinkedSpecimens(Integer specimenId) {
        return count(specimenHome.createCriteria().add(Restrictions.eq("parent.specimenId", specimenId)));
    }

    @Override
    public PSpecimen updateSpecimenDetermination(PSpecimen pSpecimen, PIdentification determination) {
        Specimen s = specimenHome.findById(pSpecimen.getId());
        // Only the determination link changes; the values, other links and group are kept.
        s.setIdentification(identificationHome.findById(id(determination)));
        return pSpecimenFactory(updateSpecimen(s));
    }

    @Override
    public List<Specimen> updateSpecimenBatchList(List<Specimen> specimens) {
        // Each specimen is saved as given, without the number check that persistSpecimen makes.
        for (Specimen s : specimens) {
            updateSpecimen(s);
        }
        return specimens;
    }

    /**
     * The protocol applies when the material was collected in a country on or after the
     * country's Nagoya date. Under it, the data is accessible only when asked for and the
     * protocol documents are provided; otherwise the two flags are cleared.
     */
    @Override
    public PSpecimen applyNagoyaProtocolRestrictions(Boolean nagoyaProtocolDataAccessibility, PSpecimen pSpecimen,
            Boolean nagoyaProtocolProvided) {
        // The decision uses the collection info carried by pSpecimen, not the stored specimen's.
        boolean applies = nagoyaProtocolApplies(pSpecimen.getCollectionInfo());
        setNagoyaProtocol(pSpecimen, applies);
        // Outside the protocol, both flags become null rather than false.
        pSpecimen.setNagoyaProtocolProvided(applies ? nagoyaProtocolProvided : null);
        // Accessibility needs both inputs to be true. If provided is null or false, the result is
        // false whatever accessibility was asked for.
        pSpecimen.setNagoyaProtocolDataAccessibility(applies
                ? Boolean.TRUE.equals(nagoyaProtocolProvided) && Boolean.TRUE.equals(nagoyaProtocolDataAccessibility)
                : null);
        return pSpecimen;
    }

    /**
     * Without a country or a year of collection the protocol does not apply; a missing month or
     * day counts as the first.
     */
    private boolean nagoyaProtocolApplies(PCollectionInfo ci) {
        if (ci == null || StringUtils.isBlank(ci.getCountry()) || StringUtils.isBlank(ci.getYear())) {
            return false;
        }
        // Year 2015 with a blank month and day becomes 1 January 2015. A non-numeric part throws
        // NumberFormatException, and an impossible date such as month 13 throws DateTimeException.
        LocalDate collected = LocalDate.of(Integer.parseInt(ci.getYear().trim()), part(ci.getMonth()),
                part(ci.getDay()));
        // A null answer from the country manager counts as the protocol not applying.
        return Boolean.TRUE.equals(countryManager.checkNagoyaProtocol(ci.getCountry(), collected));
    }

    private static int part(String value) {
        return StringUtils.isBlank(value) ? 1 : Integer.parseInt(value.trim());
    }

    @Override
    public PSpecimen setNagoyaProtocol(PSpecimen specimen, Boolean nagoyaProtocol) {
        // Only the presentation object's flag is set; nothing is stored.
        specimen.setNagoyaProtocol(nagoyaProtocol);
        return specimen;
    }

    /**
     * Links the determinations of one page of the collection's specimens (ordered by id, from
     * the row from, at most max) to the taxon their taxonomy names. With spTableOnly only the
     * specimen's own determination is linked, else every determination of the specimen too.
     *
     * @return the number of specimens of the page with a determination newly linked
     */
    @Override
    public int linkTaxonomy(Integer biolColId, boolean spTableOnly, int from, int max) {
        int linked = 0;
        // Ordering by id keeps the from/max pages stable, so successive calls can walk through the
        // whole collection.
        for (Object o : inCollection(biolColId).addOrder(Order.asc("specimenId")).setFirstResult(from)
                .setMaxResults(max).list()) {
            Specimen s = (Specimen) o;
            // Insertion order is kept, and a determination equal to one already added is not added
            // twice.
            Set<Identification> determinations = new LinkedHashSet<Identification>();
            if (s.getIdentification() != null) {
                determinations.add(s.getIdentification());
            }
            if (!spTableOnly) {
                for (Object i : identificationHome.createCriteria()
                        .add(Restrictions.eq("specimen.specimenId", s.getSpecimenId())).list()) {
                    determinations.add((Identification) i);
                }
            }
            boolean changed = false;
            for (Identification i : determinations) {
                // A determination is relinked only when its taxonomy names a taxon id that differs
                // from its current taxon. A determination that already matches is left alone, so
                // running this again changes nothing.
                if (i.getTaxonomy() != null && i.getTaxonomy().getTaxonId() != null
                        && !i.getTaxonomy().getTaxonId().equals(i.getTaxon())) {
                    i.setTaxon(i.getTaxonomy().getTaxonId());
                    identificationHome.attachDirty(i);
                    changed = true;
                }
            }
            // A specimen counts once, however many of its determinations changed.
            if (changed) {
                linked++;
            }
        }
        return linked;
    }

    @Override
    protected Class getBaseClass() {
        return Specimen.class;
    }

    /**
     * Must be set before any add or update that resolves a group.
     */
    public void setGroupManager(GroupManagementI groupManager) {
        this.groupManager = groupManager;
    }

    public void setCountryManager(CountryManagementI countryManager) {
        this.countryManager = countryManager;
    }

    public void setEmailManager(EmailManagementI emailManager) {
        this.emailManager = emailManager;
    }
}
