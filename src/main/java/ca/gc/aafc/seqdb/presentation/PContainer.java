package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Container.
 */
public class PContainer implements Serializable, Barcodeable {

    private Integer id;

    public PContainer() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
