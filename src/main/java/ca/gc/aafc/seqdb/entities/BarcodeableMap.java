/*
 * Maps a named map file for one barcodeable entity and lists the label templates that point to it.
 * The entity name and map file are plain strings. The templates are reached through the
 * barcodeableMap field of LabelTemplate, which owns that link.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Set;
import java.util.HashSet;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.OneToMany;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * The map file that lays out the labels of one barcodeable entity.
 */
@Entity
@Table(name = "barcodeablemaps")
public class BarcodeableMap implements Serializable {

    private Integer barcodeableMapId;
    private String barcodeableMapName;
    private String barcodeableEntity;
    /**
     * No column definition is given, so the default string mapping applies, unlike the text
     * columns of the cluster classes.
     */
    private String mapFile;
    private Timestamp lastModified;
    /**
     * Starts empty, so a new map returns an empty set rather than null.
     */
    private Set<LabelTemplate> labelTemplates = new HashSet<LabelTemplate>();

    public BarcodeableMap() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getBarcodeableMapId() {
        return barcodeableMapId;
    }

    public void setBarcodeableMapId(Integer barcodeableMapId) {
        this.barcodeableMapId = barcodeableMapId;
    }

    public String getBarcodeableMapName() {
        return barcodeableMapName;
    }

    public void setBarcodeableMapName(String barcodeableMapName) {
        this.barcodeableMapName = barcodeableMapName;
    }

    public String getBarcodeableEntity() {
        return barcodeableEntity;
    }

    public void setBarcodeableEntity(String barcodeableEntity) {
        this.barcodeableEntity = barcodeableEntity;
    }

    public String getMapFile() {
        return mapFile;
    }

    public void setMapFile(String mapFile) {
        this.mapFile = mapFile;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Mirrors LabelTemplate.barcodeableMap, so adding to this set alone stores nothing. With no
     * cascade, removing a map does not remove its templates.
     */
    @OneToMany(mappedBy = "barcodeableMap")
    public Set<LabelTemplate> getLabelTemplates() {
        return labelTemplates;
    }

    public void setLabelTemplates(Set<LabelTemplate> labelTemplates) {
        this.labelTemplates = labelTemplates;
    }
}
