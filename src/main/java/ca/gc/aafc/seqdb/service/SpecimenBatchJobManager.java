/*
 * Stores and queries specimen batch jobs, each tied to a biological collection and, through that
 * collection, to a group. An unfinished job reserves the specimen numbers rangeMin to rangeMax;
 * specimenRangeLocked and getRangeMaxOfAllUnfinishedJobs read those reservations per group, and
 * cleanupExpiredBatchJobs deletes jobs that started more than EXPIRY_HOURS ago. Every write goes
 * through copy, which resolves the collection by id and rejects a missing one, so jobs written
 * here always have a collection. setSessionFactory must run before any call; the no-argument
 * constructor runs it with the test factory.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.SpecimenBatchJob;
import ca.gc.aafc.seqdb.interfaces.SpecimenBatchJobManagementI;
import ca.gc.aafc.seqdb.presentation.PSpecimenBatchJob;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Manager for the SpecimenBatchJob class. A job belongs to the group of its biological
 * collection; while it is unfinished it holds the numbers rangeMin to rangeMax in that group.
 */
public class SpecimenBatchJobManager extends SequenceDBManager implements SpecimenBatchJobManagementI {

    /**
     * A job expires this many hours after it started.
     */
    private static final int EXPIRY_HOURS = 24;

    private EntityHome<SpecimenBatchJob> specimenBatchJobHome;
    private EntityHome<BiologicalCollection> biologicalCollectionHome;

    public SpecimenBatchJobManager() {
        this(true);
    }

