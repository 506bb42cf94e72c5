/*
 * Maps a row of specimenbatchjobs to a JPA entity with property access, an identity-generated id
 * and a ManyToOne foreign key to the BiologicalCollection that the job covers. It has no audit
 * history and no automatic timestamp. Every value, including the start and finish times, the
 * progress counters and the state text, is stored exactly as the setters receive it.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A job that reserves the specimen numbers rangeMin to rangeMax of a biological collection while
 * it runs.
 */
@Entity
@Table(name = "specimenbatchjobs")
public class SpecimenBatchJob implements Serializable {

    private Integer specimenBatchJobId;
    private String name;
    /**
     * Neither time is filled in automatically; both stay null until a caller sets them.
     */
    private Timestamp timeStarted;
    private Timestamp timeFinished;
    private BiologicalCollection biologicalCollection;
    /**
     * rangeMin and rangeMax are separate nullable Integers, and the entity checks neither that
     * both are set nor that rangeMin is not above rangeMax.
     */
    private Integer rangeMin;
    private Integer rangeMax;
    private String currentState;
    /**
     * currentStep and maxSteps are stored independently, and nothing here relates one value to the
     * other.
     */
    private Integer currentStep;
    private Integer maxSteps;
    /**
     * A primitive boolean, so unlike the other fields it is never null, and a new job starts as
     * false.
     */
    private boolean finished;

    public SpecimenBatchJob() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSpecimenBatchJobId() {
        return specimenBatchJobId;
    }

    public void setSpecimenBatchJobId(Integer specimenBatchJobId) {
        this.specimenBatchJobId = specimenBatchJobId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Timestamp getTimeStarted() {
        return timeStarted;
    }

    public void setTimeStarted(Timestamp timeStarted) {
        this.timeStarted = timeStarted;
    }

    public Timestamp getTimeFinished() {
        return timeFinished;
    }

    public void setTimeFinished(Timestamp timeFinished) {
        this.timeFinished = timeFinished;
    }

    @ManyToOne
    public BiologicalCollection getBiologicalCollection() {
        return biologicalCollection;
    }

    public void setBiologicalCollection(BiologicalCollection biologicalCollection) {
        this.biologicalCollection = biologicalCollection;
    }

    public Integer getRangeMin() {
        return rangeMin;
    }

    public void setRangeMin(Integer rangeMin) {
        this.rangeMin = rangeMin;
    }

    public Integer getRangeMax() {
        return rangeMax;
    }

    public void setRangeMax(Integer rangeMax) {
        this.rangeMax = rangeMax;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public Integer getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(Integer currentStep) {
        this.currentStep = currentStep;
    }

    public Integer getMaxSteps() {
        return maxSteps;
    }

    public void setMaxSteps(Integer maxSteps) {
        this.maxSteps = maxSteps;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
