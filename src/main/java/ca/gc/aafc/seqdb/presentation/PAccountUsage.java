package ca.gc.aafc.seqdb.presentation;

import java.sql.Timestamp;

/**
 * This is a presentation class of entity {@link AccountUsage}.
 *
 */
public class PAccountUsage {

  private Integer id;
  private PAccount account;
  private PUsageKeys usage;
  private Timestamp lastModified;

  /**
   * All fields stay null until they are set.
   */
  public PAccountUsage() {
  }

  /**
   * @param id
   * @param account
   * @param usage
   * @param lastModified
   */
  public PAccountUsage(Integer id, PAccount account, PUsageKeys usage, Timestamp lastModified) {
    // Stores the references as given; account and usage are not checked for null.
    this.id = id;
    this.account = account;
    this.usage = usage;
    this.lastModified = lastModified;
  }

  /**
   * @return the id
   */
  public Integer getId() {
    return id;
  }

  /**
   * @param id the id to set
   */
  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * @return the account
   */
  public PAccount getAccount() {
    return account;
  }

  /**
   * @param account the account to set
   */
  public void setAccount(PAccount account) {
    this.account = account;
  }

  /**
   * @return the usage
   */
  public PUsageKeys getUsage() {
    return usage;
  }

  /**
   * @param usage the usage to set
   */
  public void setUsage(PUsageKeys usage) {
    this.usage = usage;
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
