package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PSample;

/**
 * Defines the operations on samples.
 */
public interface SampleManagementI {

	public abstract PSample getPSampleByID(Integer id, boolean shallow);
}
