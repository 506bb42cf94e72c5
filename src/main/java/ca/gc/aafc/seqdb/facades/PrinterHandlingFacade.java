/*
 * Routes printer, label format, label template, barcodeable map and account-profile-printer
 * operations to five manager objects, passing every argument unchanged and returning the manager's
 * result as is. The managers live in fields that the no-argument constructor fills through init();
 * a facade built with false has all five null until the setters are called, and any delegating
 * method called before then throws NullPointerException. Printer calls mostly go through
 * getPrinterManager(), so a subclass overriding that getter redirects them, while the other groups
 * read their fields directly. The mapping lookups at the end resolve a printer alias, label file
 * or map file for an account profile and a presentation type.
 */
package ca.gc.aafc.seqdb.facades;

import ca.gc.aafc.seqdb.PrinterHandlingFacadeI;
import ca.gc.aafc.seqdb.entities.AccountProfilePrinter;
import ca.gc.aafc.seqdb.entities.BarcodeableMap;
import ca.gc.aafc.seqdb.entities.LabelFormat;
import ca.gc.aafc.seqdb.entities.Printer;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.AccountProfilePrinterManagementI;
import ca.gc.aafc.seqdb.interfaces.BarcodeableMapManagementI;
import ca.gc.aafc.seqdb.interfaces.LabelFormatManagementI;
import ca.gc.aafc.seqdb.interfaces.LabelTemplateManagementI;
import ca.gc.aafc.seqdb.interfaces.PrinterManagementI;
import ca.gc.aafc.seqdb.presentation.PAccountProfile;
import ca.gc.aafc.seqdb.presentation.PAccountProfilePrinter;
import ca.gc.aafc.seqdb.presentation.PBarcodeableMap;
import ca.gc.aafc.seqdb.presentation.PLabelFormat;
import ca.gc.aafc.seqdb.presentation.PLabelTemplate;
import ca.gc.aafc.seqdb.presentation.PPrinter;
import ca.gc.aafc.seqdb.service.AccountProfilePrinterManager;
import ca.gc.aafc.seqdb.service.BarcodeableMapManager;
import ca.gc.aafc.seqdb.service.LabelFormatManager;
import ca.gc.aafc.seqdb.service.LabelTemplateManager;
import ca.gc.aafc.seqdb.service.PrinterManager;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrinterHandlingFacade implements PrinterHandlingFacadeI{
	
	private static final Log LOGGER = LogFactory.getLog(PrinterHandlingFacade.class); 

	/**
	 * One manager per entity group; each group of facade methods below forwards to exactly one of
	 * these, and nothing here checks them for null.
	 */
	private PrinterManagementI printerManager;
	private LabelFormatManagementI labelFormatManager;
	private LabelTemplateManagementI labelTemplateManager;
	private BarcodeableMapManagementI barcodeableMapManager;
	private AccountProfilePrinterManagementI accountProfilePrinterManager;
	
	/**
	 * Equivalent to PrinterHandlingFacade(true), so all five managers are created at once with
	 * their service implementations.
	 */
	public PrinterHandlingFacade(){
		this(true);
	}
	
	/**
	 * Passing false skips init() and leaves every manager null, so the caller must inject all five
	 * through the setters before using any forwarding method.
	 */
	public PrinterHandlingFacade(boolean init){
		
		if(init)
			this.init();
	}
	 
	/**
	 * Builds fresh service managers and stores them through the setters; calling it after
	 * injecting managers replaces every injected one, so inject after init, not before.
	 */
	public void init() {

		this.setPrinterManager(new PrinterManager());
		
		this.setLabelFormatManager(new LabelFormatManager());
		
		this.setLabelTemplateManager(new LabelTemplateManager());
		
		this.setBarcodeableMapManager(new BarcodeableMapManager());
		
		this.setAccountProfilePrinterManager(new AccountProfilePrinterManager());
	}
	
	/**
	 * The printer methods up to getPrinterByName read the manager through this getter, so
	 * overriding it changes where those calls go; getPrinterByAlias and getPrintersByLabelFormat
	 * read the field instead.
	 */
	public PrinterManagementI getPrinterManager() {
		return printerManager;
	}

	public void setPrinterManager(PrinterManagementI printerManager) {
		this.printerManager = printerManager;
	}

	public LabelFormatManagementI getLabelFormatManager() {
		return labelFormatManager;
	}

	public void setLabelFormatManager(LabelFormatManagementI labelFormatManager) {
		this.labelFormatManager = labelFormatManager;
	}

	public LabelTemplateManagementI getLabelTemplateManager() {
		return labelTemplateManager;
	}

	public void setLabelTemplateManager(LabelTemplateManagementI labelTemplateManager) {
		this.labelTemplateManager = labelTemplateManager;
	}

	public BarcodeableMapManagementI getBarcodeableMapManager() {
		return barcodeableMapManager;
	}

	public void setBarcodeableMapManager( BarcodeableMapManagementI barcodeableMapManager) {
		this.barcodeableMapManager = barcodeableMapManager;
	}

	public AccountProfilePrinterManagementI getAccountProfilePrinterManager() {
		return accountProfilePrinterManager;
	}

	public void setAccountProfilePrinterManager(AccountProfilePrinterManagementI accountProfilePrinterManager) {
		this.accountProfilePrinterManager = accountProfilePrinterManager;
	}

	@Override
	public PPrinter addPrinter(PPrinter printer) {
		return this.getPrinterManager().addPrinter(printer);
	}

	@Override
	public Printer getPrinter(PPrinter printer) {
		return this.getPrinterManager().getPrinter(printer);
	}

	@Override
	public PPrinter getPrinterByID(Integer id) {
		return this.getPrinterManager().getPrinterByID(id);
	}

	@Override
	public void removePrinter(PPrinter printer) {
		this.getPrinterManager().removePrinter(printer);
		
	}

	@Override
	public PPrinter updatePrinter(PPrinter printer) {
		return this.getPrinterManager().updatePrinter(printer);
	}

	@Override
	public int getPrinterCount(List<FilterUnit> filters) throws FilterException {
		return this.getPrinterManager().getPrinterCount(filters);
	}

	@Override
	public List<PPrinter> getPrinters(int startingRecord, int pageSize,
			String sortColumn, int sortOrder, List<FilterUnit> filters)
			throws FilterException {
		// Paging, sort column, sort order and filters go to the manager as given, with no range
		// check on startingRecord or pageSize here.
		return this.getPrinterManager().getPrinters(startingRecord, pageSize, sortColumn, sortOrder, filters);
	}

	@Override
	public List<PPrinter> getPrinters() {
		// Unfiltered, unpaged variant; whatever the manager returns, including null or an empty
		// list, reaches the caller unchanged.
		return this.getPrinterManager().getPrinters();
	}
	
	@Override
	public PPrinter getPrinterByName(String name) {
		return this.getPrinterManager().getPrinterByName(name);
	}
	
	@Override
	public PLabelTemplate addLabelTemplate(PLabelTemplate labelTemplate){
		// From here on, label template calls use the labelTemplateManager field directly, so
		// overriding getLabelTemplateManager() does not redirect them.
		return labelTemplateManager.addLabelTemplate(labelTemplate);
	}
	
	@Override
	public PLabelTemplate getLabelTemplateByID(Integer id){
		return labelTemplateManager.getLabelTemplateByID(id);
	}
	
	@Override
	public PLabelTemplate getLabelTemplateByName(String name) {
		return labelTemplateManager.getLabelTemplateByName(name);
	}

	@Override
	public List<PLabelTemplate> getLabelTemplates() {
		return labelTemplateManager.getLabelTemplates();
	}
	
	@Override
	public void removeLabelTemplate(PLabelTemplate labelTemplate){
		labelTemplateManager.removeLabelTemplate(labelTemplate);
	}
	
	@Override
	public PLabelTemplate updateLabelTemplate(PLabelTemplate labelTemplate){
		return labelTemplateManager.updateLabelTemplate(labelTemplate);
	}

	/**
	 * Unlike the other paged queries, this one and getLabelTemplateCount also take group ids.
	 */
	@Override
	public List<PLabelTemplate> getPLabelTemplates(int startingRecord,
			int pageSize, String sortColumn, int sortOrder,
			List<FilterUnit> filters, List<Integer> groupIds)
			throws FilterException {
		// groupIds goes to the manager next to the filters, so a caller must supply both; it has
		// to pass the same filters and groupIds to getLabelTemplateCount for the count to match
		// the pages.
		return labelTemplateManager.getPLabelTemplates(startingRecord, pageSize, sortColumn, sortOrder, filters, groupIds);
	}

	@Override
	public int getLabelTemplateCount(List<FilterUnit> filters, List<Integer> groupIds)
			throws FilterException {
		return labelTemplateManager.getLabelTemplateCount(filters, groupIds);
	}

	@Override
	public PLabelFormat addLabelFormat(PLabelFormat labelFormat) {
		return labelFormatManager.addLabelFormat(labelFormat);
	}

	@Override
	public LabelFormat getLabelFormat(PLabelFormat labelFormat) {
		// Returns the LabelFormat entity, while the other label format lookups return
		// PLabelFormat.
		return labelFormatManager.getLabelFormat(labelFormat);
	}

	@Override
	public PLabelFormat getLabelFormatByID(Integer id) {
		return labelFormatManager.getLabelFormatByID(id);
	}

	@Override
	public PLabelFormat getLabelFormatByName(String name) {
		return labelFormatManager.getLabelFormatByName(name);
	}

	@Override
	public int getLabelFormatCount(Map<String, String> filters)
			throws FilterException {
		// This overload takes filters as a string map, the next one as FilterUnit objects; both go
		// to the matching manager overload.
		return labelFormatManager.getLabelFormatCount(filters);
	}

	@Override
	public int getLabelFormatCount(List<FilterUnit> filters)
			throws FilterException {
		return labelFormatManager.getLabelFormatCount(filters);
	}

	@Override
	public List<PLabelFormat> getPLabelFormats(int startingRecord, int pageSize,
			String sortColumn, int sortOrder, List<FilterUnit> filters)
			throws FilterException {
		// Only the FilterUnit form has a paged query, so pair it with the FilterUnit overload of
		// getLabelFormatCount.
		return labelFormatManager.getPLabelFormats(startingRecord, pageSize, sortColumn, sortOrder, filters);
	}

	@Override
	public List<PLabelFormat> getLabelFormats() {
		return labelFormatManager.getLabelFormats();
	}

	@Override
	public void removeLabelFormat(PLabelFormat labelFormat) {
		labelFormatManager.removeLabelFormat(labelFormat);
		
	}

	@Override
	public PLabelFormat updateLabelFormat(PLabelFormat labelFormat) {
		return labelFormatManager.updateLabelFormat(labelFormat);
	}

	@Override
	public PBarcodeableMap addBarcodeableMap(PBarcodeableMap barcodeableMap) {
		return barcodeableMapManager.addBarcodeableMap(barcodeableMap);
	}

	@Override
	public BarcodeableMap getBarcodeableMap(PBarcodeableMap barcodeableMap) {
		// Returns the BarcodeableMap entity, not the presentation object.
		return barcodeableMapManager.getBarcodeableMap(barcodeableMap);
	}

	@Override
	public PBarcodeableMap getBarcodeableMapByID(Integer id) {
		return barcodeableMapManager.getBarcodeableMapByID(id);
	}

	@Override
	public PBarcodeableMap getBarcodeableMapByName(String name) {
		return barcodeableMapManager.getBarcodeableMapByName(name);
	}

	@Override
	public int getBarcodeableMapCount(List<FilterUnit> filters)
			throws FilterException {
		// Count for the paged getBarcodeableMaps below, with the same FilterUnit list.
		return barcodeableMapManager.getBarcodeableMapCount(filters);
	}

	@Override
	public List<PBarcodeableMap> getBarcodeableMaps(int startingRecord,
			int pageSize, String sortColumn, int sortOrder,
			List<FilterUnit> filters) throws FilterException {
		return barcodeableMapManager.getBarcodeableMaps(startingRecord, pageSize, sortColumn, sortOrder, filters);
	}

	@Override
	public List<PBarcodeableMap> getBarcodeableMaps() {
		return barcodeableMapManager.getBarcodeableMaps();
	}

	@Override
	public void removeBarcodeableMap(PBarcodeableMap barcodeableMap) {
		barcodeableMapManager.removeBarcodeableMap(barcodeableMap);
		
	}

	@Override
	public PBarcodeableMap updateBarcodeableMap(PBarcodeableMap barcodeableMap) {
		return barcodeableMapManager.updateBarcodeableMap(barcodeableMap);
	}

	@Override
	public PBarcodeableMap getBarcodeableMapByBarcodeableEntity(String barcodeableEntity) {
		// Looks a map up by its barcodeable entity string rather than by id or name; the manager
		// alone decides what a missing match gives.
		return barcodeableMapManager.getBarcodeableMapByBarcodeableEntity(barcodeableEntity);
	}

	@Override
	public PPrinter getPrinterByAlias(String alias) {
		// Reads the printerManager field directly, not through getPrinterManager(), so a subclass
		// overriding the getter does not affect this lookup.
		return printerManager.getPrinterByAlias(alias);
	}

	@Override
	public PAccountProfilePrinter addAccountProfilePrinter(PAccountProfilePrinter accountProfilePrinter) {
		// The account-profile-printer group below uses string-map filters throughout, unlike the
		// FilterUnit lists used for printers and barcodeable maps.
		return accountProfilePrinterManager.addAccountProfilePrinter(accountProfilePrinter);
	}

	@Override
	public AccountProfilePrinter getAccountProfilePrinter(PAccountProfilePrinter accountProfilePrinter) {
		// Returns the AccountProfilePrinter entity, while the other lookups in this group return
		// PAccountProfilePrinter.
		return accountProfilePrinterManager.getAccountProfilePrinter(accountProfilePrinter);
	}

	@Override
	public PAccountProfilePrinter getAccountProfilePrinterByID(Integer id) {
		return accountProfilePrinterManager.getAccountProfilePrinterByID(id);
	}

	@Override
	public int getAccountProfilePrinterCount(Map<String, String> filters) throws FilterException {
		return accountProfilePrinterManager.getAccountProfilePrinterCount(filters);
	}

	@Override
	public List<PAccountProfilePrinter> getAccountProfilePrinters(int startingRecord, int pageSize, String sortColumn,
			int sortOrder, Map<String, String> filters) throws FilterException {
		// Pair with getAccountProfilePrinterCount using the same map to get the total behind these
		// pages.
		return accountProfilePrinterManager.getAccountProfilePrinters(startingRecord, pageSize, sortColumn, sortOrder, filters);
	}

	@Override
	public List<PAccountProfilePrinter> getAccountProfilePrinters() {
		return accountProfilePrinterManager.getAccountProfilePrinters();
	}

	@Override
	public void removeAccountProfilePrinter(PAccountProfilePrinter accountProfilePrinter) {
		accountProfilePrinterManager.removeAccountProfilePrinter(accountProfilePrinter);
	}

	@Override
	public PAccountProfilePrinter updateAccountProfilePrinter(PAccountProfilePrinter accountProfilePrinter) {
		return accountProfilePrinterManager.updateAccountProfilePrinter(accountProfilePrinter);
	}

	@Override
	public List<PAccountProfilePrinter> getAccountProfilePrintersByAccountProfile(PAccountProfile accountProfile) {
		return accountProfilePrinterManager.getAccountProfilePrintersByAccountProfile(accountProfile);
	}

	@Override
	public List<PAccountProfilePrinter> getAccountProfilePrintersByAccountProfile(int startingRecord, int pageSize,
			String sortColumn, int sortOrder, Map<String, String> filters, PAccountProfile accountProfile) throws FilterException {
		// Paged variant scoped to one account profile, which goes to the manager as the last
		// argument after the usual paging, sort and filter values.
		return accountProfilePrinterManager.getAccountProfilePrintersByAccountProfile(startingRecord, pageSize, sortColumn, sortOrder, filters, accountProfile);
	}

	@Override
	public List<PLabelTemplate> getLabelTemplatesByBarcodeableMap(PBarcodeableMap barcodeableMap) {
		// Cross-entity lookup: returns the templates tied to a barcodeable map, for example to see
		// what depends on a map.
		return labelTemplateManager.getLabelTemplatesByBarcodeableMap(barcodeableMap);
	}
	
	@Override
	public List<PPrinter> getPrintersByLabelFormat(PLabelFormat labelFormat) {
		// Also reads the printerManager field directly, so overriding getPrinterManager() does not
		// reach this method either.
		return printerManager.getPrintersByLabelFormat(labelFormat);
	}

	@Override
	public PAccountProfilePrinter getAccountProfilePrinterByBarcodeableEntityAndAccountProfile(
			String barcodeableEntity, PAccountProfile accountProfile) {
		// Combines a barcodeable entity string with an account profile to select that profile's
		// printer assignment.
		return accountProfilePrinterManager.getAccountProfilePrinterByBarcodeableEntityAndAccountProfile(barcodeableEntity, accountProfile);
	}

	@Override
	public String getPrinterAliasThroughMappings(PAccountProfile accountProfile, Class<?> presentationType) {
		// This and the next two methods take the same pair, an account profile and a presentation
		// class, and return a printer alias, label file or map file as a string.
		return accountProfilePrinterManager.getPrinterAliasThroughMappings(accountProfile, presentationType);
	}

	@Override
	public String getLabelFileThroughMappings(PAccountProfile accountProfile, Class<?> presentationType) {
		return accountProfilePrinterManager.getLabelFileThroughMappings(accountProfile, presentationType);
	}

	@Override
	public String getMapFileThroughMappings(PAccountProfile accountProfile, Class<?> presentationType) {
		return accountProfilePrinterManager.getMapFileThroughMappings(accountProfile, presentationType);
	}	

	@Override
	public long getAccountProfilePrinterCountByLabelTemplate(Integer labelTemplateId) {
		// Returns long, unlike the int counts above; it counts the assignments that use one label
		// template, given by id.
		return accountProfilePrinterManager.getAccountProfilePrinterCountByLabelTemplate(labelTemplateId);
	}

}
