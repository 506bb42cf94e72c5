/*
 * Tests the group service and the membership service that links accounts to groups with
 * AccessRights. Groups are created, looked up by id and by name, counted and paged with filter
 * lists or maps, updated and removed. Memberships are added, read from both the account and the
 * group side, given new rights and removed. Rights are compared as their four-character strings,
 * so each test shows which string a membership, a default or an admin account resolves to. person
 * and account are shared helpers that other tests in this package call to get stored people and
 * accounts.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.AccountsGroupManagementI;
import ca.gc.aafc.seqdb.interfaces.GroupManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountsGroup;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.service.DataAccessManager.AccessRights;

/**
 * Groups, and the memberships of accounts in groups with their rights.
 */
public class GroupManagerTest extends ContextTestBase {

    private final GroupManagementI groups = bean(GroupManager.class);
    private final AccountsGroupManagementI members = bean(AccountsGroupManager.class);
    /**
     * An empty filter list, passed wherever a query should apply no filter.
     */
    private static final List<FilterUnit> NONE = Collections.emptyList();

    /**
     * A new stored person.
     */
    static PPeople person(String firstName, String lastName) {
        // Saves a People entity and returns a PPeople that carries only its generated id; the
        // first and last names may be null, as callers here pass.
        People person = new People();
        person.setFirstName(firstName);
        person.setLastName(lastName);
        save(person);
        PPeople pPerson = new PPeople();
        pPerson.setId(person.getPeopleId());
        return pPerson;
    }

    /**
     * A new account of a new person, named with the run suffix.
     */
    static PAccount account(String name, Account.Type type) {
        // Creates the account through AccountManager and gives it its own newly stored person.
        return bean(AccountManager.class).createAccount(name + "-" + RUN, person(null, null), type);
    }

    /**
     * Goes through addGroup with a PGroup rather than createGroup, so the default rights string
     * can be set; the group that addGroup returns is passed back.
     */
    private PGroup group(String name, String defaultRights) {
        PGroup g = new PGroup();
        g.setGroupName(name + "-" + RUN);
        g.setDefaultRights(defaultRights);
        return groups.addGroup(g);
    }

