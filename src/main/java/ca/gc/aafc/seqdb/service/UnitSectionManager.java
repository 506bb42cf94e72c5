/*
 * Converts unit sections between entities and presentation objects and adds, finds, updates and
 * removes them through Hibernate. Adds and updates copy name, row, column and storage onto an
 * entity, reloading the storage by id. Adds then go through persistUnitSection, which refuses a
 * section without a storage. Both homes take the session factory given to setSessionFactory, which
 * must run before any data method; the no-argument constructor runs it with
 * createOrGetTestSessionFactory.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Storage;
import ca.gc.aafc.seqdb.entities.UnitSection;
import ca.gc.aafc.seqdb.interfaces.UnitSectionManagementI;
import ca.gc.aafc.seqdb.presentation.PStorage;
import ca.gc.aafc.seqdb.presentation.PUnitSection;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/**
 * Manager of the unit sections of the storage units: a name (the compartment), a row (the
 * shelf) and a column (the rack).
 */
public class UnitSectionManager extends SequenceDBManager implements UnitSectionManagementI {

    /**
     * Null until setSessionFactory builds them; the storage home is used to reload storages by id.
     */
    private EntityHome<UnitSection> unitSectionHome;
    private EntityHome<Storage> storageHome;

    public UnitSectionManager() {
        this(true);
    }

    /**
     * With init false the homes stay null until setSessionFactory is called.
     */
    public UnitSectionManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // fact is set before the homes are bound to it, so both use the same factory.
        fact = sessionFactory;
        unitSectionHome = new EntityHome<UnitSection>(new UnitSection());
        storageHome = new EntityHome<Storage>(new Storage());
        unitSectionHome.setSessionFactory(fact);
        storageHome.setSessionFactory(fact);
    }

    @Override
    protected Class getBaseClass() {
        return UnitSection.class;
    }

    /**
     * The storage is presented by StorageManager, not eagerly.
     *
     * @return the presentation object of the unit section, null for null
     */
    public static PUnitSection pUnitSectionFactory(UnitSection unitSection) {
        if (unitSection == null) {
            return null;
        }
        PUnitSection pUnitSection = new PUnitSection();
        pUnitSection.setId(unitSection.getUnitSectionId());
        pUnitSection.setName(unitSection.getName());
        pUnitSection.setRow(unitSection.getRow());
        pUnitSection.setCol(unitSection.getCol());
        // A section without a storage gets a null storage here.
        pUnitSection.setStorage(StorageManager.pStorageFactory(unitSection.getStorage(), false));
        pUnitSection.setLastModified(unitSection.getLastModified());
        return pUnitSection;
    }

    @Override
    public PUnitSection addUnitSection(String name, Integer row, Integer column, Storage storage) {
        UnitSection unitSection = new UnitSection();
        unitSection.setName(name);
        unitSection.setRow(row);
        unitSection.setCol(column);
        unitSection.setStorage(storage);
        return pUnitSectionFactory(persistUnitSection(unitSection));
    }

    /**
     * Adds a unit section without name, row or column to the storage unit.
     */
    @Override
    public PUnitSection addUnitSection(PStorage pStorage) {
        // Goes through addPUnitSection, so the storage is reloaded by pStorage's id; a null
        // pStorage leaves no storage and the add throws.
        PUnitSection pUnitSection = new PUnitSection();
        pUnitSection.setStorage(pStorage);
        return addPUnitSection(pUnitSection);
    }

    /**
     * The storage is reloaded by its id.
     */
    @Override
    public UnitSection addUnitSection(PUnitSection pUnitSection) {
        UnitSection unitSection = new UnitSection();
        copy(pUnitSection, unitSection);
        return persistUnitSection(unitSection);
    }

    private void copy(PUnitSection pUnitSection, UnitSection unitSection) {
        unitSection.setName(pUnitSection.getName());
        unitSection.setRow(pUnitSection.getRow());
        unitSection.setCol(pUnitSection.getCol());
        // A null presented storage is copied as null; otherwise only its id is used, to load the
        // entity.
        unitSection.setStorage(pUnitSection.getStorage() == null ? null
                : storageHome.findById(pUnitSection.getStorage().getId()));
    }

    private UnitSection persistUnitSection(UnitSection unitSection) {
        // Both add paths pass through this check, so neither stores a section without a storage.
        if (unitSection.getStorage() == null) {
            throw new RuntimeException("Tried to persist a UnitSection without a Storage");
        }
        unitSectionHome.persist(unitSection);
        return unitSection;
    }

    @Override
    public PUnitSection addPUnitSection(PUnitSection pUnitSection) {
        return pUnitSectionFactory(addUnitSection(pUnitSection));
    }

    @Override
    public PUnitSection getPUnitSectionByID(Integer id) {
        return pUnitSectionFactory(unitSectionHome.findById(id));
    }

    /**
     * A null name, row or column matches any value.
     *
     * @return the first matching unit section of the storage unit, null when none matches
     */
    @Override
    public PUnitSection getUnitSectionByExample(PStorage pStorage, String name, Integer row,
            Integer column) {
        UnitSection example = new UnitSection();
        // The storage is loaded by id so the example holds an entity to compare against; a null
        // pStorage throws here.
        example.setStorage(storageHome.findById(pStorage.getId()));
        example.setName(name);
        example.setRow(row);
        example.setCol(column);
        // When several sections match, the first in the returned order is presented.
        List<UnitSection> unitSections = unitSectionHome.findByExample(example);
        return unitSections.isEmpty() ? null : pUnitSectionFactory(unitSections.get(0));
    }

    @Override
    public void removeUnitSection(PUnitSection pUnitSection) {
        // Only the id of pUnitSection is used: the entity is loaded by it and that entity is
        // deleted.
        unitSectionHome.delete(unitSectionHome.findById(pUnitSection.getId()));
    }

    @Override
    public UnitSection updateUnitSection(PUnitSection pUnitSection) {
        // Loading first keeps the stored id; copy then overwrites all four fields, so a null name,
        // row, column or storage in pUnitSection clears that field.
        UnitSection unitSection = unitSectionHome.findById(pUnitSection.getId());
        copy(pUnitSection, unitSection);
        unitSectionHome.attachDirty(unitSection);
        return unitSection;
    }

    @Override
    public PUnitSection updatePUnitSection(PUnitSection pUnitSection) {
        return pUnitSectionFactory(updateUnitSection(pUnitSection));
    }

    @Override
    public UnitSection getUnitSection(PUnitSection pUnitSection) {
        // A null argument gives null without a lookup; otherwise only its id is used.
        return pUnitSection == null ? null : unitSectionHome.findById(pUnitSection.getId());
    }

    /**
     * Unlike getUnitSectionByExample, a null name, row or column matches only a unit section
     * without one.
     */
    @Override
    public PUnitSection getUnitSectionByStorage(PStorage pStorage, String name, Integer row,
            Integer column) {
        // Example: storage 3, name "A", row null, column 2 matches only a section of storage 3
        // named A with no row and column 2.
        Criteria criteria = unitSectionHome.createCriteria()
                .add(Restrictions.eq("storage.storageId", pStorage.getId()));
        criteria.add(name == null ? Restrictions.isNull("name") : Restrictions.eq("name", name));
        criteria.add(row == null ? Restrictions.isNull("row") : Restrictions.eq("row", row));
        criteria.add(column == null ? Restrictions.isNull("col") : Restrictions.eq("col", column));
        // The limit of one fetches only the first matching row.
        List<?> unitSections = criteria.setMaxResults(1).list();
        return unitSections.isEmpty() ? null : pUnitSectionFactory((UnitSection) unitSections.get(0));
    }
}
