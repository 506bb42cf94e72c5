/*
 * Maps one member of a cluster: its aligned bases as unbounded text, the stored Sequence it was
 * drawn from, and the integers that place it against the consensus. It owns its link to
 * ClusterCon, whose set mirrors it and removes members when the cluster is removed. The link to
 * Sequence has no cascade, so dropping a member leaves the stored sequence in place.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
/**
 * A member sequence of a cluster: its bases as aligned, the stored sequence it comes from, its
 * strand (1, or -1 when complemented), its start on the consensus and its aligned range.
 */
@Entity
@Table(name = "clusterseqs")
public class ClusterSeq implements Serializable {

    private Integer clusterSeqId;
    private String name;
    private String seq;
    private Sequence sequence;
    /**
     * Boxed integers, so each of these four may be null and must be checked before it is unboxed
     * for int arithmetic.
     */
    private Integer strand;
    private Integer start;
    private Integer alignedStart;
    private Integer alignedEnd;
    private ClusterCon clusterCon;

    public ClusterSeq() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getClusterSeqId() {
        return clusterSeqId;
    }

    public void setClusterSeqId(Integer clusterSeqId) {
        this.clusterSeqId = clusterSeqId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The text column type lets the aligned bases run past any varchar size.
     */
    @Column(columnDefinition = "text")
    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    @ManyToOne
    public Sequence getSequence() {
        return sequence;
    }

    public void setSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    public Integer getStrand() {
        return strand;
    }

    public void setStrand(Integer strand) {
        this.strand = strand;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getAlignedStart() {
        return alignedStart;
    }

    public void setAlignedStart(Integer alignedStart) {
        this.alignedStart = alignedStart;
    }

    public Integer getAlignedEnd() {
        return alignedEnd;
    }

    public void setAlignedEnd(Integer alignedEnd) {
        this.alignedEnd = alignedEnd;
    }

    /**
     * The owning side of ClusterCon.getClusterSeqs: set this and save the member to add it to a
     * cluster.
     */
    @ManyToOne
    public ClusterCon getClusterCon() {
        return clusterCon;
    }

    public void setClusterCon(ClusterCon clusterCon) {
        this.clusterCon = clusterCon;
    }
}
