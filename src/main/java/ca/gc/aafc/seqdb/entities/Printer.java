/*
 * Maps one row of printers: names, path, location, network address and asset tag as text, plus the
 * label format linked to the printer and a last-modified time. The class carries no Envers
 * auditing, so no revisions are recorded for it.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * A label printer and the label format loaded in it.
 */
@Entity
@Table(name = "printers")
public class Printer implements Serializable {

    private Integer printerId;
    private String printerName;
    private String alias;
    private String path;
    private String location;
    /**
     * The address is a plain string with no format check, so any text given to the setter is
     * stored.
     */
    private String ipAddress;
    private String assetTag;
    private LabelFormat labelFormat;
    private Timestamp lastModified;

    public Printer() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getPrinterId() {
        return printerId;
    }

    public void setPrinterId(Integer printerId) {
        this.printerId = printerId;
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

    /**
     * Many printers can share one label format; changing the format here changes only this
     * printer's link, not the LabelFormat row.
     */
    @ManyToOne
    public LabelFormat getLabelFormat() {
        return labelFormat;
    }

    public void setLabelFormat(LabelFormat labelFormat) {
        this.labelFormat = labelFormat;
    }

    /**
     * Hibernate overwrites this with the current time whenever the row is inserted or updated, so
     * a value set by hand does not last.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
