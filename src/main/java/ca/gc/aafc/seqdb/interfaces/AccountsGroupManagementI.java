/*
 * Declares account-to-group membership operations. Each membership carries access rights of type
 * DataAccessManager.AccessRights, and these are set when an account is added and again through
 * setAccountGroupRights. Lookups run both ways, from account to groups and from group to accounts.
 * The paged listing and its count take both a group list and FilterUnit filters.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.AccountsGroup;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountsGroup;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.service.DataAccessManager;

import java.util.List;

/**
 * Group membership for accounts, with access rights and an admin flag.
 */
public interface AccountsGroupManagementI {

  public abstract List<PGroup> getAccountGroups(PAccount pAccount);

  public abstract PAccountsGroup getAccountsGroupById(Integer id);

  /**
   * The access rights and makeGroupAdmin flag are stored on the membership itself.
   */
  public abstract PAccountsGroup addAccountToGroup(PAccount pAccount, PGroup pGroup, DataAccessManager.AccessRights accessRights, boolean makeGroupAdmin);

  public abstract void removeAccountFromGroup(PAccount pAccount, PGroup pGroup);

  public abstract List<PAccount> getGroupAccounts(PGroup pGroup);

  public abstract DataAccessManager.AccessRights getAccountGroupRights(PAccount pAccount, PGroup pGroup);

  /**
   * Takes the group before the account, the reverse of addAccountToGroup's order, although the
   * trailing rights and admin flag come in the same order.
   */
  public abstract PAccountsGroup setAccountGroupRights(PGroup pGroup, PAccount pAccount, DataAccessManager.AccessRights accessRights, boolean makeGroupAdmin);

  public abstract int getPAccountsGroupCount(List<FilterUnit> filters, List<PGroup> groups) throws FilterException;

  /**
   * The group list comes before the filters here, while the count method takes filters first.
   */
  public abstract List<PAccountsGroup> getPAccountsGroups(int start, int limit, String sortBy, int sortOrder, List<PGroup> groups, List<FilterUnit> filters) throws FilterException;

  public abstract int getPAccountsGroupCountByAccount(PAccount account, List<FilterUnit> filters) throws FilterException;

  /**
   * Looks up a membership by account and group presentation objects and returns a PAccountsGroup.
   */
  public abstract PAccountsGroup getUniquePAccountsGroup(PAccount account, PGroup group);

  /**
   * Returns the AccountsGroup entity rather than a presentation object, and takes plain int ids.
   */
  public abstract AccountsGroup getUniqueAccountsGroup(int accountId, int groupId);

}
