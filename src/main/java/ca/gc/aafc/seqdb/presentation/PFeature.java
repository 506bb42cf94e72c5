package ca.gc.aafc.seqdb.presentation;

import java.sql.Timestamp;
import java.util.List;

/**
 * A presentation object representing a feature for a sequence
 *
 */
public class PFeature {

    /**
     * This is null until an id is assigned. The seven-argument constructor never sets it.
     */
    private Integer id;

    private String name;

    private String description;

    /**
     * A Boolean, so null is distinct from false. Unboxing a null value into a boolean throws
     * NullPointerException.
     */
    private Boolean featureDefault;

    private Timestamp dateCreated;

    private Integer featureStart;

    private Integer featureStop;

    /**
     * Strand and frame are stored as given, with no range enforced and null allowed.
     */
    private Integer featureStrand;

    private Integer featureFrame;

    private String featureSequence;

    private PRegion featureType;

    /**
     * Refers to another PFeature and is null for a top-level feature. Code that walks up this
     * chain relies on it ending in null, and nothing here checks for a cycle.
     */
    private PFeature parentFeature;

    private Timestamp lastModified;

    private PSequence sequence;

    /**
     * No constructor sets this, so it is null until setFeatureLocations is called. The list is
     * held by reference, so later changes to the caller's list are seen here.
     */
    private List<PFeatureLocation> featureLocations;

    /**
     * Constructor for the PFeature data transfer object
     *
     */
    public PFeature() {
    }

    /**
     * Constructor for the PFeature data transfer object
     *
     * @param featureStart
     * @param featureStop
     * @param featureStrand
     * @param featureFrame
     * @param featureSequence
     * @param featureType
     * @param lastModified
     */
    public PFeature(Integer featureStart, Integer featureStop, Integer featureStrand, Integer featureFrame, String featureSequence, PRegion featureType, Timestamp lastModified) {
        // Only the position, sequence, type and timestamp are set. The id, name, description,
        // featureDefault, dateCreated, parentFeature and sequence remain null.
        this.featureStart = featureStart;
        this.featureStop = featureStop;
        this.featureStrand = featureStrand;
        this.featureFrame = featureFrame;
        this.featureSequence = featureSequence;
        this.featureType = featureType;
        this.lastModified = lastModified;
    }

    /**
     * Constructor for the PFeature data transfer object
     *
     * @param featureId
     * @param name
     * @param description
     * @param featureDefault
     * @param dateCreated
     * @param featureStart
     * @param featureStop
     * @param featureStrand
     * @param featureFrame
     * @param featureSequence
     * @param featureType
     * @param parentFeature
     * @param sequence
     * @param lastModified
     */
    public PFeature(Integer featureId, String name, String description, Boolean featureDefault, Timestamp dateCreated, Integer featureStart, Integer featureStop, Integer featureStrand, Integer featureFrame, String featureSequence, PRegion featureType, PFeature parentFeature, PSequence sequence, Timestamp lastModified) {
        // Java requires this delegation to be the first statement. The remaining fields are filled
        // after it, and featureLocations is still left null.
        this(featureStart, featureStop, featureStrand, featureFrame, featureSequence, featureType, lastModified);

        this.name = name;
        this.description = description;
        this.featureDefault = featureDefault;
        this.dateCreated = dateCreated;
        // The featureId parameter is stored in the id field.
        this.id = featureId;
        this.parentFeature = parentFeature;
        this.sequence = sequence;
    }

    /**
     * Sets the system-generated identifier for the feature
     *
     * @param id the system-generated identifier for the feature
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Gets the system-generated identifier for the feature
     *
     * @return the system-generated identifier for the feature
     */
    public Integer getId() {
        return id;
    }

    /**
     * Gets the human-friendly name of this feature
     *
     * @return the human-friendly name of this feature
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the human-friendly name of this feature
     *
     * @param name the human-friendly name of this feature
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets a human-friendly description of the feature
     *
     * @return a human-friendly description of the feature
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets a human-friendly description of the feature
     *
     * @param description a human-friendly description of the feature
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets whether this is the default feature to be displayed for the
     * sequence.
     *
     * @return whether this is the default feature to be displayed for the
     * sequence
     */
    public Boolean getFeatureDefault() {
        // May return null. Use Boolean.TRUE.equals(...) rather than unboxing when testing it.
        return featureDefault;
    }

