/*
 * Declares counting, listing, single lookups and updates of usage keys, plus search maps keyed by
 * string.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PUsageKeys;

import java.util.List;
import java.util.Map;

public interface UsageKeysManagementI {

  public Integer nofUsageKeys();
  public List<PUsageKeys> getUsageKeys();
  public String updateUsageKeys(Integer id, String category, String value);
  public PUsageKeys getPUsageKeysByName(String name);
  public PUsageKeys getPUsageKeysById(Integer id);
  public Map<String, Integer> getUsageKeysMap(String searchStr);
  /**
   * The prefix map takes a separator string beside the search string and maps strings to strings.
   */
  public Map<String, String> getUsageMapByPrefix(String searchStr, String separator);
}
