/*
 * Stores and queries Sample entities and turns them into PSample objects, either full (through the
 * other managers' factories) or shallow (referenced entities carry ids only). setSessionFactory
 * builds the three homes; the tag manager is set separately and is needed for tag-filtered pages,
 * for add and update with a project tag, and for removal. The paged list, the id page and the
 * count share pageCriteria, so a count matches the pages for the same groups, type, tag and
 * filters. Version codes for a new sample are computed by nextVersionCode from the versions
 * already used for the same name under the same replicate or mixed specimen.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.AccountsGroup;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.Product;
import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.entities.TagSample;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.SampleManagementI;
import ca.gc.aafc.seqdb.interfaces.TagManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PProduct;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Class in charge of the samples taken from specimen replicates and mixed specimens.
 */
public class SampleManager extends SequenceDBManager implements SampleManagementI {
	/**
	 * The homes are rebuilt by setSessionFactory; tagManager is not, and stays null until
	 * setTagManager is called.
	 */
	private EntityHome<Sample> sampleHome;
	private EntityHome<Group> groupHome;
	private EntityHome<Account> accountHome;
	/**
	 * pageCriteria with a project tag, addSample and updateSample with a project tag, and
	 * removeSample all call this; without it they throw NullPointerException.
	 */
	private TagManagementI tagManager;

	public SampleManager() {
		this(true);
	}

	/**
	 * With init false, setSessionFactory must be called before any query or update.
	 */
	public SampleManager(boolean init) {
		if (init) {
			setSessionFactory(createOrGetTestSessionFactory());
		}
	}

