/*
 * Maps the pairing of an account with a usage key, one row per pair, as a many-to-one link to each
 * side. Account maps no collection of these rows, so nothing on Account shows or changes them.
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
 * A usage key held by an account.
 */
@Entity
@Table(name = "accountusages")
public class AccountUsage implements Serializable {

    private Integer accountUsageId;
    private Account account;
    private UsageKeys usageId;
    private Timestamp lastModified;

    public AccountUsage() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getAccountUsageId() {
        return accountUsageId;
    }

    public void setAccountUsageId(Integer accountUsageId) {
        this.accountUsageId = accountUsageId;
    }

    @ManyToOne
    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Holds a whole UsageKeys entity, and JPA derives the join column name from the property name
     * usageId.
     */
    @ManyToOne
    public UsageKeys getUsageId() {
        return usageId;
    }

    public void setUsageId(UsageKeys usageId) {
        this.usageId = usageId;
    }

    /**
     * Set by Hibernate on each insert and update.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
