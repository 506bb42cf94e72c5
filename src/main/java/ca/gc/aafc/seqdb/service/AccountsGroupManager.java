/*
 * Manages the membership links between accounts and groups, where each link carries a
 * four-character rights string and an admin flag. setSessionFactory stores the factory and
 * rebuilds the three entity homes that every lookup and write goes through. List and count queries
 * build Hibernate Criteria with an optional group-id restriction, then apply the inherited sort
 * and filter handling. Entities are turned into presentation objects through
 * createPresentationObject. Membership and rights lookups walk the account's own collection of
 * links instead of querying.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.AccountsGroup;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.AccountsGroupManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountsGroup;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.service.DataAccessManager.AccessRights;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class AccountsGroupManager extends SequenceDBManager implements
		AccountsGroupManagementI {
	private EntityHome<Group> groupHome;

	private EntityHome<Account> accountHome;

	private EntityHome<AccountsGroup> accountsGroupHome;

	public AccountsGroupManager() {
		this(true);
	}

	/**
	 * With init false, no factory or homes are set, and setSessionFactory must be called before
	 * any other method or the homes stay null.
	 */
	public AccountsGroupManager(boolean init) {
		if (init) {
			init();
		}
	}

	private void init() {
		setSessionFactory(createOrGetTestSessionFactory());
	}

	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		// The homes must be rebuilt here so that they share the new factory; changing fact alone
		// would leave them bound to the previous one.
		this.fact = sessionFactory;
		createHomeObjects();
	}

	private void createHomeObjects() {
		groupHome = new EntityHome<Group>(new Group());
		accountHome = new EntityHome<Account>(new Account());
		accountsGroupHome = new EntityHome<AccountsGroup>(new AccountsGroup());

		groupHome.setSessionFactory(fact);
		accountHome.setSessionFactory(fact);
		accountsGroupHome.setSessionFactory(fact);
	}

	/**
	 * {@inheritDoc}
	 */
	public PAccountsGroup getAccountsGroupById(Integer id) {
		if (id == null) {
			throw new IllegalArgumentException("id cannot be null");
		}

		// If findById yields null, createPresentationObject lets the null through, and the caller
		// gets an empty PAccountsGroup, not null.
		AccountsGroup ag = getAccountsGroupHome().findById(id);

		return createPresentationObject(ag, PAccountsGroup.class);
	}

	/**
	 * Builds the presentation object; rights that cannot be parsed grant no
	 * access.
	 */
	private static PAccountsGroup pAccountsGroupFactory(AccountsGroup ag) {
		if (ag == null) {
			return new PAccountsGroup();
		}
		PAccount account = AccountManager.accountFactory(ag.getAccount());
		PGroup group = GroupManager.groupFactory(ag.getGroup());

		// Positions in the rights string are 0 read, 1 write, 2 delete and 3 create, so "1010"
		// gives read and delete only.
		boolean read = false, write = false, delete = false, create = false;

		try {
			read = ag.getRights().charAt(0) == '1';
			write = ag.getRights().charAt(1) == '1';
			delete = ag.getRights().charAt(2) == '1';
			create = ag.getRights().charAt(3) == '1';
		} catch (Exception ex) {
			read = false;
			write = false;
			delete = false;
			create = false;
		}

		return new PAccountsGroup(ag.getAccountGroupId(), read, write, delete,
				create, account, group, ag.getAdmin(), ag.getLastModified());
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public <P> P createPresentationObject(Object object, Class<P> presentationType) {
		// Null passes this check on purpose, so pAccountsGroupFactory can map it to an empty
		// object; PAccountsGroup is the only supported target.
		if (object != null && !(object instanceof AccountsGroup)) {
			throw new IllegalArgumentException("unsupported entity type");
		}

		if (presentationType == PAccountsGroup.class) {
			return (P) pAccountsGroupFactory((AccountsGroup) object);
		}

		throw new IllegalArgumentException("unsupported Ptype");
	}

	/**
	 * {@inheritDoc}
	 */
	public int getPAccountsGroupCount(List<FilterUnit> filters, List<PGroup> groups
    ) throws FilterException {
		Criteria criteria = accountsGroupHome.createCriteria();
		// The rowCount projection makes the query return a single row that holds the count, which
		// is read back at the end.
		criteria.setProjection(Projections.rowCount());

		// A null list means no group restriction at all; a given list limits results to links
		// whose group id is in it.
		if (groups != null) {
			Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
			for (PGroup g : groups) {
				groupIds.add(g.getId());
			}

			// The sub-criteria joins the group association, so groupId refers to the group's
			// property and not to the link's.
			criteria.createCriteria("group").add(Restrictions.in("groupId",
					groupIds));
		}

		// Counting needs no ordering, so a null sort column and order 0 are passed and only the
		// filters take effect.
		addSortAndFilterCriteria(null, 0, filters, criteria);

		LOGGER.debug(criteria.toString());

		// The count's numeric type is left to Hibernate, so it is parsed through its string form.
		return Integer.parseInt(criteria.list().get(0).toString());
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public List<PAccountsGroup> getPAccountsGroups(int startingRecord,
			int pageSize, String sortColumn, int sortOrder,
			List<PGroup> groups, List<FilterUnit> filters
    ) throws FilterException {
		// Run the query.
		Criteria criteria = accountsGroupHome.createCriteria();
		// Paging is applied before the group and filter restrictions are added, but it still
		// applies to the final query: a page covers rows startingRecord to startingRecord plus
		// pageSize minus one.
		criteria.setMaxResults(pageSize);
		criteria.setFirstResult(startingRecord);

		if (groups != null) {
			Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
			for (PGroup g : groups) {
				groupIds.add(g.getId());
			}
			criteria.createCriteria("group").add(Restrictions.in("groupId",
					groupIds));
		}
		addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
		// pageSize is only the initial capacity; the last page can hold fewer entries.
		List<PAccountsGroup> accountsGroups = new ArrayList<PAccountsGroup>(pageSize);
		for (Object ag : criteria.list()) {
			accountsGroups.add(createPresentationObject(ag, PAccountsGroup.class));
		}
		return accountsGroups;
	}

	 /**
	 * {@inheritDoc}
	 */
	public int getPAccountsGroupCountByAccount(PAccount account,
			List<FilterUnit> filters
  ) throws FilterException {
		// Run the query.
		Criteria criteria = accountsGroupHome.createCriteria().add(
				Restrictions.eq("account.id", account.getId())).setProjection(
				Projections.rowCount());

		// The account restriction is already in place, so filters narrow that account's links
		// further.
		addSortAndFilterCriteria(null, 0,
				filters, criteria);
		return Integer.parseInt(criteria.list().get(0).toString());
	}

	/**
	 * {@inheritDoc}
	 */
	public List<PAccount> getGroupAccounts(PGroup pGroup) {
		if (pGroup.getId() == null) {
			throw new IllegalArgumentException("group.id cannot be null");
		}

		Group g = getGroupHome().findById(pGroup.getId());

		// The example carries only the group, so the lookup selects links by group.
		AccountsGroup example = new AccountsGroup();
		example.setGroup(g);

		List<AccountsGroup> accountsGroups = getAccountsGroupHome()
				.findByExample(example);

		List<PAccount> accounts = new ArrayList<PAccount>();

		for (AccountsGroup ag : accountsGroups) {
			// iterate over the accounts group so that the
			// account/group relationships are initialized.
			Account account = ag.getAccount();
			accounts.add(AccountManager.accountFactory(account));
		}

		return accounts;

	}

	/**
	 * {@inheritDoc}
	 */
	public PAccountsGroup getUniquePAccountsGroup(PAccount account,
			PGroup group) {
		Criteria criteria = accountsGroupHome.createCriteria().add(
				Restrictions.eq("account.accountId", account.getId())).add(
				Restrictions.eq("group.groupId", group.getId()));

		// No match gives null; with several matches only the first row is used.
		if (criteria.list().size() == 0) {
			return null;
		} else {
			AccountsGroup ag = (AccountsGroup) criteria.list().get(0);
			return createPresentationObject(ag, PAccountsGroup.class);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public AccountsGroup getUniqueAccountsGroup(int accountId, int groupId) {
		Criteria criteria = accountsGroupHome.createCriteria().add(
				Restrictions.eq("account.id", accountId)).add(
				Restrictions.eq("group.id", groupId));

		// uniqueResult returns null when nothing matches and throws if more than one link exists
		// for the pair.
		return (AccountsGroup) criteria.uniqueResult();
	}

	/**
	 * {@inheritDoc}
	 */
	public List<PGroup> getAccountGroups(PAccount account) {
		if (account == null || account.getId() == null) {
			throw new IllegalArgumentException(
					"account cannot be null and account.id must be valid");
		}
		Account a = getAccountHome().findById(account.getId());

		// The links are read from the account entity loaded in this session, so no separate query
		// is built.
		List<PGroup> groups = new ArrayList<PGroup>(a.getAccountsGroups().size());

		for (AccountsGroup ag : a.getAccountsGroups()) {
			// iterate over the accounts group so that the
			// account/group relationships are initialized.
			Group g = ag.getGroup();
			groups.add(GroupManager.groupFactory(g));
		}
		return groups;

	}

	/**
	 * {@inheritDoc}
	 */
	public PAccountsGroup addAccountToGroup(PAccount account, PGroup group,
			AccessRights accessRights, boolean makeGroupAdmin) {
		if (account == null || account.getId() == null) {
			throw new IllegalArgumentException(
					"account cannot be null and account.id must be a valid id");
		}
		if (group == null || group.getId() == null) {
			throw new IllegalArgumentException(
					"group cannot by null and group.id must be a valid id");
		}
		Account a = getAccountHome().findById(account.getId());
		Group g = getGroupHome().findById(group.getId());
		// An id that names no stored row fails here, before any link is created.
		if (a == null) {
			throw new RuntimeException("Account can not be null");
		}
		if (g == null) {
			throw new RuntimeException("Group can not be null");
		}

		LOGGER.debug("Finding AccountsGroup for account: "
				+ a.getPeople().getPeopleId() + " and group: "
				+ g.getGroupId());

		// The duplicate check compares group ids, so a second link to the same group is refused
		// even through a different Group instance.
		if (a.getAccountsGroups() != null) {
			for (AccountsGroup accountsGroup : a.getAccountsGroups()) {
				if (accountsGroup.getGroup().getGroupId().equals(
						g.getGroupId())) {
					throw new RuntimeException(
							"The specified user is already in this group");
				}
			}
		}

		// Admins always get read access, and the other three flags are kept: write and delete with
		// makeGroupAdmin become read, write and delete.
		if (makeGroupAdmin) {
			accessRights = new AccessRights(true, accessRights
					.hasWriteAccess(), accessRights.hasDeleteAccess(),
					accessRights.hasCreateAccess());
		}

		AccountsGroup ag = new AccountsGroup();
		ag.setAccount(a);
		ag.setGroup(g);
		ag.setRights(accessRights.toString());
		ag.setAdmin(makeGroupAdmin);

		// Both sides of the association get the new link so that the loaded collections show it at
		// once, for example in a later findAccountsGroup call.
		g.getAccountsGroups().add(ag);
		a.getAccountsGroups().add(ag);

		// The link is persisted first, then both owners are reattached so that their changed
		// collections are saved too.
		getAccountsGroupHome().persist(ag);
		getGroupHome().attachDirty(g);
		getAccountHome().attachDirty(a);

		return createPresentationObject(ag, PAccountsGroup.class);
	}

	/**
	 * {@inheritDoc}
	 */
	public PAccountsGroup setAccountGroupRights(PGroup group,
			PAccount account, AccessRights accessRights,
			boolean makeGroupAdmin) {
		if (group.getId() == null) {
			throw new IllegalArgumentException("group.id cannot be null");
		}

		if (account.getId() == null) {
			throw new IllegalArgumentException("account.id cannot be null");
		}

		// The admin override comes before the lookup, so the stored rights always include read for
		// an admin.
		if (makeGroupAdmin) {
			accessRights = new AccessRights(true, accessRights
					.hasWriteAccess(), accessRights.hasDeleteAccess(),
					accessRights.hasCreateAccess());
		}

		Group g = getGroupHome().findById(group.getId());
		Account a = getAccountHome().findById(account.getId());
		// The existing link is found by walking the account's memberships, matched on group id.
		AccountsGroup ag = findAccountsGroup(a, g);

		ag.setRights(accessRights.toString());
		ag.setAdmin(makeGroupAdmin);

		getAccountsGroupHome().attachDirty(ag);

		return createPresentationObject(ag, PAccountsGroup.class);
	}

	/**
	 * {@inheritDoc}
	 */
	public AccessRights getAccountGroupRights(PAccount account,
			PGroup group) {
		// With no group to check, only create access ("0001") is granted. An unknown group id
		// gives the same answer.
		if (group == null || group.getId() == null) {
			return new AccessRights("0001");
		}
		// An account with no id gets no rights, whereas a missing group gets create-only rights.
		if (account.getId() == null) {
			return new AccessRights("0000");
		}

		Group g = getGroupHome().findById(group.getId());
		Account a = getAccountHome().findById(account.getId());

		if (g == null) {
			return new AccessRights("0001");
		}

		// An account of type "Admin" gets full rights whether or not it belongs to the group.
		if (a.getAccountType().equals("Admin")) {
			return new AccessRights(true, true, true, true);
		}

		AccountsGroup ag = findAccountsGroup(a, g);

		AccessRights access;

		// A member's rights come from its link; a non-member gets the group's default rights.
		if (ag != null) {
			String rights = ag.getRights();

			access = new AccessRights(rights);
		} else {
			access = new AccessRights(g.getDefaultRights());
		}

		return access;
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeAccountFromGroup(PAccount pAccount, PGroup pGroup) {
		if (pAccount.getId() == null) {
			throw new IllegalArgumentException("account.id cannot be null");
		}

		if (pGroup.getId() == null) {
			throw new IllegalArgumentException("group.id cannot be null");
		}

		Account account = getAccountHome().findById(pAccount.getId());
		Group group = getGroupHome().findById(pGroup.getId());

		AccountsGroup accountsGroup = findAccountsGroup(account, group);

		// Removing a non-member is an error, not a silent no-op.
		if (accountsGroup == null) {
			throw new RuntimeException("The account is not a member of the group");
		}

		// Only the link is deleted; the account and the group stay.
		getAccountsGroupHome().delete(accountsGroup);
	}

	/**
	 *
	 * Takes a valid Account and Group and returns the matching AccountsGroup
	 * object
	 */
	private AccountsGroup findAccountsGroup(Account account, Group group) {
		// A null group always yields null; otherwise the first link whose group id equals the
		// given group's is returned.
		if (group != null) {
			for (AccountsGroup ag : account.getAccountsGroups()) {
				if (ag.getGroup().getGroupId().equals(group.getGroupId())) {
					return ag;
				}
			}
		}

		return null;
	}

	/**
	 * @return the groupHome
	 */
	public EntityHome<Group> getGroupHome() {
		return groupHome;
	}

	/**
	 * @param groupHome
	 *            the groupHome to set
	 */
	public void setGroupHome(EntityHome<Group> groupHome) {
		// A later call to setSessionFactory rebuilds all three homes and replaces any home set
		// through these setters.
		this.groupHome = groupHome;
	}

	/**
	 * @return the accountHome
	 */
	public EntityHome<Account> getAccountHome() {
		return accountHome;
	}

	/**
	 * @param accountHome
	 *            the accountHome to set
	 */
	public void setAccountHome(EntityHome<Account> accountHome) {
		this.accountHome = accountHome;
	}

	/**
	 * @return the accountsGroupHome
	 */
	public EntityHome<AccountsGroup> getAccountsGroupHome() {
		return accountsGroupHome;
	}

	/**
	 * @param accountsGroupHome
	 *            the accountsGroupHome to set
	 */
	public void setAccountsGroupHome(EntityHome<AccountsGroup> accountsGroupHome) {
		this.accountsGroupHome = accountsGroupHome;
	}

	@Override
	protected Class getBaseClass() {
		// AccountsGroup is reported as the entity class that this manager's queries are built on.
		return AccountsGroup.class;
	}

}
