/*
 * Serializable bean for a Province record: name, note, abbreviation and timestamp, plus the
 * country it belongs to. The class has no setter for provinceId, so only the six-argument
 * constructor sets it, and an instance made with the no-argument constructor keeps a null id.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Province.
 */
public class PProvince implements Serializable {

    private Integer provinceId;
    /**
     * Holds a whole PCountry object rather than a numeric key.
     */
    private PCountry countryId;
    private String name;
    private String note;
    /**
     * Stored as given; neither length nor case is checked.
     */
    private String abbreviation;
    private Timestamp lastModified;

    public PProvince() {
    }

    public PProvince(Integer provinceId, PCountry countryId, String name, String note, String abbreviation, Timestamp lastModified) {
        this.provinceId = provinceId;
        this.countryId = countryId;
        this.name = name;
        this.note = note;
        this.abbreviation = abbreviation;
        this.lastModified = lastModified;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public PCountry getCountryId() {
        return countryId;
    }

    public void setCountryId(PCountry countryId) {
        this.countryId = countryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
