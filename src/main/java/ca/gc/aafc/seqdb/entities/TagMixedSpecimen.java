/*
 * Maps a row of tagmixedspecimens to an entity whose key is an embedded pair of tag id and mixed
 * specimen id. The mixedSpecimen association and the inherited tag association reuse those key
 * columns read-only, so which tag and mixed specimen a row links is decided by the embedded id
 * alone.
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
 * The link of a project tag to a mixed specimen. What all links share is in TagLink.
 */
@Entity
@Table(name = "tagmixedspecimens")
public class TagMixedSpecimen extends TagLink {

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
            // Equal only to another TagMixedSpecimenId whose two ids match under the null-safe
            // Objects.equals; (2, 7) equals a separately built (2, 7).
            return o instanceof TagMixedSpecimenId && Objects.equals(tagId, ((TagMixedSpecimenId) o).tagId)
                    && Objects.equals(mixedSpecimenId, ((TagMixedSpecimenId) o).mixedSpecimenId);
        }

        /**
         * Agrees with equals by hashing the same two fields. For (2, 7) Objects.hash gives 31 *
         * (31 + 2) + 7 = 1030.
         */
        @Override
        public int hashCode() {
            return Objects.hash(tagId, mixedSpecimenId);
        }
    }

    private TagMixedSpecimenId tagMixedSpecimenId;
    private MixedSpecimen mixedSpecimen;

    public TagMixedSpecimen() {
    }

    public TagMixedSpecimen(Integer tagId, Integer mixedSpecimenId) {
        // Sets only the id. The tag and mixedSpecimen objects stay null until Hibernate loads the
        // row or a setter is called.
        this.tagMixedSpecimenId = new TagMixedSpecimenId(tagId, mixedSpecimenId);
    }

    @EmbeddedId
    public TagMixedSpecimenId getTagMixedSpecimenId() {
        return tagMixedSpecimenId;
    }

    public void setTagMixedSpecimenId(TagMixedSpecimenId tagMixedSpecimenId) {
        this.tagMixedSpecimenId = tagMixedSpecimenId;
    }

    /**
     * mixedSpecimenId is written through the embedded id, so this mapping is read-only. Pointing
     * it at another mixed specimen leaves the stored key as it was.
     */
    @ManyToOne
    @JoinColumn(name = "mixedSpecimenId", insertable = false, updatable = false)
    public MixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(MixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }
}
