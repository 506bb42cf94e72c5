package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Specimen.
 */
public class PSpecimen implements Serializable {

    private Integer id;
    private PBiologicalCollection biologicalCollection;

    public PSpecimen() {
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
