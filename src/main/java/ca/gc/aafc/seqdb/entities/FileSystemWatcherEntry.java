/*
 * Maps one row of the filesystemwatcherentrys table. A row holds a directory path, whether to
 * descend into subdirectories, a file name filter, the kind of entity a file becomes, and whether
 * and how to link files automatically. Both enums are stored by constant name as text. The row
 * only holds these settings; nothing here reads the directory.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A directory to watch, the files to take from it and the batch field they link to.
 */
@Entity
@Table(name = "filesystemwatcherentrys")
public class FileSystemWatcherEntry implements Serializable {

    /**
     * The kind of entity a watched file becomes. The code names no kind; a file is taken in as a
     * sequence.
     */
    public enum EntityType {
        /**
         * Saved by name, so renaming this constant leaves stored rows that no longer map to a
         * value.
         */
        SEQUENCE
    }

    private Integer fileSystemWatcherEntryId;
    private String path;
    /**
     * Each Boolean setting can be null as well as true or false, and the code here gives no
     * default.
     */
    private Boolean recursive;
    private String fileNameFilter;
    private EntityType entityType;
    private Boolean autoLink;
    /**
     * Kept as text only; nothing here compiles or checks the pattern.
     */
    private String autoLinkingRegex;
    /**
     * Typed with a batch type of the submission configuration and stored by its constant name,
     * like the entity type.
     */
    private SeqSubmissionConfig.BatchType fieldToLink;

    public FileSystemWatcherEntry() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getFileSystemWatcherEntryId() {
        return fileSystemWatcherEntryId;
    }

    public void setFileSystemWatcherEntryId(Integer fileSystemWatcherEntryId) {
        this.fileSystemWatcherEntryId = fileSystemWatcherEntryId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Boolean getRecursive() {
        return recursive;
    }

    public void setRecursive(Boolean recursive) {
        this.recursive = recursive;
    }

    public String getFileNameFilter() {
        return fileNameFilter;
    }

    public void setFileNameFilter(String fileNameFilter) {
        this.fileNameFilter = fileNameFilter;
    }

    @Enumerated(EnumType.STRING)
    public EntityType getEntityType() {
        return entityType;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public Boolean getAutoLink() {
        return autoLink;
    }

    public void setAutoLink(Boolean autoLink) {
        this.autoLink = autoLink;
    }

    public String getAutoLinkingRegex() {
        return autoLinkingRegex;
    }

    public void setAutoLinkingRegex(String autoLinkingRegex) {
        this.autoLinkingRegex = autoLinkingRegex;
    }

    @Enumerated(EnumType.STRING)
    public SeqSubmissionConfig.BatchType getFieldToLink() {
        return fieldToLink;
    }

    public void setFieldToLink(SeqSubmissionConfig.BatchType fieldToLink) {
        this.fieldToLink = fieldToLink;
    }
}
