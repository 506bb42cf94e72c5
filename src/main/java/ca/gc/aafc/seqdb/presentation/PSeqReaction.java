/*
 * Holds one sequencing reaction's data for the presentation layer: a numeric id, a code, a well
 * position, three measurements stored as text, notes, a last-modified timestamp, and links to a
 * group, a sequencing batch, a PCR reaction and a primer. Equality and hashing use every field
 * except the id and the timestamp, so two separately loaded copies with identical content compare
 * equal. getTubeNumber derives a sequential position from the well coordinates. Everything else is
 * plain getters and setters with no validation.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.HasLastModified;
import ca.gc.aafc.seqdb.interfaces.UniqueObj;

import java.io.Serializable;

public class PSeqReaction implements Serializable, HasLastModified, UniqueObj {

  /**
   * The same value is read and written by getSeqReactionId/setSeqReactionId and by the interface
   * methods getId/setId, so both pairs must stay in step if this field is renamed.
   */
  private Integer seqReactionId;
  
  private String seqCode;
  
  /**
   * Expected as one row letter followed by a column number (for example "B3"); getTubeNumber
   * depends on this layout.
   */
  private String wellCoordinates;

  /**
   * This and the two concentration fields are kept as text, so equals compares them character by
   * character: "10" and "10.0" are not equal.
   */
  private String ampliconSize;

  private String dnaConcentration;

  private String primerConcentration;

  private String notes;

  /**
   * Left out of both hashCode and equals, so a change to the timestamp alone does not change
   * equality.
   */
  private java.sql.Timestamp lastModified;

  private PGroup group;

  private PSeqBatch seqBatch;

  private PPcrReaction pcrReaction;

  private PPcrPrimer seqPrimer;

  public PSeqReaction() {
  }

  @Override
  public String toString() {
    return "PSeqReaction [seqReactionId=" + seqReactionId + ", seqCode=" + seqCode + ", wellCoordinates=" + wellCoordinates + ", ampliconSize=" + ampliconSize
        + ", dnaConcentration=" + dnaConcentration + ", primerConcentration=" + primerConcentration + ", notes=" + notes + ", lastModified=" + lastModified
        + ", group=" + group + ", seqBatch=" + seqBatch + ", pcrReaction=" + pcrReaction + ", seqPrimer=" + seqPrimer + "]";
  }

  /**
   * Combines ten fields with the usual 31-multiplier scheme, treating null as 0; it leaves out
   * seqReactionId and lastModified to match equals. The hash changes whenever one of those ten
   * fields is set, so an instance should not be changed while it sits in a hash-based set or map
   * key.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((ampliconSize == null) ? 0 : ampliconSize.hashCode());
    result = prime * result + ((dnaConcentration == null) ? 0 : dnaConcentration.hashCode());
    result = prime * result + ((group == null) ? 0 : group.hashCode());
    result = prime * result + ((notes == null) ? 0 : notes.hashCode());
    result = prime * result + ((pcrReaction == null) ? 0 : pcrReaction.hashCode());
    result = prime * result + ((primerConcentration == null) ? 0 : primerConcentration.hashCode());
    result = prime * result + ((seqBatch == null) ? 0 : seqBatch.hashCode());
    result = prime * result + ((seqCode == null) ? 0 : seqCode.hashCode());
    result = prime * result + ((seqPrimer == null) ? 0 : seqPrimer.hashCode());
    result = prime * result + ((wellCoordinates == null) ? 0 : wellCoordinates.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(obj == null) {
      return false;
    }
    // Compares exact runtime classes rather than using instanceof, so a subclass instance never
    // equals a plain PSeqReaction.
    if(getClass() != obj.getClass()) {
      return false;
    }
    PSeqReaction other = (PSeqReaction) obj;
    // Each block below treats two nulls as equal and a null against a non-null as unequal. The
    // fields are checked in the same order as in hashCode, and the first mismatch returns false.
    if(ampliconSize == null) {
      if(other.ampliconSize != null) {
        return false;
      }
    }
    else if (!ampliconSize.equals(other.ampliconSize)) {
      return false;
    }
    if(dnaConcentration == null) {
      if(other.dnaConcentration != null) {
        return false;
      }
    }
    else if (!dnaConcentration.equals(other.dnaConcentration)) {
      return false;
    }
    if(group == null) {
      if(other.group != null) {
        return false;
      }
    }
    else if (!group.equals(other.group)) {
      return false;
    }
    if(notes == null) {
      if(other.notes != null) {
        return false;
      }
    }
    else if (!notes.equals(other.notes)) {
      return false;
    }
    if(pcrReaction == null) {
      if(other.pcrReaction != null) {
        return false;
      }
    }
    else if (!pcrReaction.equals(other.pcrReaction)) {
      return false;
    }
    if(primerConcentration == null) {
      if(other.primerConcentration != null) {
        return false;
      }
    }
    else if (!primerConcentration.equals(other.primerConcentration)) {
      return false;
    }
    if(seqBatch == null) {
      if(other.seqBatch != null) {
        return false;
      }
    }
    else if (!seqBatch.equals(other.seqBatch)) {
      return false;
    }
    if(seqCode == null) {
      if(other.seqCode != null) {
        return false;
      }
    }
    else if (!seqCode.equals(other.seqCode)) {
      return false;
    }
    if(seqPrimer == null) {
      if(other.seqPrimer != null) {
        return false;
      }
    }
    else if (!seqPrimer.equals(other.seqPrimer)) {
      return false;
    }
    if(wellCoordinates == null) {
      if(other.wellCoordinates != null) {
        return false;
      }
    }
    else if (!wellCoordinates.equals(other.wellCoordinates)) {
      return false;
    }
    return true;
  }

  /**
   * Sets only the id, code and group. Every other reference field stays null until its setter is
   * called.
   */
  public PSeqReaction(Integer seqReactionId, String seqCode, PGroup group) {
    super();
    this.seqReactionId = seqReactionId;
    this.seqCode = seqCode;
    this.group = group;
  }

  public PSeqReaction(Integer seqReactionId, String seqCode, String wellCoordinates, String ampliconSize, String dnaConcentration, String primerConcentration, String notes, java.sql.Timestamp lastModified, PGroup group, PSeqBatch seqBatch, PPcrReaction pcrReaction, PPcrPrimer seqPrimer) {
    super();
    this.seqReactionId = seqReactionId;
    this.seqCode = seqCode;
    this.wellCoordinates = wellCoordinates;
    this.ampliconSize = ampliconSize;
    this.dnaConcentration = dnaConcentration;
    this.primerConcentration = primerConcentration;
    this.notes = notes;
    this.lastModified = lastModified;
    this.group = group;
    this.seqBatch = seqBatch;
    this.pcrReaction = pcrReaction;
    this.seqPrimer = seqPrimer;
  }

  public Integer getSeqReactionId() {
    return this.seqReactionId;
  }

  public void setSeqReactionId(Integer seqReactionId) {
    this.seqReactionId = seqReactionId;
  }

  /**
   * Implements the interface id through seqReactionId, so generic code that works on the interface
   * reads and writes the reaction id directly.
   */
  @Override
  public Integer getId() {
    return seqReactionId;
  }

  @Override
  public void setId(Integer id) {
    this.seqReactionId = id;
  }

  public String getSeqCode() {
    return this.seqCode;
  }

  public void setSeqCode(String seqCode) {
    this.seqCode = seqCode;
  }

  /**
   * Numbers wells column by column, with 8 rows per column. For "B3": row 'B' gives 2, column 3
   * gives an offset of (3-1)*8 = 16, and the result is 18. "A1" gives 1. Returns null when the
   * coordinates cannot be parsed.
   */
  public Integer getTubeNumber() {
    try {
      // '@' is the character just before 'A', so subtracting it makes 'A' count as 1, 'B' as 2,
      // and so on.
      char startChar = '@';
      char wellRow = this.wellCoordinates.charAt(0);
      // Everything after the first character must parse as an integer. "B" alone leaves an empty
      // string and fails, and so does "B3x".
      int wellCol = Integer.parseInt(this.wellCoordinates.substring(1));
      int offset = (wellCol-1)*8;
      return offset+(wellRow-startChar);
    } catch (Exception e) {
      return null;
    }
  }

  public String getWellCoordinates() {
    return this.wellCoordinates;
  }

  public void setWellCoordinates(String wellCoordinates) {
    this.wellCoordinates = wellCoordinates;
  }

  public String getAmpliconSize() {
    return this.ampliconSize;
  }

  public void setAmpliconSize(String ampliconSize) {
    this.ampliconSize = ampliconSize;
  }

  public String getDnaConcentration() {
    return this.dnaConcentration;
  }

  public void setDnaConcentration(String dnaConcentration) {
    this.dnaConcentration = dnaConcentration;
  }

  public String getPrimerConcentration() {
    return this.primerConcentration;
  }

  public void setPrimerConcentration(String primerConcentration) {
    this.primerConcentration = primerConcentration;
  }

  public String getNotes() {
    return this.notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  @Override
  public java.sql.Timestamp getLastModified() {
    return this.lastModified;
  }
  
  @Override
  public void setLastModified(java.sql.Timestamp lastModified) {
    this.lastModified = lastModified;
  }

  public PGroup getGroup() {
    return this.group;
  }

  public void setGroup(PGroup group) {
    this.group = group;
  }

  public PSeqBatch getSeqBatch() {
    return this.seqBatch;
  }

  public void setSeqBatch(PSeqBatch seqBatch) {
    this.seqBatch = seqBatch;
  }

  public PPcrReaction getPcrReaction() {
    return this.pcrReaction;
  }

  public void setPcrReaction(PPcrReaction pcrReaction) {
    this.pcrReaction = pcrReaction;
  }

  public PPcrPrimer getSeqPrimer() {
    return this.seqPrimer;
  }

  public void setSeqPrimer(PPcrPrimer seqPrimer) {
    this.seqPrimer = seqPrimer;
  }
}
