/*
 * Tests the event service, which stores an entity name, a Hibernate Envers revision type, a filter
 * and an argument, optionally tied to a task. Events are looked up by task and by entity plus
 * revision type. Entity names include RUN, and the size checks rely on no other event sharing that
 * name.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.hibernate.NonUniqueResultException;
import org.hibernate.envers.RevisionType;
import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Task;
import ca.gc.aafc.seqdb.interfaces.EventManagementI;
import ca.gc.aafc.seqdb.interfaces.TaskManagementI;
import ca.gc.aafc.seqdb.presentation.PEvent;
import ca.gc.aafc.seqdb.presentation.PTask;

/**
 * Events on tasks.
 */
public class EventManagerTest extends ContextTestBase {

    private final EventManagementI manager = bean(EventManager.class);
    private final TaskManagementI tasks = bean(TaskManager.class);

    @Test
    public void addUpdateByEntityAndOperationByTaskRemove() {
        PTask task = tasks.addTask(TaskManagerTest.task(null, "on", Task.TaskType.EVENT,
                TaskManagerTest.account("eventAccount-" + RUN)));
        String entity = "Specimen-" + RUN;
        // The event is built with a null id, and addEvent returns it with an id that every later
        // step uses.
        PEvent added = manager.addEvent(new PEvent(null, entity, RevisionType.ADD, "f", "a", task));
        assertEquals(added.getEventId(), manager.getEventByTask(task).getEventId());
        assertEquals(task.getId(), manager.getEventsByEntityAndOperation(entity, RevisionType.ADD).get(0)
                .getTask().getId());

        // The update passes a null task, yet the read-back below still finds the original task, so
        // updateEvent is expected to keep the task link when none is given.
        manager.updateEvent(new PEvent(added.getEventId(), entity, RevisionType.MOD, "f2", "a2", null));
        assertTrue(manager.getEventsByEntityAndOperation(entity, RevisionType.ADD).isEmpty());
        List<PEvent> modified = manager.getEventsByEntityAndOperation(entity, RevisionType.MOD);
        assertEquals(1, modified.size());
        PEvent got = modified.get(0);
        assertEquals(Arrays.asList("f2", "a2", task.getId()),
                Arrays.asList(got.getFilter(), got.getArgument(), got.getTask().getId()));

        // Removal is by id; afterwards neither the task lookup nor the MOD query finds the event.
        manager.removeEvent(added.getEventId());
        assertNull(manager.getEventByTask(task));
        assertTrue(manager.getEventsByEntityAndOperation(entity, RevisionType.MOD).isEmpty());
    }

    @Test
    public void eventWithoutTaskIsStoredAndTwoEventsOnATaskAreRefusedByTask() {
        String entity = "Sample-" + RUN;
        // An event with no task at all is stored and read back with a null task.
        manager.addEvent(new PEvent(null, entity, RevisionType.DEL, null, null, null));
        List<PEvent> alone = manager.getEventsByEntityAndOperation(entity, RevisionType.DEL);
        assertEquals(1, alone.size());
        assertNull(alone.get(0).getTask());

        PTask task = tasks.addTask(TaskManagerTest.task(null, "twice", Task.TaskType.EVENT,
                TaskManagerTest.account("twoEventsAccount-" + RUN)));
        manager.addEvent(new PEvent(null, entity, RevisionType.ADD, null, null, task));
        manager.addEvent(new PEvent(null, entity, RevisionType.MOD, null, null, task));
        // With two events on one task, getEventByTask is expected to fail with Hibernate's
        // NonUniqueResultException rather than pick one.
        try {
            manager.getEventByTask(task);
            fail();
        } catch (NonUniqueResultException expected) {
        }
    }
}
