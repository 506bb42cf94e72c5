/*
 * Maps one row of mixsspecifications: latitude and longitude as text, a free-form attributes
 * string and a last-modified time. Envers keeps a revision history of each insert, update and
 * delete of the row.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * The MIxS (minimum information about any sequence) values of a specimen or mixed specimen.
 */
@Entity
@Table(name = "mixsspecifications")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class MixsSpecification implements Serializable {

    private Integer mixsSpecificationId;
    /**
     * Latitude and longitude are strings, so no numeric range or format is checked here, and any
     * text given to the setter is stored.
     */
    private String latitude;
    private String longitude;
    private String attributes;
    private Timestamp lastModified;

    public MixsSpecification() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getMixsSpecificationId() {
        return mixsSpecificationId;
    }

    public void setMixsSpecificationId(Integer mixsSpecificationId) {
        this.mixsSpecificationId = mixsSpecificationId;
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

    /**
     * Hibernate sets this to the current time on each insert and update, so a value given through
     * the setter is replaced when the row is written.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
