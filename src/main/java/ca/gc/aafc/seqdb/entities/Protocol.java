/*
 * Maps one row of protocols: its type, descriptive text fields, primer concentrations and
 * reaction-mix volumes as text, the owning group, the kit product and a last-modified time. The
 * protocol owns its reaction components, which are saved, updated and deleted along with it.
 * Envers audits the protocol's own columns and links but not the component list.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A protocol of a group, with its kit and the components of its reaction.
 */
@Entity
@Table(name = "protocols")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Protocol implements Serializable {

    /**
     * What a protocol is for.
     */
    public enum ProtocolType {
        /**
         * Each constant is stored by its name, so renaming one breaks rows that hold the old name,
         * while adding or reordering constants does not.
         */
        COLLECTION_EVENT, SPECIMEN_REPLICATE, DNA_EXTRACTION, PCR_REACTION, SEQ_REACTION
    }

    private Integer id;
    private ProtocolType type;
    private String name;
    private String version;
    private String description;
    private String steps;
    private String notes;
    private String reference;
    private String equipment;
    /**
     * Concentrations and volumes are free text, so units and numeric format are not checked, and
     * each value is stored exactly as set.
     */
    private String forwardPrimerConcentration;
    private String reversePrimerConcentration;
    private String reactionMixVolume;
    private String reactionMixVolumePerTube;
    private Group group;
    private Product kit;
    /**
     * This field has no initial value, so a new Protocol returns null here until a list is set.
     */
    private List<ReactionComponent> reactionComponents;
    private Timestamp lastModified;

    public Protocol() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Enumerated(EnumType.STRING)
    public ProtocolType getType() {
        return type;
    }

    public void setType(ProtocolType type) {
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

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * The kit is a Product, and many protocols can name the same product as their kit; clearing
     * the link here leaves the product row in place.
     */
    @ManyToOne
    public Product getKit() {
        return kit;
    }

    public void setKit(Product kit) {
        this.kit = kit;
    }

    /**
     * updateProtocol refills the list with new components: they are saved with the protocol and
     * the ones left out are deleted.
     */
    @NotAudited
    @OneToMany(mappedBy = "protocol", cascade = CascadeType.ALL, orphanRemoval = true)
    public List<ReactionComponent> getReactionComponents() {
        // Each component's own protocol property must point to this protocol, because the foreign
        // key is written from that side.
        return reactionComponents;
    }

    /**
     * On a loaded protocol, change the list in place rather than passing a new list here:
     * Hibernate tracks orphan removal on the collection it loaded, and replacing that collection
     * when it has cascade ALL and orphan removal makes the flush fail.
     */
    public void setReactionComponents(List<ReactionComponent> reactionComponents) {
        this.reactionComponents = reactionComponents;
    }

    /**
     * Hibernate fills this with the current time on each insert and update.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