    public SpecimenBatchJobManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        // Both homes are rebuilt from the given factory each time, so a later call rebinds all
        // queries.
        specimenBatchJobHome = new EntityHome<SpecimenBatchJob>(new SpecimenBatchJob());
        biologicalCollectionHome = new EntityHome<BiologicalCollection>(new BiologicalCollection());
        specimenBatchJobHome.setSessionFactory(fact);
        biologicalCollectionHome.setSessionFactory(fact);
    }

    private static PSpecimenBatchJob pSpecimenBatchJobFactory(SpecimenBatchJob job) {
        if (job == null) {
            return null;
        }
        // The collection is passed by id only. A job whose collection is null throws a
        // NullPointerException here.
        return new PSpecimenBatchJob(job.getSpecimenBatchJobId(), job.getName(), job.getTimeStarted(),
                job.getTimeFinished(), job.getBiologicalCollection().getBiologicalCollectionId(), job.getRangeMin(),
                job.getRangeMax(), job.getCurrentState(), job.getCurrentStep(), job.getMaxSteps(), job.isFinished());
    }

    /**
     * A criteria on the jobs of the group, that is of its biological collections.
     */
    private Criteria groupCriteria(Integer groupId) {
        Criteria criteria = specimenBatchJobHome.createCriteria();
        // The alias joins the collection so that its group id can be tested. The group is compared
        // by its id property, with no second join.
        criteria.createAlias("biologicalCollection", "bc");
        criteria.add(Restrictions.eq("bc.group.groupId", groupId));
        return criteria;
    }

    @Override
    public PSpecimenBatchJob getPSpecimenBatchJobById(Integer id) {
        return pSpecimenBatchJobFactory(specimenBatchJobHome.findById(id));
    }

    @Override
    public List<PSpecimenBatchJob> getPSpecimenBatchJobs(Integer groupId) {
        List<PSpecimenBatchJob> jobs = new ArrayList<PSpecimenBatchJob>();
        // Ordering by id keeps the listing stable between calls.
        for (Object job : groupCriteria(groupId).addOrder(Order.asc("specimenBatchJobId")).list()) {
            jobs.add(pSpecimenBatchJobFactory((SpecimenBatchJob) job));
        }
        return jobs;
    }

    /**
     * A job that has not been started is started now, so that its reservation can expire.
     */
    @Override
    public PSpecimenBatchJob addSpecimenBatchJob(PSpecimenBatchJob pSpecimenBatchJob) {
        // A job given with its own start time keeps that time, and only a job without one gets the
        // current time.
        if (pSpecimenBatchJob.getTimeStarted() == null) {
            pSpecimenBatchJob.startJob();
        }
        SpecimenBatchJob job = new SpecimenBatchJob();
        // copy throws IllegalArgumentException before anything is persisted when the collection id
        // does not resolve.
        copy(pSpecimenBatchJob, job);
        specimenBatchJobHome.persist(job);
        return pSpecimenBatchJobFactory(job);
    }

    @Override
    public PSpecimenBatchJob updateSpecimenBatchJob(PSpecimenBatchJob pSpecimenBatchJob) {
        // The stored job is loaded first so that copy overwrites a managed entity. Every field is
        // replaced, so any value left null in the presentation object becomes null in the job.
        SpecimenBatchJob job = specimenBatchJobHome.findById(pSpecimenBatchJob.getSpecimenBatchJobId());
        copy(pSpecimenBatchJob, job);
        specimenBatchJobHome.attachDirty(job);
        return pSpecimenBatchJobFactory(job);
    }

    private void copy(PSpecimenBatchJob p, SpecimenBatchJob job) {
        // The collection is resolved before any field is set, so a failed lookup leaves the job
        // unchanged.
        BiologicalCollection bc = biologicalCollectionHome.findById(p.getBiologicalCollectionId());
        if (bc == null) {
            throw new IllegalArgumentException("A specimen batch job needs a stored biological collection");
        }
        job.setName(p.getName());
        job.setTimeStarted(p.getTimeStarted());
        job.setTimeFinished(p.getTimeFinished());
        job.setBiologicalCollection(bc);
        job.setRangeMin(p.getRangeMin());
        job.setRangeMax(p.getRangeMax());
        job.setCurrentState(p.getCurrentState());
        job.setCurrentStep(p.getCurrentStep());
        job.setMaxSteps(p.getMaxSteps());
        job.setFinished(p.isFinished());
    }

    @Override
    public void removeSpecimenBatchJob(PSpecimenBatchJob pSpecimenBatchJob) {
        specimenBatchJobHome.delete(specimenBatchJobHome.findById(pSpecimenBatchJob.getSpecimenBatchJobId()));
    }

    /**
     * @return whether an unfinished job of the group holds a number of fromNumber to toNumber
     */
    @Override
    public boolean specimenRangeLocked(Integer fromNumber, Integer toNumber, Integer groupId) {
        // Two closed ranges overlap when each starts at or before the other's end. For a job
        // holding 100 to 199, asking for 150 to 250 gives 100 ≤ 250 and 199 ≥ 150, so the range is
        // locked. Asking for 200 to 250 fails 199 ≥ 200, so it is not.
        Criteria criteria = groupCriteria(groupId)
                .add(Restrictions.eq("finished", false))
                .add(Restrictions.le("rangeMin", toNumber))
                .add(Restrictions.ge("rangeMax", fromNumber))
                .setProjection(Projections.rowCount());
        // rowCount yields a Long, and a single matching job is enough to lock the range.
        return ((Long) criteria.uniqueResult()) > 0;
    }

    /**
     * @return the highest number the unfinished jobs of the group hold, null when there is none
     */
    @Override
    public Integer getRangeMaxOfAllUnfinishedJobs(Integer groupId) {
        return (Integer) groupCriteria(groupId)
                .add(Restrictions.eq("finished", false))
                .setProjection(Projections.max("rangeMax"))
                .uniqueResult();
    }

    /**
     * Removes the jobs, finished or not, that started more than EXPIRY_HOURS ago.
     */
    @Override
    public void cleanupExpiredBatchJobs() {
        // The long literal 3600000L keeps the product in long arithmetic. With EXPIRY_HOURS at 24,
        // the cutoff is 86,400,000 ms before now.
        Timestamp expiry = new Timestamp(System.currentTimeMillis() - EXPIRY_HOURS * 3600000L);
        // In SQL a null timeStarted never satisfies lt, so a job without a start time is never
        // removed here.
        for (Object job : specimenBatchJobHome.createCriteria().add(Restrictions.lt("timeStarted", expiry)).list()) {
            specimenBatchJobHome.delete((SpecimenBatchJob) job);
        }
    }

    @Override
    protected Class getBaseClass() {
        return SpecimenBatchJob.class;
    }
}
