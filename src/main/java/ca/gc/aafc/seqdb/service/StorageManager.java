/*
 * Turns storage units between their persistent entities and presentation objects, and stores,
 * looks up, pages and counts them through Hibernate. Each write path copies a presentation object
 * onto an entity, with the group reloaded by its id. It then persists or reattaches the entity
 * through an entity home and converts the result back with pStorageFactory. The four entity homes
 * share the session factory given to setSessionFactory, so that call must come before any data
 * method; the no-argument constructor makes it at once with createOrGetTestSessionFactory.
 * Listing, paging and counting build Criteria that ContainerManager.inGroups limits to the given
 * groups.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Container;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Storage;
import ca.gc.aafc.seqdb.entities.UnitSection;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.StorageManagementI;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PStorage;
import ca.gc.aafc.seqdb.presentation.PUnitSection;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Manager of the storage units, their unit sections and the containers kept in them.
 */
public class StorageManager extends SequenceDBManager implements StorageManagementI {

    /**
     * The homes are built anew on each setSessionFactory call and stay null until then; every data
     * method goes through them.
     */
    private EntityHome<Storage> storageHome;
    private EntityHome<UnitSection> unitSectionHome;
    private EntityHome<Container> containerHome;
    private EntityHome<Group> groupHome;

    public StorageManager() {
        this(true);
    }

