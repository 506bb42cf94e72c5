/*
 * Stores, updates, removes and pages through containers, and turns them into presentation objects.
 * setSessionFactory builds one EntityHome per entity on the shared factory, and every other method
 * works through those homes, so it has to run first; the no-argument constructor and the true
 * constructor do this with the test session factory. Writes go from presentation to entity through
 * copy, which reloads the related type, unit section and group by id. Reads go from entity to
 * presentation through pContainerFactory. Group filtering (inGroups) and paging (page) build a
 * Hibernate Criteria that the list, count and id queries share.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Container;
import ca.gc.aafc.seqdb.entities.ContainerType;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.entities.UnitSection;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ContainerManagementI;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PContainerType;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PSequence;
import ca.gc.aafc.seqdb.presentation.PUnitSection;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Manager of the containers, kept in unit sections, each of a container type.
 */
public class ContainerManager extends SequenceDBManager implements ContainerManagementI {

    /**
     * Each home wraps one entity class. All five are replaced together whenever setSessionFactory
     * runs, and they stay null until then.
     */
    private EntityHome<Container> containerHome;
    private EntityHome<ContainerType> containerTypeHome;
    private EntityHome<UnitSection> unitSectionHome;
    private EntityHome<Group> groupHome;
    private EntityHome<Sequence> sequenceHome;

    public ContainerManager() {
        this(true);
    }

