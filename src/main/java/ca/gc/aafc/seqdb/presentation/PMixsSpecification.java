/*
 * Holds one MixsSpecification record as a serializable bean. The five-argument constructor fills
 * every field at once, while the no-argument constructor leaves them null for setters to fill one
 * by one. No accessor checks or converts its value.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity MixsSpecification.
 */
public class PMixsSpecification implements Serializable {

    private Integer id;
    /**
     * Latitude and longitude are raw text with no parsing, so any string, an empty one or null is
     * accepted.
     */
    private String latitude;
    private String longitude;
    /**
     * Kept as a single string; this class does not split or interpret it.
     */
    private String attributes;
    /**
     * Only the constructor or setLastModified sets this; no other setter touches it when a field
     * changes.
     */
    private Timestamp lastModified;

    public PMixsSpecification() {
    }

    public PMixsSpecification(Integer id, String latitude, String longitude, String attributes, Timestamp
            lastModified) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.attributes = attributes;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
