package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.Table;

/**
 * The link of a sequence to a project tag.
 */
@Entity
@Table(name = "tagsequences")
public class TagSequence implements Serializable {

    /**
     * The id of a link: the tag's id and the sequence's id.
     */
    @Embeddable
    public static class TagSequenceId implements Serializable {

        private Integer tagId;
        private Integer sequenceId;

        public Integer getTagId() {
            return tagId;
        }

        public void setTagId(Integer tagId) {
            this.tagId = tagId;
        }

        public Integer getSequenceId() {
            return sequenceId;
        }

        public void setSequenceId(Integer sequenceId) {
            this.sequenceId = sequenceId;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TagSequenceId && Objects.equals(tagId, ((TagSequenceId) o).tagId)
                    && Objects.equals(sequenceId, ((TagSequenceId) o).sequenceId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tagId, sequenceId);
        }
    }

    private TagSequenceId tagSequenceId = new TagSequenceId();
    private ProjectTag tag;
    private Sequence sequence;

    public TagSequence() {
    }

    @EmbeddedId
    public TagSequenceId getTagSequenceId() {
        return tagSequenceId;
    }

    public void setTagSequenceId(TagSequenceId tagSequenceId) {
        this.tagSequenceId = tagSequenceId;
    }

    @ManyToOne
    @MapsId("tagId")
    public ProjectTag getTag() {
        return tag;
    }

    public void setTag(ProjectTag tag) {
        this.tag = tag;
    }

    @ManyToOne
    @MapsId("sequenceId")
    public Sequence getSequence() {
        return sequence;
    }

    public void setSequence(Sequence sequence) {
        this.sequence = sequence;
    }
}
