package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * Presentation class of an act on a loan form; the code names only its type.
 */
public class PLoanAct implements Serializable {
}
