package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity ImportPermit; only its id is carried so far.
 */
public class PImportPermit implements Serializable {

    private Integer id;

    public PImportPermit() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
