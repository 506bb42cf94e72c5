/*
 * Maps a mixed-material specimen with its sampling, site and water-quality details. It holds
 * many-to-one links to its permit, collection info, MIxS specification, biological collection and
 * group. Locations and tags are inverse sets filled from Location.mixedSpecimen and
 * TagMixedSpecimen.mixedSpecimen. getLocation and setLocation treat the locations set as a single
 * slot, and the Taggable methods expose the key and the tags to generic tag code. Envers keeps
 * revisions of the columns and links but not of those two sets, and Hibernate refreshes
 * lastModified on each write.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.UpdateTimestamp;

import ca.gc.aafc.seqdb.interfaces.TagToEntityLinker;
import ca.gc.aafc.seqdb.interfaces.Taggable;
import org.hibernate.envers.NotAudited;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A specimen of mixed material (soil, water, plants) with its collection, permit and MIxS details.
 * Its location holds the link to it, so the specimen reads its location from its locations.
 */
@Entity
@Table(name = "mixedspecimens")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class MixedSpecimen implements Serializable, Taggable {

    private Integer mixedSpecimenId;
    private String mixedSpecimenNumber;
    private String otherIds;
    private String experimentalReplicate;
    private String replicateInfo;
    private String substrateType;
    private String substrateSize;
    private String associatedPlants;
    private String fungiIsolated;
    private String notes;
    private String treatment;
    /**
     * The Boolean wrappers and the Integer count may be null, meaning not recorded, besides their
     * ordinary values.
     */
    private Boolean sampleDestroyed;
    /**
     * An SQL date, holding the day only.
     */
    private Date sampleReceiptDate;
    private String cabinSiteCode;
    private String cabinRefOrTestSite;
    private String cabinStudy;
    private Integer numberOfSubsamples;
    private String labAnalysisReport;
    private String waterQualitySiteId;
    private String waterQualitySampleId;
    /**
     * The sampling time is free text, not a time type, so no format is checked.
     */
    private String waterSamplingTime;
    private String spikeMaterial;
    private ImportPermit importPermit;
    private CollectionInfo collectionInfo;
    private MixsSpecification mixsSpecification;
    /**
     * Empty at start, so getLocation returns null on a new specimen instead of failing.
     */
    private Set<Location> locations = new HashSet<Location>();
    private BiologicalCollection biologicalCollection;
    private Group group;
    /**
     * Starts empty, so getGenericTags on a new specimen returns an empty set.
     */
    private Set<TagMixedSpecimen> tags = new HashSet<TagMixedSpecimen>();
    private Timestamp lastModified;

    public MixedSpecimen() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getMixedSpecimenId() {
        return mixedSpecimenId;
    }

    public void setMixedSpecimenId(Integer mixedSpecimenId) {
        this.mixedSpecimenId = mixedSpecimenId;
    }

    public String getMixedSpecimenNumber() {
        return mixedSpecimenNumber;
    }

    public void setMixedSpecimenNumber(String mixedSpecimenNumber) {
        this.mixedSpecimenNumber = mixedSpecimenNumber;
    }

    public String getOtherIds() {
        return otherIds;
    }

    public void setOtherIds(String otherIds) {
        this.otherIds = otherIds;
    }

    public String getExperimentalReplicate() {
        return experimentalReplicate;
    }

    public void setExperimentalReplicate(String experimentalReplicate) {
        this.experimentalReplicate = experimentalReplicate;
    }

    public String getReplicateInfo() {
        return replicateInfo;
    }

    public void setReplicateInfo(String replicateInfo) {
        this.replicateInfo = replicateInfo;
    }

    public String getSubstrateType() {
        return substrateType;
    }

    public void setSubstrateType(String substrateType) {
        this.substrateType = substrateType;
    }

    public String getSubstrateSize() {
        return substrateSize;
    }

    public void setSubstrateSize(String substrateSize) {
        this.substrateSize = substrateSize;
    }

    public String getAssociatedPlants() {
        return associatedPlants;
    }

    public void setAssociatedPlants(String associatedPlants) {
        this.associatedPlants = associatedPlants;
    }

    public String getFungiIsolated() {
        return fungiIsolated;
    }

    public void setFungiIsolated(String fungiIsolated) {
        this.fungiIsolated = fungiIsolated;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public Boolean getSampleDestroyed() {
        return sampleDestroyed;
    }

    public void setSampleDestroyed(Boolean sampleDestroyed) {
        this.sampleDestroyed = sampleDestroyed;
    }

    public Date getSampleReceiptDate() {
        return sampleReceiptDate;
    }

    public void setSampleReceiptDate(Date sampleReceiptDate) {
        this.sampleReceiptDate = sampleReceiptDate;
    }

    public String getCabinSiteCode() {
        return cabinSiteCode;
    }

    public void setCabinSiteCode(String cabinSiteCode) {
        this.cabinSiteCode = cabinSiteCode;
    }

    public String getCabinRefOrTestSite() {
        return cabinRefOrTestSite;
    }

    public void setCabinRefOrTestSite(String cabinRefOrTestSite) {
        this.cabinRefOrTestSite = cabinRefOrTestSite;
    }

    public String getCabinStudy() {
        return cabinStudy;
    }

    public void setCabinStudy(String cabinStudy) {
        this.cabinStudy = cabinStudy;
    }

    public Integer getNumberOfSubsamples() {
        return numberOfSubsamples;
    }

    public void setNumberOfSubsamples(Integer numberOfSubsamples) {
        this.numberOfSubsamples = numberOfSubsamples;
    }

    public String getLabAnalysisReport() {
        return labAnalysisReport;
    }

    public void setLabAnalysisReport(String labAnalysisReport) {
        this.labAnalysisReport = labAnalysisReport;
    }

    public String getWaterQualitySiteId() {
        return waterQualitySiteId;
    }

    public void setWaterQualitySiteId(String waterQualitySiteId) {
        this.waterQualitySiteId = waterQualitySiteId;
    }

    public String getWaterQualitySampleId() {
        return waterQualitySampleId;
    }

    public void setWaterQualitySampleId(String waterQualitySampleId) {
        this.waterQualitySampleId = waterQualitySampleId;
    }

    public String getWaterSamplingTime() {
        return waterSamplingTime;
    }

    public void setWaterSamplingTime(String waterSamplingTime) {
        this.waterSamplingTime = waterSamplingTime;
    }

    public String getSpikeMaterial() {
        return spikeMaterial;
    }

    public void setSpikeMaterial(String spikeMaterial) {
        this.spikeMaterial = spikeMaterial;
    }

    /**
     * These many-to-one links are stored on this row. Under NOT_AUDITED mode, a revision keeps
     * only each target's id, so the target classes need no history of their own.
     */
    @ManyToOne
    public ImportPermit getImportPermit() {
        return importPermit;
    }

    public void setImportPermit(ImportPermit importPermit) {
        this.importPermit = importPermit;
    }

    @ManyToOne
    public CollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    @ManyToOne
    public MixsSpecification getMixsSpecification() {
        return mixsSpecification;
    }

    public void setMixsSpecification(MixsSpecification mixsSpecification) {
        this.mixsSpecification = mixsSpecification;
    }

    /**
     * Not audited, so Envers leaves changes to this set out of the specimen's revisions. Location
     * records are not audited either.
     */
    @NotAudited
    @OneToMany(mappedBy = "mixedSpecimen")
    public Set<Location> getLocations() {
        return locations;
    }

    public void setLocations(Set<Location> locations) {
        this.locations = locations;
    }

    /**
     * @return the location that holds this specimen, null when there is none
     */
    @Transient
    public Location getLocation() {
        // Takes the first element in the set's iteration order. With {} it gives null and with
        // {L1} it gives L1. With {L1, L2} it gives whichever the set yields first, and that order
        // is not fixed.
        return locations.isEmpty() ? null : locations.iterator().next();
    }

    /**
     * Only this object changes: the location itself holds the link that is stored.
     */
    public void setLocation(Location location) {
        // Clearing first keeps at most one element. A specimen in {L1} given L2 ends with {L2},
        // and given null it ends with {}. L1 and L2 keep their own mixedSpecimen values until
        // those are set and saved.
        locations.clear();
        if (location != null) {
            locations.add(location);
        }
    }

    @ManyToOne
    public BiologicalCollection getBiologicalCollection() {
        return biologicalCollection;
    }

    public void setBiologicalCollection(BiologicalCollection biologicalCollection) {
        this.biologicalCollection = biologicalCollection;
    }

    /**
     * Group.mixedSpecimens is the inverse of this link, so this setter is what stores a change of
     * group.
     */
    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Hibernate overwrites this with the current time on each insert or update.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Transient so that JPA does not map a second column for the same key. It reads
     * mixedSpecimenId, which is null before insert.
     */
    @Transient
    @Override
    public Integer getId() {
        return mixedSpecimenId;
    }

    /**
     * Writes the same field as setMixedSpecimenId, so both setters change the one key.
     */
    @Override
    public void setId(Integer id) {
        this.mixedSpecimenId = id;
    }

    /**
     * This is the inverse of TagMixedSpecimen.mixedSpecimen and is not audited. Tag links are
     * stored from the TagMixedSpecimen side.
     */
    @NotAudited
    @OneToMany(mappedBy = "mixedSpecimen")
    public Set<TagMixedSpecimen> getTags() {
        return tags;
    }

    public void setTags(Set<TagMixedSpecimen> tags) {
        this.tags = tags;
    }

    @Transient
    @Override
    public Set<TagToEntityLinker> getGenericTags() {
        // Copies tags into a fresh set typed by the TagToEntityLinker interface, so edits to the
        // result do not reach tags. A null tags set would make the copy constructor throw
        // NullPointerException.
        return new HashSet<TagToEntityLinker>(tags);
    }
}
