/*
 * Holds one MixedSpecimen record, the widest class shown in this package: sample description
 * strings, site and water-quality codes, a receipt date and destroyed flag, plus references to its
 * import permit, collection info, mixsSpecification, storage location, biological collection and
 * owning group. The thirty-argument constructor assigns each argument to the field of the same
 * name in declaration order, and the empty constructor leaves every field null for setter-based
 * filling. Because it implements Barcodeable, instances can be passed wherever that interface is
 * expected.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity MixedSpecimen.
 */
public class PMixedSpecimen implements Serializable, Barcodeable {

    private Integer id;
    /**
     * A String, so a value such as "007" keeps its leading zeros and values sort as text, for
     * example "10" before "9".
     */
    private String mixedSpecimenNumber;
    /**
     * One String; any list of ids inside it is not split or parsed here.
     */
    private String otherIds;
    private String experimentalReplicate;
    private String replicateInfo;
    private String substrateType;
    private String substrateSize;
    private String associatedPlants;
    private String fungiIsolated;
    private String notes;
    private String treatment;
    private String projectTag;
    /**
     * Boxed Boolean with three states; unboxing a null value, for instance in an if test, throws
     * NullPointerException.
     */
    private Boolean sampleDestroyed;
    /**
     * java.sql.Date holds a calendar day, unlike lastModified, a Timestamp that also carries time
     * of day.
     */
    private Date sampleReceiptDate;
    private String cabinSiteCode;
    private String cabinRefOrTestSite;
    private String cabinStudy;
    /**
     * A boxed Integer with no range check; zero, negative values and null all pass through
     * setNumberOfSubsamples unchanged.
     */
    private Integer numberOfSubsamples;
    private String labAnalysisReport;
    private String waterQualitySiteId;
    private String waterQualitySampleId;
    /**
     * Kept as free text rather than a time type, so no parsing or format check happens here.
     */
    private String waterSamplingTime;
    private String spikeMaterial;
    /**
     * The reference fields from importPermit through group hold the caller's instances, so a
     * change made through another holder of the same PImportPermit or PGroup is seen here too.
     */
    private PImportPermit importPermit;
    private PCollectionInfo collectionInfo;
    private PMixsSpecification mixsSpecification;
    /**
     * This field and PLocation's mixedSpecimen field can refer to each other; setting one side
     * leaves the other unchanged, so callers update both to keep them consistent, and Java
     * serialization handles the cycle by writing each object once.
     */
    private PLocation location;
    private PBiologicalCollection biologicalCollection;
    private PGroup group;
    /**
     * Stored as passed; no setter in this class updates it when another field changes.
     */
    private Timestamp lastModified;

    public PMixedSpecimen() {
    }

    /**
     * Thirty positional parameters, mostly Strings in long runs, so the compiler accepts two
     * swapped Strings; exchanging cabinSiteCode and cabinStudy, for example, compiles and stores
     * each value in the other's field.
     */
    public PMixedSpecimen(Integer id, String mixedSpecimenNumber, String otherIds,
            String experimentalReplicate, String replicateInfo, String substrateType,
            String substrateSize, String associatedPlants, String fungiIsolated, String notes,
            String treatment, String projectTag, Boolean sampleDestroyed, Date sampleReceiptDate,
            String cabinSiteCode, String cabinRefOrTestSite, String cabinStudy,
            Integer numberOfSubsamples, String labAnalysisReport, String waterQualitySiteId,
            String waterQualitySampleId, String waterSamplingTime, String spikeMaterial,
            PImportPermit importPermit, PCollectionInfo collectionInfo,
            PMixsSpecification mixsSpecification, PLocation location,
            PBiologicalCollection biologicalCollection, PGroup group, Timestamp lastModified) {
        this.id = id;
        this.mixedSpecimenNumber = mixedSpecimenNumber;
        this.otherIds = otherIds;
        this.experimentalReplicate = experimentalReplicate;
        this.replicateInfo = replicateInfo;
        this.substrateType = substrateType;
        this.substrateSize = substrateSize;
        this.associatedPlants = associatedPlants;
        this.fungiIsolated = fungiIsolated;
        this.notes = notes;
        this.treatment = treatment;
        this.projectTag = projectTag;
        this.sampleDestroyed = sampleDestroyed;
        this.sampleReceiptDate = sampleReceiptDate;
        this.cabinSiteCode = cabinSiteCode;
        this.cabinRefOrTestSite = cabinRefOrTestSite;
        this.cabinStudy = cabinStudy;
        this.numberOfSubsamples = numberOfSubsamples;
        this.labAnalysisReport = labAnalysisReport;
        this.waterQualitySiteId = waterQualitySiteId;
        this.waterQualitySampleId = waterQualitySampleId;
        this.waterSamplingTime = waterSamplingTime;
        this.spikeMaterial = spikeMaterial;
        this.importPermit = importPermit;
        this.collectionInfo = collectionInfo;
        this.mixsSpecification = mixsSpecification;
        this.location = location;
        this.biologicalCollection = biologicalCollection;
        this.group = group;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public PImportPermit getImportPermit() {
        return importPermit;
    }

    public void setImportPermit(PImportPermit importPermit) {
        this.importPermit = importPermit;
    }

    public PCollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(PCollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public PMixsSpecification getMixsSpecification() {
        return mixsSpecification;
    }

    public void setMixsSpecification(PMixsSpecification mixsSpecification) {
        this.mixsSpecification = mixsSpecification;
    }

    public PLocation getLocation() {
        return location;
    }

    /**
     * Replaces only this side of the link; the PLocation passed in still holds whatever
     * mixedSpecimen it had before.
     */
    public void setLocation(PLocation location) {
        this.location = location;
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

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
