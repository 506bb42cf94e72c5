/*
 * Persists one row of providerchains as a bean that Hibernate reads and writes through its
 * annotated getters, with links to two People rows and to another row of the same table.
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
 * One link of a specimen's chain of custody: who provided it, who received it and when; the parent
 * is the link before.
 */
@Entity
@Table(name = "providerchains")
public class ProviderChain implements Serializable {

    private Integer providerChainId;
    /**
     * Refers to another row of this same table, so a chain is read one step at a time by following
     * this link.
     */
    private ProviderChain parentProviderChain;
    private People provider;
    private People recievedBy;
    private Integer specimenNumber;
    private String specimenIdent;
    private Timestamp dateReceived;
    private Timestamp lastModified;

    public ProviderChain() {
    }

    /**
     * The id comes from the database identity column on insert and is null before.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getProviderChainId() {
        return providerChainId;
    }

    public void setProviderChainId(Integer providerChainId) {
        this.providerChainId = providerChainId;
    }

    /**
     * The many-to-one mapping lets several rows name the same parent.
     */
    @ManyToOne
    public ProviderChain getParentProviderChain() {
        return parentProviderChain;
    }

    public void setParentProviderChain(ProviderChain parentProviderChain) {
        this.parentProviderChain = parentProviderChain;
    }

    @ManyToOne
    public People getProvider() {
        return provider;
    }

    public void setProvider(People provider) {
        this.provider = provider;
    }

    /**
     * Both this and the provider link point to People, so one person can appear on either side of
     * a step.
     */
    @ManyToOne
    public People getRecievedBy() {
        return recievedBy;
    }

    public void setRecievedBy(People recievedBy) {
        this.recievedBy = recievedBy;
    }

    public Integer getSpecimenNumber() {
        return specimenNumber;
    }

    public void setSpecimenNumber(Integer specimenNumber) {
        this.specimenNumber = specimenNumber;
    }

    public String getSpecimenIdent() {
        return specimenIdent;
    }

    public void setSpecimenIdent(String specimenIdent) {
        this.specimenIdent = specimenIdent;
    }

    public Timestamp getDateReceived() {
        return dateReceived;
    }

    public void setDateReceived(Timestamp dateReceived) {
        this.dateReceived = dateReceived;
    }

    /**
     * Hibernate sets this to the current time whenever the row is inserted or updated, so a value
     * given through the setter is overwritten on write.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
