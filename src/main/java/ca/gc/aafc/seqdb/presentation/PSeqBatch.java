package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity SeqBatch.
 */
public class PSeqBatch implements Serializable {

    /**
     * The only field. It stays null until setId is called.
     */
    private Integer id;

    public PSeqBatch() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
