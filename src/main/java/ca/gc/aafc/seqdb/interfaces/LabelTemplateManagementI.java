package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PBarcodeableMap;
import ca.gc.aafc.seqdb.presentation.PLabelTemplate;

import java.util.List;

/**
 * This interface defines the methods provided by the LabelTemplateManagement class to manipulate LabelTemplate data.
 */
public interface LabelTemplateManagementI {
	
	/**
	 * Looks up one label template by its identifier.
	 */
	public abstract PLabelTemplate getLabelTemplateByID(Integer id);
	public abstract PLabelTemplate addLabelTemplate(PLabelTemplate pLabelTemplate);
	public abstract PLabelTemplate updateLabelTemplate(PLabelTemplate pLabelTemplate);
	public abstract void removeLabelTemplate(PLabelTemplate pLabelTemplate);
	public abstract List<PLabelTemplate> getLabelTemplates();
	/**
	 * Returns the templates linked to the passed barcodeable map.
	 */
	public abstract List<PLabelTemplate> getLabelTemplatesByBarcodeableMap(PBarcodeableMap pBarcodeableMap);
	/**
	 * Looks up a label template by its name.
	 */
	public abstract PLabelTemplate getLabelTemplateByName(String name);
	
	/**
	 * Paged retrieval of the templates whose group id is in the list; getLabelTemplateCount counts
	 * them.
	 */
	public abstract List<PLabelTemplate> getPLabelTemplates(int first, int maxResults, String sortBy, int sortOrder, 
			List<FilterUnit> filterUnits, List<Integer> groupIds) throws FilterException;

	public abstract int getLabelTemplateCount(List<FilterUnit> filterUnits, List<Integer> groupIds) throws FilterException;

}
