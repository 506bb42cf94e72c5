package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * Presentation class of a file attached to a PCR batch; the code names only its type.
 */
public class PPcrBatchAttach implements Serializable {
}
