/*
 * Describes one file attached to some record, for the presentation layer, generic over the
 * record's presentation type T so one class serves every kind of owner. It holds the owner, the
 * entry date, a title, the file's name and extension, the generated stored name, notes and a width
 * and height. Values arrive through the full constructor or the setters, with the attach id taken
 * from the constructor.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Date;

/**
 * A file attached to an entity, given here in its presentation form T.
 */
public class PEntityAttach<T> implements Serializable {

    /**
     * The attach id comes in through the full constructor; after the no-argument constructor it
     * stays null.
     */
    private Integer attachId;
    /**
     * The owning record in its presentation form; T is erased at run time, so a wrong type shows
     * up only when the value is used, and serializing this object fails with
     * NotSerializableException unless the entity is Serializable too.
     */
    private T entity;
    /**
     * A java.sql.Date holds the day only, with no time of day.
     */
    private Date dateEntered;
    private String fileTitle;
    /**
     * The file's given name, kept apart from location, the name it is stored under, so the two can
     * differ.
     */
    private String fileName;
    /**
     * The generated name the file is stored under.
     */
    private String location;
    /**
     * The extension is held on its own rather than read off fileName.
     */
    private String fileExtension;
    private String notes;
    /**
     * Width and height are Integers and stay null when not set; unboxing a null one into an int
     * throws NullPointerException.
     */
    private Integer width;
    private Integer height;

    public PEntityAttach() {
    }

    /**
     * Takes ten values in field order; fileTitle, fileName, location, fileExtension and notes are
     * five Strings in a row, so a swapped pair still compiles.
     */
    public PEntityAttach(Integer attachId, T entity, Date dateEntered, String fileTitle,
            String fileName, String location, String fileExtension, String notes, Integer width,
            Integer height) {
        this.attachId = attachId;
        this.entity = entity;
        this.dateEntered = dateEntered;
        this.fileTitle = fileTitle;
        this.fileName = fileName;
        this.location = location;
        this.fileExtension = fileExtension;
        this.notes = notes;
        this.width = width;
        this.height = height;
    }

    public Integer getAttachId() {
        return attachId;
    }

    public T getEntity() {
        return entity;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }

    public Date getDateEntered() {
        return dateEntered;
    }

    public void setDateEntered(Date dateEntered) {
        this.dateEntered = dateEntered;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
