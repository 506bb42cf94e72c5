/*
 * Stores, lists, counts, updates and deletes the files attached to specimens, keeping each file in
 * the folder through the inherited storeAttachFile and its record in the database through
 * Hibernate. setSessionFactory must run before any call, because it builds the two entity homes
 * every method uses; the constructor runs it only when init is true. Queries go through byIds or a
 * direct criteria, and pSpecimenAttachFactory turns their rows into presentation objects. Adding
 * writes the file before the record, and deleting removes the file before the record.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.SpecimenAttach;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.SpecimenAttachManagementI;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PSpecimenAttach;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Files attached to specimens, stored in the folder "specimenfiles" under the generated name
 * AT&lt;specimen id&gt;-&lt;attach number&gt;.&lt;extension&gt;.
 */
public class SpecimenAttachManager extends AttachManager implements SpecimenAttachManagementI {
	private EntityHome<SpecimenAttach> specimenAttachHome;
	private EntityHome<Specimen> specimenHome;
	/**
	 * This folder name goes to both storeAttachFile and deleteAttachFile, so adding and deleting
	 * work in the same place.
	 */
	public static final String folder = "specimenfiles";

	public SpecimenAttachManager(boolean init) {
		if (init) {
			// Only with init true is the manager bound to the shared test session factory.
			// Otherwise the caller must call setSessionFactory before use, or the homes stay null.
			setSessionFactory(createOrGetTestSessionFactory());
		}
	}

	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		// fact is the inherited factory field. Both homes are rebuilt on every call, so calling
		// this again rebinds all later queries to the new factory.
		fact = sessionFactory;
		specimenAttachHome = new EntityHome<SpecimenAttach>(new SpecimenAttach());
		specimenHome = new EntityHome<Specimen>(new Specimen());
		specimenAttachHome.setSessionFactory(fact);
		specimenHome.setSessionFactory(fact);
	}

	/**
	 * The specimen is given with its id only.
	 */
	public static PSpecimenAttach pSpecimenAttachFactory(SpecimenAttach a) {
		// The attachment and its specimen must be non-null, because there is no null branch here,
		// unlike the other factories.
		PSpecimen p = new PSpecimen();
		p.setId(a.getSpecimen().getSpecimenId());
		return new PSpecimenAttach(a.getSpecimenAttachId(), p, a.getDateEntered(), a.getFileTitle(),
				a.getFileName(), a.getLocation(), a.getFileExtension(), a.getNotes(), a.getWidth(),
				a.getHeight());
	}

	private static List<PSpecimenAttach> pSpecimenAttachs(List<?> attachs) {
		// The list is sized to the input, and each raw row is cast to SpecimenAttach, so every row
		// must be a whole entity.
		List<PSpecimenAttach> list = new ArrayList<PSpecimenAttach>(attachs.size());
		for (Object a : attachs) {
			list.add(pSpecimenAttachFactory((SpecimenAttach) a));
		}
		return list;
	}

	@Override
	public List<PSpecimenAttach> getSpecimenAttachsBySpecimenId(int id) {
		// The filter follows the specimen association by its id property, so no join alias is
		// needed.
		return pSpecimenAttachs(specimenAttachHome.createCriteria()
				.add(Restrictions.eq("specimen.specimenId", id)).list());
	}

	/**
	 * The attachments of these specimens; with imageFilter only those whose image size was read.
	 */
	private Criteria byIds(List<Integer> ids, boolean imageFilter) {
		Criteria criteria = specimenAttachHome.createCriteria().add(Restrictions.in("specimen.specimenId", ids));
		if (imageFilter) {
			// Only width is tested, so a record with a width but no height still passes the image
			// filter.
			criteria.add(Restrictions.isNotNull("width"));
		}
		return criteria;
	}

	@Override
	public Integer getSpecimenAttachCountBySpecimenIds(List<Integer> ids, boolean imageFilter) {
		// rowCount yields a Long, which is narrowed to int. The count applies the same image
		// filter as the paged list, so the two agree.
		return ((Long) byIds(ids, imageFilter).setProjection(Projections.rowCount()).uniqueResult()).intValue();
	}

	@Override
	public List<PSpecimenAttach> getSpecimenAttachsBySpecimenIds(List<Integer> ids, boolean imageFilter,
			int startRow, int maxRow, String sort, int sortOrder) throws FilterException {
		Criteria criteria = byIds(ids, imageFilter);
		criteria.setFirstResult(startRow);
		criteria.setMaxResults(maxRow);
		// No filter units are passed, so only the sort field and the sort order are added to the
		// id and image restrictions.
		addSortAndFilterCriteria(sort, sortOrder, (List<FilterUnit>) null, criteria);
		return pSpecimenAttachs(criteria.list());
	}

	@Override
	public PSpecimenAttach getPSpecimenAttachById(int id) {
		return pSpecimenAttachFactory(specimenAttachHome.findById(id));
	}

	/**
	 * The file is saved under the generated name, then the record.
	 */
	@Override
	public void addSpecimenAttach(PSpecimenAttach pA, File file) throws IOException {
		// storeAttachFile returns the generated name, and that name becomes the record's location.
		// If storing throws IOException, no record is persisted.
		String fn = storeAttachFile(pA, pA.getEntity().getId(), specimenAttachHome, file, folder);
		// The owning specimen is looked up by the id that the presentation object's entity
		// carries.
		specimenAttachHome.persist(new SpecimenAttach(specimenHome.findById(pA.getEntity().getId()),
				pA.getDateEntered(), pA.getFileTitle(), pA.getFileName(), fn,
				pA.getFileExtension(), pA.getNotes(), pA.getWidth(), pA.getHeight()));
	}

	@Override
	public void updateSpecimenAttach(PSpecimenAttach pA) {
		SpecimenAttach a = specimenAttachHome.findById(pA.getAttachId());
		// copyAttach writes pA's values onto the loaded record, and attachDirty then saves that
		// record.
		copyAttach(pA, a);
		specimenAttachHome.attachDirty(a);
	}

	/**
	 * Deletes the stored file, then the record.
	 */
	@Override
	public void deleteSpecimenAttach(int id) {
		SpecimenAttach a = specimenAttachHome.findById(id);
		// The location is read from the loaded record, so it must be taken before the record is
		// deleted.
		deleteAttachFile(a.getLocation(), folder);
		specimenAttachHome.delete(a);
	}

	@Override
	protected Class<SpecimenAttach> getBaseClass() {
		return SpecimenAttach.class;
	}
}
