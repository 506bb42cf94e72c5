/*
 * Exercises the specimen batch job service: jobs reserve a numbered range in a collection of a
 * group, and the service reports which ranges unfinished jobs lock and removes jobs older than a
 * day. Jobs are added, read, listed by group, stopped and removed; a job whose collection id is
 * unknown is refused with IllegalArgumentException. A range is locked when it overlaps, ends
 * included, the range of an unfinished job in the same group, and stopping that job frees it. The
 * group and collection come from BiologicalCollectionManagerTest helpers.
 */
package ca.gc.aafc.seqdb.service;

import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.collection;
import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.group;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.interfaces.SpecimenBatchJobManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PSpecimenBatchJob;

/**
 * Specimen batch jobs reserving number ranges, locked ranges and expired jobs.
 */
public class SpecimenBatchJobManagerTest extends ContextTestBase {

    private final SpecimenBatchJobManagementI jobs = bean(SpecimenBatchJobManager.class);

    /**
     * Adds a job named with the RUN suffix over the numbers from to to in the given collection;
     * the last argument is 10 for every job made here.
     */
    private PSpecimenBatchJob job(Integer collectionId, int from, int to) {
        return jobs.addSpecimenBatchJob(new PSpecimenBatchJob("job-" + RUN, collectionId, from, to, 10));
    }

    @Test
    public void addReadListUpdateAndRemoveJobs() {
        PGroup g = group("bj");
        Integer bc = collection("BJ", g).getId();
        PSpecimenBatchJob a = job(bc, 100, 199);
        PSpecimenBatchJob b = job(bc, 200, 299);
        // Adding sets the start time.
        assertNotNull(jobs.getPSpecimenBatchJobById(a.getSpecimenBatchJobId()).getTimeStarted());
        // Jobs are listed by group id, reached through their collection.
        assertEquals(2, jobs.getPSpecimenBatchJobs(g.getId()).size());
        a.setCurrentStep(10);
        a.stopJob();
        jobs.updateSpecimenBatchJob(a);
        // A stopped job that is written back reads as finished.
        assertTrue(jobs.getPSpecimenBatchJobById(a.getSpecimenBatchJobId()).isFinished());
        jobs.removeSpecimenBatchJob(b);
        assertEquals(1, jobs.getPSpecimenBatchJobs(g.getId()).size());
        try {
            // -1 is not a stored collection, so the add throws.
            job(-1, 1, 2);
            fail("a job needs a stored collection");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void unfinishedJobsLockTheirRangeInTheirGroup() {
        PGroup g = group("lk");
        Integer bc = collection("LK", g).getId();
        // With no unfinished jobs in the group, the maximum is null.
        assertNull(jobs.getRangeMaxOfAllUnfinishedJobs(g.getId()));
        PSpecimenBatchJob a = job(bc, 100, 199);
        job(bc, 200, 299);
        assertTrue(jobs.specimenRangeLocked(150, 160, g.getId()));
        // Range ends count: 50-100 touches a's first number 100 and is locked.
        assertTrue(jobs.specimenRangeLocked(50, 100, g.getId()));
        assertFalse(jobs.specimenRangeLocked(300, 400, g.getId()));
        // Locks hold per group: the same numbers are free in another group.
        assertFalse(jobs.specimenRangeLocked(150, 160, group("other").getId()));
        // The highest end among the unfinished jobs, 299 from the second job.
        assertEquals(299, (int) jobs.getRangeMaxOfAllUnfinishedJobs(g.getId()));
        a.stopJob();
        jobs.updateSpecimenBatchJob(a);
        // Once a is stopped and written back, its numbers are free again.
        assertFalse(jobs.specimenRangeLocked(150, 160, g.getId()));
    }

    @Test
    public void jobsStartedMoreThanADayAgoAreRemoved() {
        PGroup g = group("ex");
        Integer bc = collection("EX", g).getId();
        PSpecimenBatchJob old = new PSpecimenBatchJob("old-" + RUN, bc, 1, 9, 1);
        // Started 25 hours ago, past the one-day limit; the start time set here is kept on add, as
        // the removal below shows.
        old.setTimeStarted(new Timestamp(System.currentTimeMillis() - 25 * 3600000L));
        old = jobs.addSpecimenBatchJob(old);
        PSpecimenBatchJob fresh = job(bc, 10, 19);
        jobs.cleanupExpiredBatchJobs();
        // Only the old job is removed; the fresh one remains.
        assertNull(jobs.getPSpecimenBatchJobById(old.getSpecimenBatchJobId()));
        assertNotNull(jobs.getPSpecimenBatchJobById(fresh.getSpecimenBatchJobId()));
    }
}
