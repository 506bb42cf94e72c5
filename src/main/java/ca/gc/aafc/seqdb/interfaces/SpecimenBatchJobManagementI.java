package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PSpecimenBatchJob;

import java.util.List;

/**
 * Service contract for specimen batch jobs, which reserve a specimen number range per group.
 */
public interface SpecimenBatchJobManagementI {
  
	/**
	 * this method will return the SpecimenBatchJobById
	 * @param id of SpecimenBatchJobById to return
	 * @return PSpecimenBatchJob object
	 */
	PSpecimenBatchJob getPSpecimenBatchJobById(Integer id);
	
	/**
	 * Gets specimenBatchJob records for a given group.
	 * 
	 * @param groupId
	 * @return List of {@link PSpecimenBatchJob} records
	 */
	List<PSpecimenBatchJob> getPSpecimenBatchJobs(Integer groupId);
	
	/**
	 * persists the passed PSpecimenBatchJob object.
	 * @param pSpecimenBatchJob
	 * @return
	 */
	PSpecimenBatchJob addSpecimenBatchJob(PSpecimenBatchJob pSpecimenBatchJob);

	/**
	 * updates the specimen_number_seq the rows displayed in the SpecimenBatchJob form.
	 * @param pSpecimenBatchJob
	 * @return
	 */
	PSpecimenBatchJob updateSpecimenBatchJob(PSpecimenBatchJob pSpecimenBatchJob);
	
	/**
	 * removes the passed PSpecimenBatchJob object
	 * @param pSpecimenBatchJob
	 */
	void removeSpecimenBatchJob(PSpecimenBatchJob pSpecimenBatchJob);
	
	/**
	 * Check whether the users selected range is locked currently
	 * @param fromNumber
	 * @param toNumber
	 * @param groupId
	 * @return
	 */
	boolean specimenRangeLocked(Integer fromNumber, Integer toNumber, Integer groupId);
	
	/**
	 * Find the maximum specimen number of all un-finished batch jobs within the same group
	 */
	Integer getRangeMaxOfAllUnfinishedJobs(Integer groupId);
	
	/**
	 * delete expired batchJobs
	 */
	void cleanupExpiredBatchJobs();
}
