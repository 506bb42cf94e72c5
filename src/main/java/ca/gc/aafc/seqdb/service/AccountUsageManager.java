/*
 * Records which usage keys an account holds, one AccountUsage row per pair, and reads them back as
 * presentation lists or as case-insensitive maps from usage string to id. Setting a session
 * factory builds the three EntityHome helpers. Reads by account load every AccountUsage row and
 * filter by account id in memory, and getTaxonRights narrows that result to usage strings
 * beginning with taxon~.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.AccountUsage;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.UsageKeys;
import ca.gc.aafc.seqdb.interfaces.AccountUsageManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountUsage;
import ca.gc.aafc.seqdb.presentation.PUsageKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

public class AccountUsageManager
		extends SequenceDBManager implements AccountUsageManagementI {
	
	private EntityHome<Account> accountHome; 
	private EntityHome<UsageKeys> usageKeysHome;
	private EntityHome<AccountUsage> accountUsageHome;
	
	public AccountUsageManager() {
		this(true);
	}
	
	/** Pass false to skip creating the session factory; it must then be set via setSessionFactory. */
	public AccountUsageManager(boolean init) {
		if (init) {
			init();
		}
	}

	private void init() {
		setSessionFactory(createOrGetTestSessionFactory());
	}
	
	/**
	 * Assigns fact before createHomeObjects, since each home takes the factory when built; homes
	 * set through setters earlier are replaced.
	 */
	@Override
	public void setSessionFactory(final SessionFactory sessionFactory) {
		fact = sessionFactory;
		createHomeObjects();
	}

	private void createHomeObjects() {
		usageKeysHome =  new EntityHome<UsageKeys>(new UsageKeys());
		accountHome =  new EntityHome<Account>(new Account());
		accountUsageHome = new EntityHome<AccountUsage>(new AccountUsage());
		
		usageKeysHome.setSessionFactory(fact);
		accountHome.setSessionFactory(fact);
		accountUsageHome.setSessionFactory(fact);
	}

	/**
	 * Looks up the usage key and the account by their ids and persists a new link; this method
	 * does not check whether the pair already exists, and isPresent can be used for that.
	 */
	@Override
	public PAccountUsage addAccountUsage(PAccountUsage aUsage){
		AccountUsage aU = new AccountUsage();
		aU.setUsageId(usageKeysHome.findById(aUsage.getUsage().getUsageKeysId()));
		aU.setAccount(accountHome.findById(aUsage.getAccount().getId()));
		accountUsageHome.persist(aU);

		return pAccountUsageFactory(aU);
	}
	
	@Override
	public void deleteAccountUsage(Integer id){
		AccountUsage aU = accountUsageHome.findById(id);
		accountUsageHome.delete(aU);
	}
	
	@Override
	public boolean isPresent(PAccount pA, PUsageKeys pU){
		PAccountUsage pAU = getAccountUsage(pA, pU);
		return pAU!=null?true:false;
		
	}
	
	/**
	 * Queries on both ids; when several rows match, the loop keeps the last one converted, and no
	 * match gives null.
	 */
	@Override
	public PAccountUsage getAccountUsage(PAccount pA, PUsageKeys pU){
		Criteria criteria = accountUsageHome.createCriteria().add(Restrictions.eq("account.accountId", pA.getId()));
		criteria = criteria.add(Restrictions.eq("usageId.usageKeysId", pU.getUsageKeysId()));
		@SuppressWarnings("unchecked")
		List<AccountUsage> lAU = criteria.list();
		PAccountUsage pAU = null;
		for(AccountUsage AU : lAU){
			pAU = pAccountUsageFactory(AU);
		}
		return pAU;
	}

	/**
	 * Loads all AccountUsage rows and keeps those whose account id equals id, so a null id matches
	 * nothing.
	 */
	@Override
	public List<PUsageKeys> getPUsageKeysByAccountId(Integer id){
		@SuppressWarnings("unchecked")
		List<AccountUsage> lAU = accountUsageHome.createCriteria().list();
		
		List<PUsageKeys> lPU = new ArrayList<PUsageKeys>();
		
		for(AccountUsage k:lAU){
			if(k.getAccount().getAccountId().equals(id)){
				PUsageKeys pU = UsageKeysManager.pUsageKeysFactory(k.getUsageId());
				lPU.add(pU);
			}
		}
				
		return lPU;
	}
	
	/**
	 * Keys compare without case, so "Taxon~a" and "taxon~a" share one entry, and the later list
	 * entry's id replaces the earlier value.
	 */
	@Override
	public Map<String,Integer> getUsageMapByAccountId(Integer id){
		List<PUsageKeys> lPU =getPUsageKeysByAccountId(id);
		Map<String,Integer> m = new TreeMap<String,Integer>(String.CASE_INSENSITIVE_ORDER);
		for(PUsageKeys pK : lPU){
			m.put(pK.getUsageStr(), pK.getUsageKeysId());
		}
		
		
		
		return m;
	}
	
	public List<PAccountUsage> getPAccountUsageByAccountId(Integer id){
		@SuppressWarnings("unchecked")
		List<AccountUsage> lAU = accountUsageHome.createCriteria().list();
		
		List<PAccountUsage> lPU = new ArrayList<PAccountUsage>();
		
		for(AccountUsage k:lAU){
			if(k.getAccount().getAccountId().equals(id)){
				PAccountUsage pA = pAccountUsageFactory(k);
				lPU.add(pA);
			}
		}
		return lPU;
	}
	
	/**
	 * Maps usage string to the AccountUsage row id, not the usage key id, which is what
	 * deleteAccountUsage takes; keys compare without case as in getUsageMapByAccountId.
	 */
	@Override
	public Map<String, Integer> getAccountUsageMapByAccountId(Integer id){
		List<PAccountUsage> lPU = getPAccountUsageByAccountId(id);
		Map<String,Integer> m = new TreeMap<String,Integer>(String.CASE_INSENSITIVE_ORDER);
		for(PAccountUsage pK : lPU){
			m.put(pK.getUsage().getUsageStr(), pK.getId());
		}
		return m;
	}
	
	@Override
	public List<PUsageKeys> getTaxonRights(Integer accountId){
		List<PUsageKeys> lU = getPUsageKeysByAccountId(accountId);
		List<PUsageKeys> taxonRights = new ArrayList<PUsageKeys>();
		for(PUsageKeys k: lU){
			// String.matches needs the whole string to match and is case-sensitive: "taxon~abc"
			// passes, while "Taxon~abc" and "xtaxon~abc" do not.
			if (k.getUsageStr().matches("taxon~.*")){
				taxonRights.add(k);
			}
		}
		
		return taxonRights;
		
	}
	
	/**
	 * A null entity yields an empty PAccountUsage rather than null.
	 */
	private static PAccountUsage pAccountUsageFactory(AccountUsage accountUsage) {
		if (accountUsage == null) {
			return new PAccountUsage();
		}
			
		PAccount pAccount = AccountManager.accountFactory(accountUsage.getAccount());
		PUsageKeys pUsageKeys = UsageKeysManager.pUsageKeysFactory(accountUsage.getUsageId());

		return new PAccountUsage(accountUsage.getAccountUsageId(), pAccount, pUsageKeys, accountUsage.getLastModified());
	}
	
	public EntityHome<UsageKeys> getUsageKeysHome() {
		return usageKeysHome;
	}

	public void setUsageKeysHome(EntityHome<UsageKeys> usageKeysHome) {
		this.usageKeysHome = usageKeysHome;
	}

	public EntityHome<Account> getAccountHome() {
		return accountHome;
	}

	public void setAccountHome(EntityHome<Account> accountHome) {
		this.accountHome = accountHome;
	}

	public EntityHome<AccountUsage> getAccountUsageHome() {
		return accountUsageHome;
	}

	public void setAccountUsageHome(EntityHome<AccountUsage> accountUsageHome) {
		this.accountUsageHome = accountUsageHome;
	}
	
	/**
	 * Reports AccountUsage to the base class as the entity type this manager handles.
	 */
	@Override
	protected Class getBaseClass() {
			return AccountUsage.class;
	}

}
