/*
 * Holds one serializable provider-chain entry: a specimen number and identifier, the date
 * received, two PPeople (provider and receiver), an optional parent entry of the same type, an id
 * and a last-modified time. Entries link upward through the parent reference. Equality and hashing
 * use the six content fields, following the parent link. They ignore the id and the last-modified
 * time, so two entries with different ids but the same content are equal.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

public class PProviderChain implements Serializable {

    private Integer providerChainId;
    /**
     * Link to the preceding entry, null at the top of a chain; equals, hashCode and toString all
     * follow this link up through every ancestor.
     */
    private PProviderChain parentProviderChain;
    private PPeople provider;
    private PPeople recievedBy;
    private Integer specimenNumber;
    private String specimenIdent;
    private Timestamp dateReceived;
    private Timestamp lastModified;

    @Override
    public String toString() {
        // Prints the parent through its own toString, so the text nests once for each ancestor.
        return "PProviderChain [providerChainId=" + providerChainId + ", parentProviderChain=" + parentProviderChain
                + ", provider=" + provider + ", recievedBy=" + recievedBy + ", specimenNumber=" + specimenNumber
                + ", specimenIdent=" + specimenIdent + ", dateReceived=" + dateReceived + ", lastModified="
                + lastModified + "]";
    }

    public PProviderChain() {

    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals compares, and must stay in step with it. A null
        // field adds 0, so with all six null the result is 31 raised to the 6th, 887503681.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((dateReceived == null) ? 0 : dateReceived.hashCode());
        result = prime * result + ((parentProviderChain == null) ? 0 : parentProviderChain.hashCode());
        result = prime * result + ((provider == null) ? 0 : provider.hashCode());
        result = prime * result + ((recievedBy == null) ? 0 : recievedBy.hashCode());
        result = prime * result + ((specimenIdent == null) ? 0 : specimenIdent.hashCode());
        result = prime * result + ((specimenNumber == null) ? 0 : specimenNumber.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // An identity match returns early and skips the field checks, including the walk up the
        // parent chain.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // PProviderChain.
        if (getClass() != obj.getClass())
            return false;
        PProviderChain other = (PProviderChain) obj;
        if (dateReceived == null) {
            if (other.dateReceived != null)
                return false;
        } else if (!dateReceived.equals(other.dateReceived))
            return false;
        if (parentProviderChain == null) {
            if (other.parentProviderChain != null)
                return false;
        } else if (!parentProviderChain.equals(other.parentProviderChain))
            return false;
        if (provider == null) {
            if (other.provider != null)
                return false;
        } else if (!provider.equals(other.provider))
            return false;
        if (recievedBy == null) {
            if (other.recievedBy != null)
                return false;
        } else if (!recievedBy.equals(other.recievedBy))
            return false;
        if (specimenIdent == null) {
            if (other.specimenIdent != null)
                return false;
        } else if (!specimenIdent.equals(other.specimenIdent))
            return false;
        if (specimenNumber == null) {
            if (other.specimenNumber != null)
                return false;
        } else if (!specimenNumber.equals(other.specimenNumber))
            return false;
        return true;
    }

    /**
     * Leaves parentProviderChain null, so an entry built here is the top of its chain.
     */
    public PProviderChain(Integer providerChainId, Integer specimenNumber, String specimenIdent, Timestamp dateReceived,
            PPeople provider, PPeople recievedBy, Timestamp lastModified) {
        this.providerChainId = providerChainId;
        this.provider = provider;
        this.recievedBy = recievedBy;
        this.specimenNumber = specimenNumber;
        this.specimenIdent = specimenIdent;
        this.dateReceived = dateReceived;
        this.lastModified = lastModified;
    }

    public PProviderChain(Integer providerChainId, Integer specimenNumber, String specimenIdent, Timestamp dateReceived,
            PProviderChain parentProvierChain, PPeople provider, PPeople recievedBy, Timestamp lastModified) {
        this.providerChainId = providerChainId;
        this.parentProviderChain = parentProvierChain;
        this.provider = provider;
        this.recievedBy = recievedBy;
        this.specimenNumber = specimenNumber;
        this.specimenIdent = specimenIdent;
        this.dateReceived = dateReceived;
        this.lastModified = lastModified;
    }

    /**
     * Sets neither providerChainId nor lastModified; both stay null until setId and
     * setLastModified are called.
     */
    public PProviderChain(Integer specimenNumber, String specimenIdent, Timestamp dateReceived,
            PProviderChain parentProvierChain, PPeople provider, PPeople recievedBy) {
        this.parentProviderChain = parentProvierChain;
        this.provider = provider;
        this.recievedBy = recievedBy;
        this.specimenNumber = specimenNumber;
        this.specimenIdent = specimenIdent;
        this.dateReceived = dateReceived;
    }

    /**
     * Sets only the provider; every other field stays null, so this entry hashes and compares on
     * the provider alone.
     */
    public PProviderChain(PPeople provider) {
        this.provider = provider;
    }

    public Timestamp getDateReceived() {
        return dateReceived;
    }

    /**
     * The setters for the six compared fields change hashCode, so such an entry should not be
     * changed while it sits in a hash-based collection.
     */
    public void setDateReceived(Timestamp dateReceived) {
        this.dateReceived = dateReceived;
    }

    public PPeople getProvider() {
        return provider;
    }

    public void setProvider(PPeople provider) {
        this.provider = provider;
    }

    public PPeople getRecievedBy() {
        return recievedBy;
    }

    public void setRecievedBy(PPeople recievedBy) {
        this.recievedBy = recievedBy;
    }

    public String getSpecimenIdent() {
        return specimenIdent;
    }

    public void setSpecimenIdent(String specimenIdent) {
        this.specimenIdent = specimenIdent;
    }

    public Integer getSpecimenNumber() {
        return specimenNumber;
    }

    /**
     * Writes specimenNumber, the value returned by getSpecimenNumber.
     */
    public void setSpecimenName(Integer specimenNumber) {
        this.specimenNumber = specimenNumber;
    }

    /**
     * Reads providerChainId, which equals and hashCode ignore, so setting the id does not change
     * equality.
     */
    public Integer getId() {
        return providerChainId;
    }

    public void setId(Integer id) {
        this.providerChainId = id;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    public PProviderChain getParentProviderChain() {
        return parentProviderChain;
    }

    /**
     * Replacing the parent changes this entry's hash and equality, because both follow the
     * parent's fields.
     */
    public void setParentProviderChain(PProviderChain parentProviderChain) {
        this.parentProviderChain = parentProviderChain;
    }

}
