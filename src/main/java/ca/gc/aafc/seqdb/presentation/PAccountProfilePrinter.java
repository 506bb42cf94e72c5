package ca.gc.aafc.seqdb.presentation;

import java.sql.Timestamp;

/**
 * This is a presentation class of entity {@link AccountProfilePrinter}.
 *
 */
public class PAccountProfilePrinter {

  /**
   * This class does not implement Serializable, unlike the PAccountProfile it refers to.
   */
  private Integer id;
  private String barcodeableEntity;
  private PAccountProfile accountProfile;
  private PLabelTemplate labelTemplate;
  private PPrinter printer;
  private Timestamp lastModified;

  public PAccountProfilePrinter() {
  }

  /**
   *
   * @param id
   * @param barcodeableEntity
   */
  public PAccountProfilePrinter(Integer id, String barcodeableEntity) {
    // Sets only id and barcodeableEntity. accountProfile, labelTemplate, printer and lastModified
    // stay null.
    super();
    this.id = id;
    this.barcodeableEntity = barcodeableEntity;
  }

  /**
   * @param id
   * @param barcodeableEntity
   * @param accountProfile
   * @param labelTemplate
   * @param printer
   * @param lastModified
   */
  public PAccountProfilePrinter(Integer id, String barcodeableEntity, PAccountProfile accountProfile, PLabelTemplate labelTemplate,
                                PPrinter printer, Timestamp lastModified) {
    // All six values are stored as given, with no null checks.
    this.id = id;
    this.barcodeableEntity = barcodeableEntity;
    this.accountProfile = accountProfile;
    this.labelTemplate = labelTemplate;
    this.printer = printer;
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
   * @return the barcodeableEntity
   */
  public String getBarcodeableEntity() {
    return barcodeableEntity;
  }

  /**
   * @param barcodeableEntity the barcodeableEntity to set
   */
  public void setBarcodeableEntity(String barcodeableEntity) {
    // Any string is accepted; nothing here checks it against an entity name.
    this.barcodeableEntity = barcodeableEntity;
  }

  /**
   * @return the accountProfile
   */
  public PAccountProfile getAccountProfile() {
    return accountProfile;
  }

  /**
   * @param accountProfile the accountProfile to set
   */
  public void setAccountProfile(PAccountProfile accountProfile) {
    this.accountProfile = accountProfile;
  }

  /**
   * @return the labelTemplate
   */
  public PLabelTemplate getLabelTemplate() {
    return labelTemplate;
  }

  /**
   * @param labelTemplate the labelTemplate to set
   */
  public void setLabelTemplate(PLabelTemplate labelTemplate) {
    this.labelTemplate = labelTemplate;
  }

  /**
   * @return the printer
   */
  public PPrinter getPrinter() {
    return printer;
  }

  /**
   * @param printer the printer to set
   */
  public void setPrinter(PPrinter printer) {
    this.printer = printer;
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
