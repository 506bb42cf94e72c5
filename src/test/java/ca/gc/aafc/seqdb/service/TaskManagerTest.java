/*
 * Exercises the task manager against a database context by creating tasks for a fresh account and
 * reading them back, filtering them by type, counting, paging, sorting and removing them. A second
 * test uses updates to add a file-system watcher entry, change it in place and clear it. The
 * helpers build an account, a task with fixed arguments, interval and unit, and a watcher entry
 * with fixed settings, so the assertions compare against those constants. Each test makes its own
 * account with RUN in its name, and counts and pages are asked for per account, so they see only
 * that test's tasks.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.FileSystemWatcherEntry;
import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.entities.SeqSubmissionConfig;
import ca.gc.aafc.seqdb.entities.Task;
import ca.gc.aafc.seqdb.interfaces.TaskManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PFileSystemWatcherEntry;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PTask;

/**
 * Tasks with their file-system watcher entries.
 */
public class TaskManagerTest extends ContextTestBase {

    private final TaskManagementI manager = bean(TaskManager.class);

    @Test
    public void addGetByTypeCountPageRemove() {
        PAccount account = account("taskAccount-" + RUN);
        // The returned task carries its new id, and this task has no watcher entry, which the
        // check on the plain task's entry relies on.
        PTask plain = manager.addTask(task(null, "plain", Task.TaskType.SCHEDULED, account));
        PTask watching = task(null, "watching", Task.TaskType.FILE_SYSTEM_WATCHER, account);
        watching.setFileSystemWatcherEntry(entry("/data/in"));
        // The task is reassigned because only the returned copy has the id that later lookups and
        // removal need.
        watching = manager.addTask(watching);

        PTask got = manager.getPTaskById(watching.getId());
        // Interval 5 and MINUTES come from the task helper, so this confirms both survive the
        // round trip through storage.
        assertEquals(Arrays.asList("watching", account.getId(), 5, TimeUnit.MINUTES),
                Arrays.asList(got.getName(), got.getAccount().getId(), got.getTimeInterval(), got.getTimeUnit()));
        assertEquals(new HashSet<String>(Arrays.asList("-v", "--all")), got.getArguments());
        PFileSystemWatcherEntry entry = got.getFileSystemWatcherEntry();
        assertNotNull(entry.getFileSystemWatcherEntryId());
        assertEquals(Arrays.asList("/data/in", true, "*.ab1", FileSystemWatcherEntry.EntityType.SEQUENCE, true,
                "^(\\d+)", SeqSubmissionConfig.BatchType.SEQ_BATCH),
                Arrays.asList(entry.getPath(), entry.getRecursive(), entry.getFileNameFilter(), entry.getEntityType(),
                        entry.getAutoLink(), entry.getAutoLinkingRegex(), entry.getFieldToLink()));
        // A task stored without an entry reads back with a null entry rather than an empty one.
        assertNull(manager.getPTaskById(plain.getId()).getFileSystemWatcherEntry());

        Set<Integer> watchers = ids(manager.getPtasksByType(Task.TaskType.FILE_SYSTEM_WATCHER));
        assertTrue(watchers.contains(watching.getId()));
        assertFalse(watchers.contains(plain.getId()));
        // The count is exactly 2 only because the account was created in this test.
        assertEquals(2, (int) manager.getTaskCount(account));
        // The first page is offset 0 with size 1 and the second is offset 1 with size 5, so with
        // two tasks each page holds one; with no sort column their order is open, so the two pages
        // are compared as one set.
        List<PTask> first = manager.getPTasks(0, 1, null, null, account);
        List<PTask> second = manager.getPTasks(1, 5, null, null, account);
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        Set<Integer> paged = ids(first);
        paged.addAll(ids(second));
        assertEquals(new HashSet<Integer>(Arrays.asList(plain.getId(), watching.getId())), paged);
        // For sort column "name", direction 2 puts "watching" first and direction 1 puts "plain"
        // first, so here 2 sorts descending and 1 ascending.
        assertEquals("watching", manager.getPTasks(0, 1, "name", 2, account).get(0).getName());
        assertEquals("plain", manager.getPTasks(0, 1, "name", 1, account).get(0).getName());

        manager.removeTask(plain);
        manager.removeTask(watching);
        // A removed task's id looks up as null instead of failing.
        assertNull(manager.getPTaskById(watching.getId()));
        assertEquals(0, (int) manager.getTaskCount(account));
    }

    @Test
    public void updateCreatesChangesInPlaceAndClearsTheWatcherEntry() {
        PAccount account = account("taskUpdateAccount-" + RUN);
        PTask added = manager.addTask(task(null, "before", Task.TaskType.SCHEDULED, account));

        // Reusing the stored id makes updateTask change that row, switching both its name and its
        // type.
        PTask changed = task(added.getId(), "after", Task.TaskType.FILE_SYSTEM_WATCHER, account);
        changed.setFileSystemWatcherEntry(entry("/data/a"));
        manager.updateTask(changed);
        PTask got = manager.getPTaskById(added.getId());
        assertEquals("after", got.getName());
        assertEquals(Task.TaskType.FILE_SYSTEM_WATCHER, got.getType());
        // The entry id is kept so the next update can show the entry is edited rather than
        // replaced.
        Integer entryId = got.getFileSystemWatcherEntry().getFileSystemWatcherEntryId();
        assertEquals("/data/a", got.getFileSystemWatcherEntry().getPath());

        changed.setFileSystemWatcherEntry(entry("/data/b"));
        manager.updateTask(changed);
        PFileSystemWatcherEntry kept = manager.getPTaskById(added.getId()).getFileSystemWatcherEntry();
        // The same id with the new path shows the existing entry row was changed in place.
        assertEquals(entryId, kept.getFileSystemWatcherEntryId());
        assertEquals("/data/b", kept.getPath());

        // Setting the entry to null and updating removes the entry from the stored task.
        changed.setFileSystemWatcherEntry(null);
        manager.updateTask(changed);
        assertNull(manager.getPTaskById(added.getId()).getFileSystemWatcherEntry());
    }

    /**
     * An account of a new person, as AccountManager makes one.
     */
    static PAccount account(String name) {
        // The person is saved first so it has an id to put on the presentation object the account
        // manager takes.
        People people = new People();
        save(people);
        PPeople user = new PPeople();
        user.setId(people.getPeopleId());
        return bean(AccountManager.class).createAccount(name, user, Account.Type.USER);
    }

    static PTask task(Integer id, String name, Task.TaskType type, PAccount account) {
        // Every task gets description "d" and the argument set "-v", "--all", which the argument
        // assertion compares against.
        PTask task = new PTask(id, name, "d", type, new HashSet<String>(Arrays.asList("-v", "--all")), account);
        task.setTimeInterval(5);
        task.setTimeUnit(TimeUnit.MINUTES);
        return task;
    }

    private static PFileSystemWatcherEntry entry(String path) {
        // A null id makes the entry new, so storage assigns it an id on add or update.
        return new PFileSystemWatcherEntry(null, path, true, "*.ab1", FileSystemWatcherEntry.EntityType.SEQUENCE,
                true, "^(\\d+)", SeqSubmissionConfig.BatchType.SEQ_BATCH);
    }

    /**
     * A set is used because the tests compare membership only; any duplicate id would collapse
     * into one entry.
     */
    private static Set<Integer> ids(List<PTask> tasks) {
        Set<Integer> ids = new HashSet<Integer>();
        for (PTask task : tasks) {
            ids.add(task.getId());
        }
        return ids;
    }
}
