package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A cluster consensus; only its id is mapped so far.
 */
@Entity
@Table(name = "clustercons")
public class ClusterCon implements Serializable {

    private Integer clusterConId;

    public ClusterCon() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getClusterConId() {
        return clusterConId;
    }

    public void setClusterConId(Integer clusterConId) {
        this.clusterConId = clusterConId;
    }
}
