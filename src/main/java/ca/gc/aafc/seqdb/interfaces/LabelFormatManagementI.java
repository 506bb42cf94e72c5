/*
 * Declares how label formats are read, added, updated and removed as PLabelFormat presentation
 * objects, with getLabelFormat returning the LabelFormat entity. Filtered paging through
 * getPLabelFormats pairs with getLabelFormatCount, which accepts either a filter map or a
 * FilterUnit list.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.LabelFormat;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PLabelFormat;

import java.util.List;
import java.util.Map;

public interface LabelFormatManagementI {

	public abstract PLabelFormat getLabelFormatByID(Integer id);

	public abstract PLabelFormat addLabelFormat(PLabelFormat pLabelFormat);

	public abstract PLabelFormat updateLabelFormat(PLabelFormat pLabelFormat);

	public abstract void removeLabelFormat(PLabelFormat pLabelFormat);

	public abstract LabelFormat getLabelFormat(PLabelFormat pLabelFormat);

	public abstract int getLabelFormatCount(Map<String, String> filters) throws FilterException;

	public abstract List<PLabelFormat> getLabelFormats();

	public abstract PLabelFormat getLabelFormatByName(String name);

	public abstract int getLabelFormatCount(List<FilterUnit> filterUnits) throws FilterException;

	/**
	 * Pass the same FilterUnit list given to getLabelFormatCount so that the page and the total
	 * describe one result set.
	 */
	public abstract List<PLabelFormat> getPLabelFormats(int first, int maxResults, String sortBy, int sortOrder,
														List<FilterUnit> filterUnits) throws FilterException;

}
