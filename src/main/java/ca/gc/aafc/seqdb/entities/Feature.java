/*
 * Maps one row of the features table: a named feature on a sequence, with its region, an optional
 * parent feature of the same class, and the segments it covers. Each feature location holds the
 * foreign key back to its feature, so the set here is the inverse side. The getters carry the
 * mapping annotations, so Hibernate uses property access.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * A feature of a sequence: its type (a region), an optional parent feature and its locations.
 */
@Entity
@Table(name = "features")
public class Feature implements Serializable {

    private Integer featureId;
    private String name;
    private String description;
    private Boolean featureDefault;
    private Timestamp dateCreated;
    private Region region;
    private Sequence sequence;
    private Feature feature;
    /**
     * A LinkedHashSet keeps the order the rows are loaded in, which the ordering annotation on the
     * getter sets to ascending location id. A plain HashSet would lose that order.
     */
    private Set<FeatureLocation> featureLocations = new LinkedHashSet<FeatureLocation>();
    private Timestamp lastModified;

    public Feature() {
    }

    /**
     * Takes a primitive boolean, so the default flag is never null when a feature is built this
     * way; the value is boxed into the Boolean field.
     */
    public Feature(String name, boolean featureDefault) {
        this.name = name;
        this.featureDefault = featureDefault;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getFeatureId() {
        return featureId;
    }

    public void setFeatureId(Integer featureId) {
        this.featureId = featureId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getFeatureDefault() {
        return featureDefault;
    }

    public void setFeatureDefault(Boolean featureDefault) {
        this.featureDefault = featureDefault;
    }

    /**
     * Set only by callers. Unlike the last-change time, Hibernate does not fill it.
     */
    public Timestamp getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Timestamp dateCreated) {
        this.dateCreated = dateCreated;
    }

    @ManyToOne
    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    @ManyToOne
    public Sequence getSequence() {
        return sequence;
    }

    public void setSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    /**
     * The parent feature.
     */
    @ManyToOne
    public Feature getFeature() {
        return feature;
    }

    public void setFeature(Feature feature) {
        this.feature = feature;
    }

    /**
     * In the order they were stored, which updateFeature pairs with the new locations.
     */
    @OneToMany(mappedBy = "feature")
    @OrderBy("featureLocationId")
    public Set<FeatureLocation> getFeatureLocations() {
        return featureLocations;
    }

    /**
     * Replaces the whole set. The old locations' rows are neither deleted nor unlinked by this,
     * since their own foreign key is what stores the link.
     */
    public void setFeatureLocations(Set<FeatureLocation> featureLocations) {
        this.featureLocations = featureLocations;
    }

    /**
     * Hibernate sets this to the current time on each insert and update.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
