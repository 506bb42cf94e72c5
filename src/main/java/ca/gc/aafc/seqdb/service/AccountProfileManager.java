/*
 * Stores and retrieves account profiles, each tied to one account, and turns AccountProfile
 * entities into PAccountProfile objects whose account is built by AccountManager.accountFactory.
 * setSessionFactory rebuilds both entity homes, so it must run before any data method; the no-arg
 * constructor does this with the test session factory. Counting and paging go through
 * addSortAndFilterCriteria from SequenceDBManager, using filter maps.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.AccountProfile;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.interfaces.AccountProfileManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;

public class AccountProfileManager extends SequenceDBManager implements
		AccountProfileManagementI {

	private EntityHome<AccountProfile> accountProfileHome;
	private EntityHome<Account> accountHome;
	
	public AccountProfileManager(){
		this(true);
	}
	
	/**
	 * With false, both homes stay null until setSessionFactory is called.
	 */
	public AccountProfileManager(boolean init){
		if (init)
			init();
	}
	
	private void init(){
		setSessionFactory(createOrGetTestSessionFactory());
	}
	
	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		fact = sessionFactory;
		// Any home set earlier through the setters is replaced here.
		createHomeObject();
	}
	
	private void createHomeObject(){
		accountProfileHome = new EntityHome<AccountProfile>(new AccountProfile());
		accountHome = new EntityHome<Account>(new Account());
		accountProfileHome.setSessionFactory(fact);
		accountHome.setSessionFactory(fact);
	}
	
	public EntityHome<AccountProfile> getAccountProfileHome() {
		return accountProfileHome;
	}

	public void setAccountProfileHome(
			EntityHome<AccountProfile> accountProfileHome) {
		this.accountProfileHome = accountProfileHome;
	}
	
	public EntityHome<Account> getAccountHome() {
		return accountHome;
	}

	public void setAccount(EntityHome<Account> accountHome) {
		this.accountHome = accountHome;
	}

	@Override
	public AccountProfile getAccountProfile(PAccountProfile accountProfile) {
		return accountProfileHome.findById(accountProfile.getId());
	}
	
	public static PAccountProfile pAccountProfileFactory(AccountProfile accountProfile) {
		if (accountProfile == null){
			return null;
		}
		
		PAccountProfile pAccountProfile = new PAccountProfile();
		pAccountProfile.setId(accountProfile.getAccountProfileId());
		
		// The account is converted in full, including its user, and carries its own profile object
		// separate from the one built here.
		PAccount pAccount = AccountManager.accountFactory(accountProfile.getAccount());
		pAccountProfile.setAccount(pAccount);
		pAccountProfile.setLastModified((accountProfile.getLastModified()));
		
		return pAccountProfile;
	}
	
	@Override
	protected Class getBaseClass() {
		return AccountProfile.class;
	}

	@Override
	public PAccountProfile addAccountProfile(PAccountProfile accountProfile) {
		
		PAccount pAccount = accountProfile.getAccount();
		Account account = null;
		// A PAccount without an id is rejected before anything is stored.
		if(pAccount.getId() != null){
			account = getAccountHome().findById(pAccount.getId());
		}
		else{
			throw new RuntimeException("Account doesn't have an id");
		}
		
		// Each call builds and persists a new profile holding only its account link.
		AccountProfile ap = new AccountProfile();
		ap.setAccount(account);
		getAccountProfileHome().persist(ap);
		return pAccountProfileFactory(ap);
	}
		
	@SuppressWarnings("unchecked")
    @Override
    public int getPAccountProfileCount(Map<String, String> filters)
	        throws FilterException {

        Criteria criteria = accountProfileHome.createCriteria();
        criteria.setProjection(Projections.rowCount());
        // A null sort column with order 0 leaves only the filters shaping the count.
        this.addSortAndFilterCriteria(null, 0, filters, criteria);

        LOGGER.debug(criteria.toString());
        return  Integer.parseInt(criteria.list().get(0).toString());
	}
	
	@SuppressWarnings("unchecked")
    @Override
    public List<PAccountProfile> getPAccountProfiles(int startingRecord,
            int pageSize, String sortColumn, int sortOrder,
            Map<String, String> filters) throws FilterException {

        Criteria criteria = accountProfileHome.createCriteria();

        criteria.setMaxResults(pageSize);
        // startingRecord is a zero-based offset, so with pageSize 20 the third page starts at 40.
        criteria.setFirstResult(startingRecord);

        this.addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);

        List<PAccountProfile> accountProfiles = new ArrayList<PAccountProfile>(
                pageSize);

        for (Object p : criteria.list()) {
        	accountProfiles.add(pAccountProfileFactory((AccountProfile) p));
        }

        return accountProfiles;
    }
	
	@Override
    public List<PAccountProfile> getPAccountProfiles() {

        List<PAccountProfile> pAccountProfiles = new ArrayList<PAccountProfile>();

        AccountProfile example = new AccountProfile();
        List<AccountProfile> accountProfiles = getAccountProfileHome().findByExample(example);

        for (AccountProfile p : accountProfiles) {
        	pAccountProfiles.add(pAccountProfileFactory(p));
        }

        return pAccountProfiles;
    }

	@Override
	public void removeAccountProfile(PAccountProfile accountProfile) {
		AccountProfile accProfile = getAccountProfileHome().findById(accountProfile.getId());
		getAccountProfileHome().delete(accProfile);
	}

	@Override
	public PAccountProfile updateAccountProfile(PAccountProfile accountProfile) {
		AccountProfile accProfile = getAccountProfileHome().findById(accountProfile.getId());
		// The account is looked up again from the presentation object's id, so a changed id moves
		// the profile to that account.
		accProfile.setAccount(getAccountHome().findById(accountProfile.getAccount().getId()));
		return pAccountProfileFactory(updateAccountProfile(accProfile));
	}
	
	private AccountProfile updateAccountProfile(
			AccountProfile accountProfile) {
		// Reattaches the entity so its changes are written, then returns the same instance for
		// conversion.
		getAccountProfileHome().attachDirty(accountProfile);
		return accountProfile;
	}

}
