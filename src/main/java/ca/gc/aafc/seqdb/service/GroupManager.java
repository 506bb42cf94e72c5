/*
 * Creates, updates, removes, looks up and pages through user groups, and presents them as PGroup
 * objects. setSessionFactory builds the group and account-group homes, while the accounts group
 * manager is supplied separately through setAccountsGroupManager; the rights queries need both.
 * The readable and writable group lists ask that manager for an account's rights in each group,
 * one group at a time. The member and admin lookups read the account-group links directly. The
 * count, page and id queries share one pattern: a Criteria, an optional projection, then the sort
 * and filter criteria.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.AccountsGroup;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.AccountsGroupManagementI;
import ca.gc.aafc.seqdb.interfaces.GroupManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.service.DataAccessManager.AccessRights;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Manager for the Group class. Readable and writable groups are decided by the rights the
 * accounts group manager gives an account in each group.
 */
public class GroupManager extends SequenceDBManager implements GroupManagementI {

    private EntityHome<Group> groupHome;
    private EntityHome<AccountsGroup> accountsGroupHome;
    /**
     * Neither the constructors nor setSessionFactory set this. setAccountsGroupManager must supply
     * it before getReadableGroups or getWritableGroups is called.
     */
    private AccountsGroupManagementI accountsGroupManager;

    public GroupManager() {
        this(true);
    }

