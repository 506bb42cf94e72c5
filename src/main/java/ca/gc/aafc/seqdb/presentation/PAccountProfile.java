package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This is a presentation class of entity {@link AccountProfile}
 *
 */
public class PAccountProfile implements Serializable {

  private static final long serialVersionUID = -1982407855664868821L;

  private Integer id;
  /**
   * This account and PAccount's accountProfile can point at each other. Neither setter updates the
   * other side.
   */
  private PAccount account;
  private Timestamp lastModified;

  /**
   * All fields stay null until they are set.
   */
  public PAccountProfile() {
    // empty constructor
  }

  /**
   * @param id
   * @param account
   * @param lastModified
   */
  public PAccountProfile(Integer id, PAccount account, Timestamp lastModified) {
    this.id = id;
    this.account = account;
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
