package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Identification;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.Taxonomy;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PIdentification;

import java.util.List;
import java.util.Map;

/**
 * Manages the business logic of the identification related services.
 *
 */
public interface IdentificationManagementI {

    /**
     * Adds a new identification
     *
     * @param prefixName
     * @param suffixName
     * @param det
     * @param rank
     * @param genus
     * @param species
     * @param subspecies
     * @param rep
     * @param notes
     * @param ref
     * @param taxonomy
     * @return PIdentification
     */
    PIdentification addIdentification(String prefixName, String suffixName,
        String det, String rank, String genus, String species, String subspecies,
        boolean rep, String notes, String ref, Taxonomy taxonomy);

    /**
     * Calls the persistIdentification function to persist Identification
     *
     * @param pIdentification
     * @return Persisted Identification
     */
    Identification addIdentification(PIdentification pIdentification);

    /**
     * Updates and returns the given identification.
     *
     * @param pIdentification
     * @return The updated Identification.
     */
    Identification updateIdentification(PIdentification pIdentification);

    /**
     * Calls the persistIdentification function to persist a list of
     * identifications
     *
     * @param identifications
     * @return list of persisted identifications
     */
    List<Identification> addIdentifications(List<Identification> identifications);

    /**
     * updates and returns the given list of identifications.
     *
     * @param identifications
     * @return list of updated identification.
     */
    List<Identification> updateIdentifications(List<Identification> identifications);
    
     /**
     * Gets the number of PIdentification entities that satisfy the given filters.
     *
     * @param filters
     * @return The total number of PIdentification that satisfy the given filters.
     * @throws FilterException
     */
    public int getPIdentificationCount(Map<String, String> filters) throws FilterException;


    /**
     * Gets set of PIdentification according to the given paging, sorting and
     * filters.
     *
     * @param first
     * @param pageSize
     * @param sortBy specifies the column to order the clause by.
     * @param sortOrder
     * @param filter      filters
     * @return list of PIdentifications which satisfy the given parameters.
     *
     * @throws FilterException
     */
    public List<PIdentification> getPIdentifications(int first, int pageSize, String sortBy,
        int sortOrder, Map<String, String> filter) throws FilterException;
    
      /**
     * Gets number of Identification with specified group and filters.
     *
     * @param filters filters
     * @param group group set to filter identifications
     * @return
     * @throws FilterException
     */
    public int getIdentificationCount(List<FilterUnit> filters, List<PGroup> group) throws
        FilterException;


    /**
     * Gets set of PIdentification according to the given paging, sorting and
     * filters.
     *
     * @param first
     * @param pageSize
     * @param sortBy
     * @param sortOrder
     * @param filter filter options
     * @return list of PIdentifications which satisfy the given parameters.
     *
     * @throws FilterException
     */
    public List<PIdentification> getPIdentifications(int first, int pageSize, String sortBy,
        int sortOrder, List<FilterUnit> filter) throws FilterException;

      /**
     * Get list of Identification Ids based on user given fillters and groups
     *
     * @param first
     * @param pageSize
     * @param sortBy
     * @param sortOrder
     * @param filters
     * @param groups group to filer the identifications
     * @return list of identification Ids
     * @throws FilterException
     */
    public List<Integer> getIdentificationIds(int first, int pageSize, String sortBy,
        int sortOrder, List<FilterUnit> filters, List<PGroup> groups) throws FilterException;

    /**
     * Gets the PIdentification with the given representation status.
     *
     * @param rep The flag that will be used as search constraint.
     * @return The list of PIdentification.
     */
    List<PIdentification> getPIdentificationsByRep(boolean rep);

    /**
     * Gets the PIdentification with the given taxonomy.
     *
     * @param taxonomy taxonomy Id to filter
     * @return The PIdentification
     */
    PIdentification getPIdentificationByTaxonomy(Integer taxonomy);

    /**
     * Compare two identification and return string of updated properties
     *
     * @param pOld
     * @param pNew
     * @return
     */
    String compareIdentification(PIdentification pOld, PIdentification pNew);
    
    /**
     * Persist determination DOB object
     * @param pIdentification
     * @return - Persisted DOB
     */
    PIdentification addDetermination(PIdentification pIdentification);
    
    
    /**
     * Gets the PIdentificatoin represented by the given id.
     *
     * @param id The PIdentification id.
     * @param deep deep query
     * @return The PIdentification.
     */
    PIdentification getPIdentificationByID(Integer id, boolean deep);
    
    /**
     * Updates the given identification.
     *
     * @param identification identification to be updated
     * @return 
     */
    PIdentification updateDetermination(PIdentification identification);
        
         /**
     * Removes the given determination from the system.
     *
     * @param id
     */
    void removeDetermination(Integer id);
    
    /**
     * Adds determinations for a batch of specimens and returns the resulting Identification
     * entities. This works on entity objects, unlike addDetermination, which takes and returns a
     * single PIdentification.
     */
    List<Identification> addSpecimenBatchDeterminations(List<Specimen> specimens);
       /**
     * Get the number of identification from the database
     *
     * @return - Number of identification
     */
    Integer nofIdentification();
    /**
     *
     * @return - Larget identification ID used by the system.
     */
    Integer maxIdentificationID();
}
