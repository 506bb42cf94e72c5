package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * A spreadsheet layout that an account imports data with; the code names only its type.
 */
public class SpreadSheetTemplate implements Serializable {
}
