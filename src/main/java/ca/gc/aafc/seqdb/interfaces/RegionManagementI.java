package ca.gc.aafc.seqdb.interfaces;

/**
 * Extended by SequenceHandlingFacadeI; none of its members is called.
 */
public interface RegionManagementI {
}
