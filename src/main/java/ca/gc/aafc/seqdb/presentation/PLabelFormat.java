/*
 * Holds one LabelFormat record: a format name, a ribbon type string, a description and a
 * last-modified timestamp. PLabelTemplate refers to it through its labelFormat field, so several
 * templates may share one format instance. Every field is nullable and unchecked, and the empty
 * constructor leaves them all null.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity LabelFormat.
 */
public class PLabelFormat implements Serializable {

    private Integer id;
    private String labelFormatName;
    private String ribbonType;
    private String description;
    private Timestamp lastModified;

    public PLabelFormat() {
    }

    /**
     * Assigns the five arguments in field order; labelFormatName, ribbonType and description are
     * consecutive Strings, so their order at the call site matters.
     */
    public PLabelFormat(Integer id, String labelFormatName, String ribbonType, String description, Timestamp lastModified) {
        this.id = id;
        this.labelFormatName = labelFormatName;
        this.ribbonType = ribbonType;
        this.description = description;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
