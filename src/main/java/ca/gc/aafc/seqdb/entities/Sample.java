package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;
import java.util.HashSet;
import java.util.Set;
import javax.persistence.OneToMany;
import javax.persistence.Transient;
import ca.gc.aafc.seqdb.interfaces.TagToEntityLinker;
import ca.gc.aafc.seqdb.interfaces.Taggable;
/**
 * A sample taken from a specimen replicate or a mixed specimen; only what the tag counts,
 * links and validation reach is mapped so far.
 */
@Entity
@Table(name = "samples")
public class Sample implements Serializable, Taggable {

    private Group group;
    private Integer sampleId;
    private String name;
    private String treatment;
    private SpecimenReplicate specimenReplicate;
    private Timestamp lastModified;
    private MixedSpecimen mixedSpecimen;
    private Set<TagSample> tags = new HashSet<TagSample>();

    public Sample() {
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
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

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    @ManyToOne
    public SpecimenReplicate getSpecimenReplicate() {
        return specimenReplicate;
    }

    public void setSpecimenReplicate(SpecimenReplicate specimenReplicate) {
        this.specimenReplicate = specimenReplicate;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    @ManyToOne
    public MixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(MixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }

    @Transient
    @Override
    public Integer getId() {
        return sampleId;
    }

    @Override
    public void setId(Integer id) {
        this.sampleId = id;
    }

    @OneToMany(mappedBy = "sample")
    public Set<TagSample> getTags() {
        return tags;
    }

    public void setTags(Set<TagSample> tags) {
        this.tags = tags;
    }

    @Transient
    @Override
    public Set<TagToEntityLinker> getGenericTags() {
        return new HashSet<TagToEntityLinker>(tags);
    }
}
