/*
 * Keeps files attached to mixed specimens: each attachment is a file on disk plus a record holding
 * its title, name, extension, notes, image size and stored name. Storing and deleting files go
 * through AttachManager's storeAttachFile and deleteAttachFile with the folder constant, while
 * records go through two entity homes bound in setSessionFactory. Queries select attachments by
 * one mixed specimen id or by a list of ids, optionally images only, and page or count them.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.MixedSpecimenAttach;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.MixedSpecimenAttachManagementI;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimenAttach;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Files attached to mixed specimens, stored in the folder "mixedspecimenfiles" under the generated name
 * AT&lt;mixed specimen id&gt;-&lt;attach number&gt;.&lt;extension&gt;.
 */
public class MixedSpecimenAttachManager extends AttachManager implements MixedSpecimenAttachManagementI {
	private EntityHome<MixedSpecimenAttach> mixedSpecimenAttachHome;
	private EntityHome<MixedSpecimen> mixedSpecimenHome;
	/**
	 * Store and delete both pass this folder, so a file is removed from the same folder it was
	 * written to.
	 */
	public static final String folder = "mixedspecimenfiles";

	public MixedSpecimenAttachManager() {
		this(true);
	}

	public MixedSpecimenAttachManager(boolean init) {
		if (init) {
			setSessionFactory(createOrGetTestSessionFactory());
		}
	}

	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		fact = sessionFactory;
		mixedSpecimenAttachHome = new EntityHome<MixedSpecimenAttach>(new MixedSpecimenAttach());
		mixedSpecimenHome = new EntityHome<MixedSpecimen>(new MixedSpecimen());
		mixedSpecimenAttachHome.setSessionFactory(fact);
		mixedSpecimenHome.setSessionFactory(fact);
	}

	/**
	 * The mixed specimen is given with its id only.
	 */
	public static PMixedSpecimenAttach pMixedSpecimenAttachFactory(MixedSpecimenAttach a) {
		// Needs a non-null attachment that has a mixed specimen; there is no null check here, so
		// either missing throws NullPointerException.
		PMixedSpecimen p = new PMixedSpecimen();
		p.setId(a.getMixedSpecimen().getMixedSpecimenId());
		return new PMixedSpecimenAttach(a.getMixedSpecimenAttachId(), p, a.getDateEntered(), a.getFileTitle(),
				a.getFileName(), a.getLocation(), a.getFileExtension(), a.getNotes(), a.getWidth(),
				a.getHeight());
	}

	private static List<PMixedSpecimenAttach> pMixedSpecimenAttachs(List<?> attachs) {
		List<PMixedSpecimenAttach> list = new ArrayList<PMixedSpecimenAttach>(attachs.size());
		for (Object a : attachs) {
			list.add(pMixedSpecimenAttachFactory((MixedSpecimenAttach) a));
		}
		return list;
	}

	@Override
	public List<PMixedSpecimenAttach> getMixedSpecimenAttachsByMixedSpecimenId(int id) {
		// Only the attachments of this one mixed specimen, in no set order.
		return pMixedSpecimenAttachs(mixedSpecimenAttachHome.createCriteria()
				.add(Restrictions.eq("mixedSpecimen.mixedSpecimenId", id)).list());
	}

	/**
	 * The attachments of these mixed specimens; with imageFilter only those whose image size was read.
	 */
	private Criteria byIds(List<Integer> ids, boolean imageFilter) {
		// Shared by the count and the paged list, so both select the same rows.
		Criteria criteria = mixedSpecimenAttachHome.createCriteria().add(Restrictions.in("mixedSpecimen.mixedSpecimenId", ids));
		if (imageFilter) {
			criteria.add(Restrictions.isNotNull("width"));
		}
		return criteria;
	}

	@Override
	public Integer getMixedSpecimenAttachCountByMixedSpecimenIds(List<Integer> ids, boolean imageFilter) {
		// The row count comes back as a Long and is narrowed to int.
		return ((Long) byIds(ids, imageFilter).setProjection(Projections.rowCount()).uniqueResult()).intValue();
	}

	@Override
	public List<PMixedSpecimenAttach> getMixedSpecimenAttachsByMixedSpecimenIds(List<Integer> ids, boolean imageFilter,
			int startRow, int maxRow, String sort, int sortOrder) throws FilterException {
		Criteria criteria = byIds(ids, imageFilter);
		// startRow is zero-based: startRow 40 with maxRow 20 gives attachments 41 to 60.
		criteria.setFirstResult(startRow);
		criteria.setMaxResults(maxRow);
		// No filters are passed; the cast gives the null the List<FilterUnit> type so the call
		// resolves to that parameter list.
		addSortAndFilterCriteria(sort, sortOrder, (List<FilterUnit>) null, criteria);
		return pMixedSpecimenAttachs(criteria.list());
	}

	/**
	 * Null when the attachment is not one of this mixed specimen.
	 */
	@Override
	public PMixedSpecimenAttach getPMixedSpecimenAttach(int mixedSpecimenId, int attachId) {
		MixedSpecimenAttach a = mixedSpecimenAttachHome.findById(attachId);
		if (a == null || !a.getMixedSpecimen().getMixedSpecimenId().equals(mixedSpecimenId)) {
			return null;
		}
		return pMixedSpecimenAttachFactory(a);
	}

	/**
	 * The file is saved under the generated name, then the record.
	 */
	@Override
	public void addMixedSpecimenAttach(PMixedSpecimenAttach pA, File file) throws IOException {
		// The generated name returned here becomes the record's stored location; if storing throws
		// IOException, no record is persisted.
		String fn = storeAttachFile(pA, pA.getEntity().getId(), mixedSpecimenAttachHome, file, folder);
		// The mixed specimen is reloaded by the id carried in the attachment's entity.
		mixedSpecimenAttachHome.persist(new MixedSpecimenAttach(mixedSpecimenHome.findById(pA.getEntity().getId()),
				pA.getDateEntered(), pA.getFileTitle(), pA.getFileName(), fn,
				pA.getFileExtension(), pA.getNotes(), pA.getWidth(), pA.getHeight()));
	}

	@Override
	public void updateMixedSpecimenAttach(PMixedSpecimenAttach pA) {
		MixedSpecimenAttach a = mixedSpecimenAttachHome.findById(pA.getAttachId());
		// copyAttach changes the record only; the stored file is not touched.
		copyAttach(pA, a);
		mixedSpecimenAttachHome.attachDirty(a);
	}

	/**
	 * Deletes the stored file, then the record.
	 */
	@Override
	public void deleteMixedSpecimenAttach(int id) {
		// The id must name a stored attachment, as its location is read at once.
		MixedSpecimenAttach a = mixedSpecimenAttachHome.findById(id);
		deleteAttachFile(a.getLocation(), folder);
		mixedSpecimenAttachHome.delete(a);
	}

	@Override
	protected Class<MixedSpecimenAttach> getBaseClass() {
		return MixedSpecimenAttach.class;
	}
}
