/*
 * Maps a row of tagsequences to an entity keyed by an embedded tag id and sequence id. The
 * sequence association and the inherited tag association share those key columns without writing
 * them, so the stored link changes only through the id.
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
 * The link of a project tag to a sequence. What all links share is in TagLink.
 */
@Entity
@Table(name = "tagsequences")
public class TagSequence extends TagLink {

    /**
     * The composite id: the ids of the tag and of the sequence.
     */
    @Embeddable
    public static class TagSequenceId implements Serializable {

        private Integer tagId;
        private Integer sequenceId;

        public TagSequenceId() {
        }

        public TagSequenceId(Integer tagId, Integer sequenceId) {
            this.tagId = tagId;
            this.sequenceId = sequenceId;
        }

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
            // Two ids are equal when both tagId and sequenceId match under Objects.equals, with
            // null matching null; this lets Hibernate recognise the same row from separately built
            // keys.
            return o instanceof TagSequenceId && Objects.equals(tagId, ((TagSequenceId) o).tagId)
                    && Objects.equals(sequenceId, ((TagSequenceId) o).sequenceId);
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals. For (10, 4) the result is 31 * (31 + 10) +
            // 4 = 1275.
            return Objects.hash(tagId, sequenceId);
        }
    }

    private TagSequenceId tagSequenceId;
    private Sequence sequence;

    public TagSequence() {
    }

    /**
     * Sets the key only; the tag and sequence associations stay null until Hibernate loads the row
     * or a setter fills them.
     */
    public TagSequence(Integer tagId, Integer sequenceId) {
        this.tagSequenceId = new TagSequenceId(tagId, sequenceId);
    }

    @EmbeddedId
    public TagSequenceId getTagSequenceId() {
        return tagSequenceId;
    }

    public void setTagSequenceId(TagSequenceId tagSequenceId) {
        this.tagSequenceId = tagSequenceId;
    }

    /**
     * The sequenceId column belongs to the embedded id for writing, so this mapping only reads it,
     * and setSequence does not change the stored key.
     */
    @ManyToOne
    @JoinColumn(name = "sequenceId", insertable = false, updatable = false)
    public Sequence getSequence() {
        return sequence;
    }

    public void setSequence(Sequence sequence) {
        this.sequence = sequence;
    }
}
