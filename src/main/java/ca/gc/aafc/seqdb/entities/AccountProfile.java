/*
 * Maps an account's profile row, linked one-to-one to its Account. This side owns the link, so its
 * column sits in accountprofiles, while Account.getAccountProfile only mirrors it. The entity
 * carries no Envers annotation, which matches Account leaving its profile out of its revisions.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * The settings of an account, such as its printers.
 */
@Entity
@Table(name = "accountprofiles")
public class AccountProfile implements Serializable {

    private Integer accountProfileId;
    private Account account;
    private Timestamp lastModified;

    public AccountProfile() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getAccountProfileId() {
        return accountProfileId;
    }

    public void setAccountProfileId(Integer accountProfileId) {
        this.accountProfileId = accountProfileId;
    }

    @OneToOne
    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Set by Hibernate on each insert and update, which overrides the setter.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
