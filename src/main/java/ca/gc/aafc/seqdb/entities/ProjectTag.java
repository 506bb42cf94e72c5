/*
 * Maps one row of projecttags: descriptive fields, a date range, the nested-set bounds lft and
 * rgt, the owning group, and the links to specimens and sequences. Envers audits the tag's own
 * columns but not the two link sets. The setters store lft and rgt as given, and nothing here
 * keeps the tree consistent when tags are added or moved. getId returns the same value as getTagId
 * for callers that use that name.
 */
package ca.gc.aafc.seqdb.entities;

import org.hibernate.envers.NotAudited;
import java.io.Serializable;
import java.sql.Date;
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
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A project tag, a node of the tag tree kept as a nested set (lft, rgt) under a single root.
 */
@Entity
@Table(name = "projecttags")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class ProjectTag implements Serializable {

    private Integer tagId;
    private String name;
    private String description;
    private String title;
    private String status;
    private String fundingSource;
    /**
     * Both dates are java.sql.Date, so only the day is kept, without a time of day.
     */
    private Date durationFrom;
    private Date durationUntil;
    /**
     * In a nested set, a tag's descendants have lft and rgt strictly between its own, and (rgt -
     * lft - 1) / 2 counts them. With a root at 1 and 6 and children at 2 and 3 and at 4 and 5, the
     * root has (6 - 1 - 1) / 2 = 2 descendants, and each leaf has rgt = lft + 1.
     */
    private Integer lft;
    private Integer rgt;
    private Group group;
    private Timestamp lastModified;
    private Set<TagSpecimen> specimens = new HashSet<TagSpecimen>();
    private Set<TagSequence> sequences = new HashSet<TagSequence>();

    public ProjectTag() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    @Transient
    public Integer getId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFundingSource() {
        return fundingSource;
    }

    public void setFundingSource(String fundingSource) {
        this.fundingSource = fundingSource;
    }

    public Date getDurationFrom() {
        return durationFrom;
    }

    public void setDurationFrom(Date durationFrom) {
        this.durationFrom = durationFrom;
    }

    public Date getDurationUntil() {
        return durationUntil;
    }

    public void setDurationUntil(Date durationUntil) {
        this.durationUntil = durationUntil;
    }

    public Integer getLft() {
        return lft;
    }

    public void setLft(Integer lft) {
        this.lft = lft;
    }

    public Integer getRgt() {
        return rgt;
    }

    public void setRgt(Integer rgt) {
        this.rgt = rgt;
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
     * The links to specimens; a link taken out of this set is deleted.
     */
    @NotAudited
    @OneToMany(mappedBy = "tag", orphanRemoval = true)
    public Set<TagSpecimen> getSpecimens() {
        return specimens;
    }

    public void setSpecimens(Set<TagSpecimen> specimens) {
        this.specimens = specimens;
    }

    /**
     * Unlike specimens, this set has no orphan removal: dropping a link from it neither deletes
     * the TagSequence row nor clears its foreign key.
     */
    @NotAudited
    @OneToMany(mappedBy = "tag")
    public Set<TagSequence> getSequences() {
        return sequences;
    }

    public void setSequences(Set<TagSequence> sequences) {
        this.sequences = sequences;
    }

    /**
     * Through the orphan removal on getSpecimens, clearing the set deletes each TagSpecimen link
     * of this tag when the managed tag is flushed.
     */
    public void removeAllSpecimens() {
        specimens.clear();
    }
}
