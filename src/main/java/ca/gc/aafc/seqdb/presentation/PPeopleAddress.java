package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity PeopleAddress; the code names only its type.
 */
public class PPeopleAddress implements Serializable {
}
