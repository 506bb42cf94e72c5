/*
 * Maps a row of the tasks table: a named job owned by an account, with its kind, a set of argument
 * strings, an interval with its unit, and a file-system watcher entry. Nothing here checks that
 * the filled fields fit the kind, and any of them may be null. The task owns the watcher entry:
 * saving, merging or deleting the task does the same to the entry, and replacing or clearing it
 * deletes the old entry row.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.persistence.CascadeType;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * A task of an account: what it runs, how often, and the directory it may watch.
 */
@Entity
@Table(name = "tasks")
public class Task implements Serializable {

    /**
     * What starts a task. The code names no kind; these are the starts its members imply: its
     * time interval, its file-system watcher entry, or an event on it.
     */
    public enum TaskType {
        /**
         * Stored by constant name, so renaming or removing a constant breaks rows that hold the
         * old name, while reordering the constants is harmless.
         */
        SCHEDULED, FILE_SYSTEM_WATCHER, EVENT
    }

    /**
     * Generated by the database on insert, so it is null until the task is saved.
     */
    private Integer taskId;
    private String name;
    private String description;
    private Integer timeInterval;
    /**
     * The unit of timeInterval, stored by constant name such as MINUTES; TimeUnit can convert the
     * pair, e.g. SECONDS.convert(5, MINUTES) gives 300.
     */
    private TimeUnit timeUnit;
    private TaskType type;
    /**
     * Kept in a separate collection table keyed by the task; as a Set it keeps a repeated argument
     * once and promises no order.
     */
    private Set<String> arguments;
    /**
     * Many tasks may share one account; the foreign key lives in this table.
     */
    private Account account;
    private FileSystemWatcherEntry fileSystemWatcherEntry;

    public Task() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(Integer timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Enumerated(EnumType.STRING)
    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    @Enumerated(EnumType.STRING)
    public TaskType getType() {
        return type;
    }

    public void setType(TaskType type) {
        this.type = type;
    }

    @ElementCollection
    public Set<String> getArguments() {
        return arguments;
    }

    public void setArguments(Set<String> arguments) {
        this.arguments = arguments;
    }

    @ManyToOne
    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    @OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
    public FileSystemWatcherEntry getFileSystemWatcherEntry() {
        return fileSystemWatcherEntry;
    }

    public void setFileSystemWatcherEntry(FileSystemWatcherEntry fileSystemWatcherEntry) {
        this.fileSystemWatcherEntry = fileSystemWatcherEntry;
    }
}
