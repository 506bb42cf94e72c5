/*
 * Declares lookups, paging, and create, update and remove operations for submission facilities,
 * mostly on the SubmissionFacility entity; only the lookup by name returns the PSubmissionFacility
 * presentation form.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.SubmissionFacility;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PSubmissionFacility;

import java.util.List;

public interface SubmissionFacilityManagementI {
  
  public SubmissionFacility getSubmissionFacilityById(Integer id);
  public PSubmissionFacility getPSubmissionFacilityByName(String name);
  public List<SubmissionFacility> getSubmissionFacilities();
  /**
   * Paged listing takes a first row, page size, sort field and order, plus filter units, and may
   * throw FilterException; the count below takes the same filters but declares no checked
   * exception.
   */
  public List<SubmissionFacility> getSubmissionFacilities(int first, int pageSize, String sortField, int sortOrder, List<FilterUnit> filterUnits) throws FilterException;
  public Integer getSubmissionFacilityCount(List<FilterUnit> filterUnits);
  public SubmissionFacility addSubmissionFacility(SubmissionFacility submissionFacility);
  public SubmissionFacility updateSubmissionFacility(SubmissionFacility submissionFacility);
  public void removeSubmissionFacility(SubmissionFacility submissionFacility);
  
}
