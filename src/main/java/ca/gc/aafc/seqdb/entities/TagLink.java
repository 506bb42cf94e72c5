package ca.gc.aafc.seqdb.entities;

import java.sql.Timestamp;

import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import ca.gc.aafc.seqdb.interfaces.TagToEntityLinker;

/**
 * What the links of a project tag to the entities it tags share: the tag (its id is part of each
 * link's composite id), whether the entity was found valid, and lastModified, the time of the last
 * validation, set by ValidationRuleManager; it stays null until the link is first validated.
 */
@MappedSuperclass
public abstract class TagLink implements TagToEntityLinker {

    /**
     * These fields map into each subclass table. TagLink has no table of its own.
     */
    private ProjectTag tag;
    private Boolean valid;
    private Timestamp lastModified;

    /**
     * Read-only: each subclass writes tagId through its embedded id, so setTag does not change the
     * stored tag.
     */
    @Override
    @ManyToOne
    @JoinColumn(name = "tagId", insertable = false, updatable = false)
    public ProjectTag getTag() {
        return tag;
    }

    public void setTag(ProjectTag tag) {
        this.tag = tag;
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
