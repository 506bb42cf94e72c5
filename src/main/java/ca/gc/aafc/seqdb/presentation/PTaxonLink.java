package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * Presentation class of a link of a taxon; the code names only its type.
 */
public class PTaxonLink implements Serializable {
}
