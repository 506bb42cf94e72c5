package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by EmailManager's homes as a type only; no job maps it yet.
 */
public class PeopleAddress implements Serializable {
}
