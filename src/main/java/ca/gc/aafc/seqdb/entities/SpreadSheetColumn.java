package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * A column of a spreadsheet template; the code names only its type.
 */
public class SpreadSheetColumn implements Serializable {
}
