package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PImportPermitEvent;

import java.util.List;
import java.util.Map;

/**
 * This interface defines the methods provided by the ImportPermitEventManagement class to manipulate ImportPermitEvent data.
 */
public interface ImportPermitEventManagementI {

	/**
	 * Looks up one event by its identifier and returns it as a presentation object.
	 */
	public abstract PImportPermitEvent getPImportPermitEventByID(Integer id);

	/**
	 * Returns every import permit event, with no filtering and no paging.
	 */
	public abstract List<PImportPermitEvent> getPImportPermitEvents();

	/**
	 * Get the list of PImportPermitEvent objects presentation objects with a set of filters on the fields.
	 * This method is called in conjunction with getPImportPermitEventCount so it should be reuse where possible.
	 * @param first the first row
	 * @param maxResults the number of results
	 * @param sortBy the column used for sorting
	 * @param sortOrder the sort order
	 * @param filters the HashMap defining the filters on multiple fields
	 * @return the filtered list
	 * @throws FilterException if no filters has been specified or parameters are incorrect.
	 */
	public abstract List<PImportPermitEvent> getPImportPermitEvents(int first, int maxResults, String sortBy, int sortOrder, Map<String, String> filters)
		throws FilterException;

	/**
	 * Get the list of PImportPermitEvent objects presentation objects with a set of filters on the fields.
	 * This method is called in conjunction with getPImportPermitEventCount so it should be reuse where possible.
	 * @param first the first row
	 * @param maxResults the number of results
	 * @param sortBy the column used for sorting
	 * @param sortOrder the sort order
	 * @param filterUnits the list of FilterUnit objects defining the filters on multiple fields
	 * @return the filtered list
	 * @throws FilterException if no filters has been specified or parameters are incorrect.
	 */
	public abstract List<PImportPermitEvent> getPImportPermitEvents(int first, int maxResults, String sortBy, int sortOrder, List<FilterUnit> filterUnits)
		throws FilterException;

	/**
	 * Adds an event and links it to the passed ImportPermit entity, so the permit is the owner of
	 * the event. Returns the stored presentation object, which is the one to use afterwards.
	 */
	public abstract PImportPermitEvent addImportPermitEvent(PImportPermitEvent pImportPermitEvent, ImportPermit importPermit);

	/**
	 * Deletes the event described by the passed presentation object.
	 */
	public abstract void removeImportPermitEvent(PImportPermitEvent pImportPermitEvent);

	/**
	 * Saves the changes on the passed event and returns the updated presentation object. Callers
	 * should keep the returned value rather than the argument.
	 */
	public abstract PImportPermitEvent updateImportPermitEvent(PImportPermitEvent pImportPermitEvent);

	/**
	 * Get the row count of the list of PImportPermitEventPresentation objects with a set of filters on the fields.
	 * This method is called in conjunction with getPImportPermitEvents so it should be reuse where possible.
	 * @param filters the HashMap object defining the filters on multiple fields
	 * @return an Integer representing the count
	 * @throws FilterException if no filters has been specified or parameters are incorrect.
	 */
	public abstract int getPImportPermitEventCount(Map<String, String> filters) throws FilterException;

	/**
	 * Get the row count of the list of PImportPermitEventPresentation objects with a set of filters on the fields.
	 * This method is called in conjunction with getPImportPermitEvents so it should be reuse where possible.
	 * @param filterUnits the list of FilterUnit objects defining the filters on multiple fields
	 * @return an Integer representing the count
	 * @throws FilterException if no filters has been specified or parameters are incorrect.
	 */
	public abstract int getPImportPermitEventCount(List<FilterUnit> filterUnits) throws FilterException;
}
