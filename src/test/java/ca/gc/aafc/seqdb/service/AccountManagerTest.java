/*
 * Drives AccountManager and AccountProfileManager against the database: one test follows an
 * account from creation through password, status, type, name and key changes to lookups, filtering
 * and removal; another checks what createAccount requires; the last adds, moves, filters and
 * removes profiles. People rows are saved directly to give accounts a user id, and names carry the
 * run suffix so filters find only this run's rows.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.AccountsGroup;
import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.AccountManagementI;
import ca.gc.aafc.seqdb.interfaces.AccountProfileManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountProfile;
import ca.gc.aafc.seqdb.presentation.PPeople;

/**
 * Accounts and account profiles.
 */
public class AccountManagerTest extends ContextTestBase {

    private final AccountManagementI accounts = bean(AccountManager.class);
    private final AccountProfileManagementI profiles = bean(AccountProfileManager.class);

    /**
     * Saves an empty People row for its generated id and returns a presentation object carrying
     * just that id, enough for createAccount.
     */
    private static PPeople person() {
        People person = new People();
        save(person);
        PPeople pPerson = new PPeople();
        pPerson.setId(person.getPeopleId());
        return pPerson;
    }

    @Test
    public void createUpdateLookUpAndRemove() throws Throwable {
        PPeople person = person();
        // Taken before the call, so expiry minus this time is at least 31557600000 ms, that is
        // 365.25 days, and the check allows up to one minute more.
        long before = System.currentTimeMillis();
        PAccount created = accounts.createAccount("createdLogin-" + RUN, person, Account.Type.ADMIN);
        long year = created.getAccountExpires().getTime() - before;
        assertTrue(year >= 31557600000L && year < 31557600000L + 60000);
        assertEquals(Account.Status.ACTIVE, created.getAccountStatus());
        // The name lookup matches the upper-cased name, and the accounts map gives the id by
        // account name.
        assertEquals(created.getId(), accounts.getAccountByName("CREATEDLOGIN-" + RUN.toUpperCase()).getId());
        assertEquals(created.getId(), accounts.getAccountByUser(person).getId());
        assertEquals(created.getId(), accounts.getAccountsMap().get("CREATEDLOGIN-" + RUN));

        PAccount added = new PAccount();
        added.setAccountName("addedLogin-" + RUN);
        added.setUser(person());
        added.setAccountPw("pw");
        added = accounts.addAccount(added);
        // Without a type the account is GUEST; an expired or disabled account fails the password
        // check even with the right password, and the stored password differs from the plain text.
        assertEquals(Account.Type.GUEST, added.getAccountType());
        assertTrue(accounts.validateAccountPassword("pw", added));
        assertFalse(accounts.validateAccountPassword("other", added));
        accounts.setAccountExpired(added);
        assertFalse(accounts.validateAccountActive(added));
        assertFalse(accounts.validateAccountPassword("pw", added));
        accounts.setAccountActive(added);
        accounts.setAccountPassword("pw2", added);
        assertTrue(accounts.validateAccountPassword("pw2", added));
        assertNotEquals("pw2", accounts.getAccountById(added.getId()).getAccountPw());
        accounts.setAccountDisabled(added);
        assertFalse(accounts.validateAccountPassword("pw2", added));
        assertEquals(Account.Type.USER, accounts.setAccountType(Account.Type.USER, added).getAccountType());
        assertEquals("renamedLogin-" + RUN, accounts.renameAccount("renamedLogin-" + RUN, added).getAccountName());

        PAccount update = accounts.getAccountById(added.getId());
        update.setApiKey("apiKey-" + RUN);
        // A null status in the update keeps the stored DISABLED status rather than clearing it.
        update.setAccountStatus(null);
        PAccount updated = accounts.updateAccount(update);
        assertEquals(Account.Status.DISABLED, updated.getAccountStatus());
        accounts.setAccountActive(added);
        assertTrue(accounts.validateAccountPassword("pw2", added));
        // The password in this update is likewise stored in a form other than the plain text.
        update.setAccountPw("pw3");
        update.setAccountStatus(Account.Status.ACTIVE);
        accounts.updateAccount(update);
        assertTrue(accounts.validateAccountPassword("pw3", added));
        assertNotEquals("pw3", accounts.getAccountById(added.getId()).getAccountPw());

        // A password stored before passwords were hashed still matches, and is then hashed.
        try (Session session = bean(SessionFactory.class).openSession()) {
            session.beginTransaction();
            // Writes plain text straight into the row through a separate session, past the
            // manager.
            session.get(Account.class, added.getId()).setAccountPw("old");
            session.getTransaction().commit();
        }
        assertTrue(accounts.validateAccountPassword("old", added));
        assertNotEquals("old", accounts.getAccountById(added.getId()).getAccountPw());
        // The second check shows the rewritten value still matches the same password.
        assertTrue(accounts.validateAccountPassword("old", added));
        // The API key gives the account id, or null when no account holds it.
        assertEquals(added.getId(), accounts.getAccountIdByApiKey("apiKey-" + RUN));
        assertNull(accounts.getAccountIdByApiKey("none-" + RUN));

        List<FilterUnit> ofRun = Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "accountName", "Login-" + RUN, true));
        assertEquals(2, accounts.getPAccountsCount(ofRun));
        assertEquals("renamedLogin-" + RUN, accounts.getPAccounts(0, 1, "accountName", 2, ofRun).get(0).getAccountName());

        // A group membership pointing at the created account is saved first, so removal has a
        // referencing row to cope with; the profile count drops by one as the account's profile
        // goes with it.
        AccountsGroup membership = new AccountsGroup();
        Account account = new Account();
        account.setAccountId(created.getId());
        membership.setAccount(account);
        save(membership);
        int profileCount = profiles.getPAccountProfiles().size();
        accounts.removeAccount(accounts.getAccountById(created.getId()));
        assertNull(accounts.getAccountById(created.getId()));
        assertEquals(profileCount - 1, profiles.getPAccountProfiles().size());
    }

    @Test
    public void personAndNameAreRequired() {
        PPeople nobody = new PPeople();
        for (PPeople person : new PPeople[] {nobody, person()}) {
            try {
                accounts.createAccount(null, person, Account.Type.USER);
                fail();
            } catch (IllegalArgumentException e) {
                // A person without an id is refused before the name is checked; with an id, the
                // null name is refused.
                assertEquals(person == nobody ? "user.PeopleID cannot be null" : "accountName cannot be null.",
                        e.getMessage());
            }
        }
    }

    @Test
    public void profilesAddUpdateListPageAndRemove() throws Throwable {
        // An account has one profile, so the ones createAccount made go first.
        PAccount first = accounts.createAccount("profileA-" + RUN, person(), Account.Type.USER);
        PAccount second = accounts.createAccount("profileB-" + RUN, person(), Account.Type.USER);
        for (PAccount account : new PAccount[] {first, second}) {
            profiles.removeAccountProfile(accounts.getAccountById(account.getId()).getAccountProfile());
        }
        // Counted after both made profiles are gone, so adding one raises the total by exactly
        // one.
        int all = profiles.getPAccountProfiles().size();
        PAccountProfile profile = new PAccountProfile();
        profile.setAccount(first);
        profile = profiles.addAccountProfile(profile);
        assertEquals(all + 1, profiles.getPAccountProfiles().size());
        assertEquals(first.getId(), profiles.getAccountProfile(profile).getAccount().getAccountId());

        profile.setAccount(second);
        // updateAccountProfile moves the profile to the second account and returns it.
        assertEquals(second.getId(), profiles.updateAccountProfile(profile).getAccount().getId());
        Map<String, String> filters = new HashMap<String, String>();
        // The underscore matches one character, so both account names fit, yet the count is 1
        // because only the moved profile remains for them.
        filters.put("account.accountName", "profile_-" + RUN);
        assertEquals(1, profiles.getPAccountProfileCount(filters));
        assertEquals(profile.getId(), profiles.getPAccountProfiles(0, 5, "account.accountName", 1, filters).get(0).getId());
        profiles.removeAccountProfile(profile);
        assertNull(profiles.getAccountProfile(profile));
        try {
            // A profile whose account carries no id is refused.
            profiles.addAccountProfile(new PAccountProfile(null, new PAccount(), null));
            fail();
        } catch (RuntimeException e) {
            assertEquals("Account doesn't have an id", e.getMessage());
        }
    }
}
