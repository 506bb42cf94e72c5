/*
 * Holds one LabelTemplate record, joining a PLabelFormat and a PBarcodeableMap to a label file
 * name and an owning PGroup. The seven-argument constructor fills every field except group, which
 * only setGroup assigns, so a template built that way has a null group until that call. The empty
 * constructor leaves all eight fields null.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity LabelTemplate.
 */
public class PLabelTemplate implements Serializable {

    private Integer id;
    private String labelTemplateName;
    private String description;
    /**
     * Kept as a String; this class neither opens nor checks the file it names.
     */
    private String labelFile;
    private PBarcodeableMap barcodeableMap;
    private PLabelFormat labelFormat;
    private Timestamp lastModified;
    /**
     * Declared after lastModified and left out of the constructor, yet Java serialization still
     * writes it like any other field.
     */
    private PGroup group;

    public PLabelTemplate() {
    }

    /**
     * Arguments follow field order up to lastModified; group is not a parameter, so it must be set
     * afterwards with setGroup.
     */
    public PLabelTemplate(Integer id, String labelTemplateName, String description, String labelFile, PBarcodeableMap barcodeableMap, PLabelFormat labelFormat, Timestamp lastModified) {
        this.id = id;
        this.labelTemplateName = labelTemplateName;
        this.description = description;
        this.labelFile = labelFile;
        this.barcodeableMap = barcodeableMap;
        this.labelFormat = labelFormat;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabelTemplateName() {
        return labelTemplateName;
    }

    public void setLabelTemplateName(String labelTemplateName) {
        this.labelTemplateName = labelTemplateName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabelFile() {
        return labelFile;
    }

    public void setLabelFile(String labelFile) {
        this.labelFile = labelFile;
    }

    public PBarcodeableMap getBarcodeableMap() {
        return barcodeableMap;
    }

    public void setBarcodeableMap(PBarcodeableMap barcodeableMap) {
        this.barcodeableMap = barcodeableMap;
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

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
    }
}
