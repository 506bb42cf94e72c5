/*
 * Maps the record of a specimen's collection: the place from continent down to site, coordinates,
 * elevation and depth, collector, start and end dates, habitat and river details, notes and the
 * protocol used. Almost every field is free text; only streamOrder is a number, and
 * collectionProtocol is a link to a Protocol row. Envers keeps its revisions, and a revision
 * stores only the protocol's id, so an old revision shows the protocol as it is now.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * Where, when and by whom a specimen was collected, and by which protocol.
 */
@Entity
@Table(name = "collectioninfos")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class CollectionInfo implements Serializable {

    private Integer collectionId;
    /**
     * The place fields from continent to site are separate free-text columns, and none is derived
     * from another, so a country need not agree with its continent.
     */
    private String continent;
    private String country;
    private String province;
    private String region;
    private String city;
    private String site;
    /**
     * Coordinates are text, so they keep whatever notation was entered, and any sort or filter on
     * them compares strings, not numbers.
     */
    private String latitude;
    private String longitude;
    private String sector;
    /**
     * Elevation, depth and air temperature are text too, and nothing here parses them.
     */
    private String elevation;
    private String gpsSource;
    private String collector;
    /**
     * The date is split into year, month and day strings, so a partial date such as a year alone
     * can be stored with month and day left null; as text, a sort puts "10" before "9".
     */
    private String year;
    private String month;
    private String day;
    /**
     * Notes use the default string mapping with no columnDefinition, unlike the text columns of
     * the cluster classes.
     */
    private String notes;
    private String depth;
    /**
     * Free text kept apart from the date fields, so no timestamp is built from them.
     */
    private String eventTime;
    private String preparations;
    /**
     * End year, month and day repeat the start layout as three independent strings, and the
     * mapping ties them to the start fields in no way.
     */
    private String endYear;
    private String endMonth;
    private String endDay;
    private String habitat;
    private String sampleSource;
    private String basinName;
    private String riverStreamName;
    /**
     * The only numeric field besides the id. SeqDBUtils.getClass reports Integer for it and String
     * for the text fields, because it reads the declared field types and boxes primitives.
     */
    private Integer streamOrder;
    private String siteCodes;
    private String airTemperature;
    private String ecoRegions;
    /**
     * Many collection records may share one protocol, and no cascade reaches it, so removing this
     * record leaves the protocol.
     */
    private Protocol collectionProtocol;
    private Timestamp lastModified;

    public CollectionInfo() {
    }

    /**
     * The database fills the id on insert, so it is null until the record is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Integer collectionId) {
        this.collectionId = collectionId;
    }

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getElevation() {
        return elevation;
    }

    public void setElevation(String elevation) {
        this.elevation = elevation;
    }

    public String getGpsSource() {
        return gpsSource;
    }

    public void setGpsSource(String gpsSource) {
        this.gpsSource = gpsSource;
    }

    public String getCollector() {
        return collector;
    }

    public void setCollector(String collector) {
        this.collector = collector;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getPreparations() {
        return preparations;
    }

    public void setPreparations(String preparations) {
        this.preparations = preparations;
    }

    public String getEndYear() {
        return endYear;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getHabitat() {
        return habitat;
    }

    public void setHabitat(String habitat) {
        this.habitat = habitat;
    }

    public String getSampleSource() {
        return sampleSource;
    }

    public void setSampleSource(String sampleSource) {
        this.sampleSource = sampleSource;
    }

    public String getBasinName() {
        return basinName;
    }

    public void setBasinName(String basinName) {
        this.basinName = basinName;
    }

    public String getRiverStreamName() {
        return riverStreamName;
    }

    public void setRiverStreamName(String riverStreamName) {
        this.riverStreamName = riverStreamName;
    }

    public Integer getStreamOrder() {
        return streamOrder;
    }

    public void setStreamOrder(Integer streamOrder) {
        this.streamOrder = streamOrder;
    }

    public String getSiteCodes() {
        return siteCodes;
    }

    public void setSiteCodes(String siteCodes) {
        this.siteCodes = siteCodes;
    }

    public String getAirTemperature() {
        return airTemperature;
    }

    public void setAirTemperature(String airTemperature) {
        this.airTemperature = airTemperature;
    }

    public String getEcoRegions() {
        return ecoRegions;
    }

    public void setEcoRegions(String ecoRegions) {
        this.ecoRegions = ecoRegions;
    }

    @ManyToOne
    public Protocol getCollectionProtocol() {
        return collectionProtocol;
    }

    public void setCollectionProtocol(Protocol collectionProtocol) {
        this.collectionProtocol = collectionProtocol;
    }

    /**
     * Hibernate writes the current time here on each insert and update, and Envers stores that
     * time in each revision.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
