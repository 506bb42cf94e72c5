/*
 * Maps one cluster of a cluster project: a name, the consensus bases and their qualities as
 * unbounded text, and the member sequences that point to it. The cluster removes its members
 * through cascade removal, while the link to the project is owned here. Like the other cluster
 * classes, it has no audit annotation and no last-modified column.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
/**
 * A cluster: its consensus sequence with the qualities, and the member sequences aligned to it.
 */
@Entity
@Table(name = "clustercons")
public class ClusterCon implements Serializable {

    private Integer clusterConId;
    private String name;
    private String seq;
    private String qualities;
    private ClusterProject clusterProject;
    private Set<ClusterSeq> clusterSeqs = new HashSet<ClusterSeq>();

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A text column, so consensus sequences of any length fit without a varchar size bound.
     */
    @Column(columnDefinition = "text")
    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    @Column(columnDefinition = "text")
    public String getQualities() {
        return qualities;
    }

    public void setQualities(String qualities) {
        this.qualities = qualities;
    }

    @ManyToOne
    public ClusterProject getClusterProject() {
        return clusterProject;
    }

    public void setClusterProject(ClusterProject clusterProject) {
        this.clusterProject = clusterProject;
    }

    /**
     * Removing the cluster removes its sequences.
     */
    @OneToMany(mappedBy = "clusterCon", cascade = CascadeType.REMOVE)
    public Set<ClusterSeq> getClusterSeqs() {
        // The cascade acts only through a JPA remove of a loaded cluster; a bulk HQL or SQL delete
        // of clusters bypasses it.
        return clusterSeqs;
    }

    public void setClusterSeqs(Set<ClusterSeq> clusterSeqs) {
        this.clusterSeqs = clusterSeqs;
    }
}
