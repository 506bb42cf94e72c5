/*
 * Maps seqsources as a one-to-one extension of a Sequence whose key is also its foreign key,
 * audited by Envers with linked rows kept as ids.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * Where a sequence comes from: its group, specimen, mixed specimen, PCR reaction and cluster. It
 * shares the id of its sequence.
 */
@Entity
@Table(name = "seqsources")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class SeqSource implements Serializable {

    private Integer seqSourceId;
    private Group group;
    private Sequence sequence;
    private Specimen specimen;
    private MixedSpecimen mixedSpecimen;
    private PcrReaction pcrReaction;
    private ClusterCon clusterCon;

    public SeqSource() {
    }

    /**
     * No generator: Hibernate copies the id from the linked sequence at persist, so a sequence
     * that already has its id must be set first.
     */
    @Id
    public Integer getSeqSourceId() {
        return seqSourceId;
    }

    public void setSeqSourceId(Integer seqSourceId) {
        this.seqSourceId = seqSourceId;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * The single seqSourceId column is both this row's key and the foreign key to the sequence;
     * Sequence.getSeqSource is the inverse side that follows it.
     */
    @MapsId
    @OneToOne
    @JoinColumn(name = "seqSourceId")
    public Sequence getSequence() {
        return sequence;
    }

    public void setSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    /**
     * Specimen and mixedSpecimen are separate optional links; the mapping requires neither.
     */
    @ManyToOne
    public Specimen getSpecimen() {
        return specimen;
    }

    public void setSpecimen(Specimen specimen) {
        this.specimen = specimen;
    }

    @ManyToOne
    public MixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(MixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }

    /**
     * Sequence has its own PCR reaction link, kept separately from this one.
     */
    @ManyToOne
    public PcrReaction getPcrReaction() {
        return pcrReaction;
    }

    public void setPcrReaction(PcrReaction pcrReaction) {
        this.pcrReaction = pcrReaction;
    }

    @ManyToOne
    public ClusterCon getClusterCon() {
        return clusterCon;
    }

    public void setClusterCon(ClusterCon clusterCon) {
        this.clusterCon = clusterCon;
    }
}
