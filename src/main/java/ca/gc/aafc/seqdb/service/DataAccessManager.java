/*
 * Decides which read, write, delete and create rights an account holds on one record, returned as
 * a four-flag AccessRights value. Both getAccessRights overloads give administrators every right
 * and guests read only. For other accounts the record's type picks a private helper. Most helpers
 * load the entity through a fresh EntityHome on the shared session factory, wrap its owning group
 * as a PGroup and ask the accounts-group manager for the account's rights in that group. A few
 * rules ignore groups: submission facilities and submission configs are read-only, account
 * profiles are all-or-nothing on ownership, and ungrouped sequence sources are read-only. The
 * session factory must be set, through init or setSessionFactory, before any lookup.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.AccountProfile;
import ca.gc.aafc.seqdb.entities.AccountsGroup;
import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.Container;
import ca.gc.aafc.seqdb.entities.ContainerType;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Genotype;
import ca.gc.aafc.seqdb.entities.Identification;
import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.entities.LoanForm;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.PcrBatch;
import ca.gc.aafc.seqdb.entities.PcrPrimer;
import ca.gc.aafc.seqdb.entities.PcrProfile;
import ca.gc.aafc.seqdb.entities.PcrReaction;
import ca.gc.aafc.seqdb.entities.Product;
import ca.gc.aafc.seqdb.entities.Project;
import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.Region;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.SeqBatch;
import ca.gc.aafc.seqdb.entities.SeqReaction;
import ca.gc.aafc.seqdb.entities.SeqSource;
import ca.gc.aafc.seqdb.entities.SeqSubmission;
import ca.gc.aafc.seqdb.entities.SeqSubmissionConfig;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.entities.Storage;
import ca.gc.aafc.seqdb.entities.ValidationRule;
import ca.gc.aafc.seqdb.interfaces.AccountsGroupManagementI;
import ca.gc.aafc.seqdb.interfaces.DataAccessManagementI;
import ca.gc.aafc.seqdb.interfaces.GroupManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountProfile;
import ca.gc.aafc.seqdb.presentation.PAccountsGroup;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PCluster;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PContainerType;
import ca.gc.aafc.seqdb.presentation.PGenotype;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PIdentification;
import ca.gc.aafc.seqdb.presentation.PImportPermit;
import ca.gc.aafc.seqdb.presentation.PLoanForm;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PPcrBatch;
import ca.gc.aafc.seqdb.presentation.PPcrPrimer;
import ca.gc.aafc.seqdb.presentation.PPcrProfile;
import ca.gc.aafc.seqdb.presentation.PPcrReaction;
import ca.gc.aafc.seqdb.presentation.PProduct;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PProjectTag;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PRegion;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSeqBatch;
import ca.gc.aafc.seqdb.presentation.PSeqReaction;
import ca.gc.aafc.seqdb.presentation.PSeqSource;
import ca.gc.aafc.seqdb.presentation.PSeqSubmission;
import ca.gc.aafc.seqdb.presentation.PSequence;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;
import ca.gc.aafc.seqdb.presentation.PStorage;
import ca.gc.aafc.seqdb.presentation.PSubmissionFacility;
import ca.gc.aafc.seqdb.presentation.PTaxonomy;
import ca.gc.aafc.seqdb.presentation.PValidationRule;

import java.io.Serializable;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

public class DataAccessManager extends SequenceDBManager implements
			DataAccessManagementI {
	
	private GroupManagementI groupManager;
	/**
	 * Resolves an account's rights within a group. Every group-based helper below ends in its
	 * getAccountGroupRights, so replacing it through the setter changes those results on the next
	 * call.
	 */
	private AccountsGroupManagementI accountsGroupManager;

	/**
	 * Four flags in the fixed order read, write, delete, create; the boolean constructor, the
	 * string constructor and toString all use that order. There are no setters, so flags stay as
	 * constructed.
	 */
	public static final class AccessRights {
		private boolean read;
		private boolean write;
		private boolean delete;
		private boolean create;
		
		/**
		 * Grants nothing, the same as a null or empty rights string.
		 */
		public AccessRights() {
			this(false, false, false, false);
		}

		public AccessRights(boolean read, boolean write, boolean delete, boolean create) {
			this.read = read;
			this.write = write;
			this.delete = delete;
			this.create = create;
		}

		/**
		 * Parses four characters of 0s and 1s in read, write, delete, create order, so "1001"
		 * gives read and create only. A null or empty string grants nothing; anything else, such
		 * as "11" or "1a01", throws IllegalArgumentException.
		 */
		public AccessRights(String rights) {
			if (rights == null || rights.length() == 0) {
				read = false;
				write = false;
				delete = false;
				create = false;
			} else {
				// String.matches needs the whole string to match, so only exactly four characters,
				// each 0 or 1, pass.
				if (!rights.matches("[01]{4}")) {
					throw new IllegalArgumentException("bad rights string " + rights);
				}
				read = rights.charAt(0) == '1';
				write = rights.charAt(1) == '1';
				delete = rights.charAt(2) == '1';
				create = rights.charAt(3) == '1';
			}
		}
		
		public boolean hasReadAccess() {
			return read;
		}
		public boolean hasWriteAccess() {
			return write;
		}
		public boolean hasDeleteAccess() {
			return delete;
		}
		public boolean hasCreateAccess() {
			return create;
		}

		@Override
		public String toString() {
			// Writes the flags back in constructor order, so new AccessRights(s).toString()
			// returns s for any valid non-empty s, and read-only prints "1000".
			return new String(new char[] {read ? '1' : '0', write ? '1' : '0', delete ? '1' : '0', create ? '1' : '0'});
		}
	}

	/**
	 * Builds a new EntityHome for one entity class, bound to the session factory this manager
	 * holds. Each helper calls it once per lookup, so no home is shared between calls. The class
	 * needs an accessible zero-argument constructor, because an instance is created to seed the
	 * home; any failure there is rethrown as an unchecked RuntimeException.
	 */
	protected <T extends Serializable> EntityHome<T> createEntityHome(
			Class<T> eType) {
		T newInstance; 
		try {
			newInstance = eType.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("Entity must in instantiable with zero-args constructor", e);
		}
		final EntityHome<T> home = new EntityHome<T>(newInstance);
		home.setSessionFactory(fact);
		return home;
	}
	
	/**
	 * Sets the session factory through init() first and only then creates the default group and
	 * accounts-group managers, so both managers are present on any instance built this way.
	 */
	public DataAccessManager() {
		this(true);
		groupManager = new GroupManager();
		accountsGroupManager = new AccountsGroupManager();
	}

	/**
	 * Assigns neither manager. An instance built here needs setAccountsGroupManager before any
	 * group-based lookup, and, when init is false, setSessionFactory before any entity is loaded.
	 */
	public DataAccessManager(boolean init) {
		if (init) {
			init();
		}
	}
	
	@Override
	protected Class getBaseClass() {
		return null;
	}
	/**
	 * Uses whatever createOrGetTestSessionFactory from the parent class returns; setSessionFactory
	 * can replace it afterwards.
	 */
	private void init() {
		setSessionFactory(createOrGetTestSessionFactory());
	}
	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		fact = sessionFactory;
	}
	
	/**
	 * Rights for the record of the given presentation type with the given id. The administrator
	 * and guest checks come first, so neither touches the database. Types are compared with ==, so
	 * a subclass of a listed type does not match and falls through to the exception at the end.
	 */
	@Override
	public AccessRights getAccessRights(PAccount account, Class<?> entityType, Integer id) {
		
		if (account.isAdministrator()) {
			return new AccessRights(true, true, true, true);
		}

		if (account.isGuestUser()) {
			return new AccessRights(true, false, false, false);
		}
		
		// For groups the id names the group itself, so a bare PGroup holding only that id goes to
		// the accounts-group manager without loading the group.
		if (entityType == PGroup.class) {
			PGroup group = new PGroup();
			group.setId(id);
			return accountsGroupManager.getAccountGroupRights(account, group);
		}
		if (entityType == PAccountProfile.class) {
			return getAccountProfileRights(account, id);
		}
		if (entityType == PAccountsGroup.class) {
			return getAccountsGroupRights(account, id);
		}
		if (entityType == PImportPermit.class) {
			return getImportPermitRights(account, id);
		}
		if (entityType == PContainer.class) {
			return getContainerRights(account, id);
		}
		if (entityType == PMixedSpecimen.class) {
			return getMixedSpecimenRights(account, id);
		}
		if (entityType == PSpecimen.class) {
			return getSpecimenRights(account, id);
		}
		if (entityType == PSpecimenReplicate.class) {
			return getSpecimenReplicateRights(account, id);
		}
		if (entityType == PSample.class) {
			return getSampleRights(account, id);
		}
		if (entityType == PPcrBatch.class) {
			return getPcrBatchRights(account, id);
		}
		if (entityType == PPcrReaction.class) {
			return getPcrReactionRights(account, id);
		}
		if (entityType == PSeqBatch.class) {
			return getSeqBatchRights(account, id);
		}
		if (entityType == PSeqReaction.class) {
			return getSeqReactionRights(account, id);
		}
		if (entityType == PBiologicalCollection.class) {
			return getBiologicalCollectionRights(account, id);
		}
		if (entityType == PRegion.class) {
			return getRegionRights(account, id);
		}
		if (entityType == PPcrPrimer.class) {
			return getPcrPrimerRights(account, id);
		}
		if (entityType == PPcrProfile.class) {
			return getPcrProfileRights(account, id);
		}
		if (entityType == PStorage.class) {
			return getStorageRights(account, id);
		}
		if (entityType == PContainerType.class) {
			return getContainerTypeRights(account, id);
		}
		if (entityType == PProject.class) {
			return getProjectRights(account, id);
		}
		if (entityType == PProduct.class) {
			return getProductRights(account, id);
		}
		if (entityType == PLoanForm.class) {
			return getLoanFormRights(account, id);
		}
		if (entityType == PProjectTag.class) {
			return getProjectTagRights(account, id);
		}
		if (entityType == PIdentification.class) {
			return getIdentificationRights(account, id);
		}
		if (entityType == PTaxonomy.class) {
			return getTaxonomyRights(account, id);
		}
		// Sequences, sequence sources and clusters share one rule: the id is looked up as a
		// SeqSource primary key.
		if (entityType == PSequence.class || entityType == PSeqSource.class || entityType == PCluster.class) {
			return getSequenceRights(account, id);
		}
		if (entityType == PProtocol.class) {
			return getProtocolRights(account, id);
		}
		if (entityType == PValidationRule.class) {
			return getValidationRuleRights(account, id);
		}
		if (entityType == PGenotype.class) {
			return getGenotypeRights(account, id);
		}
		if (entityType == PSeqSubmission.class) {
			return getSeqSubmissionRights(account, id);
		}
		if (entityType == PSubmissionFacility.class) {
			return getSubmissionFacilityRights(account, id);
		}
		// Matched by the entity class SeqSubmissionConfig itself rather than by a presentation
		// class.
		if (entityType == SeqSubmissionConfig.class) {
			return getSeqSubmissionConfigRights(account, id);
		}
		
		// Reached for every type not listed above; no rights object is returned, the call throws
		// instead.
		throw new IllegalArgumentException("Allowing full access to unsupported entity type " 
			+ entityType.getName() + " with id " + id);
	}

	/**
	 * Rights for a presentation object, decided by the account's type enum rather than
	 * isAdministrator or isGuestUser. The account, its id and the object must all be non-null, or
	 * IllegalArgumentException is thrown before anything is logged.
	 */
	@Override
	public AccessRights getAccessRights(PAccount account, Object pObject) {

		if ((account == null) || (account.getId() == null)) {
			throw new IllegalArgumentException("account cannot be null and accountId cannot be null");
		}
		if (pObject == null) {
			throw new IllegalArgumentException("pObject cannot be null");
		}

		LOGGER.debug("Getting access rights for: " + account.getAccountName() + " to: " + pObject);

		AccessRights rights;
		// ADMIN gets all four rights and GUEST read only, matching the type-and-id overload; any
		// other account type goes to the per-entity rules.
		if (account.getAccountType() == Account.Type.ADMIN) {
			rights = new AccessRights(true, true, true, true);
		} else if (account.getAccountType() == Account.Type.GUEST) {
			rights = new AccessRights(true, false, false, false);
		} else {

			// PProject and PSpecimen use instanceof, so their subclasses are handled here. Every
			// other object goes by its exact runtime class to the type-and-id overload, which
			// matches only the listed classes.
			if (pObject instanceof PProject) {
				rights = getProjectRights(account, ((PProject) pObject).getId());
			} else if (pObject instanceof PSpecimen) {
				rights = getSpecimenRights(account, ((PSpecimen) pObject).getId());
			} else {
				rights = getAccessRights(account, pObject.getClass(), getObjectId(pObject));
			}

		}
		return rights;
	}

	/**
	 * Reads the id through a public no-argument getId, inherited ones included. A missing method,
	 * a failed invocation, or a getId returning something other than an Integer, such as a Long
	 * that fails the cast, is rethrown as IllegalArgumentException. A null id is returned as null.
	 */
	private static Integer getObjectId(Object pObject) {
		try {
			return (Integer) pObject.getClass().getMethod("getId").invoke(pObject);
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot determine id of " + pObject, e);
		}
	}

	/**
	 * Full rights only when the profile's account id equals the requesting account's id; any other
	 * account, even one sharing a group, gets nothing.
	 */
	private AccessRights getAccountProfileRights(PAccount account, Integer accountProfileId) {
		AccessRights rights = new AccessRights(false, false, false, false);
		AccountProfile ap = createEntityHome(AccountProfile.class).findById(accountProfileId);
		// Compared with equals, not ==, so the ids match by value.
		if (ap.getAccount().getAccountId().equals(account.getId())) {
			rights = new AccessRights(true, true, true, true);
		}
		return rights;
	}

	/**
	 * The id names a membership row. Its group is read, then the requesting account's own
	 * membership in that same group is looked up. An account that administers that group gets full
	 * rights; a plain member or a non-member still gets read access.
	 */
	private AccessRights getAccountsGroupRights(PAccount account, Integer accountGroupId) {
		AccountsGroup selectedAg = createEntityHome(AccountsGroup.class).findById(accountGroupId);
		AccountsGroup userAg = accountsGroupManager.getUniqueAccountsGroup(account.getId(), selectedAg.getGroup().getGroupId());
		// The null check comes first, so an account with no membership in the group falls to the
		// read-only branch.
		if (userAg != null && userAg.getAdmin()) {
			return new AccessRights(true, true, true, true);
		} else {
			return new AccessRights(true, false, false, false);
		}
	}

	/**
	 * Pattern shared by most helpers below: load the entity by id, wrap its owning group with
	 * GroupManager.groupFactory, and return the account's rights in that group.
	 */
	private AccessRights getImportPermitRights(PAccount account, Integer importPermitId) {
		ImportPermit ip = createEntityHome(ImportPermit.class).findById(importPermitId);
		PGroup group = GroupManager.groupFactory(ip.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	private AccessRights getContainerRights(PAccount account, Integer containerId) {
		Container c = createEntityHome(Container.class).findById(containerId);
		PGroup group = GroupManager.groupFactory(c.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	private AccessRights getMixedSpecimenRights(PAccount account, Integer mixedSpecimenId) {
		MixedSpecimen ms = createEntityHome(MixedSpecimen.class).findById(mixedSpecimenId);
		PGroup group = GroupManager.groupFactory(ms.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	private AccessRights getSpecimenRights(PAccount account, Integer specimenId) {
		Specimen s = createEntityHome(Specimen.class).findById(specimenId);
		PGroup group = GroupManager.groupFactory(s.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	/**
	 * The group of the replicate's parent specimen decides its rights.
	 */
	private AccessRights getSpecimenReplicateRights(PAccount account, Integer specimenReplicateId) {
		SpecimenReplicate s = createEntityHome(SpecimenReplicate.class).findById(specimenReplicateId);
		PGroup group = GroupManager.groupFactory(s.getSpecimen().getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	private AccessRights getSampleRights(PAccount account, Integer sampleId) {
		Sample s = createEntityHome(Sample.class).findById(sampleId);
		PGroup group = GroupManager.groupFactory(s.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	private AccessRights getPcrBatchRights(PAccount account, Integer pcrBatchId) {
		PcrBatch b = createEntityHome(PcrBatch.class).findById(pcrBatchId);
		PGroup group = GroupManager.groupFactory(b.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	private AccessRights getPcrReactionRights(PAccount account, Integer pcrReactionId) {
		PcrReaction r = createEntityHome(PcrReaction.class).findById(pcrReactionId);
		PGroup group = GroupManager.groupFactory(r.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	private AccessRights getSeqBatchRights(PAccount account, Integer seqBatchId) {
		SeqBatch sb = createEntityHome(SeqBatch.class).findById(seqBatchId);
		PGroup group = GroupManager.groupFactory(sb.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	private AccessRights getSeqReactionRights(PAccount account, Integer seqReactionId) {
		SeqReaction sr = createEntityHome(SeqReaction.class).findById(seqReactionId);
		PGroup group = GroupManager.groupFactory(sr.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	private AccessRights getBiologicalCollectionRights(PAccount account, Integer biologicalCollectionId) {
		BiologicalCollection bc = createEntityHome(BiologicalCollection.class).findById(biologicalCollectionId);
		PGroup group = GroupManager.groupFactory(bc.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	private AccessRights getRegionRights(PAccount account, Integer regionId) {
		Region r = createEntityHome(Region.class).findById(regionId);
		PGroup group = GroupManager.groupFactory(r.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	private AccessRights getPcrPrimerRights(PAccount account, Integer pcrPrimerId) {
		PcrPrimer p = createEntityHome(PcrPrimer.class).findById(pcrPrimerId);
		PGroup group = GroupManager.groupFactory(p.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	
	private AccessRights getPcrProfileRights(PAccount account, Integer pcrProfileId) {
		PcrProfile p = createEntityHome(PcrProfile.class).findById(pcrProfileId);
		PGroup group = GroupManager.groupFactory(p.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	private AccessRights getStorageRights(PAccount account, Integer storageId) {
		Storage s = createEntityHome(Storage.class).findById(storageId);
		PGroup group = GroupManager.groupFactory(s.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	private AccessRights getContainerTypeRights(PAccount account, Integer containerTypeId) {
		ContainerType ct = createEntityHome(ContainerType.class).findById(containerTypeId);
		PGroup group = GroupManager.groupFactory(ct.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	private AccessRights getProjectRights(PAccount account, Integer projectId) {
		Project p = createEntityHome(Project.class).findById(projectId);
		PGroup group = GroupManager.groupFactory(p.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	private AccessRights getProductRights(PAccount account, Integer productId) {
		Product p = createEntityHome(Product.class).findById(productId);
		PGroup group = GroupManager.groupFactory(p.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	
	/**
	 * Unlike the helpers above, a null id is not loaded. A null group is passed to
	 * getAccountGroupRights, so the result is whatever that manager returns for no group.
	 */
	private AccessRights getLoanFormRights(PAccount account, Integer loanFormId) {
		PGroup group = null;
		if (loanFormId != null) {
			LoanForm lf = createEntityHome(LoanForm.class).findById(loanFormId);
			group = GroupManager.groupFactory(lf.getGroup());
		}
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	private AccessRights getProjectTagRights(PAccount account, Integer tagId) {
		PGroup group = null;
		if (tagId != null) {
			ProjectTag t = createEntityHome(ProjectTag.class).findById(tagId);
			group = GroupManager.groupFactory(t.getGroup());
		}
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	/**
	 * Validation rules are owned through their tag: the tag's group decides. A null id passes a
	 * null group, as in the loan-form case.
	 */
	private AccessRights getValidationRuleRights(PAccount account, Integer validationRuleId) {
		PGroup group = null;
		if (validationRuleId != null) {
			ValidationRule v = createEntityHome(ValidationRule.class).findById(validationRuleId);
			group = GroupManager.groupFactory(v.getTag().getGroup());
		}
		return accountsGroupManager.getAccountGroupRights(account, group);
	}
	
	private AccessRights getGenotypeRights(PAccount account, Integer genotypeId) {
		PGroup group = null;
		if (genotypeId != null) {
			Genotype g = createEntityHome(Genotype.class).findById(genotypeId);
			group = GroupManager.groupFactory(g.getGroup());
		}
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	private AccessRights getSeqSubmissionRights(PAccount account, Integer seqSubmissionId) {
		PGroup group = null;
		if (seqSubmissionId != null) {
			SeqSubmission s = createEntityHome(SeqSubmission.class).findById(seqSubmissionId);
			group = GroupManager.groupFactory(s.getGroup());
		}
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	/**
	 * Any account reaching this rule gets read only, whatever the id, without a database lookup.
	 */
	private AccessRights getSubmissionFacilityRights(PAccount account, Integer submissionFacilityId) {
		return new AccessRights(true, false, false, false);
	}

	/**
	 * Same fixed read-only result as submission facilities; the id is not read.
	 */
	private AccessRights getSeqSubmissionConfigRights(PAccount account, Integer seqSubmissionConfigId) {
		return new AccessRights(true, false, false, false);
	}

	/**
	 * Starts from no rights. An identification tied to a specimen uses that specimen's group; only
	 * when there is no specimen is its sequence checked, by sequence id, through
	 * getSequenceRights. A null id, or an identification with neither, leaves no rights.
	 */
	private AccessRights getIdentificationRights(PAccount account, Integer identificationId) {
		PGroup group = null;
		AccessRights accessRights = new AccessRights(false, false, false, false);
		if (identificationId != null) {
			Identification i = createEntityHome(Identification.class).findById(identificationId);
			if (i.getSpecimen() != null) {
				group = GroupManager.groupFactory(i.getSpecimen().getGroup());
				accessRights = accountsGroupManager.getAccountGroupRights(account, group);
			} else if (i.getSequence() != null) {
				accessRights = getSequenceRights(account, i.getSequence().getSequenceId());
			}
		}
		return accessRights;
	}

	/**
	 * Resolves a taxonomy through identifications: it finds those whose taxonomy has this
	 * taxonomyId and judges by the first one returned, using the same specimen-then-sequence rule
	 * as getIdentificationRights. Other identifications sharing the taxonomy are not consulted,
	 * and an empty result makes get(0) throw IndexOutOfBoundsException.
	 */
	private AccessRights getTaxonomyRights(PAccount account, Integer taxonomyId) {
		PGroup group = null;
		AccessRights accessRights = new AccessRights(false, false, false, false);
		if (taxonomyId != null) {
			Criteria criteria = createEntityHome(Identification.class).createCriteria();
			// createCriteria("taxonomy") joins the association, so the restriction applies to the
			// taxonomy's taxonomyId, not to a field of the identification.
			criteria.createCriteria("taxonomy").add(Restrictions.eq("taxonomyId", taxonomyId));
			Identification i = (Identification)criteria.list().get(0);
			if (i.getSpecimen() != null) {
				group = GroupManager.groupFactory(i.getSpecimen().getGroup());
				accessRights = accountsGroupManager.getAccountGroupRights(account, group);
			} else if (i.getSequence() != null) {
				accessRights = getSequenceRights(account, i.getSequence().getSequenceId());
			}
		}
		return accessRights;
	}

	/**
	 * The id is loaded as a SeqSource. A source with no group is readable by any account and
	 * writable by none; a grouped source follows its group's rules.
	 */
	private AccessRights getSequenceRights(PAccount account, Integer sequenceId) {
		SeqSource s = createEntityHome(SeqSource.class).findById(sequenceId);
		if (s.getGroup() == null) {
			return new AccessRights(true, false, false, false);
		} else {
			PGroup group = GroupManager.groupFactory(s.getGroup());
			return accountsGroupManager.getAccountGroupRights(account, group);
		}
	}
	
	private AccessRights getProtocolRights(PAccount account, Integer protocolId) {
		Protocol p = createEntityHome(Protocol.class).findById(protocolId);
		PGroup group = GroupManager.groupFactory(p.getGroup());
		return accountsGroupManager.getAccountGroupRights(account, group);
	}

	/**
	 * Holds the manager set by the no-argument constructor or setGroupManager; after the boolean
	 * constructor it stays null until set.
	 */
	public GroupManagementI getGroupManager() {
		return groupManager;
	}

	public void setGroupManager(GroupManagementI groupManager) {
		this.groupManager = groupManager;
	}

	public AccountsGroupManagementI getAccountsGroupManager() {
		return accountsGroupManager;
	}

	public void setAccountsGroupManager(
			AccountsGroupManagementI accountsGroupManager) {
		this.accountsGroupManager = accountsGroupManager;
	}

}
