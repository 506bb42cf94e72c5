package ca.gc.aafc.seqdb;

import ca.gc.aafc.seqdb.entities.CollectionInfo;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.BiologicalCollectionManagementI;
import ca.gc.aafc.seqdb.interfaces.EntityExportManagerI;
import ca.gc.aafc.seqdb.interfaces.IdentificationManagementI;
import ca.gc.aafc.seqdb.interfaces.ImportPermitAttachManagementI;
import ca.gc.aafc.seqdb.interfaces.ImportPermitEventManagementI;
import ca.gc.aafc.seqdb.interfaces.ImportPermitManagementI;
import ca.gc.aafc.seqdb.interfaces.MixedSpecimenAttachManagementI;
import ca.gc.aafc.seqdb.interfaces.MixedSpecimenManagementI;
import ca.gc.aafc.seqdb.interfaces.ProductManagementI;
import ca.gc.aafc.seqdb.interfaces.ProtocolAttachManagementI;
import ca.gc.aafc.seqdb.interfaces.ProtocolManagementI;
import ca.gc.aafc.seqdb.interfaces.SampleAttachManagementI;
import ca.gc.aafc.seqdb.interfaces.SampleManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenAttachManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenBatchJobManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenReplicateManagementI;
import ca.gc.aafc.seqdb.interfaces.StorageManagementI;
import ca.gc.aafc.seqdb.interfaces.UnitSectionManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PCollectionInfo;
import ca.gc.aafc.seqdb.presentation.PFungalInfo;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PHost;
import ca.gc.aafc.seqdb.presentation.PIdentification;
import ca.gc.aafc.seqdb.presentation.PImportPermit;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PProjectTag;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PProviderChain;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;
import ca.gc.aafc.seqdb.presentation.PTaxonomy;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * Also extends SampleManagementI and IdentificationManagementI, which SequenceHandlingFacadeI
 * extends too. A class implementing both facades supplies those methods once, so each must satisfy
 * both facades.
 */
