package ca.gc.aafc.seqdb.presentation;

import java.sql.Timestamp;

/**
 * a PReference is an object that represents a reference to a research paper.
 */
public class PReference {

    private Integer referenceId;
    /**
     * Year and date are separate and never cross-checked: year is numeric, date is free text, and
     * either may be null independently.
     */
    private Integer year;
    private String date;
    /**
     * One string for all authors; the class never splits or validates it.
     */
    private String author;
    private String title;
    private String source;
    private PAccount account;
    /**
     * Plain text, kept apart from referenceId; nothing here ties the two together or checks for
     * uniqueness.
     */
    private String origId;
    /**
     * Only a file name is stored here; this class never reads or checks the file.
     */
    private String attachFile;
    private Timestamp lastModified;

    /**
     * Constructs a new object.
     */
    public PReference() {
    }

    /**
     * Constructs a new object of type Reference.
     *
     * @param referenceId  the reference id
     * @param year         the year
     * @param date         the date
     * @param author       the author names
     * @param title        the title of the paper
     * @param source       the source
     * @param account      the account
     * @param origId       the original id
     * @param attachFile   the attached file name
     * @param lastModified the last modification time
     */
    public PReference(Integer referenceId, Integer year, String date, String author, String title, String source,
            PAccount account, String origId, String attachFile, Timestamp lastModified) {
        this.referenceId = referenceId;
        this.year = year;
        this.date = date;
        this.author = author;
        this.title = title;
        this.source = source;
        this.account = account;
        this.origId = origId;
        this.attachFile = attachFile;
        this.lastModified = lastModified;
    }

    /**
     * @return the referenceId
     */
    public Integer getReferenceId() {
        return referenceId;
    }

    /**
     * @param referenceId the referenceId to set
     */
    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * @return the year
     */
    public Integer getYear() {
        return year;
    }

    /**
     * @param year the year to set
     */
    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date the date to set
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return the author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * @param author the author to set
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source the source to set
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return the account
     */
    public PAccount getAccount() {
        return account;
    }

    /**
     * @param account the account to set
     */
    public void setAccount(PAccount account) {
        this.account = account;
    }

    /**
     * @return the origId
     */
    public String getOrigId() {
        return origId;
    }

    /**
     * @param origId the origId to set
     */
    public void setOrigId(String origId) {
        this.origId = origId;
    }

    /**
     * @return the attachFile
     */
    public String getAttachFile() {
        return attachFile;
    }

    /**
     * @param attachFile the attachFile to set
     */
    public void setAttachFile(String attachFile) {
        this.attachFile = attachFile;
    }

    /**
     * @return the lastModified
     */
    public Timestamp getLastModified() {
        return lastModified;
    }

    /**
     * @param lastModified the lastModified to set
     */
    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

}
