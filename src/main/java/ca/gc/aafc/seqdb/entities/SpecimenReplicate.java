package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by the manager interfaces as a type with a specimen only; no job maps it yet.
 */
public class SpecimenReplicate implements Serializable {

    private Specimen specimen;

    public Specimen getSpecimen() {
        return specimen;
    }
}
