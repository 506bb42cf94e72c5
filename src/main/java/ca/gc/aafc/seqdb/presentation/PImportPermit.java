package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity ImportPermit. Only its type is used so far.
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
