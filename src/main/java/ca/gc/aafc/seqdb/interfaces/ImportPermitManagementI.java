package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PImportPermit;

import java.util.List;

/**
 * This interface defines the methods provided by the ImportPermitManagement class to manipulate ImportPermit data.
 */
public interface ImportPermitManagementI {

	/**
	 * Looks up one import permit by its identifier.
	 */
	public abstract PImportPermit getPImportPermitByID(Integer id);

	/**
	 * Returns the permits matching the passed name.
	 */
	public abstract List<PImportPermit> getPImportPermits(String name);

	/**
	 * Returns every import permit, with no group or filter restriction.
	 */
	public abstract List<PImportPermit> getPImportPermits();

	/**
	 * Get the list of PImportPermit objects presentation objects with a set of filters on the fields.
	 * This method is called in conjunction with getPImportPermitCount so it should be reuse where possible.
	 * @param first the first row
	 * @param maxResults the number of results
	 * @param sortBy the column used for sorting
	 * @param sortOrder the sort order
	 * @param groups the list of groups
	 * @param filterUnits the list of FilterUnit objects defining the filters on multiple fields
	 * @return the filtered list
	 * @throws FilterException if no filters has been specified or parameters are incorrect.
	 */
  public List<PImportPermit> getPImportPermits(int first, int maxResults, String sortBy, int sortOrder, List<PGroup> groups,
                                               List<FilterUnit> filterUnits) throws FilterException;

	/**
	 * Returns only the permits that belong to one of the passed groups.
	 */
	public abstract List<PImportPermit> getPImportPermitsByGroup(List<PGroup> groups);

	/**
	 * Adds a permit under the passed group and returns the stored presentation object.
	 */
	public abstract PImportPermit addImportPermit(PImportPermit pImportPermit, PGroup group);

	/**
	 * Deletes the passed permit.
	 */
	public abstract void removeImportPermit(PImportPermit pImportPermit);

	/**
	 * Saves the changes on the passed permit and returns the updated presentation object.
	 */
	public abstract PImportPermit updateImportPermit(PImportPermit pImportPermit);

  /**
   * Get the row count of the list of PImportPermitPresentation objects with a set of filters on the fields.
   * This method is called in conjunction with getPImportPermits so it should be reuse where possible.
   * @param groups the list of groups
   * @param filterUnits the list of FilterUnit objects defining the filters on multiple fields
   * @return an Integer representing the count
   * @throws FilterException if no filters has been specified or parameters are incorrect.
   */
  public abstract int getPImportPermitCount(List<PGroup> groups, List<FilterUnit> filterUnits) throws FilterException;

	/**
	 * Single-group form of getPImportPermitsByGroup; the two names differ only in the case of
	 * "by".
	 */
	public abstract List<PImportPermit> getPImportPermitsbyGroup(PGroup group);

	/**
	 * Looks up the permit that has the passed CFIA number.
	 */
	public abstract PImportPermit getPImportPermitByCFIANumber(String CFIANumber);

	/**
	 * Maps a presentation object back to its ImportPermit entity, for callers such as
	 * addImportPermitEvent that need the entity.
	 */
	public abstract ImportPermit getImportPermit(PImportPermit pImportPermit);

}
