/*
 * Holds one country for the presentation layer: its id, name, abbreviation, a Nagoya date and the
 * last change time, filled through the setters or the full constructor.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Country.
 */
public class PCountry implements Serializable {

    /**
     * The key is read through getCountryId, not getId, so code that reads other presentation ids
     * by getId must use this name here.
     */
    private Integer countryId;
    private String name;
    private String abbreviation;
    /**
     * A java.sql.Date, holding a day with no time of day; it may be null, and the getter returns
     * the same object that was set.
     */
    private Date nagoyaDate;
    private Timestamp lastModified;

    public PCountry() {
    }

    /**
     * Takes its five values in field order; name and abbreviation are adjacent Strings, so
     * swapping them still compiles.
     */
    public PCountry(Integer countryId, String name, String abbreviation, Date nagoyaDate, Timestamp lastModified) {
        this.countryId = countryId;
        this.name = name;
        this.abbreviation = abbreviation;
        this.nagoyaDate = nagoyaDate;
        this.lastModified = lastModified;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public Date getNagoyaDate() {
        return nagoyaDate;
    }

    public void setNagoyaDate(Date nagoyaDate) {
        this.nagoyaDate = nagoyaDate;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
