/*
 * Holds one Specimen record for display as a serializable bean whose only constructor takes no
 * arguments, so every field starts null and is filled one by one through setters. Besides its
 * identifying, descriptive and date fields, three Boolean flags and a timestamp, it references a
 * parent specimen and ten related presentation objects, from the biological collection and group
 * to host, fungal info and PMixsSpecification. Accessors pass values through without checks or
 * copying, so a getter returns the very object stored.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Specimen. The records it links to that other
 * managers own are carried by id.
 */
public class PSpecimen implements Serializable {

    private Integer id;
    /**
     * number and subId are kept apart; this class does not combine them into one label or check
     * them.
     */
    private Integer number;
    private String subId;
    /**
     * One string, not a list; this class does not split it into separate ids.
     */
    private String otherIds;
    private String description;
    /**
     * No range check is made, and a null date is allowed.
     */
    private Date dateReceived;
    private String cellType;
    private String tissue;
    private String extraInfo;
    private String voucher;
    private String notes;
    private String processId;
    /**
     * These three flags are Boolean objects, not primitives, so each has three states: true, false
     * and null when unset. Unboxing a null one into boolean throws NullPointerException.
     */
    private Boolean nagoyaProtocol;
    private Boolean nagoyaProtocolDataAccessibility;
    private Boolean nagoyaProtocolProvided;
    /**
     * Points to another PSpecimen, so specimens can form a chain. setParent does not check for
     * cycles, so code walking up the parents needs its own stop condition.
     */
    private PSpecimen parent;
    private PBiologicalCollection biologicalCollection;
    private PGroup group;
    private PIdentification identification;
    private PProviderChain providerChain;
    private PCollectionInfo collectionInfo;
    /**
     * A separate optional link from parent; both may be set at once.
     */
    private PMixedSpecimen mixedSpecimen;
    private PImportPermit importPermit;
    /**
     * host, fungalInfo and mixsSpecification, like every field here, can be set only through
     * setters.
     */
    private PHost host;
    private PFungalInfo fungalInfo;
    private PMixsSpecification mixsSpecification;
    /**
     * No other setter updates this; callers must set it themselves through setLastModified.
     */
    private Timestamp lastModified;

    /**
     * Sets nothing, so all 27 fields start null.
     */
    public PSpecimen() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getOtherIds() {
        return otherIds;
    }

    public void setOtherIds(String otherIds) {
        this.otherIds = otherIds;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDateReceived() {
        return dateReceived;
    }

    public void setDateReceived(Date dateReceived) {
        this.dateReceived = dateReceived;
    }

    public String getCellType() {
        return cellType;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public String getTissue() {
        return tissue;
    }

    public void setTissue(String tissue) {
        this.tissue = tissue;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public Boolean getNagoyaProtocol() {
        // Returns the wrapper as stored, possibly null; Boolean.TRUE.equals on the result reads an
        // unset flag as false.
        return nagoyaProtocol;
    }

    public void setNagoyaProtocol(Boolean nagoyaProtocol) {
        this.nagoyaProtocol = nagoyaProtocol;
    }

    public Boolean getNagoyaProtocolDataAccessibility() {
        return nagoyaProtocolDataAccessibility;
    }

    public void setNagoyaProtocolDataAccessibility(Boolean nagoyaProtocolDataAccessibility) {
        this.nagoyaProtocolDataAccessibility = nagoyaProtocolDataAccessibility;
    }

    public Boolean getNagoyaProtocolProvided() {
        return nagoyaProtocolProvided;
    }

    public void setNagoyaProtocolProvided(Boolean nagoyaProtocolProvided) {
        this.nagoyaProtocolProvided = nagoyaProtocolProvided;
    }

    public PSpecimen getParent() {
        return parent;
    }

    public void setParent(PSpecimen parent) {
        this.parent = parent;
    }

    public PBiologicalCollection getBiologicalCollection() {
        return biologicalCollection;
    }

    public void setBiologicalCollection(PBiologicalCollection biologicalCollection) {
        this.biologicalCollection = biologicalCollection;
    }

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
    }

    public PIdentification getIdentification() {
        return identification;
    }

    public void setIdentification(PIdentification identification) {
        this.identification = identification;
    }

    public PProviderChain getProviderChain() {
        return providerChain;
    }

    public void setProviderChain(PProviderChain providerChain) {
        this.providerChain = providerChain;
    }

    public PCollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(PCollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public PMixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(PMixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }

    public PImportPermit getImportPermit() {
        return importPermit;
    }

    public void setImportPermit(PImportPermit importPermit) {
        this.importPermit = importPermit;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    public PHost getHost() {
        return host;
    }

    public void setHost(PHost host) {
        this.host = host;
    }

    public PFungalInfo getFungalInfo() {
        return fungalInfo;
    }

    public void setFungalInfo(PFungalInfo fungalInfo) {
        this.fungalInfo = fungalInfo;
    }

    public PMixsSpecification getMixsSpecification() {
        return mixsSpecification;
    }

    public void setMixsSpecification(PMixsSpecification mixsSpecification) {
        this.mixsSpecification = mixsSpecification;
    }
}
