/*
 * Describes one printer record as a serializable bean: name, alias, path, location, network
 * address, asset tag, the PLabelFormat it uses and a modification timestamp. The nine-argument
 * constructor sets every field at once; the no-argument constructor leaves all of them null for
 * the setters. Accessors store and return values unchanged, with no validation.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Printer.
 */
public class PPrinter implements Serializable {

    private Integer id;
    private String printerName;
    private String alias;
    private String path;
    private String location;
    private String ipAddress;
    /**
     * Plain text with no format check, so a malformed or empty address or tag is accepted.
     */
    private String assetTag;
    /**
     * A reference to a PLabelFormat object, not a copy; changes made through it are seen by every
     * holder of that object.
     */
    private PLabelFormat labelFormat;
    private Timestamp lastModified;

    public PPrinter() {
    }

    /**
     * Seven adjacent parameters are Strings, so swapping two of them, such as alias and path,
     * compiles but stores each value in the other's field.
     */
    public PPrinter(Integer id, String printerName, String alias, String path, String location, String ipAddress, String assetTag, PLabelFormat labelFormat, Timestamp lastModified) {
        this.id = id;
        this.printerName = printerName;
        this.alias = alias;
        this.path = path;
        this.location = location;
        this.ipAddress = ipAddress;
        this.assetTag = assetTag;
        this.labelFormat = labelFormat;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getAssetTag() {
        return assetTag;
    }

    public void setAssetTag(String assetTag) {
        this.assetTag = assetTag;
    }

    public PLabelFormat getLabelFormat() {
        return labelFormat;
    }

    public void setLabelFormat(PLabelFormat labelFormat) {
        this.labelFormat = labelFormat;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
