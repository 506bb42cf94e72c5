package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by the manager interfaces as a type only; no job maps it yet.
 */
public class ClusterProject implements Serializable {
}
