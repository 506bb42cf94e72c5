package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.presentation.PLoanAct;
import ca.gc.aafc.seqdb.presentation.PLoanAttach;
import ca.gc.aafc.seqdb.presentation.PLoanForm;
import ca.gc.aafc.seqdb.presentation.PPeople;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This interface defines the methods provided by the LoanFormManagement class to manipulate Loan form data related
 * to the descriptions of records borrowed by the passed supervisor.
 */
public interface LoanFormManagementI {

	/**
	 * Saves a loan form and returns the stored presentation object. Keep the returned value.
	 */
	public abstract PLoanForm saveLoanForm(PLoanForm pLoanForm);

	public abstract void saveLoanAct(PLoanAct pLoanAct);

	public abstract void deleteLoanAct(int actId);

	public abstract void addLoanAttach(PLoanAttach pLoanAttach, File file) throws IOException;

	public abstract void deleteLoanAttach(int attachId);

	/**
	 * Creates a new, unsaved loan form for the passed supervisor id.
	 */
	public abstract PLoanForm newPLoanForm(int supervisor);

	/**
	 * Creates a new loan act belonging to the passed loan form.
	 */
	public abstract PLoanAct newPLoanAct(PLoanForm pLoanForm);

	/**
	 * Updates the borrower address on the form and returns the updated form.
	 */
	public abstract PLoanForm updateBorrowAddr(PLoanForm pLoanForm);

	public abstract PLoanForm getPLoanFormById(Integer id);

	/**
	 * Invoice ids are strings, and more than one form can share an invoice id.
	 */
	public abstract List<PLoanForm> getPLoanFormsByInvoiceId(String invoiceId);

	/**
	 * Get the row count of the list of PLoanFormPresentation objects with a set of filters on the fields.
	 * This method is called in conjunction with getPLoanForms so it should be reuse where possible.
	 * @param filters the HashMap object defining the filters on multiple fields
	 * @return an Integer representing the count
	 * @throws FilterException if no filters has been specified or parameters are incorrect.
	 * @throws ParseException if a filter value cannot be parsed.
	 */
	public abstract int getPLoanFormCount(Map<String, String> filters) throws FilterException, ParseException;

	/**
	 * Get the list of PLoanForm objects presentation objects with a set of filters on the fields.
	 * This method is called in conjunction with getPLoanFormCount so it should be reuse where possible.
	 * @param first the first row
	 * @param maxResults the number of results
	 * @param sortBy the column used for sorting
	 * @param sortOrder the sort order
	 * @param filters the HashMap defining the filters on multiple field
	 * @return a List of filtered PLoanForm objects.
	 * @throws FilterException  if no filters has been specified or parameters are incorrect.
	 */
	public abstract List<PLoanForm> getPLoanForms(int first, int maxResults, String sortBy, int sortOrder,
			Map<String, String> filters) throws FilterException;

	/**
	 * Get the record count
	 * @return count
	 */
	public abstract Integer countLoanForm();

	/**
	 * Returns the people that loan forms can refer to.
	 */
	public abstract List<PPeople> getPPeopleList();

	public abstract List<PLoanForm> getListOfPLoanForm();

	/**
	 * Each ArrayList holds the values of one spreadsheet row. The meaning of each position is set
	 * by the implementation, so keep the column order of the source sheet.
	 */
	public abstract void saveCollectionFromExcel(ArrayList<String> list);

	public abstract void updateCollectionFromExcel(ArrayList<String> list);

	/**
	 * Same row convention as the other Excel imports, but returns an Integer result.
	 */
	public abstract Integer saveCNCLoanFromExcel(ArrayList<String> list);

	public abstract Integer updateCNCLoanFromExcel(ArrayList<String> list);

	public abstract void saveLoanActFromExcel(ArrayList<String> list);

	public abstract void savePeopleFromExcel(ArrayList<String> list);

	public abstract void updatePeopleFromExcel(ArrayList<String> list);

	/**
	 * Maps group names to counts of loan forms.
	 */
	public abstract Map<String,Integer> getLoanFormGroups();

}
