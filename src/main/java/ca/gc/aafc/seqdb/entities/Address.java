package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * A postal address; the code names only its type.
 */
public class Address implements Serializable {
}
