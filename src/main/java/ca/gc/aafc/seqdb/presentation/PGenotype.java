package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Genotype; the code names only its type.
 */
public class PGenotype implements Serializable {
}
