/*
 * Declares how attachments of a PCR batch are listed, read, added, updated and deleted; adding
 * takes the attachment file and may throw IOException.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PPcrBatchAttach;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface PcrBatchAttachManagementI {

	public abstract List<PPcrBatchAttach> getPcrBatchAttachsByPcrBatchId(int pcrBatchId);

	/**
	 * An attachment is addressed by both its PCR batch id and its own id.
	 */
	public abstract PPcrBatchAttach getPPcrBatchAttach(int pcrBatchId, int attachId);

	public abstract void addPcrBatchAttach(PPcrBatchAttach attach, File file) throws IOException;

	public abstract void updatePcrBatchAttach(PPcrBatchAttach attach);

	public abstract void deletePcrBatchAttach(int pcrBatchId);

}
