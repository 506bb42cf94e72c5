package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
/**
 * This class is the presentation class of entity Protocol; only its id is carried so far.
 */
public class PProtocol implements Serializable {

    private Integer id;

    public PProtocol() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
