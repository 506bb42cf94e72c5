/*
 * Maps a row of tagfragments, keyed by the pair of tag id and fragment id held in an embedded id.
 * The fragment association and the inherited tag association read the same columns as that id but
 * cannot write them, so only the id sets the stored link.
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
 * The link of a project tag to a fragment. What all links share is in TagLink.
 */
@Entity
@Table(name = "tagfragments")
public class TagFragment extends TagLink {

    /**
     * The composite id: the ids of the tag and of the fragment.
     */
    @Embeddable
    public static class TagFragmentId implements Serializable {

        private Integer tagId;
        private Integer fragmentId;

        public TagFragmentId() {
        }

        public TagFragmentId(Integer tagId, Integer fragmentId) {
            this.tagId = tagId;
            this.fragmentId = fragmentId;
        }

        public Integer getTagId() {
            return tagId;
        }

        public void setTagId(Integer tagId) {
            this.tagId = tagId;
        }

        public Integer getFragmentId() {
            return fragmentId;
        }

        public void setFragmentId(Integer fragmentId) {
            this.fragmentId = fragmentId;
        }

        /**
         * Compares both ids with Objects.equals, so null parts match null parts, and two ids built
         * from (5, 12) are equal. Hibernate needs this to treat them as the same row.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof TagFragmentId && Objects.equals(tagId, ((TagFragmentId) o).tagId)
                    && Objects.equals(fragmentId, ((TagFragmentId) o).fragmentId);
        }

        /**
         * Hashes the pair with Objects.hash, which agrees with equals. For (5, 12) the result is
         * 31 * (31 + 5) + 12 = 1128.
         */
        @Override
        public int hashCode() {
            return Objects.hash(tagId, fragmentId);
        }
    }

    private TagFragmentId tagFragmentId;
    private Fragment fragment;

    /**
     * JPA needs this constructor. It leaves the id null, so setTagFragmentId must be called before
     * the link is persisted.
     */
    public TagFragment() {
    }

    public TagFragment(Integer tagId, Integer fragmentId) {
        this.tagFragmentId = new TagFragmentId(tagId, fragmentId);
    }

    @EmbeddedId
    public TagFragmentId getTagFragmentId() {
        return tagFragmentId;
    }

    public void setTagFragmentId(TagFragmentId tagFragmentId) {
        this.tagFragmentId = tagFragmentId;
    }

    /**
     * insertable and updatable are false because fragmentId is already written through the
     * embedded id, so setFragment with another fragment does not change the stored key.
     */
    @ManyToOne
    @JoinColumn(name = "fragmentId", insertable = false, updatable = false)
    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
