/*
 * Maps one row of the featurelocations table: the start and end of one segment, its strand and
 * frame, the sequence text it covers and the feature it belongs to. This side holds the foreign
 * key to the feature, so linking a segment means setting its feature here. The mapping annotations
 * sit on the getters.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * One segment of a feature on its sequence.
 */
@Entity
@Table(name = "featurelocations")
public class FeatureLocation implements Serializable {

    private Integer featureLocationId;
    private Integer start;
    private Integer end;
    private Integer strand;
    private Integer frame;
    private String featureSequence;
    private Feature feature;

    public FeatureLocation() {
    }

    /**
     * Sets every column except the id, which the database assigns on insert. The feature given
     * here is what links the segment, because the feature's own set is the inverse side.
     */
    public FeatureLocation(Integer start, Integer end, Integer strand, Integer frame,
            String featureSequence, Feature feature) {
        this.start = start;
        this.end = end;
        this.strand = strand;
        this.frame = frame;
        this.featureSequence = featureSequence;
        this.feature = feature;
    }

    /**
     * The id is null until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getFeatureLocationId() {
        return featureLocationId;
    }

    public void setFeatureLocationId(Integer featureLocationId) {
        this.featureLocationId = featureLocationId;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    /**
     * END is a reserved word of SQL, so the column name is quoted.
     */
    @Column(name = "`end`")
    public Integer getEnd() {
        return end;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    public Integer getStrand() {
        return strand;
    }

    public void setStrand(Integer strand) {
        this.strand = strand;
    }

    public Integer getFrame() {
        return frame;
    }

    public void setFrame(Integer frame) {
        this.frame = frame;
    }

    /**
     * Mapped to a text column, so the segment's sequence is not held to the length of the default
     * string column.
     */
    @Column(columnDefinition = "text")
    public String getFeatureSequence() {
        return featureSequence;
    }

    public void setFeatureSequence(String featureSequence) {
        this.featureSequence = featureSequence;
    }

    @ManyToOne
    public Feature getFeature() {
        return feature;
    }

    public void setFeature(Feature feature) {
        this.feature = feature;
    }
}