    /**
     * Sets whether this is the default feature to be displayed for the
     * sequence.
     *
     * @param featureDefault whether this is the default feature to be displayed
     * for the sequence
     */
    public void setFeatureDefault(Boolean featureDefault) {
        this.featureDefault = featureDefault;
    }

    /**
     * Gets the date and time this feature was added to the system
     *
     * @return the date and time this feature was added to the system
     */
    public Timestamp getDateCreated() {
        return dateCreated;
    }

    /**
     * Sets the date and time this feature was added to the system
     *
     * @param dateCreated the date and time this feature was added to the
     * system
     */
    public void setDateCreated(Timestamp dateCreated) {
        this.dateCreated = dateCreated;
    }

    /**
     * Set the starting position of the feature with respect to the start of the
     * sequence.
     *
     * @param featureStart The location of the feature in the parent sequence
     */
    public void setFeatureStart(Integer featureStart) {
        // No check ties start to stop. A start of 50 with a stop of 10, or null, is accepted as
        // is.
        this.featureStart = featureStart;
    }

    /**
     * Gets the starting position of the feature with respect to the start of
     * the sequence.
     *
     * @return the start of the feature with respect to the start of the
     * sequence.
     */
    public Integer getFeatureStart() {
        return featureStart;
    }

    /**
     * Set the stop position of the feature with respect to the start of the
     * sequence.
     *
     * @param featureStop The location of the feature in the parent sequence
     */
    public void setFeatureStop(Integer featureStop) {
        this.featureStop = featureStop;
    }

    /**
     * Gets the stopping position of the feature with respect to the start of
     * the sequence.
     *
     * @return the stopping position of the feature with respect to the start of
     * the sequence.
     */
    public Integer getFeatureStop() {
        return featureStop;
    }

    /**
     * @param featureStrand The strand direction of the feature
     */
    public void setFeatureStrand(Integer featureStrand) {
        this.featureStrand = featureStrand;
    }

    /**
     * @return Gets the strand direction of the feature
     */
    public Integer getFeatureStrand() {
        return featureStrand;
    }

    /**
     * @param featureFrame The frame shift of an amino acid feature
     */
    public void setFeatureFrame(Integer featureFrame) {
        this.featureFrame = featureFrame;
    }

    /**
     * @return Gets the frame shift of an amino acid feature
     */
    public Integer getFeatureFrame() {
        return featureFrame;
    }

    /**
     * @return Gets the sequence of the feature
     */
    public String getFeatureSequence() {
        return featureSequence;
    }

    /**
     * @param featureSequence Sets the sequence of the feature
     */
    public void setFeatureSequence(String featureSequence) {
        this.featureSequence = featureSequence;
    }

    /**
     * @param featureType The type of feature
     */
    public void setFeatureType(PRegion featureType) {
        this.featureType = featureType;
    }

    /**
     * @return Gets the type of feature
     */
    public PRegion getFeatureType() {
        return featureType;
    }

    /**
     * @return Gets the parent feature, if any
     */
    public PFeature getParentFeature() {
        return parentFeature;
    }

    /**
     * @param parentFeature Sets the parent feature, if any
     */
    public void setParentFeature(PFeature parentFeature) {
        this.parentFeature = parentFeature;
    }

    /**
     * @return Gets the sequence for which this is a feature
     */
    public PSequence getSequence() {
        return sequence;
    }

    /**
     * @param sequence Sets the sequence for which this is a feature
     */
    public void setSequence(PSequence sequence) {
        this.sequence = sequence;
    }

    /**
     * @return Gets the locations for this feature
     */
    public List<PFeatureLocation> getFeatureLocations() {
        return featureLocations;
    }

    /**
     * @param featureLocations Sets the locations for this feature
     */
    public void setFeatureLocations(List<PFeatureLocation> featureLocations) {
        // Replaces the list reference. The feature field of each PFeatureLocation in it is not
        // updated to point here.
        this.featureLocations = featureLocations;
    }

    /**
     * @return Gets the date and time the feature was last modified
     */
    public Timestamp getLastModified() {
        return lastModified;
    }

    /**
     * @param lastModified Sets the date and time the feature was last modified
     */
    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
