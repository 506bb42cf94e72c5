package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Region. Only its type is used so far.
 */
public class PRegion implements Serializable {
}