    /**
     * With init false nothing is built, so setSessionFactory must be called before any other
     * method.
     */
    public ContainerManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // fact is assigned before the homes are built, so each new home receives this factory and
        // not the previous one.
        fact = sessionFactory;
        containerHome = new EntityHome<Container>(new Container());
        containerTypeHome = new EntityHome<ContainerType>(new ContainerType());
        unitSectionHome = new EntityHome<UnitSection>(new UnitSection());
        groupHome = new EntityHome<Group>(new Group());
        sequenceHome = new EntityHome<Sequence>(new Sequence());
        containerHome.setSessionFactory(fact);
        containerTypeHome.setSessionFactory(fact);
        unitSectionHome.setSessionFactory(fact);
        groupHome.setSessionFactory(fact);
        sequenceHome.setSessionFactory(fact);
    }

    @Override
    protected Class getBaseClass() {
        return Container.class;
    }

    /**
     * @param deep whether the container type, unit section and group are presented in full;
     *            otherwise they carry their ids only
     * @return the presentation object of the container, null for null
     */
    public static PContainer pContainerFactory(Container container, boolean deep) {
        if (container == null) {
            return null;
        }
        PContainer pContainer = new PContainer();
        pContainer.setId(container.getContainerId());
        pContainer.setName(container.getName());
        pContainer.setLastModified(container.getLastModified());
        ContainerType type = container.getContainerType();
        UnitSection unitSection = container.getUnitSection();
        // The deep branch returns early. The shallow branch below builds stub presentation objects
        // that hold only the id, so a caller can still tell which type, unit section and group a
        // container points to without loading them in full.
        if (deep) {
            pContainer.setContainerType(ContainerTypeManager.pContainerTypeFactory(type));
            pContainer.setUnitSection(UnitSectionManager.pUnitSectionFactory(unitSection));
            pContainer.setGroup(GroupManager.groupFactory(container.getGroup()));
            return pContainer;
        }
        if (type != null) {
            pContainer.setContainerType(new PContainerType());
            pContainer.getContainerType().setId(type.getContainerTypeId());
        }
        if (unitSection != null) {
            pContainer.setUnitSection(new PUnitSection());
            pContainer.getUnitSection().setId(unitSection.getUnitSectionId());
        }
        if (container.getGroup() != null) {
            pContainer.setGroup(new PGroup());
            pContainer.getGroup().setId(container.getGroup().getGroupId());
        }
        return pContainer;
    }

    /**
     * Casts every element to Container, so the list must come from a container criteria without a
     * projection. Each entry is presented deep, with its full type, unit section and group.
     */
    static List<PContainer> pContainerFactory(List<?> containers) {
        List<PContainer> pContainers = new ArrayList<PContainer>(containers.size());
        for (Object c : containers) {
            pContainers.add(pContainerFactory((Container) c, true));
        }
        return pContainers;
    }

    @Override
    public PContainer addContainer(String name, PContainerType containerType,
            PUnitSection unitSection, PGroup group) {
        // Goes through addPContainer, so the name check and the reloading by id in
        // addContainer(PContainer) both apply. The result is the deep presentation of the stored
        // container.
        PContainer pContainer = new PContainer();
        pContainer.setName(name);
        pContainer.setContainerType(containerType);
        pContainer.setUnitSection(unitSection);
        pContainer.setGroup(group);
        return addPContainer(pContainer);
    }

    @Override
    public Container addContainer(PContainer pContainer) {
        Container container = new Container();
        // copy runs before the name check, so the related objects are looked up even when the
        // container is then refused. Nothing is persisted in that case.
        copy(pContainer, container);
        if (container.getName() == null) {
            throw new RuntimeException("Tried to persist a Container without a Name");
        }
        containerHome.persist(container);
        return container;
    }

    /**
     * The container type, unit section and group are reloaded by their ids.
     */
    private void copy(PContainer pContainer, Container container) {
        container.setName(pContainer.getName());
        // Only the id of each related presentation object is used and its other fields are
        // ignored. A null related object clears the link, so an update that leaves one out removes
        // it.
        container.setContainerType(pContainer.getContainerType() == null ? null
                : containerTypeHome.findById(pContainer.getContainerType().getId()));
        container.setUnitSection(pContainer.getUnitSection() == null ? null
                : unitSectionHome.findById(pContainer.getUnitSection().getId()));
        container.setGroup(pContainer.getGroup() == null ? null
                : groupHome.findById(pContainer.getGroup().getId()));
    }

    @Override
    public PContainer addPContainer(PContainer pContainer) {
        return pContainerFactory(addContainer(pContainer), true);
    }

    @Override
    public PContainer updatePContainer(PContainer container) {
        return pContainerFactory(updateContainer(container), true);
    }

    @Override
    public Container updateContainer(PContainer pContainer) {
        // The container is loaded by id and every copied field is overwritten, including links
        // left null in the presentation. attachDirty then writes the changes.
        Container container = containerHome.findById(pContainer.getId());
        copy(pContainer, container);
        containerHome.attachDirty(container);
        return container;
    }

    @Override
    public List<PContainer> getContainersByContainerTypeId(Integer containerTypeId) {
        // Matches on the type's id through the containerType association path, and the matching
        // containers are presented deep.
        return pContainerFactory(containerHome.createCriteria()
                .add(Restrictions.eq("containerType.containerTypeId", containerTypeId)).list());
    }

    @Override
    public List<PContainer> getPContainersByGroup(List<PGroup> group) {
        Criteria criteria = containerHome.createCriteria();
        inGroups(criteria, group);
        return pContainerFactory(criteria.list());
    }

    /**
     * Keeps the rows of the given groups; null groups keep all rows.
     */
    static void inGroups(Criteria criteria, List<PGroup> groups) {
        // A null list means no group restriction at all. A non-null list restricts the rows to
        // those ids: groups 3 and 5 keep only containers whose group id is 3 or 5.
        if (groups == null) {
            return;
        }
        List<Integer> groupIds = new ArrayList<Integer>(groups.size());
        for (PGroup g : groups) {
            groupIds.add(g.getId());
        }
        criteria.add(Restrictions.in("group.groupId", groupIds));
    }

    @Override
    public void removeContainer(PContainer container) {
        containerHome.delete(containerHome.findById(container.getId()));
    }

    @Override
    public void removeContainerType(PContainerType containerType) {
        containerTypeHome.delete(containerTypeHome.findById(containerType.getId()));
    }

    /**
     * Takes the sequence out of the container when it is kept there.
     */
    @Override
    public void removeSequenceContainerSequence(PSequence sequence, PContainer container) {
        Sequence s = sequenceHome.findById(sequence.getId());
        // The ids are Integer objects, so equals compares their values. The sequence is changed
        // only when it sits in this very container; otherwise nothing is written.
        if (s.getContainer() != null && s.getContainer().getContainerId().equals(container.getId())) {
            s.setContainer(null);
            sequenceHome.attachDirty(s);
        }
    }

    /**
     * @param deep whether the related objects are presented in full, or by their ids only
     */
    @Override
    public PContainer getContainerById(Integer id, boolean deep) {
        return pContainerFactory(containerHome.findById(id), deep);
    }

    @Override
    public int getPContainerCount(List<PGroup> groups, List<FilterUnit> filters)
            throws FilterException {
        Criteria criteria = containerHome.createCriteria();
        // The row-count projection makes the query return a single row holding the count. No sort
        // column is passed (null, 0) because order does not change a count.
        criteria.setProjection(Projections.rowCount());
        inGroups(criteria, groups);
        addSortAndFilterCriteria(null, 0, filters, criteria);
        // The count is read through its text, so the parse works whether the count comes back as
        // Integer or Long.
        return Integer.parseInt(criteria.list().get(0).toString());
    }

    /**
     * The paging arguments come in the order of the other pages: first row, page size, sort
     * column, sort order (1 ascending, 2 descending).
     */
    @Override
    public List<PContainer> getPContainers(int startingRecord, int pageSize, String sortBy, int sortOrder,
            List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
        return pContainerFactory(page(startingRecord, pageSize, sortBy, sortOrder, groups, filters).list());
    }

    /**
     * Shared by getPContainers and getContainerIds, so both page, group-filter, sort and filter
     * the same way. setFirstResult is zero-based: first 40 with pageSize 20 gives rows 41 to 60.
     */
    private Criteria page(int first, int pageSize, String sortColumn, int sortOrder,
            List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
        Criteria criteria = containerHome.createCriteria();
        criteria.setFirstResult(first);
        criteria.setMaxResults(pageSize);
        inGroups(criteria, groups);
        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
        return criteria;
    }

    /**
     * Container names that are whole numbers are identifiers.
     *
     * @return one more than the largest identifier among the containers of the groups, "1" when
     *         there is none
     */
    @Override
    public String getNextContainerIdentifier(List<PGroup> groups) throws FilterException {
        Criteria criteria = containerHome.createCriteria();
        inGroups(criteria, groups);
        // Only the name column is fetched, so the list holds strings and not containers.
        criteria.setProjection(Projections.property("name"));
        long max = 0;
        for (Object name : criteria.list()) {
            // Any name of up to 18 digits fits in a long, and even the largest,
            // 999999999999999999, plus one cannot overflow. Names such as A12 or 12b are skipped.
            // Leading zeros are allowed, so 007 counts as 7.
            if (name != null && ((String) name).matches("[0-9]{1,18}")) {
                max = Math.max(max, Long.parseLong((String) name));
            }
        }
        // max starts at 0, so with no numeric names the result is 1. Names 7, 12 and A3 give 13.
        return Long.toString(max + 1);
    }

    @Override
    public PContainer getPContainerByNameAndGroup(PGroup group, String name) {
        // group must not be null because its id is read. Only the first match is fetched, and no
        // order is set to decide which one comes first.
        List<?> containers = containerHome.createCriteria()
                .add(Restrictions.eq("group.groupId", group.getId()))
                .add(Restrictions.eq("name", name)).setMaxResults(1).list();
        return containers.isEmpty() ? null : pContainerFactory((Container) containers.get(0), true);
    }

    @Override
    public List<Integer> getContainerIds(int startingRecord, int pageSize, String sortBy, int sortOrder,
            List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
        // Uses the same paging as getPContainers but projects the id, so only container ids come
        // back.
        return page(startingRecord, pageSize, sortBy, sortOrder, groups, filters).setProjection(Projections.id()).list();
    }
}
