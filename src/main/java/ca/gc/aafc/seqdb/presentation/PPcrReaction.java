package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity PcrReaction.
 */
public class PPcrReaction implements Serializable {

    /**
     * The only field. It stays null until setId is called.
     */
    private Integer id;

    public PPcrReaction() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
