package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Storage.
 */
public class PStorage implements Serializable, Barcodeable {

    private Integer id;

    public PStorage() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
