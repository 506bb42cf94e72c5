/*
 * Maps one row of the specimens table to a JPA entity whose state is read and written through its
 * getters and setters. Most properties are plain columns, and the ManyToOne getters hold foreign
 * keys to other entities, including a parent Specimen. The tags set is the inverse side of the
 * TagSpecimen link. Envers keeps a revision history of the columns but leaves changes to the tag
 * set out of it. getId, setId and getGenericTags expose the same state under the Taggable contract
 * without adding columns.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;
import org.hibernate.envers.NotAudited;
import java.util.HashSet;
import java.util.Set;
import javax.persistence.OneToMany;
import javax.persistence.Transient;
import ca.gc.aafc.seqdb.interfaces.TagToEntityLinker;
import ca.gc.aafc.seqdb.interfaces.Taggable;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A specimen of a biological collection, held by a group.
 */
@Entity
@Table(name = "specimens")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Specimen implements Serializable, Taggable {

    /**
     * Null until the row is inserted, when the database assigns it by identity; getId and setId
     * read and write this same field.
     */
    private Integer specimenId;
    private Integer number;
    private String subId;
    private String otherIds;
    private String description;
    /**
     * A java.sql.Date, mapped as an SQL DATE value rather than a timestamp.
     */
    private Date dateReceived;
    private String cellType;
    private String tissue;
    private String extraInfo;
    private String voucher;
    private String notes;
    private String processId;
    /**
     * The three Nagoya flags are Boolean wrappers, so each can be null as well as true or false,
     * and code that unboxes them must handle null.
     */
    private Boolean nagoyaProtocol;
    private Boolean nagoyaProtocolDataAccessibility;
    private Boolean nagoyaProtocolProvided;
    /**
     * Refers to another row of this same table, so specimens can chain, and many specimens may
     * share one parent.
     */
    private Specimen parent;
    private BiologicalCollection biologicalCollection;
    private Group group;
    private Identification identification;
    private ProviderChain providerChain;
    private Host host;
    private CollectionInfo collectionInfo;
    private FungalInfo fungalInfo;
    private MixsSpecification mixsSpecification;
    private ImportPermit importPermit;
    private MixedSpecimen mixedSpecimen;
    private Timestamp lastModified;
    /**
     * Starts as an empty set rather than null, so getGenericTags can copy it on a new, unsaved
     * specimen.
     */
    private Set<TagSpecimen> tags = new HashSet<TagSpecimen>();

    /**
     * JPA creates instances through this no-argument constructor and then fills the properties
     * through the setters.
     */
    public Specimen() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSpecimenId() {
        return specimenId;
    }

    public void setSpecimenId(Integer specimenId) {
        this.specimenId = specimenId;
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

    /**
     * ManyToOne defaults to eager fetching, so loading a specimen also loads each related row
     * referenced below. This entity owns these foreign keys, so the setter is what changes the
     * stored reference.
     */
    @ManyToOne
    public Specimen getParent() {
        return parent;
    }

    public void setParent(Specimen parent) {
        this.parent = parent;
    }

    @ManyToOne
    public BiologicalCollection getBiologicalCollection() {
        return biologicalCollection;
    }

    public void setBiologicalCollection(BiologicalCollection biologicalCollection) {
        this.biologicalCollection = biologicalCollection;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    @ManyToOne
    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    @ManyToOne
    public ProviderChain getProviderChain() {
        return providerChain;
    }

    public void setProviderChain(ProviderChain providerChain) {
        this.providerChain = providerChain;
    }

    @ManyToOne
    public Host getHost() {
        return host;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    @ManyToOne
    public CollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    @ManyToOne
    public FungalInfo getFungalInfo() {
        return fungalInfo;
    }

    public void setFungalInfo(FungalInfo fungalInfo) {
        this.fungalInfo = fungalInfo;
    }

    @ManyToOne
    public MixsSpecification getMixsSpecification() {
        return mixsSpecification;
    }

    public void setMixsSpecification(MixsSpecification mixsSpecification) {
        this.mixsSpecification = mixsSpecification;
    }

    @ManyToOne
    public ImportPermit getImportPermit() {
        return importPermit;
    }

    public void setImportPermit(ImportPermit importPermit) {
        this.importPermit = importPermit;
    }

    @ManyToOne
    public MixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(MixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }

    /**
     * Hibernate sets this to the current time on each insert and update, so a value given through
     * the setter is replaced on the next write.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    @Transient
    @Override
    public Integer getId() {
        return specimenId;
    }

    @Override
    public void setId(Integer id) {
        this.specimenId = id;
    }

    @NotAudited
    @OneToMany(mappedBy = "specimen")
    public Set<TagSpecimen> getTags() {
        return tags;
    }

    /**
     * The set must not be null, because getGenericTags copies it with the HashSet constructor,
     * which throws on a null collection.
     */
    public void setTags(Set<TagSpecimen> tags) {
        this.tags = tags;
    }

    /**
     * Returns a new HashSet holding the same TagSpecimen objects, typed as TagToEntityLinker. For
     * a specimen with 3 tags it returns a fresh set of 3, and adding to or removing from that set
     * leaves tags unchanged.
     */
    @Transient
    @Override
    public Set<TagToEntityLinker> getGenericTags() {
        return new HashSet<TagToEntityLinker>(tags);
    }
}
