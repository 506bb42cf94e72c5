/*
 * Declares the printer operations: adding, updating, removing and finding printers, counting and
 * paging them under filters, and mapping a presentation object back to its entity. The count and
 * the paged list take the same filter list and both may throw FilterException, so a caller paging
 * a table should pass the same filters to getPrinterCount and getPrinters.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Printer;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PLabelFormat;
import ca.gc.aafc.seqdb.presentation.PPrinter;

import java.util.List;

/**
 * Defines the operations on printers, in both presentation and entity form.
 */
public interface PrinterManagementI {

	public abstract PPrinter addPrinter(PPrinter pPrinter);

	public abstract PPrinter updatePrinter(PPrinter updatedPrinter);

	public abstract void removePrinter(PPrinter pPrinter);

	public abstract PPrinter getPrinterByID(Integer id);

	/**
	 * Maps a presentation object back to its Printer entity.
	 */
	public abstract Printer getPrinter(PPrinter pPrinter);

	public abstract int getPrinterCount(List<FilterUnit> filters) throws FilterException;

	/**
	 * startingRecord and pageSize pick the slice, and sortColumn with sortOrder set the order;
	 * this interface does not define which int values sortOrder takes.
	 */
	public abstract List<PPrinter> getPrinters(int startingRecord, int pageSize, String sortColumn,
			int sortOrder, List<FilterUnit> filters) throws FilterException;

	public abstract List<PPrinter> getPrinters();

	public abstract PPrinter getPrinterByName(String name);

	public abstract PPrinter getPrinterByAlias(String alias);

	/**
	 * Returns the printers tied to the passed label format.
	 */
	public abstract List<PPrinter> getPrintersByLabelFormat(PLabelFormat labelFormat);
}
