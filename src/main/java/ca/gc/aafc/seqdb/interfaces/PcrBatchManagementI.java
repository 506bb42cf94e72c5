package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.PcrBatch;
import ca.gc.aafc.seqdb.entities.PcrPrimer;
import ca.gc.aafc.seqdb.entities.PcrProfile;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.Region;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PPcrBatch;
import ca.gc.aafc.seqdb.presentation.PProtocol;

import java.util.List;

/**
 * This interface defines the methods provided by the PcrBatchManagement class to manipulate {@link PcrBatch} data.
 */
public interface PcrBatchManagementI {

  /**
   * Retrieve the PcrBatch object matching the given id.
   *
   * @param pcrBatchId the PcrBatch id
   * @param detachedClone if true the object won't be connected to the Hibernate session
   * @return the matching PPcrBatch object
   */
  PPcrBatch getPPcrBatchByID(Integer pcrBatchId, boolean detachedClone);

  /**
   * Get the row count of the list of PPcrBatchPresentation objects with a set of filters on the fields.
   * This method is called in conjunction with getPPcrBatchs so it should be reused where possible.
   *
   * @param groups     the list of PGroup objects defining the groups the current user belongs to; the filter will be based
   *                   on this parameter
   * @param filterUnits the List object defining the filters on multiple fields
   * @return an Integer representing the count
   * @throws FilterException if no filters has been specified or parameters are incorrect
   */
  int getPPcrBatchCount(List<PGroup> groups, List<FilterUnit> filterUnits) throws FilterException;

  /**
   * Get the list of all PPcrBatch presentation objects.
   *
   * @return the list of objects
   */
  List<PPcrBatch> getPPcrBatchs();

  /**
   * Get the list of PPcrBatch objects presentation objects matching the passed name.
   *
   * @param pcrBatchName the name of thePCR batch
   * @return the list of objects
   */
  List<PPcrBatch> getPPcrBatchs(String pcrBatchName);

  /**
   * Get the list of PcrBatch objects presentation objects with a set of filters on the fields.
   * This method is called in conjunction with getPPcrBatchCount so it should be reused where possible.
   *
   * @param first      the first row
   * @param maxResults the number of results
   * @param sortBy     the column used for sorting
   * @param sortOrder  the sort order
   * @param groups     the group set to filter on
   * @param filterUnits the FilterUnit object defining the filters on multiple fields
   * @return the filtered list
   * @throws FilterException if no filters has been specified or parameters are incorrect.
   */
  List<PPcrBatch> getPPcrBatchs(int first, int maxResults, String sortBy, int sortOrder, List<PGroup> groups, List<FilterUnit> filterUnits)
    throws FilterException;

  /**
   * Get the list of PcrBatch objects ids with a set of filters on the fields.
   * This method is called in conjunction with getPPcrBatchCount() so it can be reused where possible.
   *
   * @param first      the first row
   * @param maxResults the number of results
   * @param sortBy     the database field name used to order to fetched list
   * @param sortOrder  the order to apply to the sortBy column
   * @param groups     the group set to filter on
   * @param filterUnits the FilterUnit object defining the filters on multiple fields
   * @return the filtered list
   * @throws FilterException if no filters has been specified or parameters are incorrect.
   */
  List<Integer> getPcrBatchIds(int first, int maxResults, String sortBy, int sortOrder, List<PGroup> groups, List<FilterUnit> filterUnits)
    throws FilterException;

  /**
   * Get the PcrBatch object matching the passed name and belonging to the passed group
   *
   * @param pcrBatchName the name of the PCR batch
   * @param group the group the PCR batch belongs to
   * @return the matching PcrBatch object
   */
  PcrBatch getPcrBatchByNameAndGroup(String pcrBatchName, Group group);

  /**
   * Get a list of PPcrBatch objects without any filters on the fields.
   * This method will return all the PcrBatch objects that belong to one of the groups passed
   *
   * @param groups the list of PGroup objects defining the groups the user belongs to
   * @return the list of filtered elements.
   */
  List<PPcrBatch> getPPcrBatchsByGroup(List<PGroup> groups);

  /**
   * Get a list of PPcrBatch objects matching the passed PProtocol object instance
   *
   * @param pProtocol the PProtocol object
   * @return the list of PPcrBatch objects
   */
  List<PPcrBatch> getPPcrBatchsByProtocol(PProtocol pProtocol);

  /**
   * Add a new PPcrBatch object to the database based on the passed PPcrBatch object.
   *
   * @param pPcrBatch      the PPcrBatch object to persist
   * @param primer1        the first PcrPrimer object if foreign keyed
   * @param primer2        the second PcrPrimer object if foreign keyed
   * @param pcrProfile     the PcrProfile object if foreign keyed
   * @param region         the Region object if foreign keyed
   * @param protocol       the Protocol object if foreign keyed
   * @return the added PPcrBatch object.
   */
  PPcrBatch addPcrBatch(PPcrBatch pPcrBatch, PcrPrimer primer1, PcrPrimer primer2, PcrProfile pcrProfile,
                        Region region, Protocol protocol);

  /**
   * Entity form of add, with no separate foreign-key arguments; the references come from the
   * passed entity.
   */
  PcrBatch addPcrBatch(PcrBatch pcrBatch);

  /**
   * Update a PcrBatch object based on the passed PPcrBatch object.
   *
   * @param pPcrBatch      the PPcrBatch object to persist
   * @param pcrPrimer1     the first PcrPrimer object if foreign keyed
   * @param pcrPrimer2     the second PcrPrimer object if foreign keyed
   * @param pcrProfile     the PcrProfile object if foreign keyed
   * @param region         the Region object if foreign keyed
   * @param protocol       the Protocol object if foreign keyed
   * @return the updated PPcrBatch object.
   */
  PPcrBatch updatePcrBatch(PPcrBatch pPcrBatch, PcrPrimer pcrPrimer1, PcrPrimer pcrPrimer2,
                           PcrProfile pcrProfile, Region region, Protocol protocol);

  /**
   * Updates several batches and returns the stored entities.
   */
  List<PcrBatch> updatePcrBatchs(List<PcrBatch> batches);

  /**
   * Delete a PcrBatch object from the database.
   *
   * @param pcrBatchId the id of the PcrBatch object to delete
   */
  void removePcrBatch(Integer pcrBatchId);

  /**
   * Retrieve a PcrBatch object matching the given PPcrBatch object.
   *
   * @param pPcrBatch the PPcrBatch object to retrieve
   * @return the matching PcrBatch object
   */
  PcrBatch getPcrBatch(PPcrBatch pPcrBatch);

  /**
   * Retrieve a PPcrBatch object matching the given group and name.
   *
   * @param pGroup the group the PCR batch belongs to
   * @param pcrBatchName the name of the PCR batch
   * @return the matching PPcrBatch object
   */
  PPcrBatch getPPcrBatchsByNameAndGroup(PGroup pGroup, String pcrBatchName);

  /**
   * Returns the PCR batches linked to the passed sequence submission id.
   */
  List<PPcrBatch> getPPcrBatchesBySeqSubmission(Integer ssubId);

}
