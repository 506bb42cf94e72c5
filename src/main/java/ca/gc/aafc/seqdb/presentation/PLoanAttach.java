package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * Presentation class of a file attached to a loan form; the code names only its type.
 */
public class PLoanAttach implements Serializable {
}
