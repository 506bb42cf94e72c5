package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.CollectionInfo;
import ca.gc.aafc.seqdb.entities.FungalInfo;
import ca.gc.aafc.seqdb.entities.Host;
import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.MixsSpecification;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PIdentification;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PProviderChain;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PTaxon;

import java.sql.Date;
import java.util.List;
import java.util.Map;

/**
 * Service contract for specimens, their provider chains, counts and import lookups.
 */
public interface SpecimenManagementI {

    /**
     * Dump functions for SeqDB
     *
     */
    PSpecimen addSpecimen(Integer number, String subId, String hostTaxon, String location, PProviderChain collectorChain, PBiologicalCollection pBiologicalCollection, PGroup group);
    
    /**
     * Full add that attaches host, collection, fungal, mixed specimen, permit and MIxS details in
     * one call.
     */
    PSpecimen addSpecimen(PSpecimen specimen, Host host, CollectionInfo collectionInfo, FungalInfo fungalInfo,
            BiologicalCollection biologicalCollection, MixedSpecimen mixedSpecimen,
            ImportPermit importPermit, MixsSpecification mixsSpecification, PGroup group);
    
    /**
     * Adds a list of specimens at once and returns the saved entities.
     */
    List<Specimen> addSpecimenBatchList(List<Specimen> specimens);
    
    /**
     * Upload dump functions
     *
     */
    PSpecimen addSpecimen(Integer number, String subid, String hostTaxon, String location, String notes,
            Date collectionDate, PPeople collector, PPeople receivedBy,
            PBiologicalCollection pBiologicalCollection, PGroup group);

    /**
     * The withParent flag says whether the parent specimen is loaded too.
     */
    PSpecimen getPSpecimenByID(Integer id, boolean withParent);

    public List<PSpecimen> getPSpecimens(Integer id);
    
    List<PSpecimen> getPSpecimens();
    
    List<PSpecimen> getPSpecimensByGroup(List<PGroup> groups);
    
    /**
     * Get specimens organized in a Biological Collection
     */
    List<PSpecimen> getPSpecimensByBiologicalCollection(PBiologicalCollection collection);
    
    /**
     * Get Specimens that are organized in one or more AnimalPopulation 
     */
    List<PSpecimen> getPSpecimensByMixedSpecimenId(Integer animalPopId);
    
    /**
     *  Gets specimen from database by biological_collection_id and Sub-ID.
     * @param specimenNumber Specimen Number 
     * @param pBiologicalCollection
     * @param specimenSubId the Sub-ID of the specimen
     */
    PSpecimen getPSpecimenByBiologicalCollectionAndSubId(String specimenNumber, PBiologicalCollection pBiologicalCollection, String specimenSubId);
    
    /**
     *  Get specimen by Specimen Number, group and Sub-ID
     * @param specimenNumber
     * @param specimenSubId
     * @param pBiologicalCollection
     * @param group
     * @return 
     */
    PSpecimen getPSpecimenByNumberAndSubIdAndPBiologicalCollectionAndPGroup(Integer specimenNumber, 
                                                                            String specimenSubId,
                                                                            PBiologicalCollection pBiologicalCollection, 
                                                                            PGroup group);
            
    /**
     *  Gets specimen from database by FungalInfoId.
     * @param fungalInfoId 
     */
    PSpecimen getPSpecimenByFungalInfo(Integer fungalInfoId);

    PSpecimen updateSpecimen(PSpecimen pSpecimen, Host host, CollectionInfo collectionInfo, FungalInfo fungalInfo,
            BiologicalCollection biologicalCollection, MixedSpecimen mixedSpecimen,
            ImportPermit importPermit, MixsSpecification mixsSpecification);

    /**
     * The shallow form updates only the specimen itself, without the related objects.
     */
    PSpecimen updateShallowSpecimen(PSpecimen pSpecimen);
    
    
    /**
     *
     * @param start
     * @param maxrow
     * @param orderfield
     * @param orderDirection
     * @param groups
     * @param collections - if not null, only specimen linked to listed collections are returned
     * @param fromNumber
     * @param toNumber
     * @param mixedSpecimenId
     * @param filters
     * @return
     * @throws FilterException 
     */
    List<PSpecimen> getPSpecimens(int start, int maxrow, String orderfield, int orderDirection,
            List<PGroup> groups, List<PBiologicalCollection> collections, 
            Integer fromNumber, Integer toNumber, Integer mixedSpecimenId, 
            List<FilterUnit> filters) throws FilterException;
    
    /**
     * Updates a specimen from its bean alone.
     */
    PSpecimen updatingSpecimen(PSpecimen pSpecimen);
    
