package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Sample.
 */
public class PSample implements Serializable, Barcodeable {

    private Integer id;
    private PSpecimenReplicate specimenReplicate;
    private PMixedSpecimen mixedSpecimen;

    public PSample() {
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
}