    /**
     * With init false no home exists until setSessionFactory is called, so calling a data method
     * first fails on a null home.
     */
    public StorageManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // fact is set first because each home below is bound to it.
        fact = sessionFactory;
        storageHome = new EntityHome<Storage>(new Storage());
        unitSectionHome = new EntityHome<UnitSection>(new UnitSection());
        containerHome = new EntityHome<Container>(new Container());
        groupHome = new EntityHome<Group>(new Group());
        // All four homes get the same factory, so storages, sections, containers and groups are
        // read and written against one database.
        storageHome.setSessionFactory(fact);
        unitSectionHome.setSessionFactory(fact);
        containerHome.setSessionFactory(fact);
        groupHome.setSessionFactory(fact);
    }

    @Override
    protected Class getBaseClass() {
        return Storage.class;
    }

    /**
     * @param eager whether the group is presented in full; otherwise it carries its id only
     * @return the presentation object of the storage unit, null for null
     */
    public static PStorage pStorageFactory(Storage storage, boolean eager) {
        if (storage == null) {
            return null;
        }
        PStorage pStorage = new PStorage();
        pStorage.setId(storage.getStorageId());
        pStorage.setName(storage.getName());
        pStorage.setLastModified(storage.getLastModified());
        // Eager presents the whole group through GroupManager; otherwise the group is a bare
        // PGroup holding only the id, and it stays unset when the storage has no group.
        if (eager) {
            pStorage.setGroup(GroupManager.groupFactory(storage.getGroup()));
        } else if (storage.getGroup() != null) {
            pStorage.setGroup(new PGroup());
            pStorage.getGroup().setId(storage.getGroup().getGroupId());
        }
        return pStorage;
    }

    /**
     * Every element is cast to Storage, so the list must hold storages only; the result keeps the
     * input order and presents each group eagerly.
     */
    private static List<PStorage> pStorageFactory(List<?> storages) {
        List<PStorage> pStorages = new ArrayList<PStorage>(storages.size());
        for (Object s : storages) {
            pStorages.add(pStorageFactory((Storage) s, true));
        }
        return pStorages;
    }

    @Override
    public PStorage addStorage(String name, PGroup pGroup) {
        PStorage pStorage = new PStorage();
        pStorage.setName(name);
        pStorage.setGroup(pGroup);
        // Goes through addPStorage, so a null name throws and the group is reloaded from pGroup's
        // id rather than taken as given.
        return addPStorage(pStorage);
    }

    /**
     * The group is reloaded by its id.
     */
    @Override
    public Storage addStorage(PStorage pStorage) {
        Storage storage = new Storage();
        copy(pStorage, storage);
        // The check runs after copy, so the group lookup happens even for a storage that is then
        // refused; nothing is persisted in that case.
        if (storage.getName() == null) {
            throw new RuntimeException("Tried to persist a Storage without a Name");
        }
        storageHome.persist(storage);
        return storage;
    }

    private void copy(PStorage pStorage, Storage storage) {
        storage.setName(pStorage.getName());
        // A null presented group clears the group; otherwise the entity loaded by the presented
        // group's id is set, not anything built from the presentation object.
        storage.setGroup(pStorage.getGroup() == null ? null
                : groupHome.findById(pStorage.getGroup().getId()));
    }

    @Override
    public PStorage addPStorage(PStorage pStorage) {
        return pStorageFactory(addStorage(pStorage), true);
    }

    @Override
    public PStorage updatePStorage(PStorage pStorage) {
        // Loading first keeps the stored id and lets copy overwrite only name and group;
        // attachDirty then writes that change back.
        Storage storage = storageHome.findById(pStorage.getId());
        copy(pStorage, storage);
        storageHome.attachDirty(storage);
        return pStorageFactory(storage, true);
    }

    @Override
    public void removeStorage(PStorage pStorage) {
        // Only the id of pStorage is used: the entity is loaded by it and that entity is deleted.
        storageHome.delete(storageHome.findById(pStorage.getId()));
    }

    @Override
    public PStorage getStorageById(Integer id, boolean eager) {
        return pStorageFactory(storageHome.findById(id), eager);
    }

    /**
     * @return the first storage unit of that name, null when there is none
     */
    @Override
    public PStorage getStorageByName(String name) {
        // The example carries only the name, so the match rests on the name; when several match,
        // the first in the returned order is presented.
        Storage example = new Storage();
        example.setName(name);
        List<Storage> storages = storageHome.findByExample(example);
        return storages.isEmpty() ? null : pStorageFactory(storages.get(0), true);
    }

    @Override
    public List<PStorage> getStorages() {
        return pStorageFactory(storageHome.findByExample(new Storage()));
    }

    @Override
    public List<PStorage> getStoragesByGroups(List<PGroup> pGroups) {
        Criteria criteria = storageHome.createCriteria();
        // inGroups adds the group restriction to this criteria before it is listed.
        ContainerManager.inGroups(criteria, pGroups);
        return pStorageFactory(criteria.list());
    }

    /**
     * @return the containers kept in any unit section of the storage unit
     */
    @Override
    public List<PContainer> getContainers(PStorage pStorage) {
        // createAlias joins each container to its unit section as an inner join, so a container
        // without a unit section is never returned; the section's storage id is then compared with
        // the storage's id.
        return ContainerManager.pContainerFactory(containerHome.createCriteria()
                .createAlias("unitSection", "us")
                .add(Restrictions.eq("us.storage.storageId", pStorage.getId())).list());
    }

    /**
     * A unit section without an id is added to the storage unit; one with an id is moved there.
     */
    @Override
    public PUnitSection addUnitSectionToStorage(PUnitSection pUnitSection, PStorage pStorage) {
        // For a known id the loaded section is overwritten, so a section 7 in storage A passed
        // with storage B ends up in B; attachDirty handles both the new and the loaded entity.
        UnitSection unitSection = pUnitSection.getId() == null ? new UnitSection()
                : unitSectionHome.findById(pUnitSection.getId());
        unitSection.setName(pUnitSection.getName());
        unitSection.setRow(pUnitSection.getRow());
        unitSection.setCol(pUnitSection.getCol());
        unitSection.setStorage(storageHome.findById(pStorage.getId()));
        unitSectionHome.attachDirty(unitSection);
        return UnitSectionManager.pUnitSectionFactory(unitSection);
    }

    @Override
    public List<PStorage> getPStorages(int first, int pageSize, String sortField, int sortOrder,
            List<PGroup> pGroups, List<FilterUnit> filterUnits) throws FilterException {
        return pStorageFactory(page(first, pageSize, sortField, sortOrder, pGroups, filterUnits).list());
    }

    /**
     * first is a zero-based offset and pageSize a row limit, so first 40 with pageSize 20 returns
     * rows 41 to 60 in the chosen order.
     */
    private Criteria page(int first, int pageSize, String sortField, int sortOrder,
            List<PGroup> pGroups, List<FilterUnit> filterUnits) throws FilterException {
        Criteria criteria = storageHome.createCriteria();
        criteria.setFirstResult(first);
        criteria.setMaxResults(pageSize);
        ContainerManager.inGroups(criteria, pGroups);
        // The inherited method adds the sort and the filters and is where FilterException comes
        // from.
        addSortAndFilterCriteria(sortField, sortOrder, filterUnits, criteria);
        return criteria;
    }

    @Override
    public int getPStorageCount(List<PGroup> pGroups, List<FilterUnit> filterUnits)
            throws FilterException {
        Criteria criteria = storageHome.createCriteria();
        // The row count projection turns the result into one number; no paging is set and a null
        // sort field is passed, since order does not change a count.
        criteria.setProjection(Projections.rowCount());
        ContainerManager.inGroups(criteria, pGroups);
        addSortAndFilterCriteria(null, 0, filterUnits, criteria);
        // The number is read through its string form so any Number type parses; a count above
        // Integer.MAX_VALUE would make parseInt throw.
        return Integer.parseInt(criteria.list().get(0).toString());
    }

    @Override
    public List<Integer> getStorageIds(int first, int pageSize, String sortField, int sortOrder,
            List<PGroup> pGroups, List<FilterUnit> filterUnits) throws FilterException {
        // Same offset, limit, groups, sort and filters as getPStorages, but the id projection
        // returns the storage ids in place of entities, in the same order.
        return page(first, pageSize, sortField, sortOrder, pGroups, filterUnits).setProjection(Projections.id()).list();
    }

    /**
     * @return the first storage unit of that name in the group, null when there is none
     */
    @Override
    public PStorage getPStorageByNameAndGroup(PGroup pGroup, String name) {
        // The group id is read from pGroup, so a null pGroup throws; the limit of one fetches only
        // the first matching row.
        List<?> storages = storageHome.createCriteria()
                .add(Restrictions.eq("group.groupId", pGroup.getId()))
                .add(Restrictions.eq("name", name)).setMaxResults(1).list();
        return storages.isEmpty() ? null : pStorageFactory((Storage) storages.get(0), true);
    }
}
