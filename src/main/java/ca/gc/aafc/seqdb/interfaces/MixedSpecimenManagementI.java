package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.CollectionInfo;
import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.MixsSpecification;
import ca.gc.aafc.seqdb.entities.ValidationRule;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;

import java.util.List;

/**
 * This interface defines the methods provided by the MixedSpecimenManagement class to manipulate MixedSpecimen data.
 */
public interface MixedSpecimenManagementI {

	/**
	 * Retrieve the MixedSpecimen object matching the given id as well as its MixsSpecification, CollectionInfo and List
	 * of MixedSpecimenAttach objects with Attachment objects.
	 * @param id the MixedSpecimen id
	 * @param shallow whether only the ids of the related objects are read
	 * @return the matching PMixedSpecimen object
	 */
	public abstract PMixedSpecimen getPMixedSpecimenByID(Integer id, boolean shallow);

  /**
   * Get all the PMixedSpecimen presentation objects.
   * @return the list of objects
   */
  public abstract List<PMixedSpecimen> getPMixedSpecimens();


  /**
	 * Get all the PMixedSpecimen presentation objects whose mixed specimen number is <code>mixedSpecimenNumber</code>
	 * @param mixedSpecimenNumber the mixed specimen number to match
	 * @return the list of objects
	 */
	public abstract List<PMixedSpecimen> getPMixedSpecimens(String mixedSpecimenNumber);

	/**
	 * Get the list of PMixedSpecimen objects presentation objects with a set of filters on the fields.
	 * This method is called in conjunction with getPMixedSpecimenCount so it should be reused where possible.
	 * @param first the first row
	 * @param maxResults the number of results
	 * @param sortBy the column used for sorting
	 * @param sortOrder the sort order
	 * @param groups search only the passed groups
	 * @param PbiologicalCollections search only the passed biological collections
	 * @param projectTagId the id of the project tag; its child tags match too
	 * @param filterUnits the List of FilterUnit objects defining the filters on multiple fields
	 * @param validationFilter the validation filter
	 * @return the filtered list
	 * @throws FilterException if no filters has been specified or parameters are incorrect.
	 */

	public abstract List<PMixedSpecimen> getPMixedSpecimens(int first, int maxResults, String sortBy, int sortOrder,  List<PGroup> groups,
             List<PBiologicalCollection> PbiologicalCollections, Integer projectTagId, List<FilterUnit> filterUnits,
             ValidationRule.ValidationFilter validationFilter) throws FilterException;
	
	/**
	 * Get the list of PMixedSpecimen objects presentation objects belonging to the passed groups with a set of filters on the fields.
	 * This method is called in conjunction with getPMixedSpecimenCount so it should be reused where possible.
	 * @param first the first row
	 * @param maxResults the number of results
	 * @param sortBy the column used for sorting
	 * @param sortOrder the sort order
	 * @param groups search only the passed groups
	 * @param filterUnits the List of FilterUnit objects defining the filters on multiple fields
	 * @return the filtered list
	 * @throws FilterException if no filters has been specified or parameters are incorrect.
	 */
	public abstract List<PMixedSpecimen> getPMixedSpecimens(int first, int maxResults, String sortBy, int sortOrder,  
				List<PGroup> groups, List<FilterUnit> filterUnits) throws FilterException; 

	/**
	 * Get the ids of the mixed specimens matching the passed groups and filters.
	 * @param first the first row
	 * @param maxResults the number of results
	 * @param sortBy the column used for sorting
	 * @param sortOrder the sort order
	 * @param projectTagId the id of the project tag; its child tags match too
	 * @param groups search only the passed groups
	 * @param filterUnits the List of FilterUnit objects defining the filters on multiple fields
	 * @param validationFilter the validation filter
	 * @return the list of ids
	 * @throws FilterException if no filters has been specified or parameters are incorrect.
	 */
	public abstract List<Integer> getMixedSpecimenIds(int first, int maxResults, String sortBy, int sortOrder,
             Integer projectTagId, List<PGroup> groups, List<FilterUnit> filterUnits,
             ValidationRule.ValidationFilter validationFilter) throws FilterException;

	/**
	 * Get the list of PMixedSpecimen objects presentation objects with a set of filters on the fields.
	 * @param first the first row
	 * @param maxResults the number of results
	 * @param sortBy the column used for sorting
	 * @param sortOrder the sort order
	 * @param filterUnits the List of FilterUnit objects defining the filters on multiple fields
	 * @return the filtered list
	 * @throws FilterException if no filters has been specified or parameters are incorrect.
	 */
	public abstract List<PMixedSpecimen> getPMixedSpecimens(int first, int maxResults, String sortBy, int sortOrder, 
			List<FilterUnit> filterUnits) throws FilterException;

	/**
	 * Get the list of PMixedSpecimen objects presentation objects whithout any filters on the fields.	 *
	 * This method will return all the mixed specimens objects that belong to one of the groups passed
	 * @param groups the list of PGroup objects defining the groups the user belongs to
	 * @return the list of filtered elements.
	 */
	public abstract List<PMixedSpecimen> getPMixedSpecimensByGroup(List<PGroup> groups);

