package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Fragment; the code names only its type.
 */
public class PFragment implements Serializable {
}
