/*
 * Carries the data of one task between layers: its id, name and description, a type taken from the
 * entity's own Task.TaskType enum, a set of string arguments, and the account it belongs to. It
 * also holds an optional interval with its TimeUnit and a file-system watcher entry. Setters store
 * what they are given without any checks, and no value is derived from another.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.entities.Task;

import java.io.Serializable;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Presentation class of the entity Task.
 */
public class PTask implements Serializable {

    private Integer id;
    private String name;
    private String description;
    private Task.TaskType type;
    /**
     * The set is stored by reference, not copied, so later changes the caller makes to it show
     * through this object, and the reverse.
     */
    private Set<String> arguments;
    private PAccount account;
    /**
     * This is an Integer rather than an int, so it can stay null. The unit it is counted in is
     * held separately in timeUnit.
     */
    private Integer timeInterval;
    private TimeUnit timeUnit;
    private PFileSystemWatcherEntry fileSystemWatcherEntry;

    public PTask() {
    }

    /**
     * Fills only the first six fields. timeInterval, timeUnit and fileSystemWatcherEntry stay null
     * until their setters are called.
     */
    public PTask(Integer id, String name, String description, Task.TaskType type, Set<String> arguments,
            PAccount account) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type = type;
        this.arguments = arguments;
        this.account = account;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Task.TaskType getType() {
        return type;
    }

    public void setType(Task.TaskType type) {
        this.type = type;
    }

    public Set<String> getArguments() {
        return arguments;
    }

    public void setArguments(Set<String> arguments) {
        this.arguments = arguments;
    }

    public PAccount getAccount() {
        return account;
    }

    public void setAccount(PAccount account) {
        this.account = account;
    }

    public Integer getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(Integer timeInterval) {
        this.timeInterval = timeInterval;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    public PFileSystemWatcherEntry getFileSystemWatcherEntry() {
        return fileSystemWatcherEntry;
    }

    public void setFileSystemWatcherEntry(PFileSystemWatcherEntry fileSystemWatcherEntry) {
        this.fileSystemWatcherEntry = fileSystemWatcherEntry;
    }
}
