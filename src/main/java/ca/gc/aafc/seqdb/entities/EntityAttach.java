/*
 * Declares the shared attachment columns once as a mapped superclass. It has no table of its own;
 * each entity that extends it gets these columns in its own table. It holds no id, so each
 * subclass maps its own key. The protected constructors let only subclasses build it, either empty
 * for Hibernate or with every column at once.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.MappedSuperclass;

/**
 * The columns every file attachment has: the file's title and uploaded name, the generated name
 * it is stored under (location), and for an image its width and height.
 */
@MappedSuperclass
public abstract class EntityAttach implements Serializable {

    /**
     * A java.sql.Date, so only the day of entry is kept, not the time.
     */
    private Date dateEntered;
    private String fileTitle;
    private String fileName;
    private String location;
    private String fileExtension;
    private String notes;
    /**
     * Integer rather than int, so both sizes can stay null when no size is known.
     */
    private Integer width;
    private Integer height;

    protected EntityAttach() {
    }

    /**
     * Takes the columns in the order they are declared. Width and height are both Integer, so
     * passing them swapped compiles and stores them swapped.
     */
    protected EntityAttach(Date dateEntered, String fileTitle, String fileName, String location,
            String fileExtension, String notes, Integer width, Integer height) {
        this.dateEntered = dateEntered;
        this.fileTitle = fileTitle;
        this.fileName = fileName;
        this.location = location;
        this.fileExtension = fileExtension;
        this.notes = notes;
        this.width = width;
        this.height = height;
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