    @Test
    public void createUpdateFindCountPageAndRemoveGroups() throws Throwable {
        int all = groups.getPGroupCount(NONE);
        PGroup g = groups.createGroup("group-" + RUN, "first");
        assertEquals("first", groups.getPGroupById(g.getId()).getDescription());
        assertEquals(g.getId(), groups.getGroupByName("group-" + RUN).getId());
        assertNull(groups.getGroupByName("none-" + RUN));
        // The group map is keyed by the upper-cased name, so the lookup uses GROUP- rather than
        // group-.
        assertEquals(g.getId(), groups.getGroupMap().get("GROUP-" + RUN));
        // The count accepts either a filter list or a string map; an empty map, like the empty
        // list above, counts every group.
        assertEquals(all + 1, groups.getPGroupCount(new HashMap<String, String>()));
        assertEquals(all + 1, groups.getGroups().size());
        List<FilterUnit> ofRun = Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "groupName", "group-" + RUN, false));
        assertEquals(g.getId(), groups.getPGroups(0, 5, "groupName", 1, ofRun).get(0).getId());
        // Passing 2 instead of 1 in this position still returns the single matching group id.
        assertEquals(g.getId(), groups.getGroupIds(0, 5, "groupName", 2, ofRun).get(0));
        Map<String, String> byName = Collections.singletonMap("groupName", "group-" + RUN);
        assertEquals(g.getId(), groups.getPGroups(0, 5, "groupName", 1, byName).get(0).getId());

        g.setDescription("second");
        groups.updateGroup(g);
        assertEquals("second", groups.getGroup(g).getDescription());
        groups.removeGroup(g.getId());
        assertNull(groups.getPGroupById(g.getId()));
    }

    @Test
    public void readableWritableMemberAndAdminGroupsOfAnAccount() throws Throwable {
        PAccount a = account("readerAccount", Account.Type.USER);
        PGroup open = group("openGroup", "1000");
        PGroup own = groups.createGroup("ownGroup-" + RUN);
        // The account joins own with 0100 as admin; it never joins open, so any access to open
        // comes from that group's default of 1000.
        members.addAccountToGroup(a, own, new AccessRights("0100"), true);
        // Readable groups include both the joined group and the unjoined one with default 1000,
        // but only the joined one is writable.
        assertTrue(ids(groups.getReadableGroups(a)).containsAll(Arrays.asList(open.getId(), own.getId())));
        List<Integer> writable = ids(groups.getWritableGroups(a));
        assertFalse(writable.contains(open.getId()));
        assertTrue(writable.contains(own.getId()));
        assertEquals(Arrays.asList(own.getId()), ids(groups.getPGroupsByMember(0, 5, "groupName", 1, a, NONE)));
        assertEquals(1, groups.getPGroupCountByMember(a, NONE));
        assertEquals(Arrays.asList(own.getId()), ids(groups.getPGroupsByAdmin(a)));
    }

    @Test
    public void addReadChangeListAndRemoveMemberships() throws Throwable {
        PAccount a = account("memberAccount", Account.Type.USER);
        PGroup g = groups.createGroup("memberGroup-" + RUN);
        PAccountsGroup link = members.addAccountToGroup(a, g, new AccessRights("0100"), true);
        assertTrue(link.isAdmin());
        // Added as admin with 0100, the account is expected to read back 1100.
        assertEquals("1100", members.getAccountGroupRights(a, g).toString());
        // A second account in a second group, so getGroupAccounts and the group-scoped counts
        // below must exclude it.
        members.addAccountToGroup(account("otherMemberAccount", Account.Type.USER), groups.createGroup("otherMemberGroup-" + RUN),
                new AccessRights("1000"), false);

        List<PAccount> accounts = members.getGroupAccounts(g);
        assertEquals(1, accounts.size());
        assertEquals(a.getId(), accounts.get(0).getId());
        assertEquals(g.getId(), members.getAccountGroups(a).get(0).getId());
        assertEquals(link.getId(), members.getAccountsGroupById(link.getId()).getId());
        assertEquals(link.getId(), members.getUniqueAccountsGroup(a.getId(), g.getId()).getAccountGroupId());
        assertEquals(1, members.getPAccountsGroupCountByAccount(a, NONE));
        assertEquals(1, members.getPAccountsGroupCount(NONE, Arrays.asList(g)));
        assertEquals(link.getId(), members.getPAccountsGroups(0, 5, "rights", 1, Arrays.asList(g), NONE).get(0).getId());

        // Setting 0011 with false is expected to read back exactly 0011, whereas 0100 added with
        // true read back as 1100.
        members.setAccountGroupRights(g, a, new AccessRights("0011"), false);
        assertEquals("0011", members.getAccountGroupRights(a, g).toString());
        members.removeAccountFromGroup(a, g);
        assertNull(members.getUniquePAccountsGroup(a, g));
    }

    @Test
    public void aSecondMembershipAndRemovingANonMemberAreRefused() {
        PAccount a = account("repeatMember", Account.Type.USER);
        PGroup g = groups.createGroup("repeatGroup-" + RUN);
        members.addAccountToGroup(a, g, new AccessRights("1000"), false);
        // A repeat membership for the same account and group must throw a RuntimeException with
        // this message.
        try {
            members.addAccountToGroup(a, g, new AccessRights("1000"), false);
            fail();
        } catch (RuntimeException e) {
            assertEquals("The specified user is already in this group", e.getMessage());
        }
        try {
            // Removing the account from a group it never joined is refused with its own message.
            members.removeAccountFromGroup(a, groups.createGroup("nonMemberGroup-" + RUN));
            fail();
        } catch (RuntimeException e) {
            assertEquals("The account is not a member of the group", e.getMessage());
        }
    }

    @Test
    public void adminsGetAllRightsNonMembersTheDefaultAndNoGroupOnlyCreate() {
        PGroup g = group("defaultRightsGroup", "1000");
        // A non-member gets the group default 1000, an account of type ADMIN gets 1111 without
        // joining, and an empty account with a null group gets 0001.
        assertEquals("1000", members.getAccountGroupRights(account("nonMember", Account.Type.USER), g).toString());
        assertEquals("1111", members.getAccountGroupRights(account("adminAccount", Account.Type.ADMIN), g).toString());
        assertEquals("0001", members.getAccountGroupRights(new PAccount(), null).toString());
    }

    private static List<Integer> ids(List<PGroup> groups) {
        List<Integer> ids = new ArrayList<Integer>();
        for (PGroup g : groups) {
            ids.add(g.getId());
        }
        return ids;
    }
}
