/*
 * Maps a row of specimenreplicates to a JPA entity that is read and written through its getters,
 * with an identity-generated id. ManyToOne foreign keys tie each replicate to its Specimen, to a
 * parent replicate in the same table, to a Protocol and to a Group. Envers records revisions of
 * its columns without requiring the related entities to be audited, and Hibernate stamps
 * lastModified on each write.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A replicate of a specimen (a culture, a preparation), in versions A, B, ... of one name.
 */
@Entity
@Table(name = "specimenreplicates")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class SpecimenReplicate implements Serializable {

    private Integer specimenReplicateId;
    private String name;
    /**
     * version is free text stored as given; nothing here checks that a name and version pair is
     * unique or follows a sequence.
     */
    private String version;
    private String state;
    private String storageMedium;
    private String contents;
    /**
     * startDate, revivalDate and dateDestroyed are nullable java.sql.Date values mapped as SQL
     * dates, and no order between them is enforced here.
     */
    private Date startDate;
    private Date revivalDate;
    private Date dateDestroyed;
    private String notes;
    private Specimen specimen;
    /**
     * A replicate can point to another replicate as its parent, so replicates form chains, and
     * many replicates may share one parent.
     */
    private SpecimenReplicate parent;
    private Protocol protocol;
    private Group group;
    private Timestamp lastModified;

    public SpecimenReplicate() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSpecimenReplicateId() {
        return specimenReplicateId;
    }

    public void setSpecimenReplicateId(Integer specimenReplicateId) {
        this.specimenReplicateId = specimenReplicateId;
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

    @ManyToOne
    public Specimen getSpecimen() {
        return specimen;
    }

    public void setSpecimen(Specimen specimen) {
        this.specimen = specimen;
    }

    @ManyToOne
    public SpecimenReplicate getParent() {
        return parent;
    }

    public void setParent(SpecimenReplicate parent) {
        this.parent = parent;
    }

    @ManyToOne
    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Hibernate replaces this with the current time on each insert and update, so a value set by
     * hand lasts only until the next write.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
