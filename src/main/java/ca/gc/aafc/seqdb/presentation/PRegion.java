package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Region: a tag with its id and name.
 */
public class PRegion extends PTag implements Serializable {
}