    Specimen updateSpecimen(Specimen specimen);

    void removeSpecimen(Integer id);
    
    /**
     * Returns the person who received the specimen with the given id.
     */
    PPeople getRecievedBy(Integer specimen_id);

    PPeople addProvider(String provider_first_name, String provider_last_name,
            String phone, String email, String affiliation,
            String alternate_first_name);

    PProviderChain getProviderChainById(Integer id); 
    
    /**
     * Links the provider chain to the specimen and returns the chain.
     */
    PProviderChain addProviderLink(PProviderChain pProviderChain, PSpecimen pSpecimen);

    PProviderChain getPProviderChain(PSpecimen pSpecimen);

    PProviderChain persistPProviderChain(PProviderChain pProviderChain);
    
    int getPSpecimenCount(List<FilterUnit> filters) throws FilterException;
    
    /**
     * Count that goes with the paged getPSpecimens, taking the same filter arguments.
     */
    int getPSpecimenCount(List<PGroup> groups, List<PBiologicalCollection> collections, Integer fromNumber, Integer toNumber,
            Integer mixedSpecimenId, List<FilterUnit> filters) throws FilterException;

    /**
     * Returns the ids of one page of specimens, limited to the given groups.
     */
    List<Integer> getSpecimenIds(int start, int maxrow, String orderfield, int orderDirection,
            Integer mixedSpecimenId, List<FilterUnit> filters, List<PGroup> groups) throws FilterException;
    
    List<PSpecimen> getPSpecimens(int start, int maxrow, String orderfield, int orderDirection,
        List<FilterUnit> filters) throws FilterException;
    
    /**
     * Compute a biological collection next available specimen number.
     * 
     *  If the current specimen number max is > current time based number: return the maximum
     *  specimen number.
     * 
     *  If the current specimen number max is < current time based number: return the current time based number.
     * 
     * @param filters
     * @return
     * @throws ca.gc.aafc.seqdb.filters.FilterException
     */
    Integer getNextSpecimenIdentifier(Map<String, String> filters) throws FilterException;
    
    /**
     * Returns the entity behind the presentation bean.
     */
    Specimen getSpecimen(PSpecimen pSpecimen);
    
    /**
     * Tells whether any specimen of the collection with this sub id has a number in the range
     * fromNumber to toNumber.
     */
    boolean existingSpecimensInRange(Integer fromNumber, Integer toNumber, Integer bcId, String subId);
    
    /**
     * Get the number of specimens linked to a given collection
     * @param id
     * @return
     */
    public int countSpecimenByCollectionId(int id);

    /**
     * Get the total number of specimen in the database 
     */
    int totalSpecimen();
    
    /**
     * Get the number of specimens linked to a given taxon
     * @param pTaxon
     * @return
     */
    Integer countSpecimensByTaxon(PTaxon pTaxon);
    
    /**
     * Utility for the import functions to retrieve a specimen by unique collection ID/specimen number.
     */
    PSpecimen getPSpecimenByBiologicalCollection(String number, PBiologicalCollection biolCol);
    
    /**
     * Compare two specimen records
     * 
     * @param pSpecimen1
     * @param pSpecimen2 
     * @return 
     */
    String compareSpecimen(PSpecimen pSpecimen1, PSpecimen pSpecimen2);
    
    /**
     * Number bounds are passed as strings here, unlike the Integer forms above.
     */
    List<PSpecimen> getPSpecimensByBiologicalCollection(String fromNumber, String toNumber, PBiologicalCollection collection);
    
    /**
     * Returns a map from genus to the number of specimens of that genus in the collection.
     */
    Map<String, Long> getGenusCountTable(PBiologicalCollection collection);

    Map<String, Long> getLineages(PBiologicalCollection collection);
    
    /**
     * Counts the specimens linked to the given specimen.
     */
    Integer getNumberOfLinkedSpecimens(Integer specimenId);
    
    PSpecimen updateSpecimenDetermination(PSpecimen pSpecimen, PIdentification determination);

    List<Specimen> updateSpecimenBatchList(List<Specimen> specimens);

    /**
     * Applies the Nagoya Protocol access settings to the specimen and returns the changed bean.
     */
    PSpecimen applyNagoyaProtocolRestrictions(Boolean nagoyaProtocolDataAccessibility, PSpecimen pSpecimen, Boolean nagoyaProtocolProvided);

    PSpecimen setNagoyaProtocol(PSpecimen specimen, Boolean nagoyaProtocol);

    /**
     * Works in pages: from is the first row and max the page size, so large collections can be
     * processed in steps.
     */
    int linkTaxonomy(Integer biolColId, boolean spTableOnly, int from, int max);
}
