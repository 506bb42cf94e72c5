package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PProtocolAttach;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Service contract for files attached to protocols.
 */
public interface ProtocolAttachManagementI {

	/**
	 * The protocol is named by its id, not its presentation object.
	 */
	public abstract List<PProtocolAttach> getProtocolAttachsByProtocolId(int protocolId);

	/**
	 * The attachment with this id of the protocol with that id, or null.
	 */
	public abstract PProtocolAttach getPProtocolAttach(int protocolId, int protocolAttachId);

	/**
	 * Stores the file along with its record; an I/O failure is raised as IOException.
	 */
	public abstract void addProtocolAttach(PProtocolAttach pProtocolAttach, File file) throws IOException;

	/**
	 * Saves the changes on the record.
	 */
	public abstract void updateProtocolAttach(PProtocolAttach pProtocolAttach);

	/**
	 * Takes the attachment id alone; the protocol is not needed.
	 */
	public abstract void deleteProtocolAttach(int protocolAttachId);
}
