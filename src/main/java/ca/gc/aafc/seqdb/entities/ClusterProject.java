/*
 * Maps a named, described set of clusters, optionally tied to a project. Removing a cluster
 * project cascades to its clusters and, through ClusterCon's own cascade, on to their member
 * sequences, so one remove clears rows in three tables.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
/**
 * A set of clusters, as one assembly run makes them, optionally under a project.
 */
@Entity
@Table(name = "clusterprojects")
public class ClusterProject implements Serializable {

    private Integer clusterProjectId;
    private String name;
    private String description;
    private Project project;
    /**
     * Starts as an empty set, so a new cluster project reports no clusters instead of null.
     */
    private Set<ClusterCon> clusterCons = new HashSet<ClusterCon>();

    public ClusterProject() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getClusterProjectId() {
        return clusterProjectId;
    }

    public void setClusterProjectId(Integer clusterProjectId) {
        this.clusterProjectId = clusterProjectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Nothing marks this link as required, so a cluster project may have no project, and with no
     * cascade the project is never removed with it.
     */
    @ManyToOne
    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    /**
     * Removing the project removes its clusters.
     */
    @OneToMany(mappedBy = "clusterProject", cascade = CascadeType.REMOVE)
    public Set<ClusterCon> getClusterCons() {
        // Only a JPA remove of the loaded cluster project walks this set; a bulk delete query
        // skips the cascade.
        return clusterCons;
    }

    public void setClusterCons(Set<ClusterCon> clusterCons) {
        this.clusterCons = clusterCons;
    }
}
