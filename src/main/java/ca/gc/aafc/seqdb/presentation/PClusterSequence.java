/*
 * Holds one member sequence of a cluster for the presentation layer: its own id, name and sequence
 * text, a link to the source PSequence, its strand, its start and aligned start and end positions,
 * and the PCluster it belongs to. With PCluster and PClusterProject it forms the chain from a
 * member sequence up to its project.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
/**
 * This class is the presentation class of entity ClusterSeq: a member sequence of a cluster.
 */
public class PClusterSequence implements Serializable {

    private Integer id;
    private String name;
    private String seq;
    /**
     * The whole sequence record this member came from, kept apart from the seq text held above.
     */
    private PSequence sequence;
    /**
     * Strand and the three positions are Integer, so each may be null when unknown, and unboxing a
     * null one into an int throws NullPointerException.
     */
    private Integer strand;
    private Integer start;
    private Integer alignedStart;
    private Integer alignedEnd;
    /**
     * The full constructor sets the cluster; after the no-argument constructor it reads null.
     */
    private PCluster cluster;

    public PClusterSequence() {
    }

    /**
     * Takes nine values in field order; strand, start, alignedStart and alignedEnd are four
     * Integers in a row, so a misplaced one still compiles.
     */
    public PClusterSequence(Integer id, String name, String seq, PSequence sequence,
            Integer strand, Integer start, Integer alignedStart, Integer alignedEnd,
            PCluster cluster) {
        this.id = id;
        this.name = name;
        this.seq = seq;
        this.sequence = sequence;
        this.strand = strand;
        this.start = start;
        this.alignedStart = alignedStart;
        this.alignedEnd = alignedEnd;
        this.cluster = cluster;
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

    public PSequence getSequence() {
        return sequence;
    }

    public void setSequence(PSequence sequence) {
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

    public PCluster getCluster() {
        return cluster;
    }
}
