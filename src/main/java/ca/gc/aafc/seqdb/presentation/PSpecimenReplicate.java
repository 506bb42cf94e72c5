package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;

/**
 * This class is the presentation class of entity SpecimenReplicate.
 */
public class PSpecimenReplicate implements Serializable, Barcodeable {

    private Integer id;
    private PSpecimen specimen;

    public PSpecimenReplicate() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PSpecimen getSpecimen() {
        return specimen;
    }

    public void setSpecimen(PSpecimen specimen) {
        this.specimen = specimen;
    }
}
