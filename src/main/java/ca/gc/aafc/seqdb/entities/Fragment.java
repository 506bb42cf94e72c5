/*
 * Maps one row of the fragments table: a group and a set of tag links, exposed through the tagging
 * interface. The tag links hold the foreign key, so the set here is the inverse side. The
 * interface's id and generic-tag accessors are marked transient, so they do not become a second
 * mapping of the same column or a second collection.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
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

/**
 * A fragment of a group, with its tags.
 */
@Entity
@Table(name = "fragments")
public class Fragment implements Serializable, Taggable {

    private Integer fragmentId;
    private Group group;
    private Timestamp lastModified;
    private Set<TagFragment> tags = new HashSet<TagFragment>();

    public Fragment() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(Integer fragmentId) {
        this.fragmentId = fragmentId;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Returns the same field as the fragment id, so setting either one changes both.
     */
    @Transient
    @Override
    public Integer getId() {
        return fragmentId;
    }

    @Override
    public void setId(Integer id) {
        this.fragmentId = id;
    }

    @OneToMany(mappedBy = "fragment")
    public Set<TagFragment> getTags() {
        return tags;
    }

    public void setTags(Set<TagFragment> tags) {
        this.tags = tags;
    }

    @Transient
    @Override
    public Set<TagToEntityLinker> getGenericTags() {
        // Copies the tag links into a new set on each call, so adding to or removing from the
        // result leaves the fragment's tags unchanged.
        return new HashSet<TagToEntityLinker>(tags);
    }
}
