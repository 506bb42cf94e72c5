/*
 * Maps one row of the countrys table: a name, an abbreviation, the Nagoya date and the time of the
 * last change. Unlike the container classes it carries no Envers annotation, so its changes keep
 * no revisions.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * A country, with the date from which the Nagoya protocol applies to material collected there.
 */
@Entity
@Table(name = "countrys")
public class Country implements Serializable {

    private Integer countryId;
    private String name;
    private String abbreviation;
    /**
     * A java.sql.Date holds a day with no time of day. It may be null, as nothing here requires
     * it.
     */
    private Date nagoyaDate;
    private Timestamp lastModified;

    public Country() {
    }

    /**
     * The database assigns the id on insert, so the id is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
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

    /**
     * Filled by Hibernate with the current time on each insert and update.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
