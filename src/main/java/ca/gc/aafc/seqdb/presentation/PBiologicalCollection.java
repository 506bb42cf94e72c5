package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity BiologicalCollection.
 */
public class PBiologicalCollection implements Serializable {

    private Integer id;
    private String name;

    public PBiologicalCollection() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
