/*
 * Maps a row of the usagekeyss table: a usage string, the name of whoever last changed it and
 * when. Hibernate sets lastModified on each insert and update, while lastModifiedBy is a plain
 * column that callers must fill themselves.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * A usage string, its parts divided by "~" (e.g. "taxon~Fungi").
 */
@Entity
@Table(name = "usagekeyss")
public class UsageKeys implements Serializable {

    /**
     * Generated by the database on insert; null until saved.
     */
    private Integer usageKeysId;
    /**
     * Stored as one string; nothing here splits it or checks its parts, so "taxon~Fungi" is saved
     * exactly as written.
     */
    private String usageStr;
    private String lastModifiedBy;
    private Timestamp lastModified;

    public UsageKeys() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getUsageKeysId() {
        return usageKeysId;
    }

    public void setUsageKeysId(Integer usageKeysId) {
        this.usageKeysId = usageKeysId;
    }

    public String getUsageStr() {
        return usageStr;
    }

    public void setUsageStr(String usageStr) {
        this.usageStr = usageStr;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
