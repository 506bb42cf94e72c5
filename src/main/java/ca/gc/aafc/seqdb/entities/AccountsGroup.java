/*
 * Maps one account's membership in one group, with its rights text and an admin flag. This side
 * owns the link that Account.getAccountsGroups mirrors, so a membership is made or ended by saving
 * or removing a row here.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * The membership of an account in a group.
 */
@Entity
@Table(name = "accountsgroups")
public class AccountsGroup implements Serializable {

    private Integer accountGroupId;
    private Account account;
    private Group group;
    /**
     * Free text; the mapping sets no format for it.
     */
    private String rights;
    /**
     * A Boolean, so a row may hold true, false or null, and unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean admin;
    private Timestamp lastModified;

    public AccountsGroup() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getAccountGroupId() {
        return accountGroupId;
    }

    public void setAccountGroupId(Integer accountGroupId) {
        this.accountGroupId = accountGroupId;
    }

    /**
     * With no cascades, removing a membership leaves its account and group untouched.
     */
    @ManyToOne
    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public Boolean getAdmin() {
        return admin;
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
