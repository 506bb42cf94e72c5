/*
 * Holds the data of one specimen replicate as a plain serializable bean, with a getter and setter
 * pair for each field, so its values can move between layers without the persistence entity. The
 * class implements Barcodeable as well as Serializable. Related records are held as other
 * presentation objects: the specimen, a parent replicate of this same class, a protocol, a group
 * and a location. No method checks or converts anything, and each setter stores its argument as
 * given, null included.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

import ca.gc.aafc.seqdb.interfaces.Barcodeable;

/**
 * This class is the presentation class of entity SpecimenReplicate.
 */
public class PSpecimenReplicate implements Serializable, Barcodeable {

    private Integer id;
    private String name;
    private String version;
    private String state;
    private String storageMedium;
    private String contents;
    /**
     * startDate, revivalDate and dateDestroyed use java.sql.Date, the JDBC type for an SQL DATE.
     * lastModified uses Timestamp, which also keeps the time of day.
     */
    private Date startDate;
    private Date revivalDate;
    private Date dateDestroyed;
    private String notes;
    private PSpecimen specimen;
    /**
     * Points to another object of this same class, so replicates can be chained through their
     * parents. It stays null until setParent is called.
     */
    private PSpecimenReplicate parent;
    private PProtocol protocol;
    private PGroup group;
    private PLocation location;
    /**
     * Only set from outside. No setter here updates it when another field changes.
     */
    private Timestamp lastModified;

    /**
     * Leaves every field null, so each value has to be given through its setter.
     */
    public PSpecimenReplicate() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStorageMedium() {
        return storageMedium;
    }

    public void setStorageMedium(String storageMedium) {
        this.storageMedium = storageMedium;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getRevivalDate() {
        return revivalDate;
    }

    public void setRevivalDate(Date revivalDate) {
        this.revivalDate = revivalDate;
    }

    public Date getDateDestroyed() {
        return dateDestroyed;
    }

    public void setDateDestroyed(Date dateDestroyed) {
        this.dateDestroyed = dateDestroyed;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public PSpecimen getSpecimen() {
        return specimen;
    }

    public void setSpecimen(PSpecimen specimen) {
        this.specimen = specimen;
    }

    public PSpecimenReplicate getParent() {
        return parent;
    }

    public void setParent(PSpecimenReplicate parent) {
        this.parent = parent;
    }

    public PProtocol getProtocol() {
        return protocol;
    }

    public void setProtocol(PProtocol protocol) {
        this.protocol = protocol;
    }

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    public PLocation getLocation() {
        return location;
    }

    public void setLocation(PLocation location) {
        this.location = location;
    }
}
