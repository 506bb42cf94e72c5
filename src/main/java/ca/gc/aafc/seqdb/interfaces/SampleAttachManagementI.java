/*
 * Declares the service operations on files attached to samples: listing them by sample id,
 * fetching one by its own id, adding, updating and deleting one.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PSampleAttach;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Service contract for files attached to samples.
 */
public interface SampleAttachManagementI {

	public abstract List<PSampleAttach> getSampleAttachsBySampleId(int id);

	public abstract PSampleAttach getPSampleAttachById(int sampleAttachId);

	/**
	 * Takes the file itself beside its record, and is the one operation here that declares
	 * IOException.
	 */
	public abstract void addSampleAttach(PSampleAttach pSampleAttach, File file) throws IOException;

	public abstract void updateSampleAttach(PSampleAttach pSampleAttach);

	public abstract void deleteSampleAttach(int sampleAttachId);
}
