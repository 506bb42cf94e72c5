/*
 * Manages accounts over Hibernate: it creates, updates, finds, pages and removes them, and turns
 * Account entities into PAccount objects through accountFactory. setSessionFactory rebuilds every
 * entity home, so it must run before any data method; the no-arg constructor does this with the
 * test session factory and also installs an AccountProfileManager. Creating an account also
 * creates its profile through that delegated manager, and removing one deletes its group links and
 * its profile first. Passwords are stored as salted PBKDF2-HMAC-SHA512 strings. Values stored as
 * plain text still validate and are rehashed on their first successful match.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.AccountProfile;
import ca.gc.aafc.seqdb.entities.AccountsGroup;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.AccountManagementI;
import ca.gc.aafc.seqdb.interfaces.AccountProfileManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountProfile;
import ca.gc.aafc.seqdb.presentation.PPeople;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class AccountManager extends SequenceDBManager implements AccountManagementI{
	
	private EntityHome<People> peopleHome;
	private EntityHome<Account> accountHome;
	private EntityHome<AccountsGroup> accountsGroupHome;
	private EntityHome<AccountProfile> accountProfileHome;
	private AccountProfileManagementI accountProfileManager;

	// Passwords are stored as pbkdf2-sha512$<iterations>$<salt>$<hash>, salt and hash in Base64.
	private static final String HASHED_PW = "pbkdf2-sha512$";
	/**
	 * The count is written into each stored hash, so changing it affects only new hashes; older
	 * ones verify with the count they carry.
	 */
	private static final int HASH_ITERATIONS = 210000;
	
	public AccountManager(){
		this(true);
	}

	/**
	 * With false, every home stays null until setSessionFactory is called.
	 */
	public AccountManager(boolean init){
		if (init)
			init();
	}
	
	private void createHomeObjects() {
		peopleHome = new EntityHome<People>(new People());
		accountHome = new EntityHome<Account>(new Account());
		accountsGroupHome = new EntityHome<AccountsGroup>(new AccountsGroup());
		accountProfileHome = new EntityHome<AccountProfile>(new AccountProfile());
		peopleHome.setSessionFactory(fact);
		accountHome.setSessionFactory(fact);
		accountsGroupHome.setSessionFactory(fact);
		accountProfileHome.setSessionFactory(fact);
	}
	
	private void init(){
		
		setSessionFactory(createOrGetTestSessionFactory());
		
		setAccountProfileManager(new AccountProfileManager());
	}
	
	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		fact = sessionFactory;
		// Any home set earlier through the setters is replaced here.
		createHomeObjects();
	}
	
	@Override
	public PAccount createAccount(String accountName, PPeople user,
			Account.Type accountType) {
		
		if (user.getId() == null){
			throw new IllegalArgumentException("user.PeopleID cannot be null");
		}
		
		if (accountName == null){
			throw new IllegalArgumentException("accountName cannot be null.");
		}
		
		People p = getPeopleHome().findById(user.getId());

		Account a = new Account();
		a.setAccountName(accountName);
		// expires one year (365.25 days) from now
		a.setAccountExpires( new Date( System.currentTimeMillis() + 31557600000L ));
		// No password is set here; setAccountPassword stores one.
		a.setAccountType(accountType.toString());
		a.setAccountStatus(Account.Status.ACTIVE.toString());
		a.setPeople(p);
		p.getAccounts().add(a);
		// The account is persisted before its profile is added, because the profile manager looks
		// the account up by id and throws when it has none.
		getAccountHome().persist(a);
		getPeopleHome().attachDirty(p);
		PAccount pAccount = accountFactory(a);
		PAccountProfile accountProfile = new PAccountProfile();
		accountProfile.setAccount(pAccount);
		addAccountProfile(accountProfile);
		return pAccount;
	}
	
	@Override
	public PAccount addAccount(PAccount account) {

		if (account.getUser().getId() == null){
			throw new IllegalArgumentException("user.PeopleID cannot be null");
		}
		
		if (account.getAccountName() == null){
			throw new IllegalArgumentException("accountName cannot be null.");
		}
		
		People p = getPeopleHome().findById(account.getUser().getId());

		Account a = new Account();
		a.setAccountName(account.getAccountName());
		// A null password stays null, as hashPassword returns null for it.
		a.setAccountPw(hashPassword(account.getAccountPw()));
		a.setAccountExpires(account.getAccountExpires());
		// A missing type becomes GUEST, and status is always ACTIVE whatever the input carries.
		a.setAccountType(Optional.ofNullable(account.getAccountType()).orElse(Account.Type.GUEST).toString());
		a.setAccountStatus(Account.Status.ACTIVE.toString());
		a.setLastLogin(account.getLastLoginDate());
		a.setLastLoginFrom(account.getLastLoginFrom());
		a.setLdapDn(account.getLdapDn());
		a.setPeople(p);
		p.getAccounts().add(a);
		getAccountHome().persist(a);
		getPeopleHome().attachDirty(p);
		PAccount pAccount = accountFactory(a);
		PAccountProfile accountProfile = new PAccountProfile();
		accountProfile.setAccount(pAccount);
		addAccountProfile(accountProfile);
		return pAccount;
	}
	
	@Override
	public PAccount updateAccount(PAccount pAccount) {

		if (pAccount.getUser().getId() == null){
			throw new IllegalArgumentException("user.PeopleID cannot be null");
		}
		
		if (pAccount.getAccountName() == null){
			throw new IllegalArgumentException("accountName cannot be null.");
		}
		
		People p = getPeopleHome().findById(pAccount.getUser().getId());

		Account account = getAccountHome().findById(pAccount.getId());
		account.setAccountName(pAccount.getAccountName());
		// The stored hash the account was read with stays; a new password is hashed.
		if (!Objects.equals(pAccount.getAccountPw(), account.getAccountPw())) {
			account.setAccountPw(hashPassword(pAccount.getAccountPw()));
		}
		account.setAccountExpires(pAccount.getAccountExpires());
		account.setAccountType(Optional.ofNullable(pAccount.getAccountType()).orElse(Account.Type.GUEST).toString());
		// A missing status becomes DISABLED here, whereas addAccount always sets ACTIVE.
		account.setAccountStatus(Optional.ofNullable(pAccount.getAccountStatus()).orElse(Account.Status.DISABLED).toString());
		account.setLastLogin(pAccount.getLastLoginDate());
		account.setLastLoginFrom(pAccount.getLastLoginFrom());
		account.setLdapDn(pAccount.getLdapDn());
		account.setApiKey(pAccount.getApiKey());
		account.setPeople(p);
		p.getAccounts().add(account);
		getAccountHome().attachDirty(account);
		getPeopleHome().attachDirty(p);
		return accountFactory(account);
	}

	@Override
	public PAccount getAccountById(Integer id){
		Account a = getAccountHome().findById(id);		
		return accountFactory(a);
	}
	
	@Override
	public PAccount getAccountByUser(PPeople user){
		People p = getPeopleHome().findById(user.getId());
		if (p == null) return null;
		if (p.getAccounts().size() < 1) return null;
		// Only one account is returned: the first in the person's collection's iteration order.
		Account a = p.getAccounts().iterator().next();
		return accountFactory(a);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public PAccount getAccountByName(String accountName){
		// The name match ignores case; if several names differ only by case, the first row
		// returned is used.
		List<Account> dbAccounts = getAccountHome().createCriteria()
				.add(Restrictions.eq("accountName", accountName).ignoreCase())
				.list();
		if (dbAccounts.size() < 1) return null;
		Account a = dbAccounts.get(0);
		return accountFactory(a);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<PAccount> getAccounts(){
		List<PAccount> accounts = new ArrayList<PAccount>();
		Account example = new Account();
		List<Account> accountList = getAccountHome().findByExample(example);
		for (Account a : accountList){			
			accounts.add(accountFactory(a));
		}
		return accounts;
	}
	
	@Override
	public Map<String, Integer> getAccountsMap(){
		// The map ignores case, so names differing only in case collapse into one entry and the
		// last one put wins.
		Map<String,Integer> m = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
		List<PAccount> accounts = getAccounts();
		for(PAccount p : accounts){
			m.put(p.getAccountName(), p.getId());
		}
		return m;
	}
	
	@Override
	public int getPAccountsCount(List<FilterUnit> filters) throws FilterException {
		Criteria criteria = accountHome.createCriteria();
		criteria.setProjection(Projections.rowCount());
		// A null sort column with order 0 leaves only the filters shaping the count.
		this.addSortAndFilterCriteria(null, 0, filters, criteria);
		LOGGER.debug(criteria.toString());
		// The row-count projection yields a single row; toString and parseInt accept whichever
		// numeric type Hibernate returns.
		return Integer.parseInt(criteria.list().get(0).toString());
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<PAccount> getPAccounts(int startingRecord, int pageSize, String sortColumn, 
			int sortOrder, List<FilterUnit> filters) throws FilterException{

		Criteria criteria = accountHome.createCriteria(); 
		// startingRecord is a zero-based offset, so with pageSize 20 the third page starts at 40.
		criteria.setMaxResults(pageSize);
		criteria.setFirstResult(startingRecord);
		this.addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
				
		List<PAccount> accounts = new ArrayList<PAccount>(pageSize);
		for(Object acc : criteria.list()){
			accounts.add(accountFactory((Account) acc));
		}
		return accounts;
	}
	
	@Override
	public void removeAccount(PAccount account) {
		LOGGER.info("Removing Account");
		if (account.getId() == null){
			throw new IllegalArgumentException("accountId cannot be null.");
		}
				
		Account a = getAccountHome().findById(account.getId());
		
		// delete entries in links table
		// gather account profiles and delete those also.
		for (AccountsGroup ag : a.getAccountsGroups()){
			getAccountsGroupHome().delete(ag);
		}
		// The profile comes from the passed PAccount, not from the entity, so it is removed only
		// when the caller's object carries one.
		if (account.getAccountProfile() != null){
			removeAccountProfile(account.getAccountProfile());			
		}
		getAccountHome().delete(a);
		
	}
	
	@Override
	public PAccount renameAccount(String newName, PAccount account) {
		Integer id = account.getId();
		if (id == null){
			throw new IllegalArgumentException("accountId cannot be null.");
		}
		
		if (newName == null){
			throw new IllegalArgumentException("newName cannot be null.");
		}
		
		Account a = getAccountHome().findById(id);
		a.setAccountName(newName);
		getAccountHome().attachDirty(a);
		// Reloads the account so the returned object reflects the stored row.
		return getAccountById(id);
	}
	
	@Override
	public void setAccountPassword(String passwd, PAccount account) {
		if (account.getId() == null){
			throw new IllegalArgumentException("accountId cannot be null.");
		}
		Account a = getAccountHome().findById(account.getId());
		a.setAccountPw(hashPassword(passwd));
		getAccountHome().attachDirty(a);
	}

	private static String hashPassword(String passwd) {
		// Null in gives null out, which lets add and update store no password.
		if (passwd == null) return null;
		// A fresh 16-byte random salt per call makes the same password give a different string
		// each time.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		// Builds the string as prefix, iteration count, salt and hash joined by '$', for example
		// pbkdf2-sha512$210000$<salt>$<hash>.
		return HASHED_PW + HASH_ITERATIONS + "$" + Base64.getEncoder().encodeToString(salt) + "$"
				+ Base64.getEncoder().encodeToString(pbkdf2(passwd, salt, HASH_ITERATIONS));
	}

	private static byte[] pbkdf2(String passwd, byte[] salt, int iterations) {
		try {
			// A 512-bit key length gives a 64-byte hash, the full SHA-512 output size.
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512")
					.generateSecret(new PBEKeySpec(passwd.toCharArray(), salt, iterations, 512)).getEncoded();
		} catch (GeneralSecurityException e) {
			// The checked exception is rethrown unchecked; it arises only if the JVM does not
			// offer the algorithm.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A password stored before passwords were hashed is compared as it stands.
	 */
	private static boolean passwordMatches(String passwd, String stored) {
		// stored must not be null; validateAccountPassword checks this before calling.
		if (!stored.startsWith(HASHED_PW)) return stored.equals(passwd);
		// The standard Base64 alphabet has no '$', so the split after the prefix gives exactly
		// iterations, salt and hash, e.g. parts[0] is "210000".
		String[] parts = stored.substring(HASHED_PW.length()).split("\\$");
		// MessageDigest.isEqual compares the whole arrays rather than returning at the first
		// differing byte.
		return MessageDigest.isEqual(Base64.getDecoder().decode(parts[2]),
				pbkdf2(passwd, Base64.getDecoder().decode(parts[1]), Integer.parseInt(parts[0])));
	}

	@Override
	public boolean validateAccountPassword(String passwd, PAccount account) {

		// An inactive account fails before its password is looked at.
		if (validateAccountActive(account) == false) return false;	
		
		Account a = getAccountHome().findById(account.getId());			
		// A null stored or supplied password fails the check.
		if (a.getAccountPw() == null || passwd == null || !passwordMatches(passwd, a.getAccountPw())) return false;
		// A password stored before hashing is hashed at its first match.
		if (!a.getAccountPw().startsWith(HASHED_PW)) {
			a.setAccountPw(hashPassword(passwd));
			getAccountHome().attachDirty(a);
		}
		return true;
		
	}
	
	@Override
	public boolean validateAccountActive(PAccount account) {
		if (account.getId() == null){
			throw new IllegalArgumentException("accountId cannot be null.");
		}
		Account a = getAccountHome().findById(account.getId());		
		// The comparison is exact and case-sensitive, unlike accountFactory, which upper-cases;
		// EXPIRED and DISABLED both give false.
		return a.getAccountStatus().equals(Account.Status.ACTIVE.toString());
		
	}

	@Override
	public void setAccountActive(PAccount account) {
		if (account.getId() == null){
			throw new IllegalArgumentException("accountId cannot be null.");
		}
		Account a = getAccountHome().findById(account.getId());
		a.setAccountStatus(Account.Status.ACTIVE.toString());		
		getAccountHome().attachDirty(a);
	}

	@Override
	public void setAccountExpired(PAccount account) {
		if (account.getId() == null){
			throw new IllegalArgumentException("accountId cannot be null.");
		}
		Account a = getAccountHome().findById(account.getId());		
		a.setAccountStatus(Account.Status.EXPIRED.toString());
		getAccountHome().attachDirty(a);
		
	}
	
	@Override
	public void setAccountDisabled(PAccount account) {
		if (account.getId() == null){
			throw new IllegalArgumentException("accountId cannot be null.");
		}
		Account a = getAccountHome().findById(account.getId());
		a.setAccountStatus(Account.Status.DISABLED.toString());
		getAccountHome().attachDirty(a);
		
	}

	@Override
	public PAccount setAccountType(Account.Type accountType, PAccount account) {
		if (account.getId() == null){
			throw new IllegalArgumentException("accountId cannot be null.");
		}
		
		if (accountType == null){
			throw new IllegalArgumentException("accountType cannot be null.");
		}
		
		Account a = getAccountHome().findById(account.getId());
		a.setAccountType(accountType.toString());
		getAccountHome().attachDirty(a);
		return accountFactory(a);

	}
	
	//***********************************************************************
	// Adapters
	//***********************************************************************

	protected static PAccount accountFactory(Account account) {
		if (account == null){
			return null;
		}
		
		PPeople user = 
				UserManager.peopleFactory(account.getPeople());
	
		// Null status becomes DISABLED and null type GUEST; stored strings are upper-cased before
		// valueOf, so "active" parses, while an unknown name throws IllegalArgumentException.
		Account.Status status = account.getAccountStatus() == null ? Account.Status.DISABLED : Account.Status.valueOf(account.getAccountStatus().toUpperCase());
		Account.Type type = account.getAccountType() == null ? Account.Type.GUEST : Account.Type.valueOf(account.getAccountType().toUpperCase());
		// The profile is attached below only when the entity has one.
		PAccount pAccount = new PAccount(
				account.getAccountId(),
				account.getAccountName(),
				account.getAccountPw(),
				status,
				account.getAccountExpires(),				
				type,
				account.getLastLogin(),
				account.getLastLoginFrom(),
				account.getLdapDn(),
				account.getApiKey(),
				user,
				null,
				account.getLastModified());
		
		
		if(account.getAccountProfile() != null){
			
			// The profile points back at the same pAccount, so the two objects reference each
			// other.
			PAccountProfile accountProfile = new PAccountProfile(account.getAccountProfile().getAccountProfileId(), pAccount,
					account.getAccountProfile().getLastModified());
			pAccount.setAccountProfile(accountProfile);
		}
		return pAccount;
	}
	
	public AccountProfileManagementI getAccountProfileManager() {
		return accountProfileManager;
	}

	public void setAccountProfileManager(
			AccountProfileManagementI accountProfileManger) {
		this.accountProfileManager = accountProfileManger;
	}
	
	public void setPeopleHome(EntityHome<People> peopleHome) {
		this.peopleHome = peopleHome;
	}

	public EntityHome<People> getPeopleHome() {
		return peopleHome;
	}
	
	public void setAccountHome(EntityHome<Account> accountHome) {
		this.accountHome = accountHome;
	}

	public EntityHome<Account> getAccountHome() {
		return accountHome;
	}
	
	public void setAccountsGroupHome(EntityHome<AccountsGroup> accountsGroupHome) {
		this.accountsGroupHome = accountsGroupHome;
	}
	public EntityHome<AccountsGroup> getAccountsGroupHome() {
		return accountsGroupHome;
	}
	public void setAccountProfileHome(
			EntityHome<AccountProfile> accountProfileHome) {
		this.accountProfileHome = accountProfileHome;
	}
	public EntityHome<AccountProfile> getAccountProfileHome() {
		return accountProfileHome;
	}

	@Override
	protected Class getBaseClass() {
		return Account.class;
	}
	
	//*********************************************************************
	// Presentation delegation methods
	//*********************************************************************
	@Override
	public AccountProfile getAccountProfile(PAccountProfile accountProfile) {
		// These methods forward unchanged to the profile manager, which must be set first; the
		// no-arg constructor sets it through init.
		return accountProfileManager.getAccountProfile(accountProfile);
	}
	
	@Override
	public PAccountProfile addAccountProfile(PAccountProfile accountProfile) {
		return accountProfileManager.addAccountProfile(accountProfile);
	}

	@Override
	public int getPAccountProfileCount(Map<String,String> filters)
			throws FilterException {
		return accountProfileManager.getPAccountProfileCount(filters);
	}

	
	@Override
    public List<PAccountProfile> getPAccountProfiles(int startingRecord,
			int pageSize, String sortColumn, int sortOrder, 
			Map<String, String> filters) throws FilterException {
		return accountProfileManager.getPAccountProfiles(startingRecord,
				pageSize, sortColumn, sortOrder, filters);
	}

	@Override
	public void removeAccountProfile(PAccountProfile accountProfile) {
		accountProfileManager.removeAccountProfile(accountProfile);
		
	}

	@Override
	public PAccountProfile updateAccountProfile(
			PAccountProfile accountProfile) {
		return accountProfileManager.updateAccountProfile(accountProfile);
	}

	@Override
	public List<PAccountProfile> getPAccountProfiles() {
		return accountProfileManager.getPAccountProfiles();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Integer getAccountIdByApiKey(String apiKey) {
		Criteria criteria = accountHome.createCriteria();
		criteria.add(Restrictions.eq("apiKey", apiKey));
		// Projects only the id; if several accounts share a key, the first returned wins.
		criteria.setProjection(Projections.id());
		List<Integer> results = criteria.list();
		if (results.isEmpty()) {
			return null;
		}
		return results.get(0);
	}
		
}
