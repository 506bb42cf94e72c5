/*
 * Maps the revisions table that Envers writes once per audited change set: Envers numbers each row
 * through the id, stamps its time and, before saving, calls RevisionUserListener to fill the user
 * name.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.envers.RevisionEntity;
import org.hibernate.envers.RevisionNumber;
import org.hibernate.envers.RevisionTimestamp;

/**
 * One revision of the audited entities: when it was made and by whom.
 */
@Entity
@Table(name = "revisions")
@RevisionEntity(RevisionUserListener.class)
public class Revision implements Serializable {

    private Integer id;
    private Date revisionDate;
    private String userName;

    public Revision() {
    }

    /**
     * Revision numbers come from the database identity column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @RevisionNumber
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Envers fills this when it creates the revision; the temporal type keeps both date and time
     * in the column.
     */
    @RevisionTimestamp
    @Temporal(TemporalType.TIMESTAMP)
    public Date getRevisionDate() {
        return revisionDate;
    }

    public void setRevisionDate(Date revisionDate) {
        this.revisionDate = revisionDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
