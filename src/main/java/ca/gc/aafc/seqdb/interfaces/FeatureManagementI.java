package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Feature;
import ca.gc.aafc.seqdb.entities.FeatureLocation;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PFeature;

import java.util.List;

/**
 * Service interface to handle feature related requests.
 *
 */
public interface FeatureManagementI {
    
     /**
     * Add a list of FeatureLoci.
     *
     * @param featureLoci
     */
    void addFeatureLocations(List<FeatureLocation> featureLoci) ;

    /**
     * Add a list of FeatureSequences.
     *
     * @param featureSeqs
     */
    void addFeatures(List<Feature> featureSeqs) ;

    /**
     * Gets the PFeature represented by the given id.
     *
     * @param id
     * @param shallow
     * @return
     */
    PFeature getFeatureById(Integer id, boolean shallow);

    /**
     * Adds the given feature.
     *
     * @param feature
     */
    void addFeature(Feature feature);
    
    /**
     * Adds the given feature.
     *
     * @param feature
     * @param gblocusId
     * @param gbFeatureId
     * @return id added
     */
    Integer addFeature(PFeature feature, Integer gblocusId, Integer gbFeatureId);

    /**
     * Updates the given feature.
     *
     * @param feature
     */
    void updateFeature(PFeature feature);
    
    /**
     * Gets one page of feature ids of the feature type featureTypeId, for a lazily loaded table.
     * Paging and sorting take the same arguments as getFeatures, and filters that cannot be
     * applied raise FilterException.
     */
    List<Integer> getFeatureIdsByFeatureType(Integer featureTypeId, int first,
        int pageSize, String sortBy, int sortOrder, List<FilterUnit> filters) throws FilterException;
    
    /**
     * Same paging, sorting and filtering as getFeatureIdsByFeatureType, but returns sequence ids
     * instead of feature ids for the feature type featureTypeId.
     */
    List<Integer> getSequenceIdsByFeatureType(Integer featureTypeId, int first,
        int pageSize, String sortBy, int sortOrder,
        List<FilterUnit> filters) throws FilterException;

    /**
     * Gets PFeatures count with specified
     * filters.
     *
     * @param filters
     * @return
     *
     * @throws FilterException
     */
    Integer getFeatureCount(List<FilterUnit> filters) throws FilterException;
    
    /**
     * Gets PFeatures with specified
     * filters.
     *
     * @param first
     * @param pageSize
     * @param sortBy
     * @param sortOrder
     * @param filters
     * @return
     * @throws FilterException
     */
    List<PFeature> getFeatures(int first, int pageSize, String sortBy,
        int sortOrder, List<FilterUnit> filters) throws FilterException;

    /**
     * Remove Features from the database
     *
     * @param features
     */
    void removeFeatures(List<Feature> features) ;
    
    
}