	private void createHomeObject() {
		sampleHome = new EntityHome<Sample>(new Sample());
		groupHome = new EntityHome<Group>(new Group());
		accountHome = new EntityHome<Account>(new Account());
		sampleHome.setSessionFactory(fact);
		groupHome.setSessionFactory(fact);
		accountHome.setSessionFactory(fact);
	}

	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		// fact is set first because createHomeObject binds every home to it.
		fact = sessionFactory;
		createHomeObject();
	}

	public void setTagManager(TagManagementI tagManager) {
		this.tagManager = tagManager;
	}

	/**
	 * Builds the full presentation object: kit, protocol (shallow, without its components) and
	 * group through their managers' factories. Returns null for a null sample.
	 */
	public static PSample pSampleFactory(Sample sample) {
		if (sample == null) {
			return null;
		}
		// The replicate, mixed specimen, kit, protocol and group are each converted by their own
		// manager's factory.
		return new PSample(sample.getSampleId(), sample.getName(), sample.getVersion(),
				sample.getTreatment(), sample.getSampleType(),
				SpecimenReplicateManager.pSpecimenReplicateFactory(sample.getSpecimenReplicate()),
				MixedSpecimenManager.pMixedSpecimenFactory(sample.getMixedSpecimen()),
				ProductManager.pProductFactory(sample.getKit()),
				ProtocolManager.pProtocolShallowFactory(sample.getProtocol()),
				GroupManager.groupFactory(sample.getGroup()), sample.getLastModified());
	}

	/**
	 * Shallow form: replicate, mixed specimen, kit, protocol and group carry only their ids.
	 */
	public static PSample pSampleShallowFactory(Sample sample) {
		if (sample == null) {
			return null;
		}
		// Each reference that is null on the sample stays null in the shallow form.
		PProduct kit = null;
		if (sample.getKit() != null) {
			kit = new PProduct();
			kit.setId(sample.getKit().getProductId());
		}
		PProtocol protocol = null;
		if (sample.getProtocol() != null) {
			protocol = new PProtocol();
			protocol.setId(sample.getProtocol().getId());
		}
		PGroup group = null;
		if (sample.getGroup() != null) {
			group = new PGroup();
			group.setId(sample.getGroup().getGroupId());
		}
		return new PSample(sample.getSampleId(), sample.getName(), sample.getVersion(),
				sample.getTreatment(), sample.getSampleType(),
				replicateOf(sample), mixedSpecimenOf(sample), kit, protocol, group,
				sample.getLastModified());
	}

	private static PSpecimenReplicate replicateOf(Sample sample) {
		if (sample.getSpecimenReplicate() == null) {
			return null;
		}
		PSpecimenReplicate replicate = new PSpecimenReplicate();
		replicate.setId(sample.getSpecimenReplicate().getSpecimenReplicateId());
		return replicate;
	}

	private static PMixedSpecimen mixedSpecimenOf(Sample sample) {
		if (sample.getMixedSpecimen() == null) {
			return null;
		}
		PMixedSpecimen mixedSpecimen = new PMixedSpecimen();
		mixedSpecimen.setId(sample.getMixedSpecimen().getMixedSpecimenId());
		return mixedSpecimen;
	}

	/**
	 * Every element is cast to Sample and converted with the full factory, keeping list order.
	 */
	private static List<PSample> pSamples(List<?> samples) {
		List<PSample> pSamples = new ArrayList<PSample>(samples.size());
		for (Object s : samples) {
			pSamples.add(pSampleFactory((Sample) s));
		}
		return pSamples;
	}

	/**
	 * Ids are collected in list order; a null groups list throws NullPointerException.
	 */
	private static Collection<Integer> groupIds(List<PGroup> groups) {
		Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
		for (PGroup g : groups) {
			groupIds.add(g.getId());
		}
		return groupIds;
	}

	/**
	 * The samples of the groups of these ids.
	 */
	private Criteria groupCriteria(Collection<Integer> groupIds) {
		Criteria criteria = sampleHome.createCriteria();
		// The sub-criteria joins the sample's group and restricts that join to the given ids.
		criteria.createCriteria("group").add(Restrictions.in("groupId", groupIds));
		return criteria;
	}

	@Override
	public PSample getPSampleByID(Integer id, boolean shallow) {
		Sample s = sampleHome.findById(id);
		if (s == null) {
			return null;
		}
		return shallow ? pSampleShallowFactory(s) : pSampleFactory(s);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Sample> getSamplesByIds(List<Integer> ids) {
		// A null or empty id list returns a new empty list without querying.
		if (ids == null || ids.isEmpty()) {
			return new ArrayList<Sample>();
		}
		return sampleHome.createCriteria().add(Restrictions.in("sampleId", ids)).list();
	}

	@Override
	public Sample getSample(PSample pSample) {
		if (pSample == null) {
			return null;
		}
		// Only the id of pSample is used for the lookup.
		return sampleHome.findById(pSample.getId());
	}

	@Override
	public List<PSample> getPSamples() {
		return pSamples(sampleHome.findByExample(new Sample()));
	}

	@Override
	public List<PSample> getPSamples(String name) {
		Sample example = new Sample();
		example.setName(name);
		return pSamples(sampleHome.findByExample(example));
	}

	/**
	 * The first sample of this name, or null when there is none.
	 */
	@Override
	public PSample getPSampleByName(String name) {
		List<PSample> samples = getPSamples(name);
		// "First" is whatever order findByExample returns the matches in.
		return samples.isEmpty() ? null : samples.get(0);
	}

	@Override
	public List<PSample> getPSamplesByGroup(List<PGroup> groups) {
		return pSamples(groupCriteria(groupIds(groups)).list());
	}

	@Override
	public List<PSample> getPSamplesByProtocol(PProtocol protocol) {
		return pSamples(sampleHome.createCriteria()
				.add(Restrictions.eq("protocol.id", protocol.getId())).list());
	}

	@Override
	public List<PSample> getPSamplesBySpecimenReplicateId(Integer specimenReplicateId) {
		return pSamples(sampleHome.createCriteria()
				.add(Restrictions.eq("specimenReplicate.specimenReplicateId", specimenReplicateId)).list());
	}

	@Override
	public PSample getPSampleByNameAndVersionAndGroup(String name, String version, PGroup group) {
		// Only the group's id is read; a null group throws NullPointerException.
		return pSampleFactory(byNameAndVersionAndGroup(name, version, group.getId()));
	}

	@Override
	public Sample getSampleByNameAndVersionAndGroup(String name, String version, Group group) {
		return byNameAndVersionAndGroup(name, version, group.getGroupId());
	}

	/**
	 * Null when nothing matches; throws when several samples do.
	 */
	private Sample byNameAndVersionAndGroup(String name, String version, Integer groupId) {
		return (Sample) sampleHome.createCriteria()
				.add(Restrictions.eq("group.groupId", groupId))
				.add(Restrictions.eq("name", name))
				.add(Restrictions.eq("version", version))
				.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Sample> getSamplesBySpecIdAndRepName(int specimenId, String replicateName) {
		return replicateCriteria(specimenId, replicateName).list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Sample> getSamplesByMixedSpecimen(int mixedSpecimenId) {
		return sampleHome.createCriteria()
				.add(Restrictions.eq("mixedSpecimen.mixedSpecimenId", mixedSpecimenId)).list();
	}

	/**
	 * The samples of the replicate of this name of the specimen.
	 */
	private Criteria replicateCriteria(Integer specimenId, String replicateName) {
		// The alias joins the replicate once, so the specimen id and replicate name restrictions
		// apply to the same replicate row.
		return sampleHome.createCriteria()
				.createAlias("specimenReplicate", "specimenReplicate")
				.add(Restrictions.eq("specimenReplicate.specimen.specimenId", specimenId))
				.add(Restrictions.eq("specimenReplicate.name", replicateName));
	}

	/**
	 * Samples of the groups, of the type when one is given, of the project tag or any tag below
	 * it when one is given, then the filters.
	 */
	private Criteria pageCriteria(List<PGroup> groups, Integer projectTagId,
			List<FilterUnit> filters, Sample.SampleType sampleType, String sortColumn, int sortOrder)
			throws FilterException {
		// The order of steps is: group restriction, then optional type, then sort and filters,
		// then the optional tag subquery.
		Criteria criteria = groupCriteria(groupIds(groups));
		if (sampleType != null) {
			criteria.add(Restrictions.eq("sampleType", sampleType));
		}
		addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
		if (projectTagId != null) {
			// The tags are matched in an id subquery, so a sample with several matching tags
			// still counts once and pages keep their size.
			List<Integer> projectTagIds = tagManager.getChildrenIds(projectTagId);
			// The list from getChildrenIds must accept an added element; e.g. tag 7 with children
			// 8 and 9 gives the ids [8, 9, 7].
			projectTagIds.add(projectTagId);
			DetachedCriteria tagged = DetachedCriteria.forClass(Sample.class);
			tagged.createAlias("tags", "tss");
			tagged.add(Restrictions.in("tss.tag.tagId", projectTagIds));
			tagged.setProjection(Projections.distinct(Projections.property("id")));
			criteria.add(Subqueries.propertyIn("sampleId", tagged));
		}
		return criteria;
	}

	@Override
	public int getPSampleCount(List<PGroup> groups, Integer projectTagId,
			List<FilterUnit> filters, Sample.SampleType sampleType) throws FilterException {
		// Counting passes no sort column and order 0, so only the restrictions apply before the
		// rowCount projection.
		Criteria criteria = pageCriteria(groups, projectTagId, filters, sampleType, null, 0);
		criteria.setProjection(Projections.rowCount());
		return ((Long) criteria.uniqueResult()).intValue();
	}

	@Override
	public List<PSample> getPSamples(int startingRecord, int pageSize, String sortColumn,
			int sortOrder, List<PGroup> groups, Integer projectTagId, List<FilterUnit> filters,
			Sample.SampleType sampleType) throws FilterException {
		Criteria criteria = pageCriteria(groups, projectTagId, filters, sampleType, sortColumn, sortOrder);
		// setFirstResult is a zero-based offset; e.g. the third page of 20 rows starts at 40.
		criteria.setFirstResult(startingRecord);
		criteria.setMaxResults(pageSize);
		return pSamples(criteria.list());
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Integer> getSampleIds(int startingRecord, int pageSize, String sortColumn,
			int sortOrder, Integer projectTagId, List<PGroup> groups, List<FilterUnit> filters)
			throws FilterException {
		Criteria criteria = pageCriteria(groups, projectTagId, filters, null, sortColumn, sortOrder);
		criteria.setFirstResult(startingRecord);
		criteria.setMaxResults(pageSize);
		// The id projection returns sample ids instead of entities, and a null type means samples
		// of every type are included.
		criteria.setProjection(Projections.id());
		return criteria.list();
	}

	/**
	 * The sample's group must have an id or a RuntimeException is thrown before anything is
	 * stored. The project tag, when given, is linked to the new sample.
	 */
	@Override
	public PSample addSample(PSample pSample, SpecimenReplicate specimenReplicate,
			MixedSpecimen mixedSpecimen, Product kit, Protocol protocol, ProjectTag projectTag) {
		// pSample.getGroup() itself must not be null, or a NullPointerException is thrown instead.
		if (pSample.getGroup().getId() == null) {
			throw new RuntimeException("Group doesn't have an id");
		}
		Sample sample = new Sample();
		copy(pSample, sample, specimenReplicate, mixedSpecimen, kit, protocol);
		// The tag link is made after persist, using the id of the persisted sample.
		sampleHome.persist(sample);
		if (projectTag != null) {
			tagManager.addTagSample(projectTag.getTagId(), sample.getSampleId());
		}
		return pSampleFactory(sample);
	}

	/**
	 * The project tag, when given, is linked to the sample in addition to its present tags.
	 */
	@Override
	public PSample updateSample(PSample pSample, SpecimenReplicate specimenReplicate,
			MixedSpecimen mixedSpecimen, Product kit, Protocol protocol, ProjectTag projectTag) {
		// An id with no sample gives null here, and copy then throws NullPointerException.
		Sample sample = sampleHome.findById(pSample.getId());
		copy(pSample, sample, specimenReplicate, mixedSpecimen, kit, protocol);
		sampleHome.attachDirty(sample);
		if (projectTag != null) {
			tagManager.addTagSample(projectTag.getTagId(), sample.getSampleId());
		}
		return pSampleFactory(sample);
	}

	/**
	 * Every field and reference is overwritten, so a null argument clears that reference on the
	 * sample; the group is looked up by the PSample group's id.
	 */
	private void copy(PSample pSample, Sample sample, SpecimenReplicate specimenReplicate,
			MixedSpecimen mixedSpecimen, Product kit, Protocol protocol) {
		sample.setName(pSample.getName());
		sample.setVersion(pSample.getVersion());
		sample.setTreatment(pSample.getTreatment());
		sample.setSampleType(pSample.getSampleType());
		sample.setSpecimenReplicate(inSession(SpecimenReplicate.class, specimenReplicate));
		sample.setMixedSpecimen(inSession(MixedSpecimen.class, mixedSpecimen));
		sample.setKit(inSession(Product.class, kit));
		sample.setProtocol(inSession(Protocol.class, protocol));
		sample.setGroup(groupHome.findById(pSample.getGroup().getId()));
	}

	/**
	 * @return the entity a caller holds as this transaction's session holds it, so that its lazy
	 *         members load; null for null
	 */
	private <T> T inSession(Class<T> type, T entity) {
		// This needs a current session on fact; JPA find returns null when no row has that id.
		return entity == null ? null
				: fact.getCurrentSession().find(type, fact.getPersistenceUnitUtil().getIdentifier(entity));
	}

	@Override
	public Sample updateSample(Sample sample) {
		// The given entity is reattached as it is; no fields are copied or looked up.
		sampleHome.attachDirty(sample);
		return sample;
	}

	@Override
	public void removeSample(Integer sampleId) {
		Sample sample = sampleHome.findById(sampleId);
		// Each tag link is removed through tagManager by tag id and sample id before the sample
		// itself is deleted.
		for (TagSample tagSample : sample.getTags()) {
			tagManager.removeTagSample(tagSample.getTag().getId(), sampleId);
		}
		sampleHome.delete(sample);
	}

	/**
	 * A null type gives the samples of every type.
	 */
	@Override
	public List<PSample> getSampleExports(String sampleType, PAccount account) {
		Collection<Integer> groupIds = new ArrayList<Integer>();
		// The group ids come from the account's group memberships; an unknown account id throws
		// NullPointerException here.
		for (AccountsGroup ag : accountHome.findById(account.getId()).getAccountsGroups()) {
			groupIds.add(ag.getGroup().getGroupId());
		}
		// An account with no groups gets an empty list without a query.
		if (groupIds.isEmpty()) {
			return new ArrayList<PSample>();
		}
		Criteria criteria = groupCriteria(groupIds);
		if (sampleType != null) {
			// valueOf is case-sensitive and throws IllegalArgumentException for a name that is not
			// a SampleType constant.
			criteria.add(Restrictions.eq("sampleType", Sample.SampleType.valueOf(sampleType)));
		}
		return pSamples(criteria.list());
	}

	/**
	 * A field is compared only when the database value is not null, e.g. " Version Treatment".
	 */
	@Override
	public String compareSample(PSample dbSample, PSample sample) {
		String errors = "";
		// A null field in the compared sample is a mismatch when the database value is set; e.g.
		// database name "S1" against a null name adds " Name".
		if (dbSample.getName() != null && !dbSample.getName().equals(sample.getName())) {
			errors += " Name";
		}
		if (dbSample.getVersion() != null && !dbSample.getVersion().equals(sample.getVersion())) {
			errors += " Version";
		}
		if (dbSample.getTreatment() != null && !dbSample.getTreatment().equals(sample.getTreatment())) {
			errors += " Treatment";
		}
		return errors;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getNextVersionCodeForSpecimenReplicate(Integer specimenId, String replicateName,
			String sampleName) {
		// The projection returns the versions of this sample name under the named replicate of the
		// specimen.
		Criteria criteria = replicateCriteria(specimenId, replicateName)
				.add(Restrictions.eq("name", sampleName))
				.setProjection(Projections.property("version"));
		return nextVersionCode(criteria.list());
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getNextVersionCodeForMixedSpecimen(Integer mixedSpecimenId, String sampleName) {
		Criteria criteria = sampleHome.createCriteria()
				.add(Restrictions.eq("mixedSpecimen.mixedSpecimenId", mixedSpecimenId))
				.add(Restrictions.eq("name", sampleName))
				.setProjection(Projections.property("version"));
		return nextVersionCode(criteria.list());
	}

	/**
	 * The code after the highest of these letter codes, counting like spreadsheet columns: none
	 * gives "a", then "b" ... "z", "aa", "ab" ... A longer code is higher; blank codes are
	 * skipped.
	 */
	static String nextVersionCode(List<String> versions) {
		// highest starts empty, so a list with no usable versions yields "a"; e.g. ["a", "c", "b"]
		// keeps "c" and returns "d", and ["z", "ab"] keeps "ab" because it is longer.
		String highest = "";
		for (String v : versions) {
			if (v != null && (v.length() > highest.length()
					|| v.length() == highest.length() && v.compareToIgnoreCase(highest) > 0)) {
				highest = v;
			}
		}
		// The increment carries from the last letter leftward: "az" becomes "ba", and "zz" wraps
		// to "aa" and then gets the "a" prefix, giving "aaa".
		char[] code = highest.toCharArray();
		for (int i = code.length - 1; i >= 0; i--) {
			if (code[i] == 'z' || code[i] == 'Z') {
				// 'z' minus 25 is 'a' and 'Z' minus 25 is 'A', so a wrapped letter keeps its case
				// and the carry moves left.
				code[i] -= 25;
			} else {
				code[i]++;
				return new String(code);
			}
		}
		// This is reached only when every letter wrapped or the code was empty, and the added
		// leading letter is always lowercase.
		return "a" + new String(code);
	}

	@Override
	protected Class<Sample> getBaseClass() {
		return Sample.class;
	}
}
