package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by an interface that no class implements yet; it has no members so far.
 */
public class SpreadSheetColumn implements Serializable {
}
