/*
 * Maps a label template: a name, a description and a label file reference. It also holds three
 * many-to-one links: to the barcodeable map it lays out, the label format it fits, and an optional
 * owning group. Each link lives only on this side, so changing one means setting it here and
 * saving the template. It is not audited, and Hibernate sets lastModified on each insert and
 * update.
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
 * A label layout for a barcodeable map and a label format, optionally of a group.
 */
@Entity
@Table(name = "labeltemplates")
public class LabelTemplate implements Serializable {

    private Integer labelTemplateId;
    private String labelTemplateName;
    private String description;
    /**
     * Held as a plain String; this class neither reads nor checks the file it names.
     */
    private String labelFile;
    private BarcodeableMap barcodeableMap;
    private LabelFormat labelFormat;
    private Group group;
    private Timestamp lastModified;

    public LabelTemplate() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getLabelTemplateId() {
        return labelTemplateId;
    }

    public void setLabelTemplateId(Integer labelTemplateId) {
        this.labelTemplateId = labelTemplateId;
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

    /**
     * Default many-to-one links are nullable, so a template may lack a map, a format or a group
     * unless the schema forbids it.
     */
    @ManyToOne
    public BarcodeableMap getBarcodeableMap() {
        return barcodeableMap;
    }

    public void setBarcodeableMap(BarcodeableMap barcodeableMap) {
        this.barcodeableMap = barcodeableMap;
    }

    @ManyToOne
    public LabelFormat getLabelFormat() {
        return labelFormat;
    }

    public void setLabelFormat(LabelFormat labelFormat) {
        this.labelFormat = labelFormat;
    }

    /**
     * This mapping allows a null group.
     */
    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
