package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity CollectionInfo; the id, the country and the
 * collection date (year, month, day) are carried so far.
 */
public class PCollectionInfo implements Serializable {

    private Integer id;
    private String country;
    private String year;
    private String month;
    private String day;

    public PCollectionInfo() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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
}
