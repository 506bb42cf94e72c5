/*
 * Declares operations on account-profile printer settings: lookup by id, add, update, remove, and
 * paged listing that can be limited to one profile. It also resolves printer alias, map file and
 * label file values for a presentation class. It finds a setting by barcodeable entity name and
 * counts the settings that use a label template. The paged methods filter with a String-to-String
 * map.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.AccountProfilePrinter;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.presentation.PAccountProfile;
import ca.gc.aafc.seqdb.presentation.PAccountProfilePrinter;

import java.util.List;
import java.util.Map;

public interface AccountProfilePrinterManagementI {

  public abstract PAccountProfilePrinter getAccountProfilePrinterByID(Integer id);

  public abstract PAccountProfilePrinter addAccountProfilePrinter(PAccountProfilePrinter accountProfilePrinter);

  public abstract PAccountProfilePrinter updateAccountProfilePrinter(PAccountProfilePrinter accountProfilePrinter);

  public abstract void removeAccountProfilePrinter(PAccountProfilePrinter accountProfilePrinter);

  /**
   * Converts a presentation object to its AccountProfilePrinter entity.
   */
  public abstract AccountProfilePrinter getAccountProfilePrinter(PAccountProfilePrinter pAccountProfilePrinter);

  public int getAccountProfilePrinterCount(Map<String, String> filters) throws FilterException;

  public List<PAccountProfilePrinter> getAccountProfilePrinters(int start, int limit, String sortBy, int sortOrder,
                                                 Map<String, String> filters) throws FilterException;

  /**
   * Same paging and filter arguments as getAccountProfilePrinters, with the profile added last to
   * narrow the results.
   */
  public List<PAccountProfilePrinter> getAccountProfilePrintersByAccountProfile(int start, int limit, String sortBy, int sortOrder,
                                                             Map<String, String> filters, PAccountProfile accountProfile) throws FilterException;

  public List<PAccountProfilePrinter> getAccountProfilePrinters();

  public List<PAccountProfilePrinter> getAccountProfilePrintersByAccountProfile(
      PAccountProfile accountProfile);

  /**
   * Looks up a setting by barcodeable entity name within one profile.
   */
  public PAccountProfilePrinter getAccountProfilePrinterByBarcodeableEntityAndAccountProfile(
      String barcodeableEntity, PAccountProfile accountProfile);

  /**
   * These three resolve the printer alias, map file or label file for a presentation class through the
   * profile's mappings.
   */
  public String getPrinterAliasThroughMappings(PAccountProfile accountProfile, Class<?> presentationType);

  public String getMapFileThroughMappings(PAccountProfile accountProfile, Class<?> presentationType);

  public String getLabelFileThroughMappings(PAccountProfile accountProfile, Class<?> presentationType);

  /**
   * Takes the template's numeric id, not a presentation object, and returns a long count.
   */
  public long getAccountProfilePrinterCountByLabelTemplate(Integer labelTemplateId);
}
