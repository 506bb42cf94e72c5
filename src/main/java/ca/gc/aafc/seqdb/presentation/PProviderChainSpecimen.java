package ca.gc.aafc.seqdb.presentation;

/**
 * Joins one specimen to one provider-chain link, so a specimen can be tied to several links, or a
 * link to several specimens, through separate rows.
 */
public class PProviderChainSpecimen {

    private Integer providerChainSpecimenId;
    private PProviderChain pProviderChain;
    private PSpecimen pSpecimen;

    public PProviderChainSpecimen() {

    }

    /**
     * Leaves providerChainSpecimenId null; it stays null until setProviderChainSpecimenId is
     * called.
     */
    public PProviderChainSpecimen(PSpecimen pSpecimen, PProviderChain pProviderChain) {
        this.pSpecimen = pSpecimen;
        this.pProviderChain = pProviderChain;
    }

    /**
     * @return the providerChainSpecimenId
     */
    public Integer getProviderChainSpecimenId() {
        return providerChainSpecimenId;
    }

    /**
     * @param providerChainSpecimenId the providerChainSpecimenId to set
     */
    public void setProviderChainSpecimenId(Integer providerChainSpecimenId) {
        this.providerChainSpecimenId = providerChainSpecimenId;
    }

    /**
     * @return the pProviderChain
     */
    public PProviderChain getPProviderChain() {
        return pProviderChain;
    }

    /**
     * @param pProviderChain the pProviderChain to set
     */
    public void setPProviderChain(PProviderChain pProviderChain) {
        this.pProviderChain = pProviderChain;
    }

    /**
     * @return the pSpecimen
     */
    public PSpecimen getPSpecimen() {
        return pSpecimen;
    }

    /**
     * @param specimen the pSpecimen to set
     */
    public void setPSpecimen(PSpecimen specimen) {
        this.pSpecimen = specimen;
    }

}
