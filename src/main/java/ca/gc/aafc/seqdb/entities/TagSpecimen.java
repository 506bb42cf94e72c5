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
 * The link of a project tag to a specimen. lastModified is the time of the last validation, set by
 * ValidationRuleManager; it stays null until the link is first validated.
 */
@Entity
@Table(name = "tagspecimens")
public class TagSpecimen implements TagToEntityLinker {

    /**
     * The composite id: the ids of the tag and of the specimen.
     */
    @Embeddable
    public static class TagSpecimenId implements Serializable {

        private Integer tagId;
        private Integer specimenId;

        public TagSpecimenId() {
        }

        public TagSpecimenId(Integer tagId, Integer specimenId) {
            this.tagId = tagId;
            this.specimenId = specimenId;
        }

        public Integer getTagId() {
            return tagId;
        }

        public void setTagId(Integer tagId) {
            this.tagId = tagId;
        }

        public Integer getSpecimenId() {
            return specimenId;
        }

        public void setSpecimenId(Integer specimenId) {
            this.specimenId = specimenId;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TagSpecimenId && Objects.equals(tagId, ((TagSpecimenId) o).tagId)
                    && Objects.equals(specimenId, ((TagSpecimenId) o).specimenId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tagId, specimenId);
        }
    }

    private TagSpecimenId tagSpecimenId;
    private ProjectTag tag;
    private Specimen specimen;
    private Boolean valid;
    private Timestamp lastModified;

    public TagSpecimen() {
    }

    public TagSpecimen(Integer tagId, Integer specimenId) {
        this.tagSpecimenId = new TagSpecimenId(tagId, specimenId);
    }

    @EmbeddedId
    public TagSpecimenId getTagSpecimenId() {
        return tagSpecimenId;
    }

    public void setTagSpecimenId(TagSpecimenId tagSpecimenId) {
        this.tagSpecimenId = tagSpecimenId;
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
    @JoinColumn(name = "specimenId", insertable = false, updatable = false)
    public Specimen getSpecimen() {
        return specimen;
    }

    public void setSpecimen(Specimen specimen) {
        this.specimen = specimen;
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
