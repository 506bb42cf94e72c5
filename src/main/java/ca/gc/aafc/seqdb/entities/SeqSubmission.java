/*
 * Maps seqsubmissions as an Envers-audited entity with a generated key, an owning Group kept as an
 * id in revisions, and three length-limited text fields.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A submission of sequencing work; the validators read the lengths of its text columns.
 */
@Entity
@Table(name = "seqsubmissions")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class SeqSubmission implements Serializable {

    private Integer seqSubmissionId;
    private Group group;
    private String name;
    private String requiredSubmissionBy;
    private String scientistAuthorized;

    public SeqSubmission() {
    }

    /**
     * The database identity column assigns this on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSeqSubmissionId() {
        return seqSubmissionId;
    }

    public void setSeqSubmissionId(Integer seqSubmissionId) {
        this.seqSubmissionId = seqSubmissionId;
    }

    /**
     * Many submissions may share one Group.
     */
    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Sets the column to 100 characters in the mapping; changing it also changes the limit the
     * validators read from here.
     */
    @Column(length = 100)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Both this and scientistAuthorized are capped at 50 characters; requiredSubmissionBy is free
     * text, not a date type, so no date format is checked here.
     */
    @Column(length = 50)
    public String getRequiredSubmissionBy() {
        return requiredSubmissionBy;
    }

    public void setRequiredSubmissionBy(String requiredSubmissionBy) {
        this.requiredSubmissionBy = requiredSubmissionBy;
    }

    @Column(length = 50)
    public String getScientistAuthorized() {
        return scientistAuthorized;
    }

    public void setScientistAuthorized(String scientistAuthorized) {
        this.scientistAuthorized = scientistAuthorized;
    }
}
