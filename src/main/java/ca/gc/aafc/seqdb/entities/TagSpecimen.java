/*
 * Maps a row of the tagspecimens table, which links a project tag to a specimen through a
 * composite key made of the two ids. The nested id class holds both ids and defines equality on
 * them, so the persistence provider can find and compare rows by key. The specimen association
 * uses the join column specimenId but is mapped with insertable and updatable off, so only the key
 * decides which specimen a stored row points to.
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
 * The link of a project tag to a specimen. What all links share is in TagLink.
 */
@Entity
@Table(name = "tagspecimens")
public class TagSpecimen extends TagLink {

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
            // Two ids are equal when both parts match. Objects.equals treats two nulls as equal,
            // so an id with both parts unset equals another unset id.
            return o instanceof TagSpecimenId && Objects.equals(tagId, ((TagSpecimenId) o).tagId)
                    && Objects.equals(specimenId, ((TagSpecimenId) o).specimenId);
        }

        @Override
        public int hashCode() {
            // Hashes the same two parts that equals compares, so equal ids give equal hashes; a
            // part added to one method must be added to the other.
            return Objects.hash(tagId, specimenId);
        }
    }

    private TagSpecimenId tagSpecimenId;
    private Specimen specimen;

    public TagSpecimen() {
    }

    public TagSpecimen(Integer tagId, Integer specimenId) {
        // Builds only the key; the specimen object stays null until it is set or loaded.
        this.tagSpecimenId = new TagSpecimenId(tagId, specimenId);
    }

    @EmbeddedId
    public TagSpecimenId getTagSpecimenId() {
        return tagSpecimenId;
    }

    public void setTagSpecimenId(TagSpecimenId tagSpecimenId) {
        this.tagSpecimenId = tagSpecimenId;
    }

    /**
     * Many links can point to one specimen. This association never writes its column, so a new
     * link must carry the specimen's id in its key; setSpecimen only fills the object in memory.
     */
    @ManyToOne
    @JoinColumn(name = "specimenId", insertable = false, updatable = false)
    public Specimen getSpecimen() {
        return specimen;
    }

    public void setSpecimen(Specimen specimen) {
        this.specimen = specimen;
    }
}
