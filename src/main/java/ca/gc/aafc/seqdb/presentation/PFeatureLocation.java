package ca.gc.aafc.seqdb.presentation;

/**
 * A presentation object representing a feature location for a sequence feature
 *
 */
public class PFeatureLocation {


    /**
     * Neither constructor sets this, so it is null until setFeatureLocationId is called.
     */
    private Integer featureLocationId;

    /**
     * Start and end are not checked against each other or against the sequence length, and either
     * may be null.
     */
    private Integer start;

    private Integer end;

    private Integer strand;

    private Integer frame;

    private String featureSequence;

    /**
     * Back-reference to the owning feature. Setting it does not add this location to that
     * feature's featureLocations list, so callers must keep both sides consistent.
     */
    private PFeature feature;


    /**
     * Constructor for the PFeatureLocation data transfer object
     *
     */
    public PFeatureLocation() {
    }

    /**
     * Constructor for the PFeatureLocation data transfer object
     *
     * @param start The starting position of the feature
     * @param end The ending position of the feature
     * @param strand The strand direction of the feature
     * @param frame The frame shift of an amino acid feature
     */
    public PFeatureLocation(Integer start, Integer end, Integer strand, Integer frame) {
        // Leaves featureSequence, feature and the identifier null.
        this.start = start;
        this.end = end;
        this.strand = strand;
        this.frame = frame;
    }

    /**
     * Constructor for the PFeatureLocation data transfer object
     *
     * @param start The starting position of the feature
     * @param end The ending position of the feature
     * @param strand The strand direction of the feature
     * @param frame The frame shift of an amino acid feature
     * @param featureSequence The feature sequence
     * @param feature The parent feature of this feature location
     */
    public PFeatureLocation(Integer start, Integer end, Integer strand, Integer frame, String featureSequence, PFeature feature) {
        // Sets everything except the identifier.
        this.start = start;
        this.end = end;
        this.strand = strand;
        this.frame = frame;
        this.featureSequence = featureSequence;
        this.feature = feature;
    }

    /**
     * Gets the identifier of this feature location
     *
     * @return the identifier of this feature location
     */
    public Integer getFeatureLocationId() {
        return featureLocationId;
    }

    /**
     * Sets the identifier for this feature location
     *
     * @param featureLocationId the identifier to be set for this feature
     * location
     */
    public void setFeatureLocationId(Integer featureLocationId) {
        this.featureLocationId = featureLocationId;
    }

    /**
     * @param start The starting position of the feature
     */
    public void setStart(Integer start) {
        this.start = start;
    }

    /**
     * @return Gets the starting position with respect to start of the sequence.
     */
    public Integer getStart() {
        return start;
    }

    /**
     * @param end The ending position of the feature
     */
    public void setEnd(Integer end) {
        this.end = end;
    }

    /**
     * @return Gets the ending position with respect to start of the sequence.
     */
    public Integer getEnd() {
        return end;
    }

    /**
     * @param strand The strand direction of the feature
     */
    public void setStrand(Integer strand) {
        this.strand = strand;
    }

    /**
     * @return Gets the strand direction of the feature
     */
    public Integer getStrand() {
        return strand;
    }

    /**
     * @param frame The frame shift of an amino acid feature
     */
    public void setFrame(Integer frame) {
        this.frame = frame;
    }

    /**
     * @return Gets the frame shift of an amino acid feature
     */
    public Integer getFrame() {
        return frame;
    }

    /**
     * @return Gets the nucleotide sequence
     */
    public String getFeatureSequence() {
        return featureSequence;
    }

    /**
     * @param featureSequence Sets the nucleotide sequence
     */
    public void setFeatureSequence(String featureSequence) {
        this.featureSequence = featureSequence;
    }

    /**
     * @return the parent feature of this feature location
     */
    public PFeature getFeature() {
        return feature;
    }

    /**
     * @param feature Sets the parent feature of this feature location
     */
    public void setFeature(PFeature feature) {
        this.feature = feature;
    }
}
