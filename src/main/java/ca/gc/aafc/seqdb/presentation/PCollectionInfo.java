/*
 * Holds where, when and how one collection event took place, for the presentation layer: place
 * from continent down to site, coordinates, elevation and depth, collector, start and end dates,
 * habitat and water-body details, air temperature, eco regions, a protocol and the last change
 * time. Almost every value is a String kept as entered, with no parsing, so numbers and dates here
 * are text and may be blank or null. Values go in field by field through the setters or all at
 * once through the 33-argument constructor, and the getters hand them back unchanged.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;
/**
 * This class is the presentation class of entity CollectionInfo. The protocol carries its id only.
 */
public class PCollectionInfo implements Serializable {

    private Integer id;
    /**
     * The place fields run from broad to narrow, continent, country, province, region, city and
     * site; each is free text, not a link to a PCountry or PProvince record.
     */
    private String continent;
    private String country;
    private String province;
    private String region;
    private String city;
    private String site;
    /**
     * Latitude and longitude are text, so whatever format the caller supplies is kept; code that
     * needs numbers must parse them and deal with blank or malformed values.
     */
    private String latitude;
    private String longitude;
    private String sector;
    /**
     * Elevation is text, like depth below, so its unit, if any, is whatever the entered string
     * carries.
     */
    private String elevation;
    private String gpsSource;
    private String collector;
    /**
     * The start date is split into year, month and day strings; each may be null on its own, so a
     * date known only to the year can be held.
     */
    private String year;
    private String month;
    private String day;
    private String notes;
    private String depth;
    /**
     * The event time is a separate string, not joined to the date parts.
     */
    private String eventTime;
    private String preparations;
    /**
     * The end date mirrors the start date as three strings; this class keeps the two dates as
     * independent values with no ordering between them.
     */
    private String endYear;
    private String endMonth;
    private String endDay;
    private String habitat;
    private String sampleSource;
    private String basinName;
    private String riverStreamName;
    /**
     * Besides the id, stream order is the one number held as an Integer, so it can be null, and
     * unboxing a null into an int throws NullPointerException.
     */
    private Integer streamOrder;
    private String siteCodes;
    /**
     * Air temperature is text, so its unit rides in the string if at all.
     */
    private String airTemperature;
    private String ecoRegions;
    /**
     * A caller that needs the protocol's name or other details has to load it again by its id.
     */
    private PProtocol collectionProtocol;
    /**
     * The getter returns the same Timestamp object that was set, so changing it through a caller
     * changes this record.
     */
    private Timestamp lastModified;

    public PCollectionInfo() {
    }

    /**
     * Takes all 33 values in field order; 29 of them are Strings, many side by side, so swapped
     * strings such as latitude and longitude still compile and land in the wrong fields.
     */
    public PCollectionInfo(Integer id, String continent, String country, String province, String region, String
            city, String site, String latitude, String longitude, String sector, String
            elevation, String gpsSource, String collector, String year, String month, String
            day, String notes, String depth, String eventTime, String preparations, String
            endYear, String endMonth, String endDay, String habitat, String sampleSource, String
            basinName, String riverStreamName, Integer streamOrder, String siteCodes, String
            airTemperature, String ecoRegions, PProtocol collectionProtocol, Timestamp
            lastModified) {
        this.id = id;
        this.continent = continent;
        this.country = country;
        this.province = province;
        this.region = region;
        this.city = city;
        this.site = site;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sector = sector;
        this.elevation = elevation;
        this.gpsSource = gpsSource;
        this.collector = collector;
        this.year = year;
        this.month = month;
        this.day = day;
        this.notes = notes;
        this.depth = depth;
        this.eventTime = eventTime;
        this.preparations = preparations;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.habitat = habitat;
        this.sampleSource = sampleSource;
        this.basinName = basinName;
        this.riverStreamName = riverStreamName;
        this.streamOrder = streamOrder;
        this.siteCodes = siteCodes;
        this.airTemperature = airTemperature;
        this.ecoRegions = ecoRegions;
        this.collectionProtocol = collectionProtocol;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    /**
     * Returns the boxed value as set, null included.
     */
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

    public PProtocol getCollectionProtocol() {
        return collectionProtocol;
    }

    public void setCollectionProtocol(PProtocol collectionProtocol) {
        this.collectionProtocol = collectionProtocol;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
