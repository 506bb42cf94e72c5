/*
 * Declares operations on account usage records: adding, deleting by id, and lookup by account and
 * usage keys. It also reads the usage keys and maps linked to an account id, and checks whether a
 * record exists.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountUsage;
import ca.gc.aafc.seqdb.presentation.PUsageKeys;

import java.util.List;
import java.util.Map;

public interface AccountUsageManagementI {

  public abstract PAccountUsage addAccountUsage(PAccountUsage accountUsage);

  public abstract void deleteAccountUsage(Integer accountUsageId);

  public abstract PAccountUsage getAccountUsage(PAccount account, PUsageKeys usageKeys);

  public abstract List<PUsageKeys> getPUsageKeysByAccountId(Integer accountId);

  public abstract Map<String, Integer> getUsageMapByAccountId(Integer accountId);

  /**
   * Takes the same account id as getUsageMapByAccountId and also returns a name-to-Integer map.
   */
  public abstract Map<String, Integer> getAccountUsageMapByAccountId(Integer accountId);

  public abstract List<PUsageKeys> getTaxonRights(Integer accountId);

  /**
   * Answers yes or no for an account and usage-key pair, where getAccountUsage returns the record
   * itself.
   */
  public abstract boolean isPresent(PAccount pAccount, PUsageKeys pUsageKeys);

}
