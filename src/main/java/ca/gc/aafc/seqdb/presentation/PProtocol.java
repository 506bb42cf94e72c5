/*
 * Holds one Protocol record for display as a serializable bean: its type, naming and text fields,
 * the concentration and volume values, the owning group, an optional kit product and the list of
 * reaction components. The seventeen-argument constructor fills every field. The no-argument
 * constructor leaves all fields null, and setters then fill every field except lastModified.
 * Getters and setters pass values through unchanged, so this class applies no rules of its own.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.entities.Protocol;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
/**
 * This class is the presentation class of entity Protocol.
 */
public class PProtocol implements Serializable {

    private Integer id;
    /**
     * Uses the enum nested in the Protocol entity, so this presentation class depends on the
     * entities package; a null type is allowed.
     */
    private Protocol.ProtocolType type;
    private String name;
    private String version;
    private String description;
    /**
     * steps, notes, reference and equipment are free text kept as single strings and are not
     * parsed into parts.
     */
    private String steps;
    private String notes;
    private String reference;
    private String equipment;
    /**
     * Concentrations and volumes are strings, not numbers, so no unit, range or number check
     * happens; "0.5", "abc" and an empty string are all accepted alike.
     */
    private String forwardPrimerConcentration;
    private String reversePrimerConcentration;
    private String reactionMixVolume;
    private String reactionMixVolumePerTube;
    private PGroup group;
    /**
     * A PProduct reference; a protocol without a kit keeps it null.
     */
    private PProduct kit;
    /**
     * The list is stored by reference, not copied, so a caller that changes the list after passing
     * it also changes this protocol's components.
     */
    private List<PReactionComponent> reactionComponents;
    private Timestamp lastModified;

    public PProtocol() {
    }

    /**
     * Eleven String parameters run in a row from name to reactionMixVolumePerTube, so swapping two
     * of them compiles but stores the values in the wrong fields.
     */
    public PProtocol(Integer id, Protocol.ProtocolType type, String name, String version,
            String description, String steps, String notes, String reference, String equipment,
            String forwardPrimerConcentration, String reversePrimerConcentration,
            String reactionMixVolume, String reactionMixVolumePerTube, PGroup group, PProduct kit,
            List<PReactionComponent> reactionComponents, Timestamp lastModified) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.version = version;
        this.description = description;
        this.steps = steps;
        this.notes = notes;
        this.reference = reference;
        this.equipment = equipment;
        this.forwardPrimerConcentration = forwardPrimerConcentration;
        this.reversePrimerConcentration = reversePrimerConcentration;
        this.reactionMixVolume = reactionMixVolume;
        this.reactionMixVolumePerTube = reactionMixVolumePerTube;
        this.group = group;
        this.kit = kit;
        this.reactionComponents = reactionComponents;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Protocol.ProtocolType getType() {
        return type;
    }

    public void setType(Protocol.ProtocolType type) {
        this.type = type;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getForwardPrimerConcentration() {
        return forwardPrimerConcentration;
    }

    public void setForwardPrimerConcentration(String forwardPrimerConcentration) {
        this.forwardPrimerConcentration = forwardPrimerConcentration;
    }

    public String getReversePrimerConcentration() {
        return reversePrimerConcentration;
    }

    public void setReversePrimerConcentration(String reversePrimerConcentration) {
        this.reversePrimerConcentration = reversePrimerConcentration;
    }

    public String getReactionMixVolume() {
        return reactionMixVolume;
    }

    public void setReactionMixVolume(String reactionMixVolume) {
        this.reactionMixVolume = reactionMixVolume;
    }

    public String getReactionMixVolumePerTube() {
        return reactionMixVolumePerTube;
    }

    public void setReactionMixVolumePerTube(String reactionMixVolumePerTube) {
        this.reactionMixVolumePerTube = reactionMixVolumePerTube;
    }

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
    }

    public PProduct getKit() {
        return kit;
    }

    public void setKit(PProduct kit) {
        this.kit = kit;
    }

    public List<PReactionComponent> getReactionComponents() {
        // Returns the stored list itself, so edits made through the result change the protocol.
        return reactionComponents;
    }

    public void setReactionComponents(List<PReactionComponent> reactionComponents) {
        this.reactionComponents = reactionComponents;
    }

    public Timestamp getLastModified() {
        // There is no setter, so only the full constructor sets this value.
        return lastModified;
    }
}
