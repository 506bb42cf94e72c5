/*
 * Gathers, in one serializable object, references to the records tied to one sequence: specimen
 * and collection data, sample, PCR batch and reaction, primers, sequence, sequencing batch and
 * reaction, identification, taxon, a cluster and a group. It is a plain holder, with setters and
 * getters that store and return the same references unchanged. It does not override equals or
 * hashCode, so two instances are equal only if they are the same object.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * Because it is Serializable, serializing an instance also serializes every non-null object it
 * references. Each referenced type must therefore be serializable as well, or a
 * NotSerializableException is thrown.
 */
public class PSeqSource implements Serializable {


  /**
   * A plain id with no interface tied to it, unlike the id in PSeqReaction.
   */
  private Integer id;

  private PMixedSpecimen mixedSpecimen;

  private PCollectionInfo collectionInfo;

  private PBiologicalCollection biologicalCollection;

  private PSpecimen specimen;

  private PSample sample;

  private PPcrBatch pcrBatch;

  /**
   * This is one of three PPcrPrimer references, alongside primerForward and primerReverse. Nothing
   * in this class keeps them distinct or checks which kind of primer each holds.
   */
  private PPcrPrimer mid;

  /**
   * Both the PCR reaction and the sequencing reaction are stored here as separate references. This
   * class does not check that they agree with the reaction or batch fields.
   */
  private PPcrReaction pcrReaction;

  private PPcrPrimer primerForward;

  private PPcrPrimer primerReverse;

  private PSequence sequence;

  private PSeqBatch seqBatch;

  private PSeqReaction seqReaction;

  private PIdentification identification;

  private PTaxon taxon;

  private PCluster clusterCon;

  private PGroup group;

  public PSeqSource() {
  }

  /**
   * The arguments are copied in declaration order. Because three of them share the PPcrPrimer type
   * (mid, primerForward, primerReverse), swapping them by mistake still compiles.
   */
  public PSeqSource(Integer id, PMixedSpecimen mixedSpecimen, PCollectionInfo collectionInfo, PBiologicalCollection biologicalCollection, PSpecimen specimen,
      PSample sample, PPcrBatch pcrBatch, PPcrPrimer mid, PPcrReaction pcrReaction, PPcrPrimer primerForward, PPcrPrimer primerReverse, PSequence sequence,
      PSeqBatch seqBatch, PSeqReaction seqReaction, PIdentification identification, PTaxon taxon, PCluster clusterCon, PGroup group) {
    super();
    this.id = id;
    this.mixedSpecimen = mixedSpecimen;
    this.collectionInfo = collectionInfo;
    this.biologicalCollection = biologicalCollection;
    this.specimen = specimen;
    this.sample = sample;
    this.pcrBatch = pcrBatch;
    this.mid = mid;
    this.pcrReaction = pcrReaction;
    this.primerForward = primerForward;
    this.primerReverse = primerReverse;
    this.sequence = sequence;
    this.seqBatch = seqBatch;
    this.seqReaction = seqReaction;
    this.identification = identification;
    this.taxon = taxon;
    this.clusterCon = clusterCon;
    this.group = group;
  }

  /**
   * The no-argument constructor leaves this id and every reference null until their setters are
   * called.
   */
  public Integer getId() {
    return this.id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public PMixedSpecimen getMixedSpecimen() {
    return this.mixedSpecimen;
  }

  public void setMixedSpecimen(PMixedSpecimen mixedSpecimen) {
    this.mixedSpecimen = mixedSpecimen;
  }

  public PCollectionInfo getCollectionInfo() {
    return this.collectionInfo;
  }

  public void setCollectionInfo(PCollectionInfo collectionInfo) {
    this.collectionInfo = collectionInfo;
  }

  public PBiologicalCollection getBiologicalCollection() {
    return this.biologicalCollection;
  }

  public void setBiologicalCollection(PBiologicalCollection biologicalCollection) {
    this.biologicalCollection = biologicalCollection;
  }

  public PSpecimen getSpecimen() {
    return this.specimen;
  }

  public void setSpecimen(PSpecimen specimen) {
    this.specimen = specimen;
  }

  public PSample getSample() {
    return this.sample;
  }

  public void setSample(PSample sample) {
    this.sample = sample;
  }

  public PPcrBatch getPcrBatch() {
    return this.pcrBatch;
  }

  public void setPcrBatch(PPcrBatch pcrBatch) {
    this.pcrBatch = pcrBatch;
  }

  public PPcrPrimer getMid() {
    return this.mid;
  }

  public void setMid(PPcrPrimer mid) {
    this.mid = mid;
  }

  public PPcrReaction getPcrReaction() {
    return this.pcrReaction;
  }

  public void setPcrReaction(PPcrReaction pcrReaction) {
    this.pcrReaction = pcrReaction;
  }

  public PPcrPrimer getPrimerForward() {
    return this.primerForward;
  }

  public void setPrimerForward(PPcrPrimer primerForward) {
    this.primerForward = primerForward;
  }

  public PPcrPrimer getPrimerReverse() {
    return this.primerReverse;
  }

  public void setPrimerReverse(PPcrPrimer primerReverse) {
    this.primerReverse = primerReverse;
  }

  public PSequence getSequence() {
    return this.sequence;
  }

  public void setSequence(PSequence sequence) {
    this.sequence = sequence;
  }

  public PSeqBatch getSeqBatch() {
    return this.seqBatch;
  }

  public void setSeqBatch(PSeqBatch seqBatch) {
    this.seqBatch = seqBatch;
  }

  public PSeqReaction getSeqReaction() {
    return this.seqReaction;
  }

  public void setSeqReaction(PSeqReaction seqReaction) {
    this.seqReaction = seqReaction;
  }

  public PIdentification getIdentification() {
    return this.identification;
  }

  public void setIdentification(PIdentification identification) {
    this.identification = identification;
  }

  public PTaxon getTaxon() {
    return this.taxon;
  }

  public void setTaxon(PTaxon taxon) {
    this.taxon = taxon;
  }

  public PCluster getClusterCon() {
    return this.clusterCon;
  }

  public void setClusterCon(PCluster clusterCon) {
    this.clusterCon = clusterCon;
  }

  public PGroup getGroup() {
    return this.group;
  }

  public void setGroup(PGroup group) {
    this.group = group;
  }
}
