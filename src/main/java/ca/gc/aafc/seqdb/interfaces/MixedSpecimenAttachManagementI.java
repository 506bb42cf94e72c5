package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimenAttach;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * This interface defines the methods provided by the MixedSpecimenAttachManagement class to manipulate MixedSpecimenAttach data.
 */
public interface MixedSpecimenAttachManagementI {

	/**
	 * Get the list of attachment presentation objects matching the passed mixed specimen identifier
	 * @param mixedSpecimenId the integer identifier for a mixed specimen
	 * @return the list of attachment presentation objects
	 */
	public abstract List<PMixedSpecimenAttach> getMixedSpecimenAttachsByMixedSpecimenId(int mixedSpecimenId);

	/**
	 * Counts the attachments of several mixed specimens. The imageFilter flag selects which
	 * attachments are counted. Use the same ids and flag as the paged call.
	 */
	public abstract Integer getMixedSpecimenAttachCountByMixedSpecimenIds(List<Integer> ids, boolean imageFilter);

	/**
	 * Returns one page of attachments for the passed specimen ids, sorted by sortField in
	 * sortOrder.
	 */
	public abstract List<PMixedSpecimenAttach> getMixedSpecimenAttachsByMixedSpecimenIds(
													List<Integer> ids, boolean imageFilter,
													int first, int max, String sortField, int sortOrder)
													throws FilterException;

	/**
	 * Get the attachment presentation object matching the passed mixed specimen identifier and attachment identifier
	 * @param mixedSpecimenId the integer identifier for a mixed specimen
	 * @param attachId the integer identifier for an attachment
	 * @return the attachment presentation object
	 */
	public abstract PMixedSpecimenAttach getPMixedSpecimenAttach(int mixedSpecimenId, int attachId);

	/**
	 * Add a new attachment presentation object to both the database and the filesystem
	 * @param pMixedSpecimenAttach the attachment presentation object
	 * @param file the attachment file
	 */
	public abstract void addMixedSpecimenAttach(PMixedSpecimenAttach pMixedSpecimenAttach, File file) throws IOException;

	/**
	 * Edit a attachment presentation object in the database
	 * @param pMixedSpecimenAttach the attachment presentation object
	 */
	public abstract void updateMixedSpecimenAttach(PMixedSpecimenAttach pMixedSpecimenAttach);

	/**
	 * Delete a attachment
	 * @param id the integer identifier for an attachment
	 */
	public abstract void deleteMixedSpecimenAttach(int id);

}
