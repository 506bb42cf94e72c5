package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity SeqBatch. Only its type is used so far.
 */
public class PSeqBatch implements Serializable {
}
