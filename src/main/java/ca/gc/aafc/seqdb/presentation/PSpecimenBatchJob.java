package ca.gc.aafc.seqdb.presentation;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Tracks progress of one batch job over the range rangeMin to rangeMax within one biological
 * collection; progress is currentStep out of maxSteps.
 */
public class PSpecimenBatchJob {

	private Integer specimenBatchJobId;
	
	private String name;
	
	private Timestamp timeStarted;
	
	private Timestamp timeFinished;
	
	private Integer biologicalCollectionId;
	
	private Integer rangeMin;
	
	private Integer rangeMax;
	
	private String currentState;
	
	private Integer currentStep;
	
	private Integer maxSteps;
	
	private boolean finished;
	
	
	public PSpecimenBatchJob(){
		
	}
	
	


	/**
	 * Specimen Batch Job Object
	 *
	 * @param name 					Batch Name
	 * @param biologicalCollectionId Biological Collection Id 
	 * @param rangeMin Minimum range 
	 * @param rangeMax Maximum range
	 * @param maxSteps 				Max steps in batch
	 */
	public PSpecimenBatchJob(String name, Integer biologicalCollectionId, Integer rangeMin, Integer rangeMax, Integer maxSteps){
		
		this.name = name;
		this.timeStarted = null;
		this.timeFinished = null;
		this.biologicalCollectionId = biologicalCollectionId;
		this.rangeMin = rangeMin;
		this.rangeMax = rangeMax;
		// Empty rather than null, so callers can show or append to the state without a null check.
		this.currentState = "";
		// Progress counts up from 0; with maxSteps 10 and currentStep 5 the job is half done.
		this.currentStep = 0;
		this.maxSteps = maxSteps;
		this.finished = false;
	}
	
	
	/**
	 * Specimen Batch Job Object
	 *
	 * @param specimenBatchJobId 	Batch Id
	 * @param name 					Batch Name
	 * @param timeStarted 			
	 * @param timeFinished
	 * @param biologicalCollectionId Biological Collection Id 
	 * @param rangeMin Minimum range 
	 * @param rangeMax Maximum range
	 * @param currentState Current Status of job
	 * @param currentStep Current step of job
	 * @param maxSteps 				Max steps in batch
	 * @param finished 				true if finished
	 */
	public PSpecimenBatchJob(Integer specimenBatchJobId, String name, Timestamp timeStarted, Timestamp timeFinished, 
			Integer biologicalCollectionId, Integer rangeMin, Integer rangeMax, String currentState,
			Integer currentStep, Integer maxSteps, boolean finished){
	
		this.specimenBatchJobId = specimenBatchJobId;
		this.name = name;
		this.timeStarted = timeStarted;
		this.timeFinished = timeFinished;
		this.biologicalCollectionId = biologicalCollectionId;
		this.rangeMin = rangeMin;
		this.rangeMax = rangeMax;
		this.currentState = currentState;
		this.currentStep = currentStep;
		this.maxSteps = maxSteps;
		this.finished = finished;
	}

	
	
	

	/**
	 * @return the specimenBatchJobId
	 */
	public Integer getSpecimenBatchJobId() {
		return specimenBatchJobId;
	}

	/**
	 * @param specimenBatchJobId the specimenBatchJobId to set
	 */
	public void setSpecimenBatchJobId(Integer specimenBatchJobId) {
		this.specimenBatchJobId = specimenBatchJobId;
	}

	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	
	/**
	 * @return the timeStarted
	 */
	public Timestamp getTimeStarted() {
		return timeStarted;
	}

	/**
	 * @param timeStarted the timeStarted to set
	 */
	public void setTimeStarted(Timestamp timeStarted) {
		this.timeStarted = timeStarted;
	}
	
	/**
	 * Set timeStarted attribute to current time
	 */
	public void startJob(){
		this.setTimeStarted(new Timestamp(new Date().getTime()));
	}
	/**
	 * Set the timeFinished attribute to the current time 
	 * and the finished attribute to true
	 */
	public void stopJob(){
		this.setTimeFinished(new Timestamp(new Date().getTime()));
		this.setFinished(true);
	}

	/**
	 * @return the timeFinished
	 */
	public Timestamp getTimeFinished() {
		return timeFinished;
	}

	/**
	 * @param timeFinished the timeFinished to set
	 */
	public void setTimeFinished(Timestamp timeFinished) {
		this.timeFinished = timeFinished;
	}

	/**
	 * @return the biologicalCollectionId
	 */
	public Integer getBiologicalCollectionId() {
		return biologicalCollectionId;
	}

	/**
	 * @param biologicalCollectionId the biologicalCollectionId to set
	 */
	public void setBiologicalCollectionId(Integer biologicalCollectionId) {
		this.biologicalCollectionId = biologicalCollectionId;
	}


	/**
	 * @return the rangeMin
	 */
	public Integer getRangeMin() {
		return rangeMin;
	}
	/**
	 * @param rangeMin the rangeMin to set
	 */
	public void setRangeMin(Integer rangeMin) {
		this.rangeMin = rangeMin;
	}
	/**
	 * @return the rangeMax
	 */
	public Integer getRangeMax() {
		return rangeMax;
	}
	/**
	 * @param rangeMax the rangeMax to set
	 */
	public void setRangeMax(Integer rangeMax) {
		this.rangeMax = rangeMax;
	}

	/**
	 * @return the currentState
	 */
	public String getCurrentState() {
		return currentState;
	}



	/**
	 * @param currentState the currentState to set
	 */
	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	/**
	 * @return the currentStep
	 */
	public Integer getCurrentStep() {
		return currentStep;
	}

	/**
	 * @param currentStep the currentStep to set
	 */
	public void setCurrentStep(Integer currentStep) {
		this.currentStep = currentStep;
	}

	/**
	 * @return the maxSteps
	 */
	public Integer getMaxSteps() {
		return maxSteps;
	}

	/**
	 * @param maxSteps the maxSteps to set
	 */
	public void setMaxSteps(Integer maxSteps) {
		this.maxSteps = maxSteps;
	}

	/**
	 * @return the finished
	 */
	public boolean isFinished() {
		return finished;
	}

	/**
	 * @param finished the finished to set
	 */
	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	
	
	

	
}
