/*
 * Maps an account row with JPA property access, because the id annotation sits on a getter, so
 * Hibernate reads and writes each column through the getters and setters. Envers keeps revisions
 * of the row and allows relations to entities it does not audit, and the group memberships and
 * profile are left out of those revisions. Type and status are held as plain strings, which the
 * two enums can supply.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;
import org.hibernate.envers.RelationTargetAuditMode;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Set;
import java.util.HashSet;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * A login of a person, with its type, status and expiry.
 */
@Entity
@Table(name = "accounts")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Account implements Serializable {

    /**
     * The kind of an account. It is stored as its label ("Admin", "User", "Guest").
     */
    public enum Type {
        ADMIN, USER, GUEST;

        /**
         * ADMIN becomes 'A' plus "dmin", giving Admin; in the same way USER gives User and GUEST
         * gives Guest.
         */
        @Override
        public String toString() {
            return name().charAt(0) + name().substring(1).toLowerCase();
        }
    }

    /**
     * Has no toString override, so its constants print in capitals, such as ACTIVE, unlike Type.
     */
    public enum Status {
        ACTIVE, DISABLED, EXPIRED
    }

    private Integer accountId;
    private String accountName;
    private String accountPw;
    /**
     * A java.sql.Date, the type SeqDBUtils.parseDate returns for yyyy-MM-dd text and the class
     * SeqDBUtils.getClass reports for this property.
     */
    private Date accountExpires;
    /**
     * Held as text rather than as the enum, so any string can be stored here.
     */
    private String accountType;
    private String accountStatus;
    private Timestamp lastLogin;
    private String lastLoginFrom;
    private String ldapDn;
    private String apiKey;
    private People people;
    private Timestamp lastModified;
    private AccountProfile accountProfile;
    private Set<AccountsGroup> accountsGroups = new HashSet<AccountsGroup>();

    public Account() {
    }

    /**
     * The database assigns the id on insert, so it stays null on a new Account until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountPw() {
        return accountPw;
    }

    public void setAccountPw(String accountPw) {
        this.accountPw = accountPw;
    }

    public Date getAccountExpires() {
        return accountExpires;
    }

    public void setAccountExpires(Date accountExpires) {
        this.accountExpires = accountExpires;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public Timestamp getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(Timestamp lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getLastLoginFrom() {
        return lastLoginFrom;
    }

    public void setLastLoginFrom(String lastLoginFrom) {
        this.lastLoginFrom = lastLoginFrom;
    }

    public String getLdapDn() {
        return ldapDn;
    }

    public void setLdapDn(String ldapDn) {
        this.ldapDn = ldapDn;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @ManyToOne
    public People getPeople() {
        return people;
    }

    public void setPeople(People people) {
        this.people = people;
    }

    /**
     * Hibernate sets this to the current time when it inserts or updates the row, so a value
     * passed to the setter does not last.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * AccountsGroup.account owns this relation, so adding to this set alone writes nothing; the
     * set starts empty rather than null, and the setter replaces it.
     */
    @OneToMany(mappedBy = "account")
    @NotAudited
    public Set<AccountsGroup> getAccountsGroups() {
        return accountsGroups;
    }

    public void setAccountsGroups(Set<AccountsGroup> accountsGroups) {
        this.accountsGroups = accountsGroups;
    }

    /**
     * The profile's account field owns this link, so the join column lives in accountprofiles.
     */
    @OneToOne(mappedBy = "account")
    @NotAudited
    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }
}
