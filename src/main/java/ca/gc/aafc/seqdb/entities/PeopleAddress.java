package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * The address of a person; the code names only its type.
 */
public class PeopleAddress implements Serializable {
}
