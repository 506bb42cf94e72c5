package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Fragment. Only its type is used so far.
 */
public class PFragment implements Serializable {
}
