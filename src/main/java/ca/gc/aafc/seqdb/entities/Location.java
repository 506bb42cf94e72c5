/*
 * Maps one slot in a container, given by an integer row and a text column, together with the mixed
 * specimen kept there. The specimen link is the owning side of MixedSpecimen.locations. Moving a
 * specimen therefore means setting mixedSpecimen here and saving this location, since
 * MixedSpecimen.setLocation only changes that object in memory. dateCreated is not filled
 * automatically, while Hibernate sets lastModified on every write.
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
 * A place where a specimen, a mixed specimen or a sample is found or kept: a row and a column
 * in one container. The location holds the link to what it keeps.
 */
@Entity
@Table(name = "locations")
public class Location implements Serializable {

    private Integer locationId;
    /**
     * Neither row nor col is range-checked here, so any value, including null, is accepted.
     */
    private Integer row;
    private String col;
    /**
     * The caller must set this; no annotation fills it on insert.
     */
    private Timestamp dateCreated;
    private Container container;
    private MixedSpecimen mixedSpecimen;
    private Timestamp lastModified;

    public Location() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public Timestamp getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Timestamp dateCreated) {
        this.dateCreated = dateCreated;
    }

    @ManyToOne
    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    /**
     * Nullable, so a location can sit empty. Nothing here stops two locations from pointing at the
     * same specimen.
     */
    @ManyToOne
    public MixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(MixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
