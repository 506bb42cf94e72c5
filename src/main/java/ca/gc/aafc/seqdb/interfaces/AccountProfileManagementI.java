/*
 * Declares lookup, paging and change operations for account profiles. Unlike the account
 * interface, the count and page methods filter by a String-to-String map rather than by FilterUnit
 * objects.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.AccountProfile;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.presentation.PAccountProfile;

import java.util.List;
import java.util.Map;

/**
 * Manager for the account profile and all the objects under it.
 */
public interface AccountProfileManagementI {

  /**
   * Maps a presentation profile to its AccountProfile entity.
   */
  public abstract AccountProfile getAccountProfile(PAccountProfile pAccountProfile);

  public int getPAccountProfileCount(Map<String, String> filters) throws FilterException;

  public List<PAccountProfile> getPAccountProfiles(int start, int limit, String sortBy, int sortOrder,
      Map<String, String> filters) throws FilterException;

  /**
   * This overload takes no paging or filter arguments.
   */
  public List<PAccountProfile> getPAccountProfiles();

  public abstract PAccountProfile addAccountProfile(PAccountProfile accountProfile);

  public abstract PAccountProfile updateAccountProfile(PAccountProfile accountProfile);

  public abstract void removeAccountProfile(PAccountProfile accountProfile);
}
