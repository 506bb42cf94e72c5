package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;

/**
 * This class is the presentation class of entity MixedSpecimen.
 */
public class PMixedSpecimen implements Serializable, Barcodeable {

    private Integer id;
    private PBiologicalCollection biologicalCollection;

    public PMixedSpecimen() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PBiologicalCollection getBiologicalCollection() {
        return biologicalCollection;
    }

    public void setBiologicalCollection(PBiologicalCollection biologicalCollection) {
        this.biologicalCollection = biologicalCollection;
    }
}
