package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * A facility sequences are submitted to; the code names only its type.
 */
public class SubmissionFacility implements Serializable {
}
