/*
 * Keeps the records of files attached to protocols together with the stored files in the
 * protocolfiles folder, using the AttachManager helpers storeAttachFile, copyAttach and
 * deleteAttachFile. setSessionFactory binds one home for attachments and one for protocols, and
 * must run before any other call. Adding stores the file first and persists a record whose
 * location is the name the store returned. Deleting removes the stored file, then the record.
 * Reads build PProtocolAttach objects whose protocol carries only its id.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.ProtocolAttach;
import ca.gc.aafc.seqdb.interfaces.ProtocolAttachManagementI;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PProtocolAttach;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/**
 * Files attached to protocols, stored in the folder "protocolfiles" under the generated name
 * AT&lt;protocol id&gt;-&lt;attach number&gt;.&lt;extension&gt;.
 */
public class ProtocolAttachManager extends AttachManager implements ProtocolAttachManagementI {
	/**
	 * Both homes are created in setSessionFactory and are null until it runs.
	 */
	private EntityHome<ProtocolAttach> protocolAttachHome;
	private EntityHome<Protocol> protocolHome;
	/**
	 * The folder name given to both storeAttachFile and deleteAttachFile, so stored and deleted
	 * files resolve to the same place.
	 */
	public static final String folder = "protocolfiles";

	public ProtocolAttachManager() {
		this(true);
	}

	public ProtocolAttachManager(boolean init) {
		if (init) {
			setSessionFactory(createOrGetTestSessionFactory());
		}
	}

	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		fact = sessionFactory;
		protocolAttachHome = new EntityHome<ProtocolAttach>(new ProtocolAttach());
		protocolHome = new EntityHome<Protocol>(new Protocol());
		protocolAttachHome.setSessionFactory(fact);
		protocolHome.setSessionFactory(fact);
	}

	/**
	 * The protocol is given with its id only.
	 */
	public static PProtocolAttach pProtocolAttachFactory(ProtocolAttach a) {
		// Only the id is set on this PProtocol; its other fields stay at their defaults.
		PProtocol p = new PProtocol();
		p.setId(a.getProtocol().getId());
		return new PProtocolAttach(a.getProtocolAttachId(), p, a.getDateEntered(), a.getFileTitle(),
				a.getFileName(), a.getLocation(), a.getFileExtension(), a.getNotes(), a.getWidth(),
				a.getHeight());
	}

	private static List<PProtocolAttach> pProtocolAttachs(List<?> attachs) {
		List<PProtocolAttach> list = new ArrayList<PProtocolAttach>(attachs.size());
		for (Object a : attachs) {
			list.add(pProtocolAttachFactory((ProtocolAttach) a));
		}
		return list;
	}

	@Override
	public List<PProtocolAttach> getProtocolAttachsByProtocolId(int id) {
		// The restriction follows the protocol association to its id.
		return pProtocolAttachs(protocolAttachHome.createCriteria()
				.add(Restrictions.eq("protocol.id", id)).list());
	}

	/**
	 * Null when the attachment is not one of this protocol.
	 */
	@Override
	public PProtocolAttach getPProtocolAttach(int protocolId, int attachId) {
		ProtocolAttach a = protocolAttachHome.findById(attachId);
		// A protocol id that differs from the attachment's own protocol returns null, so an
		// attachment cannot be read through another protocol's id.
		if (a == null || !a.getProtocol().getId().equals(protocolId)) {
			return null;
		}
		return pProtocolAttachFactory(a);
	}

	/**
	 * The file is saved under the generated name, then the record.
	 */
	@Override
	public void addProtocolAttach(PProtocolAttach pA, File file) throws IOException {
		// fn is the name storeAttachFile returns, and it becomes the record's location; if
		// storeAttachFile throws IOException, no record is persisted.
		String fn = storeAttachFile(pA, pA.getEntity().getId(), protocolAttachHome, file, folder);
		protocolAttachHome.persist(new ProtocolAttach(protocolHome.findById(pA.getEntity().getId()),
				pA.getDateEntered(), pA.getFileTitle(), pA.getFileName(), fn,
				pA.getFileExtension(), pA.getNotes(), pA.getWidth(), pA.getHeight()));
	}

	@Override
	public void updateProtocolAttach(PProtocolAttach pA) {
		ProtocolAttach a = protocolAttachHome.findById(pA.getAttachId());
		// The entity is found by the attach id and the fields of pA are copied onto it before it
		// is reattached.
		copyAttach(pA, a);
		protocolAttachHome.attachDirty(a);
	}

	/**
	 * Deletes the stored file, then the record.
	 */
	@Override
	public void deleteProtocolAttach(int id) {
		ProtocolAttach a = protocolAttachHome.findById(id);
		// The location read from the record names the stored file, so the record must be read
		// before it is deleted.
		deleteAttachFile(a.getLocation(), folder);
		protocolAttachHome.delete(a);
	}

	@Override
	protected Class<ProtocolAttach> getBaseClass() {
		return ProtocolAttach.class;
	}
}
