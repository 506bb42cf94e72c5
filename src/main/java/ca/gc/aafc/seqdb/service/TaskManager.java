/*
 * Maps presentation tasks to persisted Task entities and back, and runs Hibernate criteria queries
 * over tasks, mostly scoped to one account. setSessionFactory stores the factory and rebuilds the
 * three entity homes that the task methods read. The no-argument constructor does this with the
 * test session factory, while TaskManager(false) leaves the homes null until a caller sets a
 * factory. Writes copy fields from a PTask onto an entity, adding or reusing a file system watcher
 * entry, and reads convert entities back through pTaskFactory.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.FileSystemWatcherEntry;
import ca.gc.aafc.seqdb.entities.Task;
import ca.gc.aafc.seqdb.interfaces.TaskManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PFileSystemWatcherEntry;
import ca.gc.aafc.seqdb.presentation.PTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class TaskManager extends SequenceDBManager implements TaskManagementI {

    /**
     * These three homes are created together in createHomeObject and stay null until a session
     * factory has been set.
     */
    private EntityHome<Task> taskHome;
    private EntityHome<Account> accountHome;
    private EntityHome<FileSystemWatcherEntry> fileSystemWatcherEntryHome;

    /**
     * constructor that initialize the SessionFactory See @init.
     */
    public TaskManager() {
        this(true);
    }

    /**
     * Passing false skips factory setup, so setSessionFactory must be called before any query or
     * write.
     */
    public TaskManager(boolean init) {
        if (init) {
            init();
        }
    }

    private void createHomeObject() {
        taskHome = new EntityHome<Task>(new Task());
        accountHome = new EntityHome<Account>(new Account());
        fileSystemWatcherEntryHome = new EntityHome<FileSystemWatcherEntry>(new FileSystemWatcherEntry());
        // All three homes share the one factory held in fact, so a task and its account are loaded
        // through the same factory.
        taskHome.setSessionFactory(fact);
        accountHome.setSessionFactory(fact);
        fileSystemWatcherEntryHome.setSessionFactory(fact);
    }


    /**
     * Initializes the manager with the test session factory.
     */
    private void init() {
        setSessionFactory(createOrGetTestSessionFactory());
    }

    @Override
    public void setSessionFactory(SessionFactory fact) {
        this.fact = fact;
        // Setting a new factory rebuilds every home, which also replaces any task home installed
        // earlier through setTaskHome.
        createHomeObject();
    }


    @Override
    public PTask addTask(PTask pTask) {
        Task task = new Task();
        task.setName(pTask.getName());
        task.setDescription(pTask.getDescription());
        task.setTimeInterval(pTask.getTimeInterval());
        task.setTimeUnit(pTask.getTimeUnit());
        task.setType(pTask.getType());
        task.setArguments(pTask.getArguments());
        // The account is reloaded by id so the task references a loaded Account entity rather than
        // the presentation object; pTask.getAccount() must not be null here.
        task.setAccount(accountHome.findById(pTask.getAccount().getId()));
        if (pTask.getFileSystemWatcherEntry() != null) {
            PFileSystemWatcherEntry pFileSystemWatcherEntry = pTask.getFileSystemWatcherEntry();
            FileSystemWatcherEntry fileSystemWatcherEntry = new FileSystemWatcherEntry();
            fileSystemWatcherEntry.setPath(pFileSystemWatcherEntry.getPath());
            fileSystemWatcherEntry.setRecursive(pFileSystemWatcherEntry.getRecursive());
            fileSystemWatcherEntry.setFileNameFilter(pFileSystemWatcherEntry.getFileNameFilter());
            fileSystemWatcherEntry.setEntityType(pFileSystemWatcherEntry.getEntityType());
            fileSystemWatcherEntry.setAutoLink(pFileSystemWatcherEntry.getAutoLink());
            fileSystemWatcherEntry.setAutoLinkingRegex(pFileSystemWatcherEntry.getAutoLinkingRegex());
            fileSystemWatcherEntry.setFieldToLink(pFileSystemWatcherEntry.getFieldToLink());
            task.setFileSystemWatcherEntry(fileSystemWatcherEntry);
        }

        taskHome.persist(task);
        // The result is built from the entity after persist rather than echoing the input.
        return pTaskFactory(task);
    }


    @Override
    public Integer getTaskCount(PAccount account) {
        Criteria criteria = taskHome.createCriteria();
        // The row count projection makes the query return a single Long, which is read at index 0
        // and narrowed to int.
        criteria.setProjection(Projections.rowCount());
        // Joins the account association and keeps only tasks whose accountId matches the given
        // account.
        criteria.createCriteria("account").add(Restrictions.eq("accountId", account.getId()));
        return ((Long) criteria.list().get(0)).intValue();
    }

    @Override
    public List<PTask> getPTasks(Integer startingRecord, Integer numberOfItemPerPage,
                                 String sortColumn, Integer asc, PAccount account) {
        Criteria criteria = taskHome.createCriteria();
        criteria.createCriteria("account").add(Restrictions.eq("accountId", account.getId()));
        // The offset is zero-based, so with 10 items per page, the third page passes 20 and
        // returns rows 21 to 30.
        criteria.setFirstResult(startingRecord);
        criteria.setMaxResults(numberOfItemPerPage);
        // The sort order is 1 for ascending and 2 for descending, as in the other lists.
        if (sortColumn != null && Integer.valueOf(1).equals(asc)) {
            criteria.addOrder(Order.asc(sortColumn));
        } else if (sortColumn != null && Integer.valueOf(2).equals(asc)) {
            criteria.addOrder(Order.desc(sortColumn));
        }
        List<PTask> pTasks = new ArrayList<PTask>();
        for (Object o : criteria.list()) {
            pTasks.add(pTaskFactory((Task) o));
        }
        return pTasks;
    }

    @Override
    public PTask getPTaskById(Integer id) {
        // pTaskFactory turns a null entity into a null result.
        return pTaskFactory(getTaskHome().findById(id));
    }

    @Override
    public List<PTask> getPtasksByType(Task.TaskType type) {
        // Unlike getPTasks, this query spans all accounts and has no paging.
        Criteria criteria = taskHome.createCriteria().add(Restrictions.eq("type", type));
        List<PTask> pTasks = new ArrayList<PTask>();
        for (Object o : criteria.list()) {
            pTasks.add(pTaskFactory((Task) o));
        }
        return pTasks;
    }

    @Override
    public void removeTask(PTask task) {
        // The entity is loaded by id first, so only the id of the passed PTask is used.
        getTaskHome().delete(getTaskHome().findById(task.getId()));
    }

    @Override
    public void updateTask(PTask pTask) {
        // The account is never changed here, so a task keeps the owner it was created with.
        Task task = getTaskHome().findById(pTask.getId());
        task.setDescription(pTask.getDescription());
        task.setName(pTask.getName());
        task.setTimeInterval(pTask.getTimeInterval());
        task.setTimeUnit(pTask.getTimeUnit());
        task.setType(pTask.getType());
        task.setArguments(pTask.getArguments());
        getTaskHome().attachDirty(task);

        if (pTask.getFileSystemWatcherEntry() != null) {
            PFileSystemWatcherEntry pFileSystemWatcherEntry = pTask.getFileSystemWatcherEntry();
            // Reusing the existing entry keeps its identity and only overwrites its fields; a new
            // entry is made only when the task had none.
            FileSystemWatcherEntry fileSystemWatcherEntry = task.getFileSystemWatcherEntry() == null ? new FileSystemWatcherEntry() :
                    task.getFileSystemWatcherEntry();
            fileSystemWatcherEntry.setPath(pFileSystemWatcherEntry.getPath());
            fileSystemWatcherEntry.setRecursive(pFileSystemWatcherEntry.getRecursive());
            fileSystemWatcherEntry.setFileNameFilter(pFileSystemWatcherEntry.getFileNameFilter());
            fileSystemWatcherEntry.setEntityType(pFileSystemWatcherEntry.getEntityType());
            fileSystemWatcherEntry.setAutoLink(pFileSystemWatcherEntry.getAutoLink());
            fileSystemWatcherEntry.setAutoLinkingRegex(pFileSystemWatcherEntry.getAutoLinkingRegex());
            fileSystemWatcherEntry.setFieldToLink(pFileSystemWatcherEntry.getFieldToLink());
            task.setFileSystemWatcherEntry(fileSystemWatcherEntry);
        } else if (task.getFileSystemWatcherEntry() != null) {
            task.setFileSystemWatcherEntry(null);
        }

    }

    /**
     * Builds a PTask from an entity, returning null for a null entity; the account and watcher
     * entry are converted by their own managers' factories, and each is left null when the entity
     * has none.
     */
    static protected PTask pTaskFactory(Task task) {
        if (task == null) {
            return null;
        }

        PAccount account = null;
        if (task.getAccount() != null) {
            account = AccountManager.accountFactory(task.getAccount());
        }

        // Arguments go into a new HashSet, so the PTask does not hold the entity's collection and
        // duplicate strings collapse to one.
        Set<String> arguments = new HashSet<String>();
        if (task.getArguments() != null) {
            for (String argument : task.getArguments()) {
                arguments.add(argument);
            }
        }

        PFileSystemWatcherEntry fileSystemWatcher = null;
        if (task.getFileSystemWatcherEntry() != null) {
            fileSystemWatcher = FileSystemWatcherManager.pFileSystemWatcherEntryFactory(task.getFileSystemWatcherEntry());
        }

        PTask pTask = new PTask(task.getTaskId(),
                                task.getName(),
                                task.getDescription(),
                                task.getType(),
                                arguments,
                                account);
        // The time interval, time unit and watcher entry are not constructor parameters, so they
        // are set afterwards.
        pTask.setTimeInterval(task.getTimeInterval());
        pTask.setTimeUnit(task.getTimeUnit());
        pTask.setFileSystemWatcherEntry(fileSystemWatcher);
        return pTask;
    }

    public void setTaskHome(EntityHome<Task> taskHome) {
        this.taskHome = taskHome;
    }

    public EntityHome<Task> getTaskHome() {
        return taskHome;
    }

    @Override
    protected Class getBaseClass() {
        // Reports Task as the entity class this manager handles.
        return Task.class;
    }
}
