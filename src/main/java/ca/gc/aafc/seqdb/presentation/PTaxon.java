/*
 * Holds a taxon for presentation with just its id and its rank, the rank being a PTaxonRank
 * object. Each value has a getter and a setter.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * Presentation class of the entity Taxon.
 */
public class PTaxon implements Serializable {

    private Integer id;
    private PTaxonRank rank;

    public PTaxon() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PTaxonRank getRank() {
        return rank;
    }

    public void setRank(PTaxonRank rank) {
        this.rank = rank;
    }
}
