/*
 * Maps a row of tagsamples, whose primary key is an embedded pair of tag id and sample id. The
 * sample association and the inherited tag association read those same columns but never write
 * them, so the embedded id alone sets which tag and sample a row joins.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The link of a project tag to a sample. What all links share is in TagLink.
 */
@Entity
@Table(name = "tagsamples")
public class TagSample extends TagLink {

    /**
     * The composite id: the ids of the tag and of the sample.
     */
    @Embeddable
    public static class TagSampleId implements Serializable {

        private Integer tagId;
        private Integer sampleId;

        public TagSampleId() {
        }

        public TagSampleId(Integer tagId, Integer sampleId) {
            this.tagId = tagId;
            this.sampleId = sampleId;
        }

        public Integer getTagId() {
            return tagId;
        }

        public void setTagId(Integer tagId) {
            this.tagId = tagId;
        }

        public Integer getSampleId() {
            return sampleId;
        }

        public void setSampleId(Integer sampleId) {
            this.sampleId = sampleId;
        }

        @Override
        public boolean equals(Object o) {
            // Matches only another TagSampleId with equal tagId and sampleId, comparing nulls
            // safely through Objects.equals.
            return o instanceof TagSampleId && Objects.equals(tagId, ((TagSampleId) o).tagId)
                    && Objects.equals(sampleId, ((TagSampleId) o).sampleId);
        }

        @Override
        public int hashCode() {
            // Consistent with equals. For (1, 1) Objects.hash yields 31 * (31 + 1) + 1 = 993.
            return Objects.hash(tagId, sampleId);
        }
    }

    private TagSampleId tagSampleId;
    private Sample sample;

    public TagSample() {
    }

    /**
     * Builds only the key; sample and tag remain null until loaded or set.
     */
    public TagSample(Integer tagId, Integer sampleId) {
        this.tagSampleId = new TagSampleId(tagId, sampleId);
    }

    @EmbeddedId
    public TagSampleId getTagSampleId() {
        return tagSampleId;
    }

    public void setTagSampleId(TagSampleId tagSampleId) {
        this.tagSampleId = tagSampleId;
    }

    /**
     * Read-only because sampleId is written through the embedded id. Changing the sample object
     * here does not move the link to another sample.
     */
    @ManyToOne
    @JoinColumn(name = "sampleId", insertable = false, updatable = false)
    public Sample getSample() {
        return sample;
    }

    public void setSample(Sample sample) {
        this.sample = sample;
    }
}
