/*
 * Maps one row of the containers table. The mapping annotations sit on the getters, so Hibernate
 * reads and writes each property through its getter and setter. A container points at its type,
 * its unit section and its owning group, and its locations point back at it. Envers records each
 * change of the row but keeps only the ids of the related rows, and it leaves the location set out
 * of the revisions.
 */
package ca.gc.aafc.seqdb.entities;

import org.hibernate.envers.NotAudited;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A container of a given type (a box, a plate) kept in a unit section of a storage unit. Its
 * locations are the places in it.
 */
@Entity
@Table(name = "containers")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Container implements Serializable {

    private Integer containerId;
    private String name;
    private ContainerType containerType;
    private UnitSection unitSection;
    private Group group;
    /**
     * Starts as an empty set rather than null, so a new container can be walked or added to before
     * it is stored.
     */
    private Set<Location> locations = new HashSet<Location>();
    private Timestamp lastModified;

    public Container() {
    }

    /**
     * The database assigns the id on insert, so the id stays null until the container is stored.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getContainerId() {
        return containerId;
    }

    public void setContainerId(Integer containerId) {
        this.containerId = containerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ManyToOne
    public ContainerType getContainerType() {
        return containerType;
    }

    public void setContainerType(ContainerType containerType) {
        this.containerType = containerType;
    }

    @ManyToOne
    public UnitSection getUnitSection() {
        return unitSection;
    }

    public void setUnitSection(UnitSection unitSection) {
        this.unitSection = unitSection;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Location holds the foreign key, so adding to or removing from this set alone writes nothing.
     * The location's own container must be set to link or unlink it.
     */
    @NotAudited
    @OneToMany(mappedBy = "container")
    public Set<Location> getLocations() {
        return locations;
    }

    public void setLocations(Set<Location> locations) {
        this.locations = locations;
    }

    /**
     * Hibernate sets this to the current time on each insert and update, so a value set by hand
     * does not last.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
