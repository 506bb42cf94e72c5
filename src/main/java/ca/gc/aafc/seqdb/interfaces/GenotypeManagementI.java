package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Genotype;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGenotype;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PSpecimen;

import java.util.List;

/**
 * Manages the business logic of the genotype related services.
 *
 */
public interface GenotypeManagementI {

   /**
     * Adds a new genotype and adds it in the database.
     *
     * @param pGenotype
     * @return The PGenotyoe that has been newly created.
     */
    PGenotype addPGenotype(PGenotype pGenotype);
    
    /**
     * Add a genotype to the database
     * @param genotype
     * @return 
     */
    PGenotype addGenotype(Genotype genotype);

    /**
     * Adds a new genotype
     *
     * @param genotypes
     * @return Genotype objects that has been newly created.
     */
    List<Genotype> addGenotypes(List<Genotype> genotypes);

    /**
     * Gets the PGenotype represented by the given id.
     *
     * @param id The genotype id.
     * @return The PGenotype.
     */
    PGenotype getPGenotypeById(Integer id);
    
    /**
     * Get genotype by ID
     * @param id
     * @return
     */
    Genotype getGenotypeById(Integer id);

    /**
     * Updates and returns the given Genotype list.
     *
     * @param genotypes
     * @return List of updated genotypes.
     */
    List<Genotype> updateGenotypes(List<Genotype> genotypes);

    /**
     * updateGenotype
     *
     * @param pGenotype
     */
    void updateGenotype(PGenotype pGenotype);

    /**
     * Count involves filtering of genotypes with the given filters before
     * searching.
     *
     * @param groups
     * @param filters
     * @return
     * @throws FilterException
     */
    int getPGenotypeCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException;

    /**
     * Gets genotypes by a group and filters. called from LazyDataTableModel
     *
     * @param first
     * @param pageSize
     * @param sortBy
     * @param sortOrder
     * @param groups
     * @param additionalFilter
     * @param filters
     * @return list of genotypes
     * @throws FilterException
     */
    List<PGenotype> getPGenotypes(int first, int pageSize,
        String sortBy, int sortOrder, List<PGroup> groups, List<String> additionalFilter,
        List<FilterUnit> filters) throws FilterException;

    /**
     * Get count of unlinked genotypes with specimen ID.
     *
     * @param limit - filter specimen type
     * @param defaultGroup - default group filter
     * @param additionalFilter
     * @return count of unlinked genotypes
     * @throws FilterException
     */
    Integer getUnlinkedGenotypesCount(Integer limit, List<FilterUnit> defaultGroup,
        List<String> additionalFilter) throws FilterException;
    
   /**
     * Gets genotypes by a group and filters. called from LazyDataTableModel
     *
     * @param first
     * @param pageSize
     * @param sortBy
     * @param sortOrder
     * @param additionalFilter
     * @param limit
     * @param filters
     * @return list of genotypes
     * @throws FilterException
     */
    List<PGenotype> getUnlinkedGenotypes(int first, int pageSize,
        String sortBy,
        int sortOrder, List<String> additionalFilter,
        Integer limit,
        List<FilterUnit> filters) throws FilterException;

    /**
     * Gets genotypes with specified Specimen.
     *
     * @param pSpecimen Specimen to filter genotype objects
     * @return list of genotypes
     */
    List<PGenotype> getGenotypesBySpecimen(PSpecimen pSpecimen);
}
