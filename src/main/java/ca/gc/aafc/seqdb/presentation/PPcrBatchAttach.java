package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity PcrBatchAttach. Only its type is used so far.
 */
public class PPcrBatchAttach implements Serializable {
}
