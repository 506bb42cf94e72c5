/*
 * Declares account operations: creation, lookup, renaming, passwords, state changes and paged
 * listing. Because it extends AccountProfileManagementI, implementers must also provide the
 * profile operations. The count method and the paged list take the same FilterUnit list, so
 * callers can size pages with one and fetch with the other.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PPeople;

import java.util.List;
import java.util.Map;

public interface AccountManagementI extends AccountProfileManagementI {

  /**
   * Builds an account from a login, a person and a type. addAccount instead takes a PAccount that
   * is already filled in.
   */
  public abstract PAccount createAccount(String login, PPeople person, Account.Type type);

  public abstract PAccount addAccount(PAccount pAccount);

  public abstract PAccount updateAccount(PAccount pAccount);

  public abstract void removeAccount(PAccount pAccount);

  public abstract PAccount getAccountById(Integer id);

  public abstract PAccount getAccountByName(String login);

  public abstract PAccount getAccountByUser(PPeople pPeople);

  public abstract PAccount renameAccount(String login, PAccount pAccount);

  public abstract List<PAccount> getAccounts();

  /**
   * Passwords are set and checked through this pair, each taking the account last.
   */
  public abstract void setAccountPassword(String password, PAccount pAccount);

  public abstract boolean validateAccountPassword(String password, PAccount pAccount);

  public abstract boolean validateAccountActive(PAccount pAccount);

  /**
   * The active, expired and disabled setters take only the account; the state is given by which
   * method is called.
   */
  public abstract void setAccountActive(PAccount pAccount);

  public abstract void setAccountExpired(PAccount pAccount);

  public abstract void setAccountDisabled(PAccount pAccount);

  public abstract PAccount setAccountType(Account.Type accountType, PAccount pAccount);

  public abstract int getPAccountsCount(List<FilterUnit> filters) throws FilterException;

  public abstract List<PAccount> getPAccounts(int start, int limit, String sortBy, int sortOrder, List<FilterUnit> filters) throws FilterException;

  public abstract Map<String, Integer> getAccountsMap();

  /**
   * Returns only the account id, not a PAccount.
   */
  public abstract Integer getAccountIdByApiKey(String apiKey);

}