public interface SpecimenHandlingFacadeI
extends SpecimenManagementI, SpecimenBatchJobManagementI,
    SpecimenReplicateManagementI, ImportPermitManagementI,
    MixedSpecimenManagementI, ImportPermitEventManagementI,
    BiologicalCollectionManagementI, StorageManagementI,
    UnitSectionManagementI, SampleManagementI, ProductManagementI,
    SpecimenAttachManagementI, SampleAttachManagementI,
    MixedSpecimenAttachManagementI, ImportPermitAttachManagementI,
    IdentificationManagementI, ProtocolManagementI, ProtocolAttachManagementI,
    EntityExportManagerI {
    
    public PSpecimen addSpecimen(PSpecimen pSpecimen);

    /**
     * Returns nothing. addSpecimenBatchAndPrint takes the same list and returns the resulting
     * replicates.
     */
    public void addSpecimenBatch(List <PSpecimen> pSpecs);

    public List<PSpecimenReplicate> addSpecimenBatchAndPrint(List <PSpecimen> pSpecs);

    public PSpecimen updateSpecimen(PSpecimen pSpecimen);

    public PSample addSample(PSample pSample);

    public PSample updateSample(PSample pSample);

    public PSpecimen getPSpecimenByID(Integer id,boolean fullDetail);

    public List<PSpecimen> getSpecimens();

    public List<PSpecimen> getPSpecimensByGroup(List<PGroup> groupLimitList);

    /**
     * Paged query given a start record and a page size. The sort direction is an int flag, not
     * a boolean. getPSpecimenCount takes the same limit and filter arguments without paging or
     * sort, so pass identical values to both or the count will not match the pages. Any filter
     * unit can raise FilterException.
     */
    public List<PSpecimen> getPSpecimens(
        int startRecordNumber,
        int pageSize,
        String orderBy,
        int sqlDesc,
        List<PGroup> groupLimitList,
        List<PBiologicalCollection> collectionLimitList,
        Integer fromNumber,
        Integer toNumber,
        Integer mixedSpecimenId, List<FilterUnit> filters) throws FilterException;

    public int getPSpecimenCount(
        List<PGroup> groupLimitList,
        List<PBiologicalCollection> collectionLimitList,
        Integer fromNumber,
        Integer toNumber,
        Integer mixedSpecimenId, List<FilterUnit> filters) throws FilterException;

    public PMixedSpecimen addMixedSpecimen(PMixedSpecimen pMixedSpecimen);

    public PMixedSpecimen updateMixedSpecimen(PMixedSpecimen pMixedSpecimen);

    /**
     * Overload that works on the MixedSpecimen entity and returns an entity. The other form takes
     * and returns the presentation object.
     */
    public MixedSpecimen updateMixedSpecimen(MixedSpecimen aMixedSpecimen);

    /**
     * A number can map to several specimens, hence the list result.
     */
    public List<PSpecimen> getSpecimenbyNumber(Integer aSpecimenNumber);

    public PSpecimen updatingSpecimen(PSpecimen pSpecimen);

    public void removeSpecimen(Integer id);

    public PImportPermit addImportPermit(PImportPermit pImportPermit);

    public PIdentification addDetermination(PIdentification pIdentification);

	public PPeople addProvider(String firstName,
			String lastName, String phone, String email, String affiliation, String alternateFirstName);
	
	/**
	 * Unlike addProviderLink, no date is passed; the date received is read from the specimen.
	 */
	public void addProviderToSpecimen(PSpecimen pSpecimen, PPeople provider, Integer specimenNumber, String specimenIdent);

	public PProviderChain addProviderLink(PProviderChain providerChain, PSpecimen pSpecimen);
	
	/**
	 * Overload that builds the link from its parts. The date here is a java.sql.Timestamp.
	 */
	public PProviderChain addProviderLink(Integer specimenNumber, String specimenIdent, Timestamp dateReceived, PPeople provider, PSpecimen pSpecimen);

	public PProviderChain getPProviderChain(PSpecimen pSpecimen);
	
    public PProviderChain getProviderChainById(Integer id);

	/**
	 * Third addProviderLink overload, taking only the provider and the specimen.
	 */
	public PProviderChain addProviderLink(PPeople provider, PSpecimen pSpecim);

	/**
	 * return the number of specimen loaded at a particular collection
	 * @param collection_id - the collection database id
	 * @return - result
	 */
    public int countSpecimenByCollectionId(int collection_id);

    /**
     * return the number of mixed specimen loaded at a particular collection
     * @param collection_id - the collection database id
     * @return - result
     */
    public int countMixedSpecimenByCollectionId(int collection_id);
    
    /**
     * return the string that include the differents set from two taxonomy object when are not the same
     * @param taxonOld - The old object
     * @param taxonNew - The new object
     * @return - result
     */
    public String compareTaxonomy(PTaxonomy taxonOld, PTaxonomy taxonNew);
    
    /**
     * return the string that include the differents set from two host object when are not the same
     * @param hostOld - The old object
     * @param hostNew - The new object
     * @return - result
     */
    public String compareHost(PHost hostOld, PHost hostNew);
    
    /**
     * return the string that include the differents set from two Collection Informations object when are not the same
     * @param collectionOld - The old object
     * @param collectionNew - The new object
     * @return - result
     */
    public String compareCollection(PCollectionInfo collectionOld, PCollectionInfo collectionNew);
    
    /**
     * return the string that include the differents set from two Identification object when are not the same
     * @param determinationOld - The old object
     * @param determinationNew - The new object
     * @return - result
     */
    public String compareIdentification(PIdentification determinationOld, PIdentification determinationNew);
    
    /**
     * return the string that include the differents set from two Fungal Informations object when are not the same
     * @param fungalInfoOld - The old object
     * @param fungalInfoNew - The new object
     * @return - result
     */
    public String compareFungalInfo(PFungalInfo fungalInfoOld, PFungalInfo fungalInfoNew);

	/**
	 * return the string that include the differents set from two specimen object when are not the same
	 * @param specimenOld - The old object
	 * @param specimenNew - The new object
	 * @return - result
	 */
	public String compareSpecimen(PSpecimen specimenOld, PSpecimen specimenNew);
	
	/**
	 * Looks the permits up by their name.
	 */
	public List<PImportPermit> getPImportPermits(String name);
	
	public List<PSample> getSampleExports(String sampleType, PAccount account);

	/**
	 * return the string that include the differents set from two mixed specimen object when are not the same
	 * @param mixedSpecimenOld - The old object
	 * @param mixedSpecimenNew - The new object
	 * @return - result
	 */
	public String compareMixedSpecimen(PMixedSpecimen mixedSpecimenOld, PMixedSpecimen mixedSpecimenNew);	
	
	/**
	 * return the string that include the differents set from two sample object when are not the same
	 * @param sampleOld - The old object
	 * @param sampleNew - The new object
	 * @return - result
	 */
	public String compareSample(PSample sampleOld, PSample sampleNew);	

	
	public PMixedSpecimen getPMixedSpecimenByBCollectionAndNumber(PBiologicalCollection biologicalCollection, String mixedSpecimenNumber);
	
    public Integer getPTagCountBySpecimen(Integer specimenID);
    
    public List<PProjectTag> getPTagsBySpecimen(Integer specimenID);
	
    public Integer getPTagCountByMixedSpecimen(Integer mixedSpecimenID);
    
    public List<PProjectTag> getPTagsByMixedSpecimen(Integer mixedSpecimenID);

	/**
	 * Paging uses first and pageSize, like the start record and page size of getPSpecimens.
	 * Filters are a map of strings rather than FilterUnit objects, yet can still raise
	 * FilterException. The sort direction is an int flag.
	 */
	public List<PIdentification> getPIdentifications(int first, int pageSize,
			String sortField, int ascending,
			Map<String, String> filters) throws FilterException;
	
	public PSpecimen updateSpecimenDetermination(PSpecimen pSpecimen, PIdentification pIdentification);

	public List<PCollectionInfo> getPCollectionInfosByProtocol(PProtocol pProtocol);
	
	/**
	 * Takes a presentation object but returns the CollectionInfo entity.
	 */
	public CollectionInfo updateCollectionInfo(PCollectionInfo aPCollectionInfo);

}
