package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * Presentation class of information on a taxon; the code names only its type.
 */
public class PTaxonInfo implements Serializable {
}
