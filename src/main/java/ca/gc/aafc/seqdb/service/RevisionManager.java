/*
 * Reads Hibernate Envers audit history for entities and turns the audited rows into presentation
 * objects. Counting, paging and point-in-time lookups each build an AuditReader from the current
 * session of the stored factory, so a factory must be set, through the constructors or
 * setSessionFactory, before any query runs. Paged rows arrive as arrays of entity, revision and
 * revision type, which PRevisionFactory wraps into PRevision objects. getPresentation picks the
 * matching per-type factory by instanceof and yields null for any type it does not list.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.Address;
import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.CollectionInfo;
import ca.gc.aafc.seqdb.entities.Container;
import ca.gc.aafc.seqdb.entities.ContainerType;
import ca.gc.aafc.seqdb.entities.FungalInfo;
import ca.gc.aafc.seqdb.entities.Host;
import ca.gc.aafc.seqdb.entities.Identification;
import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.entities.ImportPermitEvent;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.MixsSpecification;
import ca.gc.aafc.seqdb.entities.PcrBatch;
import ca.gc.aafc.seqdb.entities.PcrPrimer;
import ca.gc.aafc.seqdb.entities.PcrProfile;
import ca.gc.aafc.seqdb.entities.PcrReaction;
import ca.gc.aafc.seqdb.entities.Product;
import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.Region;
import ca.gc.aafc.seqdb.entities.Revision;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.SeqBatch;
import ca.gc.aafc.seqdb.entities.SeqReaction;
import ca.gc.aafc.seqdb.entities.SeqSource;
import ca.gc.aafc.seqdb.entities.SeqSubmission;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.entities.Storage;
import ca.gc.aafc.seqdb.interfaces.RevisionManagementI;
import ca.gc.aafc.seqdb.presentation.PRevision;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.envers.AuditReader;
import org.hibernate.envers.AuditReaderFactory;
import org.hibernate.envers.RevisionType;
import org.hibernate.envers.query.AuditEntity;
import org.hibernate.envers.query.AuditQuery;

public class RevisionManager extends SequenceDBManager implements
		RevisionManagementI {

	/**
	 * Default constructor to setup the test db
	 * 
	 */
	public RevisionManager() {

		// The no-argument form always wires the test session factory, so code that needs another
		// database should use the boolean constructor with false.
		this(true);
	}

	/**
	 * Takes an argument to specify whether the revisionManager should be
	 * initialized with the test session factory or left uninitialized
	 * 
	 * @param init
	 *            true to set up the test session factory, false otherwise
	 */
	public RevisionManager(boolean init) {
		// With false nothing is assigned here, and every query method depends on setSessionFactory
		// being called first.
		if (init) {
			init();
		}
	}

	/**
	 * calls the setSessionFactory and configures it to the test DB.
	 */
	private void init() {
		setSessionFactory(createOrGetTestSessionFactory());

	}

	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		// Only the factory is stored; the audit reader is not cached but rebuilt per call, so a
		// newly set factory takes effect on the next query.
		fact = sessionFactory;

	}

	@Override
	public Integer getRevisionCountForEntity(Class<?> c, Integer entityId) {
		// The second false makes each result a row array instead of a bare entity; the third false
		// leaves out revisions in which the entity was deleted, so those are not counted.
		AuditQuery query = getAuditReader().createQuery().forRevisionsOfEntity(
				c, false, false);
		query.add(AuditEntity.id().eq(entityId));
		// Counting revision numbers returns a Long, which is narrowed to an Integer for the
		// interface.
		query.addProjection(AuditEntity.revisionNumber().count());
		return ((Long) query.getSingleResult()).intValue();
	}

	@Override
	public List<PRevision> getRevisionsForEntity(Class<?> c, Integer entityId,
			int firstResult, int maxResults) {

		AuditQuery query = getAuditReader().createQuery().forRevisionsOfEntity(
				c, false, false);
		query.add(AuditEntity.id().eq(entityId));
		// These page over the entity's revisions, for example firstResult 20 with maxResults 10
		// returns the 21st to 30th row; no ordering is added to the query.
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResults);

		List<PRevision> pRevisions = new ArrayList<PRevision>();
		for (Object o : query.getResultList()) {
			// Each row is [entity, revision entity, RevisionType], hence indexes 0, 1 and 2; the
			// revision entity is cast to Revision, and c.cast fails if the audited entity is not
			// of type c.
			pRevisions.add(PRevisionFactory(c.cast(Array.get(o, 0)), (Revision) Array.get(o, 1),
					(RevisionType) Array.get(o, 2) ));
		}

		return pRevisions;
	}

	@Override
	public Object getEntityAtRevision(Class<?> c, int revisionNumber, Integer entityId) {

		AuditQuery query = getAuditReader().createQuery()
				.forEntitiesAtRevision(c, revisionNumber);
		query.add(AuditEntity.id().eq(entityId));
		// A null result becomes null here, since no instanceof branch in getPresentation matches
		// null.
		return getPresentation(query.getSingleResult());
	}

	private AuditReader getAuditReader() {
		// getCurrentSession ties the reader to the session bound to the current context, so these
		// methods must run where such a session is available.
		return AuditReaderFactory.get(fact.getCurrentSession());
	}


	public static PRevision PRevisionFactory(Object entity, Revision revision, RevisionType revisionType) {
		PRevision pRevision = null;

		Object pEntity = null;
		// The presentation is built before the revision is checked, so an unsupported entity type
		// still produces a PRevision with a null entity.
		pEntity = getPresentation(entity);

		// if it is null leave it as a null pointer
		if (revision != null){
			// The revision type is stored as its enum name, such as ADD or MOD, and the user name
			// comes from the custom Revision entity.
			pRevision = new PRevision(revision.getId(), revision
				.getRevisionDate(), revisionType.name(), revision.getUserName(),
				pEntity);
		}
		return pRevision;
	}
	
	/**
	 * Converts an entity into its presentation object.
	 * @param entity
	 * @return the presentation object, or null if the entity type is not supported
	 */
	private static Object getPresentation(Object entity){
		Object pEntity =null;
		
		// The first matching branch wins, so if one listed type extends another, the branch placed
		// earlier decides which factory is used.
		if (entity instanceof BiologicalCollection) {
			pEntity = BiologicalCollectionManager
					.pBiologicalCollectionFactory((BiologicalCollection) entity);
		} else if (entity instanceof Specimen) {
			pEntity = SpecimenManager.pSpecimenFactory((Specimen) entity);
		} else if (entity instanceof SpecimenReplicate) {
			pEntity = SpecimenReplicateManager
					.pSpecimenReplicateFactory((SpecimenReplicate) entity);
		} else if (entity instanceof MixedSpecimen) {
			pEntity = MixedSpecimenManager
					.pMixedSpecimenFactory((MixedSpecimen) entity);
		} else if (entity instanceof Identification) {
			pEntity = IdentificationManager
					.pIdentificationFactory((Identification) entity);
		} else if (entity instanceof ImportPermit) {
			pEntity = ImportPermitManager
					.pImportPermitFactory((ImportPermit) entity);
		} else if (entity instanceof ImportPermitEvent) {
			pEntity = ImportPermitEventManager
					.pEventFactory((ImportPermitEvent) entity);
		} else if (entity instanceof Sample) {
			pEntity = SampleManager.pSampleFactory((Sample) entity);
		} else if (entity instanceof Region) {
			pEntity = RegionManager.pRegionFactory((Region) entity);
		} else if (entity instanceof PcrPrimer) {
			pEntity = PcrPrimerManager.pPcrPrimerFactory((PcrPrimer) entity);
		} else if (entity instanceof PcrProfile) {
			pEntity = PcrProfileManager
					.pPcrProfileFactory((PcrProfile) entity);
		} else if (entity instanceof Product) {
			pEntity = ProductManager.pProductFactory((Product) entity);
		} else if (entity instanceof PcrBatch) {
			pEntity = PcrBatchManager.pPcrBatchFactory((PcrBatch) entity);
		} else if (entity instanceof PcrReaction) {
			pEntity = PcrReactionManager
					.pPcrReactionFactory((PcrReaction) entity);
		} else if (entity instanceof SeqBatch) {
			pEntity = SeqBatchManager.pSeqBatchFactory((SeqBatch) entity);
		} else if (entity instanceof SeqReaction) {
			pEntity = SeqReactionManager
					.pSeqReactionFactory((SeqReaction) entity);
		} else if (entity instanceof SeqSource) {
			pEntity = SeqSourceManager
					.pSeqSourceFactory((SeqSource) entity);
		} else if (entity instanceof Sequence) {
			pEntity = SequenceManager
					.pSequenceFactory((Sequence) entity);
		} else if (entity instanceof Storage) {
			pEntity = StorageManager
					.pStorageFactory((Storage) entity, false);
		} else if (entity instanceof ContainerType) {
			pEntity = ContainerTypeManager
					.pContainerTypeFactory((ContainerType) entity);
		} else if (entity instanceof Container) {
			pEntity = ContainerManager
					.pContainerFactory((Container) entity, false);
		} else if (entity instanceof ProjectTag) {
			pEntity = TagManager
					.pTagFactory((ProjectTag) entity);
		} else if (entity instanceof CollectionInfo) {
			pEntity = CollectionInfoManager
					.pCollectionFactory((CollectionInfo) entity);
		} else if (entity instanceof Host) {
			pEntity = HostManager
					.pHostFactory((Host) entity);
		} else if (entity instanceof MixsSpecification) {
			pEntity = MixsSpecificationManager
					.pMixsSpecificationFactory((MixsSpecification) entity);
		} else if (entity instanceof FungalInfo) {
			pEntity = FungalInfoManager
					.pFungalInfoFactory((FungalInfo) entity);
		} else if (entity instanceof Address) {
			pEntity = AddressManager.addressFactory((Address) entity);
		} else if (entity instanceof Protocol) {
			pEntity = ProtocolManager
					.pProtocolFactory((Protocol) entity);
		} else if (entity instanceof SeqSubmission) {
			pEntity = SeqSubmissionManager
					.pSeqSubmissionFactory((SeqSubmission) entity);
		}else if (entity instanceof Account) {
			pEntity = AccountManager.accountFactory((Account)entity);
		}
		
		return pEntity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ca.gc.aafc.seqdb.service.SequenceDBManager#getBaseClass()
	 */
	@Override
	protected Class getBaseClass() {
		// Revision is the base class reported to the inherited SequenceDBManager operations, not
		// the audited entity classes queried above.
		return Revision.class;
	}

}
