/*
 * Maps one row of the emailaddrs table: the address text, whether it is the person's primary one,
 * a free-text type and the person it belongs to. It has no Envers auditing and no last-change
 * time.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * An e-mail address of a person; it is only stored, nothing is sent.
 */
@Entity
@Table(name = "emailaddrs")
public class EmailAddr implements Serializable {

    private Integer emailId;
    private String emailAddr;
    /**
     * A Boolean, so null is possible besides true and false. Nothing here keeps a single primary
     * address per person.
     */
    private Boolean primaryEmail;
    private String emailType;
    private People people;

    public EmailAddr() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getEmailId() {
        return emailId;
    }

    public void setEmailId(Integer emailId) {
        this.emailId = emailId;
    }

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public Boolean getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(Boolean primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public String getEmailType() {
        return emailType;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }

    /**
     * This many-to-one side holds the foreign key to the person, so setting it is what links the
     * address in the database.
     */
    @ManyToOne
    public People getPeople() {
        return people;
    }

    public void setPeople(People people) {
        this.people = people;
    }
}