	/**
	 * Add or update a MixedSpecimen object to the database. Automatically updates the MixedSpecimen's MixsSpecification
	 * based on the referenced MixsSpecificationId and the data in the MixedSpecimen (latitude, longitude and attributes).
	 * @param pMixedSpecimen the MixedSpecimen object to persist
	 * @param collectionInfo the reference CollectionInfo object
	 * @param mixsSpecification the reference MixsSpecification object
	 * @param importPermit the reference ImportPermit object
	 * @param biologicalCollection the reference BiologicalCollection object
	 * @param group the PGroup object to embed to a shallow MixedSpecimen object instance
	 * @return the added object.
	 */
	public abstract PMixedSpecimen addMixedSpecimen(
							PMixedSpecimen pMixedSpecimen, 
							CollectionInfo collectionInfo, 
							MixsSpecification mixsSpecification, 
							ImportPermit importPermit,
							BiologicalCollection biologicalCollection, 
							PGroup group);

	/**
	 * Add or update a MixedSpecimen object to the database. Automatically updates the MixedSpecimen's MixsSpecification
	 * based on the referenced MixsSpecificationId and the data in the MixedSpecimen (latitude, longitude and attributes).
	 * @param pMixedSpecimen the MixedSpecimen object to persist
	 * @param collectionInfo the reference CollectionInfo object
	 * @param mixsSpecification the reference MixsSpecification object
	 * @param importPermit the reference ImportPermit object
	 * @param biologicalCollection the reference BiologicalCollection object
	 * @return the updated object.
	 */
	public abstract PMixedSpecimen updateMixedSpecimen(
							PMixedSpecimen pMixedSpecimen, 
							CollectionInfo collectionInfo, 
							MixsSpecification mixsSpecification, 
							ImportPermit importPermit,
							BiologicalCollection biologicalCollection);

    /**
     * Entity form of update.
     */
    public abstract MixedSpecimen updateMixedSpecimen(MixedSpecimen mixedSpecimen);

  /**
	 * Update a shallow MixedSpecimen object (doesn't update related MixsSpecification) to the database.
	 * MixsSpecification will be added if missing.
	 * @param pMixedSpecimen the MixedSpecimen object to persist
	 * @return the updated object.
	 */
	public abstract PMixedSpecimen updateShallowMixedSpecimen(
							PMixedSpecimen pMixedSpecimen);
							

	/**
	 * Delete a MixedSpecimen object.
	 * @param id the id of the MixedSpecimen object to delete
	 */
	public abstract void removeMixedSpecimen(Integer id);

  /**
   * Get the row count of the list of MixedSpecimen objects with a set of filters on the fields.
   * This method is called in conjunction with getPMixedSpecimens so it should be reused where possible.
   *
   * @param groups search only the passed groups
   * @param biologicalCollections search only the passed biological collections
   * @param projectTagId the id of the project tag; its child tags match too
   * @param filterUnits the List object defining the filters on multiple fields
   * @param validationFilter the validation filter
   * @return an Integer representing the count
   * @throws FilterException if no filters has been specified or parameters are incorrect.
   */
  public abstract int getPMixedSpecimenCount(List<PGroup> groups, List<PBiologicalCollection> biologicalCollections, Integer projectTagId, List<FilterUnit> filterUnits,
                                             ValidationRule.ValidationFilter validationFilter) throws FilterException;

  /**
   * Count that matches the six-argument getPMixedSpecimens. Use the same groups and filters for
   * both.
   */
  public abstract int getPMixedSpecimenCount(List<PGroup> groups, List<FilterUnit> filterUnits)
		throws FilterException;

  /**
   * Count that matches the five-argument getPMixedSpecimens, which has no group restriction.
   */
  public abstract int getPMixedSpecimenCount(List<FilterUnit> filterUnits) throws FilterException;

	/**
	 * Get a list of PMixedSpecimen presented objects without any filters on the fields
	 * that belong to a specific PGroup object
	 * @param group the PGroup object
	 * @return the filtered list
	 */
	public abstract List<PMixedSpecimen> getPMixedSpecimensbyGroup(PGroup group);

	/**
	 * Maps a presentation object back to its MixedSpecimen entity.
	 */
	public abstract MixedSpecimen getMixedSpecimen(PMixedSpecimen pMixedSpecimen);

	/**
	 * Counts the mixed specimens in the passed biological collection.
	 */
	public abstract int countMixedSpecimenByCollectionId(int id);

	/**
	 * Compares two mixed specimens and returns the result as a string.
	 */
	public abstract String compareMixedSpecimen(PMixedSpecimen firstPMixedSpecimen, PMixedSpecimen secondPMixedSpecimen);

	/**
	 * Looks up a mixed specimen by its primary collection and mixed specimen number.
	 */
	public abstract PMixedSpecimen getPMixedSpecimenByBCollectionAndNumber(PBiologicalCollection primaryPBiologicalCollection, String mixedSpecimenNumber);

}
