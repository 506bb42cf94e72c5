/*
 * Maps one row of the provinces table, tied to its Country by a many-to-one link, with a name,
 * note, abbreviation and a time Hibernate stamps on each write.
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

/**
 * A province or state of a country.
 */
@Entity
@Table(name = "provinces")
public class Province implements Serializable {

    private Integer provinceId;
    /**
     * Holds the whole Country entity, which the many-to-one mapping stores as that country's key.
     */
    private Country countryId;
    private String name;
    private String note;
    private String abbreviation;
    private Timestamp lastModified;

    public Province() {
    }

    /**
     * Leaves the id empty for the database and lastModified empty for Hibernate to fill on write.
     */
    public Province(Country countryId, String name, String note, String abbreviation) {
        this.countryId = countryId;
        this.name = name;
        this.note = note;
        this.abbreviation = abbreviation;
    }

    /**
     * Generated by the database identity column on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    @ManyToOne
    public Country getCountryId() {
        return countryId;
    }

    public void setCountryId(Country countryId) {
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

    /**
     * Set to the current time by Hibernate on every insert and update, overwriting any value given
     * to the setter.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
