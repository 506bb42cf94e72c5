/*
 * Holds one cluster for the presentation layer: an id, a name, the consensus sequence as text, its
 * qualities as text and the cluster project it belongs to. The seq and qualities strings are kept
 * exactly as given, and the project link leads on up to a PProject.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity ClusterCon: a cluster with its consensus
 * sequence and qualities.
 */
public class PCluster implements Serializable {

    private Integer id;
    private String name;
    private String seq;
    private String qualities;
    private PClusterProject clusterProject;

    public PCluster() {
    }

    /**
     * Sets all five fields in declaration order; name, seq and qualities are three Strings in a
     * row, so a swapped pair still compiles.
     */
    public PCluster(Integer id, String name, String seq, String qualities,
            PClusterProject clusterProject) {
        this.id = id;
        this.name = name;
        this.seq = seq;
        this.qualities = qualities;
        this.clusterProject = clusterProject;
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

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getQualities() {
        return qualities;
    }

    public void setQualities(String qualities) {
        this.qualities = qualities;
    }

    public PClusterProject getClusterProject() {
        return clusterProject;
    }

    /**
     * Links the cluster upward to its project; after the no-argument constructor this reads null
     * until set.
     */
    public void setClusterProject(PClusterProject clusterProject) {
        this.clusterProject = clusterProject;
    }
}
