package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import ca.gc.aafc.seqdb.interfaces.TagToEntityLinker;

/**
 * The link of a project tag to a mixed specimen. lastModified is the time of the last validation, set by
 * ValidationRuleManager; it stays null until the link is first validated.
 */
@Entity
@Table(name = "tagmixedspecimens")
public class TagMixedSpecimen implements TagToEntityLinker {

    /**
     * The composite id: the ids of the tag and of the mixedSpecimen.
     */
    @Embeddable
    public static class TagMixedSpecimenId implements Serializable {

        private Integer tagId;
        private Integer mixedSpecimenId;

        public TagMixedSpecimenId() {
        }

        public TagMixedSpecimenId(Integer tagId, Integer mixedSpecimenId) {
            this.tagId = tagId;
            this.mixedSpecimenId = mixedSpecimenId;
        }

        public Integer getTagId() {
            return tagId;
        }

        public void setTagId(Integer tagId) {
            this.tagId = tagId;
        }

        public Integer getMixedSpecimenId() {
            return mixedSpecimenId;
        }

        public void setMixedSpecimenId(Integer mixedSpecimenId) {
            this.mixedSpecimenId = mixedSpecimenId;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TagMixedSpecimenId && Objects.equals(tagId, ((TagMixedSpecimenId) o).tagId)
                    && Objects.equals(mixedSpecimenId, ((TagMixedSpecimenId) o).mixedSpecimenId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tagId, mixedSpecimenId);
        }
    }

    private TagMixedSpecimenId tagMixedSpecimenId;
    private ProjectTag tag;
    private MixedSpecimen mixedSpecimen;
    private Boolean valid;
    private Timestamp lastModified;

    public TagMixedSpecimen() {
    }

    public TagMixedSpecimen(Integer tagId, Integer mixedSpecimenId) {
        this.tagMixedSpecimenId = new TagMixedSpecimenId(tagId, mixedSpecimenId);
    }

    @EmbeddedId
    public TagMixedSpecimenId getTagMixedSpecimenId() {
        return tagMixedSpecimenId;
    }

    public void setTagMixedSpecimenId(TagMixedSpecimenId tagMixedSpecimenId) {
        this.tagMixedSpecimenId = tagMixedSpecimenId;
    }

    @Override
    @ManyToOne
    @JoinColumn(name = "tagId", insertable = false, updatable = false)
    public ProjectTag getTag() {
        return tag;
    }

    public void setTag(ProjectTag tag) {
        this.tag = tag;
    }

    @ManyToOne
    @JoinColumn(name = "mixedSpecimenId", insertable = false, updatable = false)
    public MixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(MixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }

    @Override
    public Boolean getValid() {
        return valid;
    }

    @Override
    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    @Override
    public Timestamp getLastModified() {
        return lastModified;
    }

    @Override
    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
