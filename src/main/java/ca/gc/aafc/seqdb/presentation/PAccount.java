package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * This is a wrapper class of {@link Account} for web presentation
 *
 */
public class PAccount implements Barcodeable, Serializable {

  private static final long serialVersionUID = -2530381178047133455L;

  private Integer accountId;
  private PPeople user;
  private String accountName;
  /**
   * Holds whatever string is passed in; this class does no hashing or checking of it.
   */
  private String accountPw;
  private Account.Status accountStatus;
  private Date accountExpires;
  private Account.Type accountType;
  private Timestamp lastLogin;
  private String lastLoginFrom;
  private String ldapDn;
  private String apiKey;
  private PAccountProfile accountProfile;
  private Timestamp lastModified;

  /**
   * All fields start null. ldapDn, apiKey and lastModified are not listed but stay null by default
   * too.
   */
  public PAccount() {
    accountId = null;
    user = null;
    accountName = null;
    accountPw = null;
    accountStatus = null;
    accountExpires = null;
    accountType = null;
    lastLogin = null;
    lastLoginFrom = null;
    accountProfile = null;
  }

  /**
   * Constructor : create an PAccount object.
   *
   * @param accountId
   * @param accountName
   * @param accountPw
   * @param accountStatus
   * @param accountExpires
   * @param accountType
   * @param lastLogin
   * @param lastLoginFrom
   * @param ldapDn
   * @param apiKey
   * @param user
   * @param accountProfile
   * @param lastModified
   */
  public PAccount(
    Integer accountId,
    String accountName,
    String accountPw,
    Account.Status accountStatus,
    Date accountExpires,
    Account.Type accountType,
    Timestamp lastLogin,
    String lastLoginFrom,
    String ldapDn,
    String apiKey,
    PPeople user,
    PAccountProfile accountProfile,
    Timestamp lastModified
  ) {
    // Stores the references as given, with no null checks or copies. The Date and Timestamp
    // arguments stay shared with the caller.
    this.accountId = accountId;
    this.user = user;
    this.accountName = accountName;
    this.accountPw = accountPw;
    this.accountStatus = accountStatus;
    this.accountExpires = accountExpires;
    this.accountType = accountType;
    this.lastLogin = lastLogin;
    this.lastLoginFrom = lastLoginFrom;
    this.ldapDn = ldapDn;
    this.apiKey = apiKey;
    this.accountProfile = accountProfile;
    this.lastModified = lastModified;
  }

  /**
   * @return the accountExpires
   */
  public Date getAccountExpires() {
    return this.accountExpires;
  }

  /**
   * @return the accountName
   */
  public String getAccountName() {
    return this.accountName;
  }

  /**
   * @return the accountPw
   */
  public String getAccountPw() {
    return this.accountPw;
  }

  /**
   * @param accountPw the accountPw to set
   */
  public void setAccountPw(String accountPw) {
    this.accountPw = accountPw;
  }

  /**
   * @return the accountStatus
   */
  public Account.Status getAccountStatus() {
    return this.accountStatus;
  }

  /**
   * @return the accountType
   */
  public Account.Type getAccountType() {
    return this.accountType;
  }

  /**
   * User information
   */
  public PPeople getUser() {
    return this.user;
  }

  /** {@inheritDoc} */
  @Override
  public Integer getId() {
    // The Barcodeable id is accountId, and it stays null until it is set.
    return this.accountId;
  }

  /**
   * Return the Account Profile.
   *
   * @return
   */
  public PAccountProfile getAccountProfile() {
    return accountProfile;
  }

  /**
   * Set Account Profile.
   *
   * @param accountProfile
   */
  public void setAccountProfile(PAccountProfile accountProfile) {
    this.accountProfile = accountProfile;
  }

  /**
   * @return the lastLogin
   */
  public Timestamp getLastLoginDate() {
    // Returns the same field as getLastLogin.
    return this.lastLogin;
  }

  /**
   * @return the lastLoginFrom
   */
  public String getLastLoginFrom() {
    return this.lastLoginFrom;
  }

  /**
   * @return the ldapDn
   */
  public String getLdapDn() {
    return ldapDn;
  }

  /**
   * @return the apiKey
   */
  public String getApiKey() {
    return apiKey;
  }

  /**
   * Return true if the current account is active.
   *
   * @return
   */
  public boolean isActive() {
    // Only ACTIVE counts as active; a null status gives false.
    if (accountStatus == Account.Status.ACTIVE) {
      return true;
    }
    return false;
  }

  /**
   * Return true if the current account is an administrator.
   *
   * @return
   */
  public boolean isAdministrator() {
    // With a null accountType, isAdministrator, isGuestUser and isReguarUser all return false.
    return this.accountType == Account.Type.ADMIN;
  }

  /**
   * Return true if the current account is an authenticated guest user.
   *
   * @return
   */
  public boolean isGuestUser() {
    return this.accountType == Account.Type.GUEST;
  }

  /**
   * Return true if the current account is a regular user.
   *
   * @return
   */
  public boolean isReguarUser() {
    return this.accountType == Account.Type.USER;
  }

  /**
   * Specify when this account should expire
   *
   * @param accountExpires
   */
  public void setAccountExpires(Date accountExpires) {
    this.accountExpires = accountExpires;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setId(Integer accountId) {
    // Writes accountId, the field that getId reads.
    this.accountId = accountId;
  }

  /**
   * @param accountName the accountName to set
   */
  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  /**
   * @param accountStatus the accountStatus to set
   */
  public void setAccountStatus(Account.Status accountStatus) {
    this.accountStatus = accountStatus;
  }

  /**
   * @param accountType the accountType to set
   */
  public void setAccountType(Account.Type accountType) {
    this.accountType = accountType;
  }

  /**
   * @return the lastLogin
   */
  public Timestamp getLastLogin() {
    return lastLogin;
  }

  /**
   * @param lastLogin the lastLogin to set
   */
  public void setLastLogin(Timestamp lastLogin) {
    this.lastLogin = lastLogin;
  }

  /**
   * @param ldapDn the ldapDn to set
   */
  public void setLdapDn(String ldapDn) {
    this.ldapDn = ldapDn;
  }

  /**
   * @param apiKey the apiKey to set
   */
  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  /**
   * @param lastLoginFrom the lastLoginFrom to set
   */
  public void setLastLoginFrom(String lastLoginFrom) {
    this.lastLoginFrom = lastLoginFrom;
  }

  /**
   * @param user the user to set
   */
  public void setUser(PPeople user) {
    this.user = user;
  }

  /**
   * @return the lastModified
   */
  public Timestamp getLastModified() {
    return lastModified;
  }

  /**
   * @param lastModified the lastModified to set
   */
  public void setLastModified(Timestamp lastModified) {
    this.lastModified = lastModified;
  }
}
