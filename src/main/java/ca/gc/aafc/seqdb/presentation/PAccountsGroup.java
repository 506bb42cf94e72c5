/*
 * Carries, for the presentation layer, one account's membership in one group: the account, the
 * group, an admin flag, four further flags and the time of the last change. It is a plain holder
 * with no logic, filled either field by field through the setters or all at once through the full
 * constructor.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity AccountsGroup: the rights of an account in a group.
 */
public class PAccountsGroup implements Serializable {

    private Integer id;
    /**
     * The four flags are false after the no-argument constructor, as Java gives every boolean
     * field that default; the full constructor sets them.
     */
    private boolean read;
    private boolean write;
    private boolean delete;
    private boolean create;
    private PAccount account;
    private PGroup group;
    private boolean admin;
    private Timestamp lastModified;

    public PAccountsGroup() {
    }

    /**
     * Takes its nine values in field order; the first four booleans sit side by side, so two
     * swapped flags still compile and grant the wrong right.
     */
    public PAccountsGroup(Integer id, boolean read, boolean write, boolean delete, boolean create, PAccount account, PGroup group, boolean admin, Timestamp lastModified) {
        this.id = id;
        this.read = read;
        this.write = write;
        this.delete = delete;
        this.create = create;
        this.account = account;
        this.group = group;
        this.admin = admin;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PAccount getAccount() {
        return account;
    }

    public void setAccount(PAccount account) {
        this.account = account;
    }

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    /**
     * Returns the same Timestamp object that was set, not a copy, so changing it through a caller
     * changes this record's value too.
     */
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
