/*
 * Manages the rows that assign a printer and a label template to an account profile for one
 * barcodeable entity name, and converts between the AccountProfilePrinter entity and its
 * presentation form. Setting a session factory builds four EntityHome helpers that share it; every
 * lookup, persist, update and criteria query goes through them, and pAccountProfilePrinterFactory
 * turns results into presentation objects. Writes resolve the printer, label template and account
 * profile by id from the presentation object before saving. The ThroughMappings methods turn a
 * presentation class into an entity name via BarcodeFactory.keyMap, find the profile's single
 * assignment for it and read the printer alias or label file, or the map file through the injected
 * barcodeable map manager.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.AccountProfile;
import ca.gc.aafc.seqdb.entities.AccountProfilePrinter;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.LabelTemplate;
import ca.gc.aafc.seqdb.entities.Printer;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.interfaces.AccountProfilePrinterManagementI;
import ca.gc.aafc.seqdb.interfaces.BarcodeableMapManagementI;
import ca.gc.aafc.seqdb.presentation.PAccountProfile;
import ca.gc.aafc.seqdb.presentation.PAccountProfilePrinter;
import ca.gc.aafc.seqdb.presentation.PBarcodeableMap;
import ca.gc.aafc.seqdb.presentation.PLabelTemplate;
import ca.gc.aafc.seqdb.presentation.PPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class AccountProfilePrinterManager
		extends SequenceDBManager implements AccountProfilePrinterManagementI {
	/**
	 * Data-access helpers, all rebuilt by setSessionFactory; a home set through its setter before
	 * that call is replaced.
	 */
	private EntityHome<AccountProfilePrinter> accountProfilePrinterHome;
	private EntityHome<LabelTemplate> labelTemplateHome;
	private EntityHome<Printer> printerHome;
	private EntityHome<AccountProfile> accountProfileHome;

	/**
	 * Not created by this class; only setBarcodeableMapManager fills it, and
	 * getMapFileThroughMappings needs it to be set.
	 */
	private BarcodeableMapManagementI barcodeableMapManager;

	/**
	 * Uses the session factory from createOrGetTestSessionFactory, applied at once through init.
	 */
	public AccountProfilePrinterManager() {
		this(true);
	}

	/** Pass false to skip creating the session factory; it must then be set via setSessionFactory. */
	public AccountProfilePrinterManager(boolean init) {
		if (init) {
			init();
		}
	}

	/**
	 * Gives each home a blank entity instance of its type and the factory currently held in fact,
	 * so it must run after fact is assigned.
	 */
	private void createHomeObject() {
		accountProfilePrinterHome =  new EntityHome<AccountProfilePrinter>(new AccountProfilePrinter());
		labelTemplateHome =  new EntityHome<LabelTemplate>(new LabelTemplate());
		printerHome =  new EntityHome<Printer>(new Printer());
		accountProfileHome =  new EntityHome<AccountProfile>(new AccountProfile());

		accountProfilePrinterHome.setSessionFactory(fact);
		labelTemplateHome.setSessionFactory(fact);
		printerHome.setSessionFactory(fact);
		accountProfileHome.setSessionFactory(fact);
	}

	private void init() {
		setSessionFactory(createOrGetTestSessionFactory());
	}

	/**
	 * Assigns fact before createHomeObject because the homes take the factory when built; calling
	 * this again swaps in new homes on the new factory.
	 */
	@Override
	public void setSessionFactory(final SessionFactory sessionFactory) {
		fact = sessionFactory;
		createHomeObject();
	}

	public EntityHome<AccountProfilePrinter> getAccountProfilePrinterHome() {
		return accountProfilePrinterHome;
	}
	
	public void setAccountProfilePrinterHome(EntityHome<AccountProfilePrinter> accountProfilePrinterHome) {
		this.accountProfilePrinterHome = accountProfilePrinterHome;
	}

	public EntityHome<LabelTemplate> getLabelTemplateHome() {
		return labelTemplateHome;
	}
	
	public void setLabelTemplateHome(EntityHome<LabelTemplate> labelTemplateHome) {
		this.labelTemplateHome = labelTemplateHome;
	}

	public EntityHome<Printer> getPrinterHome() {
		return printerHome;
	}
	
	public void setPrinterHome(EntityHome<Printer> printerHome) {
		this.printerHome = printerHome;
	}

	public EntityHome<AccountProfile> getAccountProfileHome() {
		return accountProfileHome;
	}
	
	public void setAccountProfileHome(EntityHome<AccountProfile> accountProfileHome) {
		this.accountProfileHome = accountProfileHome;
	}

	public BarcodeableMapManagementI getBarcodeableMapManager() {
		return barcodeableMapManager;
	}

	public void setBarcodeableMapManager(BarcodeableMapManagementI barcodeableMapManager) {
		this.barcodeableMapManager = barcodeableMapManager;
	}

	/**
	 * Delegates the nested label template, printer and account profile to their managers'
	 * factories. A null entity yields an empty PAccountProfilePrinter rather than null, so callers
	 * cannot test the result for null to detect a missing row.
	 */
	public static PAccountProfilePrinter pAccountProfilePrinterFactory(AccountProfilePrinter accountProfilePrinter) {
		if (accountProfilePrinter == null) {
			return new PAccountProfilePrinter();
		}
		PLabelTemplate labelTemplate = LabelTemplateManager.pLabelTemplateFactory(accountProfilePrinter.getLabelTemplate());
		PPrinter printer = PrinterManager.pPrinterFactory(accountProfilePrinter.getPrinter());
		PAccountProfile accountProfile = AccountProfileManager.pAccountProfileFactory(accountProfilePrinter.getAccountProfile());
		return new PAccountProfilePrinter(
				accountProfilePrinter.getAccountProfilePrinterId()
				, accountProfilePrinter.getBarcodeableEntity()
				, accountProfile
				, labelTemplate
				, printer
				, accountProfilePrinter.getLastModified()
		);
	}

	/**
	 * Resolves the printer, account profile and label template by id, in that order, and throws a
	 * RuntimeException at the first one whose id is null, before anything is saved. The
	 * presentation object's id is copied onto the new entity, persistAccountProfilePrinter rejects
	 * a null barcodeable entity, and the returned object is built from the persisted entity.
	 */
	@Override
	public PAccountProfilePrinter addAccountProfilePrinter (PAccountProfilePrinter pAccountProfilePrinter) {
		PPrinter pPrinter = pAccountProfilePrinter.getPrinter();
		Printer printer = null;
		if(pPrinter.getId()!= null) {
			printer = getPrinterHome().findById(pPrinter.getId());
		}else{
			throw new RuntimeException("Printer doesn't have an id");
		}

		PAccountProfile pAccountProfile = pAccountProfilePrinter.getAccountProfile();
		AccountProfile accountProfile = null;
		if(pAccountProfile.getId()!=null){
			accountProfile = getAccountProfileHome().findById(pAccountProfile.getId());
		}else{
			throw new RuntimeException("AccountProfile doesn't have an id");
		}

		PLabelTemplate pLabelTemplate = pAccountProfilePrinter.getLabelTemplate();
		LabelTemplate labelTemplate = null;
		if(pLabelTemplate.getId()!=null){
			labelTemplate = getLabelTemplateHome().findById(pLabelTemplate.getId());
		}else{
			throw new RuntimeException("LabelTemplate doesn't have an id");
		}

		AccountProfilePrinter accountProfilePrinter = new AccountProfilePrinter();
		accountProfilePrinter.setAccountProfile(accountProfile);
		accountProfilePrinter.setAccountProfilePrinterId(pAccountProfilePrinter.getId());
		accountProfilePrinter.setBarcodeableEntity(pAccountProfilePrinter.getBarcodeableEntity());
		accountProfilePrinter.setLabelTemplate(labelTemplate);
		accountProfilePrinter.setPrinter(printer);
		return pAccountProfilePrinterFactory(persistAccountProfilePrinter(accountProfilePrinter));
	}

	/**
	 * Copies the barcodeable entity and re-resolves the three references by id onto the given
	 * entity without saving it; the caller gets the same instance back and decides when to
	 * persist.
	 */
	public AccountProfilePrinter updateAccountProfilePrinter (AccountProfilePrinter accountProfilePrinter ,PAccountProfilePrinter updatedPAccountProfilePrinter) {
		accountProfilePrinter.setBarcodeableEntity(updatedPAccountProfilePrinter.getBarcodeableEntity());
		accountProfilePrinter.setLabelTemplate(getLabelTemplateHome().findById(updatedPAccountProfilePrinter.getLabelTemplate().getId()));
		accountProfilePrinter.setPrinter(getPrinterHome().findById(updatedPAccountProfilePrinter.getPrinter().getId()));
		accountProfilePrinter.setAccountProfile(getAccountProfileHome().findById(updatedPAccountProfilePrinter.getAccountProfile().getId()));
		return accountProfilePrinter;
	}

	/**
	 * Loads the stored row by the presentation id, applies the same field changes as the
	 * two-argument form, then saves through attachDirty. The final call passes an
	 * AccountProfilePrinter, so Java selects the private single-argument overload, not this
	 * method.
	 */
	@Override
	public PAccountProfilePrinter updateAccountProfilePrinter (PAccountProfilePrinter updatedAccountProfilePrinter) {
		AccountProfilePrinter accountProfilePrinter = getAccountProfilePrinterHome().findById(updatedAccountProfilePrinter.getId());
		accountProfilePrinter.setBarcodeableEntity(updatedAccountProfilePrinter.getBarcodeableEntity());
		accountProfilePrinter.setLabelTemplate(getLabelTemplateHome().findById(updatedAccountProfilePrinter.getLabelTemplate().getId()));
		accountProfilePrinter.setPrinter(getPrinterHome().findById(updatedAccountProfilePrinter.getPrinter().getId()));
		accountProfilePrinter.setAccountProfile(getAccountProfileHome().findById(updatedAccountProfilePrinter.getAccountProfile().getId()));
		return pAccountProfilePrinterFactory(updateAccountProfilePrinter(accountProfilePrinter));
	}

	/**
	 * Reattaches the changed entity through attachDirty and hands back the same instance.
	 */
	private AccountProfilePrinter updateAccountProfilePrinter (AccountProfilePrinter accountProfilePrinter) {
		getAccountProfilePrinterHome().attachDirty(accountProfilePrinter);
		return accountProfilePrinter;
	}
	
	/**
	 * Guard for inserts: a missing barcodeable entity throws before persist is reached.
	 */
	private AccountProfilePrinter persistAccountProfilePrinter (AccountProfilePrinter accountProfilePrinter) {
		if(accountProfilePrinter.getBarcodeableEntity() == null) {
			throw new RuntimeException("Tried to persist a AccountProfilePrinter without a BarcodeableEntity");
		}
		getAccountProfilePrinterHome().persist(accountProfilePrinter);
		return accountProfilePrinter;
	}

	/**
	 * Loads the entity by the presentation id and deletes it; only the argument's id is read.
	 */
	@Override
	public void removeAccountProfilePrinter (
			PAccountProfilePrinter pAccountProfilePrinter) {
		AccountProfilePrinter	accountProfilePrinter =
				getAccountProfilePrinterHome().findById(pAccountProfilePrinter.getId()) ;
		
		getAccountProfilePrinterHome().delete(accountProfilePrinter);
	}

	/**
	 * Unlike pAccountProfilePrinterFactory, returns null when no entity is found, so callers can
	 * tell absence from an empty object.
	 */
	@Override
	public PAccountProfilePrinter getAccountProfilePrinterByID (Integer id) {
		AccountProfilePrinter accountProfilePrinter =
				getAccountProfilePrinterHome().findById(id) ;
		if(accountProfilePrinter == null)
			return null;
		return pAccountProfilePrinterFactory(accountProfilePrinter);
	}

	/**
	 * Returns the entity rather than a presentation object; a null argument gives null.
	 */
	@Override
	public AccountProfilePrinter getAccountProfilePrinter(PAccountProfilePrinter pAccountProfilePrinter) {
		if(pAccountProfilePrinter == null)
			return null;
		return getAccountProfilePrinterHome().findById(pAccountProfilePrinter.getId());
	}
	
	/**
	 * Reports AccountProfilePrinter to the base class as the entity type this manager handles.
	 */
	@Override
    protected Class getBaseClass() {
        return AccountProfilePrinter.class;
    }
	
	/**
	 * Counts matching rows with a rowCount projection; sorting cannot change a count, so a null
	 * sort column and order 0 are passed along with the filters.
	 */
	@Override
	public int getAccountProfilePrinterCount(Map<String, String> filters)
            throws FilterException {
		
        Criteria criteria = accountProfilePrinterHome.createCriteria();
        criteria.setProjection(Projections.rowCount());
        addSortAndFilterCriteria(null, 0, filters, criteria);
        LOGGER.debug(criteria.toString());
        // Going through toString accepts whatever numeric type the projection yields, e.g. a Long
        // 42 becomes the int 42.
        return Integer.parseInt(criteria.list().get(0).toString());
    }

	/**
	 * Pages with a zero-based offset: startingRecord 20 and pageSize 10 ask for the 21st to 30th
	 * rows once filters and sorting are applied.
	 */
	@Override
	public List<PAccountProfilePrinter> getAccountProfilePrinters(int startingRecord,
			int pageSize, String sortColumn, int sortOrder,
			Map<String, String> filters) throws FilterException {		
		Criteria criteria = accountProfilePrinterHome.createCriteria();
        criteria.setMaxResults(pageSize);
        criteria.setFirstResult(startingRecord);
        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);

        // Presized to pageSize, the most rows the query can return.
        List<PAccountProfilePrinter>  accountProfilePrinters = new ArrayList<PAccountProfilePrinter>(pageSize);

        for (Object p : criteria.list()) {
        	accountProfilePrinters.add(pAccountProfilePrinterFactory((AccountProfilePrinter) p));
        }
        return accountProfilePrinters;
	}

	/**
	 * Queries by example with a freshly built entity that has no fields set, converting each
	 * result.
	 */
	@Override
	public List<PAccountProfilePrinter> getAccountProfilePrinters() {
		AccountProfilePrinter example = new AccountProfilePrinter();	    
	    List<AccountProfilePrinter> dbAccountProfilePrinters =
	    	getAccountProfilePrinterHome().findByExample(example);
	    List<PAccountProfilePrinter> accountProfilePrinters = new ArrayList<PAccountProfilePrinter>();	    
	    for (AccountProfilePrinter p : dbAccountProfilePrinters) {
	    	accountProfilePrinters.add(pAccountProfilePrinterFactory(p));
	    }
	    
		return accountProfilePrinters;
	}
	
	/**
	 * Returns the accountProfilePrinter (at most one) based on two keys: the accountProfile owner 
	 * of the accountProfilePrinter and the barcodeableEntity name, which must be one of the
	 * printable entities defined in ca.gc.aafc.seqdb.service.BarcodeFactory
	 * 
	 * @param barcodeableEntity
	 * @param accountProfile
	 */
	@Override
	public PAccountProfilePrinter getAccountProfilePrinterByBarcodeableEntityAndAccountProfile(String barcodeableEntity, PAccountProfile accountProfile) {
		// Rejects any name outside BarcodeFactory.printableEntities with IllegalArgumentException
		// before querying.
		if(!BarcodeFactory.printableEntities.contains(barcodeableEntity)){
			throw new IllegalArgumentException("barcodeableEntity not in the list of barcodeable entities found in BarcodeFactory");
		}

		// Restricts on both keys, the profile id and the entity name, so at most one row is
		// expected.
		Criteria criteria = accountProfilePrinterHome.createCriteria();
		criteria.add(Restrictions.eq("accountProfile.id", accountProfile.getId()));
		criteria.add(Restrictions.eq("barcodeableEntity", barcodeableEntity));

		List<PAccountProfilePrinter> accountProfilePrinters = new ArrayList<PAccountProfilePrinter>();
		
		for (Object s : criteria.list()) {
			accountProfilePrinters.add(pAccountProfilePrinterFactory((AccountProfilePrinter) s));
		}

		// Two or more rows break the one-per-profile-and-entity rule and throw; zero rows give
		// null.
		if(accountProfilePrinters.size() > 1) {
			throw new RuntimeException("Unique constraint violated, an AccountProfile should never have more than one AccountProfilePrinter with the BarcodeableEntity: "+ barcodeableEntity);
		}

		return accountProfilePrinters.size() > 0 ? accountProfilePrinters.get(0) : null;
	}

	/**
	 * Builds the same presentation object as pAccountProfilePrinterFactory, with the same empty
	 * result for a null entity.
	 */
	public static PAccountProfilePrinter accountProfilePrinterFactory(AccountProfilePrinter accountProfilePrinter) {
		if (accountProfilePrinter == null) {
    		return new PAccountProfilePrinter();
    	}
		
		PLabelTemplate labelTemplate = LabelTemplateManager.pLabelTemplateFactory(accountProfilePrinter.getLabelTemplate());
		PPrinter printer = PrinterManager.pPrinterFactory(accountProfilePrinter.getPrinter());
		PAccountProfile accountProfile = AccountProfileManager.pAccountProfileFactory(accountProfilePrinter.getAccountProfile());
		
		return new PAccountProfilePrinter(accountProfilePrinter.getAccountProfilePrinterId()
				, accountProfilePrinter.getBarcodeableEntity()
				, accountProfile
				, labelTemplate
				, printer
				, accountProfilePrinter.getLastModified());
	}
	
	/**
	 * Returns every assignment of the given profile, with no paging or ordering set here; a
	 * profile with none gives an empty list.
	 */
	@Override
	public List<PAccountProfilePrinter> getAccountProfilePrintersByAccountProfile(PAccountProfile accountProfile) {
		Criteria criteria = accountProfilePrinterHome.createCriteria();
		criteria.add(Restrictions.eq("accountProfile.id", accountProfile.getId()));

		List<PAccountProfilePrinter> accountProfilePrinters = new ArrayList<PAccountProfilePrinter>();
		
		for (Object s : criteria.list()) {
			accountProfilePrinters.add(pAccountProfilePrinterFactory((AccountProfilePrinter) s));
		}

		return accountProfilePrinters;
	}

	/**
	 * returns a list of accountProfilePrinter's based on an accountProfile (owner) 
	 * see getAccountProfilePrintersByAccountProfile
	 */
	@Override
	public List<PAccountProfilePrinter> getAccountProfilePrintersByAccountProfile(int startingRecord,
			int pageSize, String sortColumn, int sortOrder,
			Map<String, String> filters, PAccountProfile accountProfile)
			throws FilterException {

		// The profile restriction is added first, and addSortAndFilterCriteria adds the caller's
		// filters and sort on top, so the filters narrow results within this profile.
		Criteria criteria = accountProfilePrinterHome.createCriteria();
		criteria.add(Restrictions.eq("accountProfile.id", accountProfile.getId()));
		criteria.setMaxResults(pageSize);
        criteria.setFirstResult(startingRecord);
        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);

        List<PAccountProfilePrinter>  accountProfilePrinters = new ArrayList<PAccountProfilePrinter>(pageSize);

        for (Object p : criteria.list()) {
        	accountProfilePrinters.add(pAccountProfilePrinterFactory((AccountProfilePrinter) p));
        }
        return accountProfilePrinters;
	}
	
	/**
	 * Returns null for a null profile, when there is no assignment, or when the assigned printer
	 * has no alias. BarcodeFactory.keyMap turns the presentation class into the entity name, and
	 * the lookup throws IllegalArgumentException when that name is not printable.
	 */
	@Override
	public String getPrinterAliasThroughMappings(PAccountProfile accountProfile, Class<?> presentationType) {
		if(accountProfile == null){
			return null;
		}
		PAccountProfilePrinter accountProfilePrinter = getAccountProfilePrinterByBarcodeableEntityAndAccountProfile(
				BarcodeFactory.keyMap.get(presentationType)
				, accountProfile);
		if (accountProfilePrinter != null && accountProfilePrinter.getPrinter().getAlias() != null) {
			return accountProfilePrinter.getPrinter().getAlias();
		}
		return null;
	}
	
	/**
	 * Takes two hops: profile and class give the assignment, whose barcodeable entity name then
	 * selects a PBarcodeableMap from the injected manager.
	 */
	@Override
	public String getMapFileThroughMappings(PAccountProfile accountProfile, Class<?> presentationType) {
		if(accountProfile == null){
			return null;
		}
		PAccountProfilePrinter accountProfilePrinter = getAccountProfilePrinterByBarcodeableEntityAndAccountProfile(
				BarcodeFactory.keyMap.get(presentationType)
				, accountProfile);
		
		if (accountProfilePrinter != null && accountProfilePrinter.getBarcodeableEntity() != null) {
			
			PBarcodeableMap barcodeableMap = getBarcodeableMapManager().getBarcodeableMapByBarcodeableEntity(
					accountProfilePrinter.getBarcodeableEntity());
			
			// An empty map file string counts as absent and gives null, like a missing map.
			if (barcodeableMap != null && !barcodeableMap.getMapFile().equals("")) {
				return barcodeableMap.getMapFile();
			}
			return null;
			
		}
		return null;
	}

	/**
	 * Returns the label file of the template assigned to the profile for this class, or null when
	 * there is no assignment or no file.
	 */
	@Override
	public String getLabelFileThroughMappings(PAccountProfile accountProfile, Class<?> presentationType) {
		if(accountProfile == null){
			return null;
		}
		PAccountProfilePrinter accountProfilePrinter = getAccountProfilePrinterByBarcodeableEntityAndAccountProfile(
				BarcodeFactory.keyMap.get(presentationType)
				, accountProfile);
			
	if (accountProfilePrinter != null && accountProfilePrinter.getLabelTemplate().getLabelFile() != null) {
			return accountProfilePrinter.getLabelTemplate().getLabelFile();
		}
		return null;
	}

    /**
     * @see ca.gc.aafc.seqdb.interfaces.AccountProfilePrinterManagementI#getAccountProfilePrinterCountByLabelTemplate(java.lang.Integer)
     */
    @Override
    public long getAccountProfilePrinterCountByLabelTemplate(Integer labelTemplateId) {
        // The rowCount projection comes back through uniqueResult and is cast to Long.
        Criteria criteria = accountProfilePrinterHome.createCriteria();
        criteria.add(Restrictions.eq("labelTemplate.id", labelTemplateId));
        criteria.setProjection(Projections.rowCount());

        return (Long) criteria.uniqueResult();
    }    
}