    /**
     * With init false the homes stay null until setSessionFactory is called.
     */
    public GroupManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        createHomeObject();
    }

    private void createHomeObject() {
        groupHome = new EntityHome<Group>(new Group());
        accountsGroupHome = new EntityHome<AccountsGroup>(new AccountsGroup());
        groupHome.setSessionFactory(fact);
        accountsGroupHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object of the group, null for null
     */
    public static PGroup groupFactory(Group group) {
        if (group == null) {
            return null;
        }
        PGroup pGroup = new PGroup();
        pGroup.setId(group.getGroupId());
        pGroup.setGroupName(group.getGroupName());
        pGroup.setDescription(group.getDescription());
        pGroup.setDefaultRights(group.getDefaultRights());
        return pGroup;
    }

    /**
     * Casts each element to Group, so the list must come from a group query without a projection.
     */
    private static List<PGroup> groupFactory(List<?> groups) {
        List<PGroup> pGroups = new ArrayList<PGroup>(groups.size());
        for (Object g : groups) {
            pGroups.add(groupFactory((Group) g));
        }
        return pGroups;
    }

    /**
     * Default rights stay null on the new group. The returned presentation carries the id the
     * store assigned on persist.
     */
    @Override
    public PGroup createGroup(String groupCode, String desc) {
        PGroup pGroup = new PGroup();
        pGroup.setGroupName(groupCode);
        pGroup.setDescription(desc);
        return addGroup(pGroup);
    }

    @Override
    public PGroup createGroup(String code) {
        return createGroup(code, null);
    }

    /**
     * The returned object is built from the persisted entity and not from the argument, so it
     * holds the new id.
     */
    @Override
    public PGroup addGroup(PGroup pGroup) {
        Group group = new Group();
        group.setGroupName(pGroup.getGroupName());
        group.setDescription(pGroup.getDescription());
        group.setDefaultRights(pGroup.getDefaultRights());
        groupHome.persist(group);
        return groupFactory(group);
    }

    @Override
    public void removeGroup(Integer id) {
        groupHome.delete(groupHome.findById(id));
    }

    @Override
    public PGroup updateGroup(PGroup pGroup) {
        // All three editable fields are overwritten, so a null in the presentation clears the
        // stored value.
        Group group = groupHome.findById(pGroup.getId());
        group.setGroupName(pGroup.getGroupName());
        group.setDescription(pGroup.getDescription());
        group.setDefaultRights(pGroup.getDefaultRights());
        groupHome.attachDirty(group);
        return groupFactory(group);
    }

    @Override
    public List<PGroup> getGroups() {
        return groupFactory(groupHome.findByExample(new Group()));
    }

    @Override
    public List<PGroup> getPGroupsByAdmin(PAccount admin) {
        // Only links where the account is flagged as admin count. Each such link adds its group to
        // the result.
        List<?> links = accountsGroupHome.createCriteria()
                .add(Restrictions.eq("account.id", admin.getId()))
                .add(Restrictions.eq("admin", true)).list();
        List<PGroup> groups = new ArrayList<PGroup>();
        for (Object ag : links) {
            groups.add(groupFactory(((AccountsGroup) ag).getGroup()));
        }
        return groups;
    }

    @Override
    public Map<String, Integer> getGroupMap() {
        // The map ignores case, so names that differ only in case, such as Lab and LAB, share one
        // key, and the group read later keeps it.
        Map<String, Integer> m = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        for (Group g : groupHome.findByExample(new Group())) {
            m.put(g.getGroupName(), g.getGroupId());
        }
        return m;
    }

    @Override
    public List<PGroup> getReadableGroups(PAccount pAccount) {
        return getGroupsWithRights(pAccount, false);
    }

    @Override
    public List<PGroup> getWritableGroups(PAccount pAccount) {
        return getGroupsWithRights(pAccount, true);
    }

    /**
     * @return the groups in which the account may write, or read when write is false
     */
    private List<PGroup> getGroupsWithRights(PAccount pAccount, boolean write) {
        List<PGroup> groups = new ArrayList<PGroup>();
        // Asks the accounts group manager once per group, so the work grows with the number of
        // groups. The result keeps the order of getGroups.
        for (PGroup g : getGroups()) {
            AccessRights rights = accountsGroupManager.getAccountGroupRights(pAccount, g);
            if (write ? rights.hasWriteAccess() : rights.hasReadAccess()) {
                groups.add(g);
            }
        }
        return groups;
    }

    /**
     * @return the group of this name, or null when there is none
     */
    @Override
    public PGroup getGroupByName(String groupCode) {
        // The name must match exactly, case included, unlike the keys of getGroupMap. Only the
        // first row is used when several match.
        List<?> groups = groupHome.createCriteria().add(Restrictions.eq("groupName", groupCode)).list();
        return groups.isEmpty() ? null : groupFactory((Group) groups.get(0));
    }

    @Override
    public Group getGroupById(Integer id) {
        return groupHome.findById(id);
    }

    @Override
    public PGroup getPGroupById(Integer id) {
        return groupFactory(groupHome.findById(id));
    }

    /**
     * @return the stored group, null for a null or unknown group
     */
    @Override
    public Group pGroupToGroup(PGroup pGroup) {
        // Null in gives null out. Otherwise the lookup uses the id only, and the other fields of
        // the presentation are ignored.
        return pGroup == null ? null : groupHome.findById(pGroup.getId());
    }

    @Override
    public Group getGroup(PGroup pGroup) {
        // Turns a missing group into a RuntimeException, for callers that cannot go on without
        // one.
        Group group = pGroupToGroup(pGroup);
        if (group == null) {
            throw new RuntimeException("Group not found");
        }
        return group;
    }

    @Override
    public int getPGroupCount(Map<String, String> filters) throws FilterException {
        // Returns a single row holding the count. No sort column is passed because order does not
        // change a count, and the count is read through its text so that Integer and Long both
        // parse.
        Criteria criteria = groupHome.createCriteria().setProjection(Projections.rowCount());
        addSortAndFilterCriteria(null, 0, filters, criteria);
        return Integer.parseInt(criteria.list().get(0).toString());
    }

    @Override
    public int getPGroupCount(List<FilterUnit> filters) throws FilterException {
        // Works like the map-filter count above, with the filters given as FilterUnit objects.
        Criteria criteria = groupHome.createCriteria().setProjection(Projections.rowCount());
        addSortAndFilterCriteria(null, 0, filters, criteria);
        return Integer.parseInt(criteria.list().get(0).toString());
    }

    @Override
    public List<PGroup> getPGroups(int startingRecord, int pageSize, String sortColumn,
            int sortOrder, Map<String, String> filters) throws FilterException {
        // setFirstResult is zero-based, so startingRecord 0 with pageSize 25 gives the first 25
        // groups.
        Criteria criteria = groupHome.createCriteria().setFirstResult(startingRecord)
                .setMaxResults(pageSize);
        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
        return groupFactory(criteria.list());
    }

    @Override
    public List<PGroup> getPGroups(int startingRecord, int pageSize, String sortColumn,
            int sortOrder, List<FilterUnit> filters) throws FilterException {
        Criteria criteria = groupHome.createCriteria().setFirstResult(startingRecord)
                .setMaxResults(pageSize);
        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
        return groupFactory(criteria.list());
    }

    @Override
    public List<Integer> getGroupIds(int startingRecord, int pageSize, String sortColumn,
            int sortOrder, List<FilterUnit> filters) throws FilterException {
        Criteria criteria = groupHome.createCriteria().setFirstResult(startingRecord)
                .setMaxResults(pageSize);
        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
        // The id projection is set after sorting and filtering, so this page of ids matches the
        // page getPGroups returns for the same arguments.
        criteria.setProjection(Projections.id());
        return criteria.list();
    }

    /**
     * The groups the account is a member of.
     */
    private Criteria memberCriteria(PAccount account) {
        // The subquery selects the group id of each account-group link of the account. The outer
        // query keeps the groups whose id is among them, so a group linked more than once still
        // appears only once.
        DetachedCriteria memberships = DetachedCriteria.forClass(AccountsGroup.class)
                .add(Restrictions.eq("account.id", account.getId()))
                .setProjection(Projections.property("group.groupId"));
        return groupHome.createCriteria().add(Subqueries.propertyIn("groupId", memberships));
    }

    @Override
    public List<PGroup> getPGroupsByMember(int startingRecord, int pageSize, String sortColumn,
            int sortOrder, PAccount account, List<FilterUnit> filters) throws FilterException {
        Criteria criteria = memberCriteria(account).setFirstResult(startingRecord)
                .setMaxResults(pageSize);
        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
        return groupFactory(criteria.list());
    }

    @Override
    public int getPGroupCountByMember(PAccount account, List<FilterUnit> filters)
            throws FilterException {
        // Counts over the same membership subquery, so the count agrees with getPGroupsByMember
        // for the same filters.
        Criteria criteria = memberCriteria(account).setProjection(Projections.rowCount());
        addSortAndFilterCriteria(null, 0, filters, criteria);
        return Integer.parseInt(criteria.list().get(0).toString());
    }

    public void setAccountsGroupManager(AccountsGroupManagementI accountsGroupManager) {
        this.accountsGroupManager = accountsGroupManager;
    }

    @Override
    protected Class<Group> getBaseClass() {
        return Group.class;
    }
}
