/*
 * Stores and retrieves files attached to import permits, pairing each file on disk with a database
 * record. Adding saves the file through storeAttachFile first, then persists the record with the
 * location that call returns. Deleting removes the file, then the record. setSessionFactory must
 * run before any other call, since it builds both homes.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.entities.ImportPermitAttach;
import ca.gc.aafc.seqdb.interfaces.ImportPermitAttachManagementI;
import ca.gc.aafc.seqdb.presentation.PImportPermit;
import ca.gc.aafc.seqdb.presentation.PImportPermitAttach;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/**
 * Files attached to import permits, stored in the folder "importpermitfiles" under the generated name
 * AT&lt;import permit id&gt;-&lt;attach number&gt;.&lt;extension&gt;.
 */
public class ImportPermitAttachManager extends AttachManager implements ImportPermitAttachManagementI {
	private EntityHome<ImportPermitAttach> importPermitAttachHome;
	private EntityHome<ImportPermit> importPermitHome;
	/**
	 * Used by both storeAttachFile and deleteAttachFile, so files are written to and removed from
	 * the same folder.
	 */
	public static final String folder = "importpermitfiles";

	public ImportPermitAttachManager() {
		this(true);
	}

	public ImportPermitAttachManager(boolean init) {
		if (init) {
			setSessionFactory(createOrGetTestSessionFactory());
		}
	}

	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		fact = sessionFactory;
		importPermitAttachHome = new EntityHome<ImportPermitAttach>(new ImportPermitAttach());
		importPermitHome = new EntityHome<ImportPermit>(new ImportPermit());
		importPermitAttachHome.setSessionFactory(fact);
		importPermitHome.setSessionFactory(fact);
	}

	/**
	 * The import permit is given with its id only.
	 */
	public static PImportPermitAttach pImportPermitAttachFactory(ImportPermitAttach a) {
		// Only the permit id is filled; the other PImportPermit fields keep their defaults.
		PImportPermit p = new PImportPermit();
		p.setId(a.getImportPermit().getImportPermitId());
		return new PImportPermitAttach(a.getImportPermitAttachId(), p, a.getDateEntered(), a.getFileTitle(),
				a.getFileName(), a.getLocation(), a.getFileExtension(), a.getNotes(), a.getWidth(),
				a.getHeight());
	}

	private static List<PImportPermitAttach> pImportPermitAttachs(List<?> attachs) {
		List<PImportPermitAttach> list = new ArrayList<PImportPermitAttach>(attachs.size());
		for (Object a : attachs) {
			list.add(pImportPermitAttachFactory((ImportPermitAttach) a));
		}
		return list;
	}

	@Override
	public List<PImportPermitAttach> getImportPermitAttachsByImportPermitId(int id) {
		// No ordering is added, so the attachments come back in whatever order the query yields.
		return pImportPermitAttachs(importPermitAttachHome.createCriteria()
				.add(Restrictions.eq("importPermit.importPermitId", id)).list());
	}

	@Override
	public PImportPermitAttach getPImportPermitAttachById(int id) {
		return pImportPermitAttachFactory(importPermitAttachHome.findById(id));
	}

	/**
	 * The file is saved under the generated name, then the record.
	 */
	@Override
	public void addImportPermitAttach(PImportPermitAttach pA, File file) throws IOException {
		// The permit id goes into the stored name and is also used to load the permit for the
		// record; fn is the location saved on the record.
		String fn = storeAttachFile(pA, pA.getEntity().getId(), importPermitAttachHome, file, folder);
		importPermitAttachHome.persist(new ImportPermitAttach(importPermitHome.findById(pA.getEntity().getId()),
				pA.getDateEntered(), pA.getFileTitle(), pA.getFileName(), fn,
				pA.getFileExtension(), pA.getNotes(), pA.getWidth(), pA.getHeight()));
	}

	@Override
	public void updateImportPermitAttach(PImportPermitAttach pA) {
		ImportPermitAttach a = importPermitAttachHome.findById(pA.getAttachId());
		// copyAttach overwrites the loaded entity with the presentation values before it goes to
		// attachDirty.
		copyAttach(pA, a);
		importPermitAttachHome.attachDirty(a);
	}

	/**
	 * Deletes the stored file, then the record.
	 */
	@Override
	public void deleteImportPermitAttach(int id) {
		ImportPermitAttach a = importPermitAttachHome.findById(id);
		// The file is removed first, using the location saved on the record.
		deleteAttachFile(a.getLocation(), folder);
		importPermitAttachHome.delete(a);
	}

	@Override
	protected Class<ImportPermitAttach> getBaseClass() {
		return ImportPermitAttach.class;
	}
}
