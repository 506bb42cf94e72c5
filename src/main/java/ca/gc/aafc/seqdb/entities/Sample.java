/*
 * Maps one row of samples, linking it to its source, kit, protocol and owning Group, with Envers
 * auditing it and keeping related entities as ids only. It also serves as a Taggable: getId and
 * setId share the mapped key, and getGenericTags hands out the TagSample links in the common
 * linker type.
 */
package ca.gc.aafc.seqdb.entities;

import org.hibernate.envers.NotAudited;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.UpdateTimestamp;

import ca.gc.aafc.seqdb.interfaces.TagToEntityLinker;
import ca.gc.aafc.seqdb.interfaces.Taggable;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A sample taken from a specimen replicate or a mixed specimen. Name and version together name
 * it, e.g. "X12" and "b" give "X12b".
 */
@Entity
@Table(name = "samples")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Sample implements Serializable, Taggable {

    /**
     * What a sample holds.
     */
    public enum SampleType {
        DNA, RNA, PROTEIN, OTHER
    }

    private Integer sampleId;
    private String name;
    private String version;
    private String treatment;
    private SampleType sampleType;
    /**
     * Both sources are optional many-to-one links; the mapping does not require either one.
     */
    private SpecimenReplicate specimenReplicate;
    private MixedSpecimen mixedSpecimen;
    private Product kit;
    private Protocol protocol;
    private Group group;
    private Timestamp lastModified;
    /**
     * Starts as an empty set so a new sample's getTags and getGenericTags never see null until
     * setTags replaces it.
     */
    private Set<TagSample> tags = new HashSet<TagSample>();

    public Sample() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSampleId() {
        return sampleId;
    }

    public void setSampleId(Integer sampleId) {
        this.sampleId = sampleId;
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

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    /**
     * Saved as the constant's name, so renaming a constant stops old rows loading, while
     * reordering is harmless.
     */
    @Enumerated(EnumType.STRING)
    public SampleType getSampleType() {
        return sampleType;
    }

    public void setSampleType(SampleType sampleType) {
        this.sampleType = sampleType;
    }

    @ManyToOne
    public SpecimenReplicate getSpecimenReplicate() {
        return specimenReplicate;
    }

    public void setSpecimenReplicate(SpecimenReplicate specimenReplicate) {
        this.specimenReplicate = specimenReplicate;
    }

    @ManyToOne
    public MixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(MixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }

    @ManyToOne
    public Product getKit() {
        return kit;
    }

    public void setKit(Product kit) {
        this.kit = kit;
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
     * Hibernate stamps the current time on each insert and update.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Transient so the same key is not mapped twice; it only mirrors sampleId for the Taggable
     * contract.
     */
    @Transient
    @Override
    public Integer getId() {
        return sampleId;
    }

    @Override
    public void setId(Integer id) {
        this.sampleId = id;
    }

    /**
     * TagSample holds the foreign key, so adding to this set alone does not link a tag in the
     * database; tag changes are also left out of Envers revisions.
     */
    @NotAudited
    @OneToMany(mappedBy = "sample")
    public Set<TagSample> getTags() {
        return tags;
    }

    public void setTags(Set<TagSample> tags) {
        this.tags = tags;
    }

    /**
     * Returns a new set holding the same TagSample objects, so adding or removing through it does
     * not change tags.
     */
    @Transient
    @Override
    public Set<TagToEntityLinker> getGenericTags() {
        return new HashSet<TagToEntityLinker>(tags);
    }
}
