/*
 * Holds the details of one sequencing submission for the presentation layer: who submitted it and
 * for which institute, contact details, several pbi-prefixed text fields, dates, a group, an
 * optional configuration entity, the sequencing batch, and a list of PCR batches. It is a plain
 * holder with getters and setters and no validation. Unlike the sibling classes it is not
 * Serializable and implements no interface. It does not override equals or hashCode, so equality
 * is by identity.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.entities.SeqSubmissionConfig;

import java.util.ArrayList;
import java.util.List;

public class PSeqSubmission {

  private Integer id;

  private PSeqBatch seqBatch;

  private String submittedBy;

  private String submittingInstitute;

  private String requiredSubmissionBy;

  private String scientistAuthorized;

  private String pbiContractNumber;

  private String pbiInternalOrderNumber;

  private String pbiRoomNumber;

  private String pbiDeliverData;

  private String pbiSequencedBy;

  /**
   * Dates use java.sql.Date, which keeps only the calendar day, while lastModified uses
   * java.sql.Timestamp.
   */
  private java.sql.Date pbiSequencedDate;

  private String telephone;

  private String email;

  private PGroup group;

  private String name;

  private java.sql.Date date;

  private java.sql.Timestamp lastModified;

  /**
   * This is the only field typed with an entity class rather than a presentation class, so this
   * object carries an entity reference directly.
   */
  private SeqSubmissionConfig seqSubmissionConfig;

  /**
   * Starts as an empty list, so an instance built with the no-argument constructor can have
   * batches added without a null check.
   */
  private List<PPcrBatch> pcrBatches = new ArrayList<>();

  public PSeqSubmission() {
  }

  /**
   * Stores the given pcrBatches reference as is, with no copy. Passing null here replaces the
   * empty-list default with null.
   */
  public PSeqSubmission(Integer id, PSeqBatch seqBatch, String submittedBy, String submittingInstitute, String requiredSubmissionBy, String scientistAuthorized,
      String pbiContractNumber, String pbiInternalOrderNumber, String pbiRoomNumber, String pbiDeliverData, String pbiSequencedBy, java.sql.Date pbiSequencedDate,
      String telephone, String email, PGroup group, String name, java.sql.Date date, java.sql.Timestamp lastModified,
      SeqSubmissionConfig seqSubmissionConfig, List<PPcrBatch> pcrBatches) {
    super();
    this.id = id;
    this.seqBatch = seqBatch;
    this.submittedBy = submittedBy;
    this.submittingInstitute = submittingInstitute;
    this.requiredSubmissionBy = requiredSubmissionBy;
    this.scientistAuthorized = scientistAuthorized;
    this.pbiContractNumber = pbiContractNumber;
    this.pbiInternalOrderNumber = pbiInternalOrderNumber;
    this.pbiRoomNumber = pbiRoomNumber;
    this.pbiDeliverData = pbiDeliverData;
    this.pbiSequencedBy = pbiSequencedBy;
    this.pbiSequencedDate = pbiSequencedDate;
    this.telephone = telephone;
    this.email = email;
    this.group = group;
    this.name = name;
    this.date = date;
    this.lastModified = lastModified;
    this.seqSubmissionConfig = seqSubmissionConfig;
    this.pcrBatches = pcrBatches;
  }


  public Integer getId() {
    return this.id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public PSeqBatch getSeqBatch() {
    return this.seqBatch;
  }

  public void setSeqBatch(PSeqBatch seqBatch) {
    this.seqBatch = seqBatch;
  }

  public String getSubmittedBy() {
    return this.submittedBy;
  }

  public void setSubmittedBy(String submittedBy) {
    this.submittedBy = submittedBy;
  }

  public String getSubmittingInstitute() {
    return this.submittingInstitute;
  }

  public void setSubmittingInstitute(String submittingInstitute) {
    this.submittingInstitute = submittingInstitute;
  }


  public String getRequiredSubmissionBy() {
    return this.requiredSubmissionBy;
  }

  public void setRequiredSubmissionBy(String requiredSubmissionBy) {
    this.requiredSubmissionBy = requiredSubmissionBy;
  }

  public String getScientistAuthorized() {
    return this.scientistAuthorized;
  }

  public void setScientistAuthorized(String scientistAuthorized) {
    this.scientistAuthorized = scientistAuthorized;
  }

  public SeqSubmissionConfig getSeqSubmissionConfig() {
    return seqSubmissionConfig;
  }

  public void setSeqSubmissionConfig(SeqSubmissionConfig seqSubmissionConfig) {
    this.seqSubmissionConfig = seqSubmissionConfig;
  }

  public String getPbiContractNumber() {
    return this.pbiContractNumber;
  }

  public void setPbiContractNumber(String pbiContractNumber) {
    this.pbiContractNumber = pbiContractNumber;
  }

  public String getPbiInternalOrderNumber() {
    return this.pbiInternalOrderNumber;
  }

  public void setPbiInternalOrderNumber(String pbiInternalOrderNumber) {
    this.pbiInternalOrderNumber = pbiInternalOrderNumber;
  }

  public String getPbiRoomNumber() {
    return this.pbiRoomNumber;
  }

  public void setPbiRoomNumber(String pbiRoomNumber) {
    this.pbiRoomNumber = pbiRoomNumber;
  }

  public String getPbiDeliverData() {
    return this.pbiDeliverData;
  }

  public void setPbiDeliverData(String pbiDeliverData) {
    this.pbiDeliverData = pbiDeliverData;
  }

  public String getPbiSequencedBy() {
    return this.pbiSequencedBy;
  }

  public void setPbiSequencedBy(String pbiSequencedBy) {
    this.pbiSequencedBy = pbiSequencedBy;
  }

  public java.sql.Date getPbiSequencedDate() {
    return this.pbiSequencedDate;
  }

  public void setPbiSequencedDate(java.sql.Date pbiSequencedDate) {
    this.pbiSequencedDate = pbiSequencedDate;
  }

  public String getTelephone() {
    return this.telephone;
  }

  public void setTelephone(String telephone) {
    this.telephone = telephone;
  }

  public String getEmail() {
    return this.email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public PGroup getGroup() {
    return this.group;
  }

  public void setGroup(PGroup group) {
    this.group = group;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public java.sql.Date getDate() {
    return this.date;
  }

  public void setDate(java.sql.Date date) {
    this.date = date;
  }

  /**
   * Returns the stored list itself, so a caller that adds or removes items changes this
   * submission's batches directly.
   */
  public List<PPcrBatch> getPcrBatches() {
    return pcrBatches;
  }

  /**
   * Replaces the list reference, so later changes to the caller's list show up here. A null
   * argument makes getPcrBatches return null.
   */
  public void setPcrBatches(List<PPcrBatch> pcrBatches) {
    this.pcrBatches = pcrBatches;
  }

  public java.sql.Timestamp getLastModified() {
    return lastModified;
  }

  public void setLastModified(java.sql.Timestamp lastModified) {
    this.lastModified = lastModified;
  }

}
