package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.entities.FileSystemWatcherEntry;
import ca.gc.aafc.seqdb.entities.SeqSubmissionConfig;

import java.sql.Timestamp;

/**
 * A presentation object representing a FileSystemWatcherEntry, which holds information about a path to monitor and some filter to apply.
 *
 */
public class PFileSystemWatcherEntry {

    private Integer fileSystemWatcherEntryId;
    private String path;
    /**
     * Defaults to false, but as a Boolean it can still become null through the constructor or the
     * setter. Unboxing a null value throws NullPointerException.
     */
    private Boolean recursive = false;
    private String fileNameFilter;
    private FileSystemWatcherEntry.EntityType entityType;
    /**
     * A primitive, so it is false until setMonitored(true) is called. The constructors never set
     * it, so every new entry starts unmonitored.
     */
    private boolean monitored;
    /**
     * Like recursive, this defaults to false but can be overwritten with null.
     */
    private Boolean autoLink = false;
    /**
     * Kept as a plain string and not compiled or validated here. A malformed pattern is accepted
     * by the setter.
     */
    private String autoLinkingRegex;
    private SeqSubmissionConfig.BatchType fieldToLink;
    /**
     * No constructor sets this, so it stays null until setLastModified is called.
     */
    private Timestamp lastModified;

    /**
     * Constructor for the PFileSystemWatcherEntry data transfer object
     *
     */
    public PFileSystemWatcherEntry() {
    }

    /**
     * Constructor for the PFileSystemWatcherEntry data transfer object
     *
     * @param id
     * @param path
     * @param recursive
     * @param filter
     * @param entityType
     */
    public PFileSystemWatcherEntry(Integer id, String path, Boolean recursive, String filter, FileSystemWatcherEntry.EntityType entityType, Boolean autoLink, String autoLinkingRegex, SeqSubmissionConfig.BatchType fieldToLink) {
        // Passing null for recursive or autoLink replaces the false field defaults with null. The
        // monitored flag and lastModified are left at their defaults.
        this.fileSystemWatcherEntryId = id;
        this.path = path;
        this.recursive = recursive;
        this.fileNameFilter = filter;
        this.entityType = entityType;
        this.autoLink = autoLink;
        this.autoLinkingRegex = autoLinkingRegex;
        this.fieldToLink = fieldToLink;
    }

    /**
     * Gets the system-generated identifier of this PFileSystemWatcherEntry instance
     *
     * @return the system-generated identifier of this PFileSystemWatcherEntry
     * instance
     */
    public Integer getFileSystemWatcherEntryId() {
        return fileSystemWatcherEntryId;
    }

    /**
     * Sets the system-generated identifier for this PFileSystemWatcherEntry
     * instance
     *
     * @param fileSystemWatcherEntryId the system-generated identifier for this
     * PFileSystemWatcherEntry instance
     */
    public void setFileSystemWatcherEntryId(Integer fileSystemWatcherEntryId) {
        this.fileSystemWatcherEntryId = fileSystemWatcherEntryId;
    }

    /**
     * Gets the full path to the directory this watcher must monitor
     *
     * @return the full path to the directory this watcher must monitor
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the full path to the directory this watcher must monitor
     *
     * @param path the full path to the directory this watcher must monitor
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Gets whether the changes on sub-directories of the path must also be
     * monitored
     *
     * @return whether the changes on sub-directories of the path must also be
     * monitored
     */
    public Boolean getRecursive() {
        return recursive;
    }

    /**
     * Sets whether the changes on sub-directories of the path must also be
     * monitored
     *
     * @param recursive whether the changes on sub-directories of the path must
     * also be monitored
     */
    public void setRecursive(Boolean recursive) {
        // Accepts null, which overrides the false default.
        this.recursive = recursive;
    }

    /**
     * Gets the filter to be applied on the file name
     *
     * @return the filter to be applied on the file name
     */
    public String getFileNameFilter() {
        return fileNameFilter;
    }

    /**
     * Sets the filter to be applied on the file name
     *
     * @param fileNameFilter the filter to be applied on the file name
     */
    public void setFileNameFilter(String fileNameFilter) {
        this.fileNameFilter = fileNameFilter;
    }

    /**
     * @return Gets the entity type
     */
    public FileSystemWatcherEntry.EntityType getEntityType() {
        return entityType;
    }

    /**
     * @param entityType Sets the entity type
     */
    public void setEntityType(FileSystemWatcherEntry.EntityType entityType) {
        this.entityType = entityType;
    }

    /**
     * @return Gets whether this entry is monitored or not
     */
    public boolean isMonitored() {
        return monitored;
    }

    /**
     * @param monitored Sets whether this entry is monitored or not
     */
    public void setMonitored(boolean monitored) {
        this.monitored = monitored;
    }

    /**
     *
     * @return whether the new file should be automatically linked to a batch
     */
    public Boolean getAutoLink() {
        return autoLink;
    }

    /**
     *
     * @param autoLink whether the new file should be automatically linked to a
     * batch
     */
    public void setAutoLink(Boolean autoLink) {
        // Accepts null, which overrides the false default. Callers should test it with
        // Boolean.TRUE.equals rather than unboxing.
        this.autoLink = autoLink;
    }

    /**
     * The RegEx pattern used to extract the substring to search for in the
     * field to link
     *
     * @return the RegEx pattern used to extract the substring
     */
    public String getAutoLinkingRegex() {
        return autoLinkingRegex;
    }

    /**
     * Sets the RegEx pattern to get the substring for linking
     *
     * @param autoLinkingRegex RegEx pattern
     */
    public void setAutoLinkingRegex(String autoLinkingRegex) {
        this.autoLinkingRegex = autoLinkingRegex;
    }

    /**
     * The field of the batch to link to the batch
     *
     * @return the field of the batch to link to the batch
     */
    public SeqSubmissionConfig.BatchType getFieldToLink() {
        return fieldToLink;
    }

    /**
     * Sets the field of the batch to link to the batch
     *
     * @param fieldToLink to the field to link on the batch
     */
    public void setFieldToLink(SeqSubmissionConfig.BatchType fieldToLink) {
        this.fieldToLink = fieldToLink;
    }

    /**
     * Gets the date and time this FileSystemWatcherEntry was created in, or the last
     * changed
     *
     * @return the date and time this FileSystemWatcherEntry was created in, or
     * the last changed
     */
    public Timestamp getLastModified() {
        return lastModified;
    }

    /**
     * Sets the date and time this FileSystemWatcherEntry was created in, or the
     * last changed
     *
     * @param lastModified the date and time this FileSystemWatcherEntry was
     * created in, or the last changed
     */
    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
