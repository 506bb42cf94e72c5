package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Sample.
 */
public class PSample implements Serializable, Barcodeable {

    private Integer id;
    private PSpecimenReplicate specimenReplicate;
    private PMixedSpecimen mixedSpecimen;
    private String name;
    private String treatment;
    private Timestamp lastModified;

    public PSample() {
    }

    public PSample(Integer id, String name, String treatment, Timestamp lastModified, PSpecimenReplicate specimenReplicate) {
        this.id = id;
        this.name = name;
        this.treatment = treatment;
        this.lastModified = lastModified;
        this.specimenReplicate = specimenReplicate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PSpecimenReplicate getSpecimenReplicate() {
        return specimenReplicate;
    }

    public void setSpecimenReplicate(PSpecimenReplicate specimenReplicate) {
        this.specimenReplicate = specimenReplicate;
    }

    public PMixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(PMixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public Timestamp getLastModified() {
        return lastModified;
    }
}
