/*
 * Maps a label format row and exposes the printers that use it as an inverse collection, filled
 * from each Printer's labelFormat link. Label templates also point at a format, but the format
 * keeps no set of them. It is not audited, though Hibernate still refreshes lastModified on each
 * write.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * A label stock that printers take and label templates are laid out for.
 */
@Entity
@Table(name = "labelformats")
public class LabelFormat implements Serializable {

    private Integer labelFormatId;
    private String labelFormatName;
    private String ribbonType;
    private String description;
    private Timestamp lastModified;
    /**
     * Starts as an empty set, so a new format returns no printers rather than null.
     */
    private Set<Printer> printers = new HashSet<Printer>();

    public LabelFormat() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getLabelFormatId() {
        return labelFormatId;
    }

    public void setLabelFormatId(Integer labelFormatId) {
        this.labelFormatId = labelFormatId;
    }

    public String getLabelFormatName() {
        return labelFormatName;
    }

    public void setLabelFormatName(String labelFormatName) {
        this.labelFormatName = labelFormatName;
    }

    public String getRibbonType() {
        return ribbonType;
    }

    public void setRibbonType(String ribbonType) {
        this.ribbonType = ribbonType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * mappedBy makes Printer.labelFormat the stored side. Assign a format to a printer there,
     * because additions to this set alone are not written.
     */
    @OneToMany(mappedBy = "labelFormat")
    public Set<Printer> getPrinters() {
        return printers;
    }

    public void setPrinters(Set<Printer> printers) {
        this.printers = printers;
    }
}
