package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by DataAccessManager and PSeqSubmission as a type only; no job maps it yet.
 */
public class SeqSubmissionConfig implements Serializable {
}
