/*
 * Loads, counts, creates, updates and deletes mixed specimen records through Hibernate, and turns
 * each stored MixedSpecimen into the PMixedSpecimen form handed to callers. A session factory set
 * through setSessionFactory rebuilds eight entity homes, and queries and writes go through those
 * homes. Location changes go to a LocationManagementI and tag links to a TagManagementI. Most list
 * and count queries join the group association, then add optional biological collection, project
 * tag and validation conditions, plus the caller's filters and sort through the inherited
 * addSortAndFilterCriteria. Paged lists apply tag and validation conditions as a subquery on
 * specimen ids, while the matching count applies them as a join with a distinct count. The default
 * constructor wires the session factory and a location manager, but the tag manager must be
 * supplied through its setter.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.CollectionInfo;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.entities.Location;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.MixsSpecification;
import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.entities.ProviderChain;
import ca.gc.aafc.seqdb.entities.TagMixedSpecimen;
import ca.gc.aafc.seqdb.entities.ValidationRule;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.LocationManagementI;
import ca.gc.aafc.seqdb.interfaces.MixedSpecimenManagementI;
import ca.gc.aafc.seqdb.interfaces.TagManagementI;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PCollectionInfo;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PImportPermit;
import ca.gc.aafc.seqdb.presentation.PLocation;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PMixsSpecification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.persistence.NoResultException;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.hibernate.exception.SQLGrammarException;

public class MixedSpecimenManager extends SequenceDBManager implements MixedSpecimenManagementI {	
	/**
	 * Each home wraps one entity type and is recreated by setSessionFactory, so a home injected
	 * through its setter before that call is overwritten.
	 */
	private EntityHome<MixedSpecimen> mixedSpecimenHome;
	private EntityHome<ProviderChain> providerChainHome;
	private EntityHome<People> peopleHome;
	private EntityHome<ImportPermit> importPermitHome;
	private EntityHome<CollectionInfo> collectionHome;
	private EntityHome<Location> locationHome;		
	private EntityHome<Group> groupHome;
	private EntityHome<BiologicalCollection> biologicalCollectionHome;
	/**
	 * Assigned a new LocationManager by init; adding, updating and removing a specimen all route
	 * location changes through it.
	 */
	private LocationManagementI locationManager;
	/**
	 * Never assigned by init, yet project tag filtering and removeMixedSpecimen call it, so it
	 * must be set through setTagManager before those are used.
	 */
	private TagManagementI tagManager;

	/**
	 * Same as passing true: the session factory comes from createOrGetTestSessionFactory and a new
	 * LocationManager is installed.
	 */
	public MixedSpecimenManager() {
		this(true);
	}

	/**
	 * With init false, every home and both managers stay null until setSessionFactory and the
	 * manager setters are called, and any query made before that throws NullPointerException on
	 * the null home.
	 */
	public MixedSpecimenManager(boolean init) {
		if (init) {
			init();
		}
	}

	/**
	 * Builds a fresh home per entity, each seeded with an empty instance of its type, and binds
	 * all of them to fact. It must run after fact is assigned, because the homes read it here.
	 */
	private void createHomeObject() {
		mixedSpecimenHome = new EntityHome<MixedSpecimen>(new MixedSpecimen());
		providerChainHome = new EntityHome<ProviderChain>(new ProviderChain());
		peopleHome = new EntityHome<People>(new People());
		importPermitHome = new EntityHome<ImportPermit>(new ImportPermit());
		collectionHome = new EntityHome<CollectionInfo>(new CollectionInfo());
		locationHome = new EntityHome<Location>(new Location());
		groupHome = new EntityHome<Group>(new Group());
		biologicalCollectionHome = new EntityHome<BiologicalCollection>(new BiologicalCollection());
		mixedSpecimenHome.setSessionFactory(fact);
		providerChainHome.setSessionFactory(fact);
		peopleHome.setSessionFactory(fact);
		importPermitHome.setSessionFactory(fact);
		collectionHome.setSessionFactory(fact);
		locationHome.setSessionFactory(fact);
		groupHome.setSessionFactory(fact);
		biologicalCollectionHome.setSessionFactory(fact);
	}
	
	private void init() {
		// The factory is set first because setSessionFactory is what creates the homes the rest of
		// the class uses.
		setSessionFactory(createOrGetTestSessionFactory());
		setLocationManager(new LocationManager());    
	}
	
	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		// Each call replaces all eight homes and discards any set earlier through the home
		// setters, so custom homes must be set after this call.
		fact = sessionFactory;
		createHomeObject();
	}

	public EntityHome<MixedSpecimen> getMixedSpecimenHome() {
		return mixedSpecimenHome;
	}

	public void setMixedSpecimenHome(EntityHome<MixedSpecimen> mixedSpecimenHome) {
		this.mixedSpecimenHome = mixedSpecimenHome;
	}

	public EntityHome<Location> getLocationHome() {
		return locationHome;
	}

	public void setLocationHome(EntityHome<Location> locationHome) {
		this.locationHome = locationHome;
	}
	
	public void setGroupHome(EntityHome<Group> groupHome) {
		this.groupHome = groupHome;
	}

	public EntityHome<Group> getGroupHome() {
		return groupHome;
	}

	public LocationManagementI getLocationManager() {
		return locationManager;
	}

	public void setLocationManager(LocationManagementI locationManager) {
		this.locationManager = locationManager;
	}

	public TagManagementI getTagManager() {
		return tagManager;
	} 
	
	  public void setTagManager(TagManagementI tagManager) {
		this.tagManager = tagManager;
	}

	public EntityHome<BiologicalCollection> getBiologicalCollectionHome() {
	    return biologicalCollectionHome;
	  }

	  public void setBiologicalCollectionHome(EntityHome<BiologicalCollection> biologicalCollectionHome) {
	    this.biologicalCollectionHome = biologicalCollectionHome;
	  }
	
	/**
	 * Builds a full presentation copy in which every related entity is converted by its own
	 * manager's factory and the tag names are joined into one projectTag string. Null input gives
	 * null. getTags must not return null and each link must have a tag, or the loop throws
	 * NullPointerException.
	 */
	public static PMixedSpecimen pMixedSpecimenFactory(MixedSpecimen mixedSpecimen) {
		
		if ( mixedSpecimen == null ) {  return null;  }
		
		PImportPermit  importPermit = ImportPermitManager.pImportPermitFactory(mixedSpecimen.getImportPermit());
		PCollectionInfo collection = CollectionInfoManager.pCollectionFactory (mixedSpecimen.getCollectionInfo());
		PMixsSpecification mixsSpecification = MixsSpecificationManager.pMixsSpecificationFactory (mixedSpecimen.getMixsSpecification());
		PLocation location = LocationManager.pLocationFactory (mixedSpecimen.getLocation());
		PBiologicalCollection biologicalCollection = BiologicalCollectionManager.pBiologicalCollectionFactory (mixedSpecimen.getBiologicalCollection());
		PGroup group = GroupManager.groupFactory (mixedSpecimen.getGroup());
		
	    // Tag names are joined with ", " in the Set's iteration order; tags named A and B give "A,
	    // B", and a specimen with no tags gives an empty string.
	    String projectTag = "";
	    Set<TagMixedSpecimen> tags = mixedSpecimen.getTags();
	    Iterator <TagMixedSpecimen> tagIterator = tags.iterator();
	    while (tagIterator.hasNext()) {
	    	if (!projectTag.equals(""))
	    		projectTag += ", ";
	    	TagMixedSpecimen tagMixedSpecimen = tagIterator.next();
	    	projectTag += tagMixedSpecimen.getTag().getName();		
		}
		
		return new PMixedSpecimen(
				mixedSpecimen.getMixedSpecimenId(),
				mixedSpecimen.getMixedSpecimenNumber(),
				mixedSpecimen.getOtherIds(),
				mixedSpecimen.getExperimentalReplicate(),
				mixedSpecimen.getReplicateInfo(),
				mixedSpecimen.getSubstrateType(),
				mixedSpecimen.getSubstrateSize(),
				mixedSpecimen.getAssociatedPlants(),
				mixedSpecimen.getFungiIsolated(),
				mixedSpecimen.getNotes(),
				mixedSpecimen.getTreatment(), 
				projectTag,
				mixedSpecimen.getSampleDestroyed(),
				mixedSpecimen.getSampleReceiptDate(),
				mixedSpecimen.getCabinSiteCode(),
				mixedSpecimen.getCabinRefOrTestSite(),
				mixedSpecimen.getCabinStudy(),
				mixedSpecimen.getNumberOfSubsamples(),
				mixedSpecimen.getLabAnalysisReport(),
				mixedSpecimen.getWaterQualitySiteId(),
				mixedSpecimen.getWaterQualitySampleId(),
				mixedSpecimen.getWaterSamplingTime(),
				mixedSpecimen.getSpikeMaterial(),				
				importPermit,
				collection,
				mixsSpecification,
				location,
				biologicalCollection,
				group,
				mixedSpecimen.getLastModified());
	}
	
	  /**
	   * Copies the same fields as pMixedSpecimenFactory, but the import permit, collection info,
	   * mixs specification, biological collection and group each become a new presentation object
	   * carrying only its id, so their other properties stay unset. The location goes through
	   * LocationManager.pLocationShallowFactory. A null relation stays null.
	   */
	  public static PMixedSpecimen pMixedSpecimenShallowFactory(
	      MixedSpecimen mixedSpecimen) {
	    if (mixedSpecimen == null) {
	      return null;
	    }

	    PImportPermit importPermit = null;
	    if (mixedSpecimen.getImportPermit() != null) {
	      importPermit = new PImportPermit();
	      importPermit.setId(mixedSpecimen.getImportPermit().getImportPermitId());
	    } 

	    PCollectionInfo collection = null;
	    if (mixedSpecimen.getCollectionInfo() != null) {
	      collection = new PCollectionInfo();
	      collection.setId(mixedSpecimen.getCollectionInfo().getCollectionId());
	    }
	    
	    PMixsSpecification mixsSpecification = null;
	    if (mixedSpecimen.getMixsSpecification() != null) {
	      mixsSpecification = new PMixsSpecification();
	      mixsSpecification.setId(mixedSpecimen.getMixsSpecification().getMixsSpecificationId());
	    }

	    PLocation location = LocationManager.pLocationShallowFactory(mixedSpecimen.getLocation());
	    
	    PBiologicalCollection biologicalCollection = null;
	    if (mixedSpecimen.getBiologicalCollection() != null) {
	      biologicalCollection = new PBiologicalCollection();
	      biologicalCollection.setId(mixedSpecimen.getBiologicalCollection().getBiologicalCollectionId());
	    }

	    PGroup group = null;
	    if (mixedSpecimen.getGroup() != null) {
	      group = new PGroup();
	      group.setId(mixedSpecimen.getGroup().getGroupId());
	    }

	    // Tag names are still included in full, joined exactly as in the full factory.
	    String projectTag = "";
	    Set<TagMixedSpecimen> tags = mixedSpecimen.getTags();
	    Iterator<TagMixedSpecimen> tagIterator = tags.iterator();
	    while (tagIterator.hasNext()) {
	      if (!projectTag.equals("")) {
	        projectTag += ", ";
	      }
	      TagMixedSpecimen tagMixedSpecimen = tagIterator.next();
	      projectTag += tagMixedSpecimen.getTag().getName();
	    }

	    return new PMixedSpecimen(mixedSpecimen.getMixedSpecimenId(),
	        mixedSpecimen.getMixedSpecimenNumber(), mixedSpecimen.getOtherIds(),
	        mixedSpecimen.getExperimentalReplicate(), mixedSpecimen.getReplicateInfo(),
	        mixedSpecimen.getSubstrateType(), mixedSpecimen.getSubstrateSize(),
	        mixedSpecimen.getAssociatedPlants(), mixedSpecimen.getFungiIsolated(),
	        mixedSpecimen.getNotes(), mixedSpecimen.getTreatment(), projectTag,
	        mixedSpecimen.getSampleDestroyed(), mixedSpecimen.getSampleReceiptDate(),
	        mixedSpecimen.getCabinSiteCode(), mixedSpecimen.getCabinRefOrTestSite(),
	        mixedSpecimen.getCabinStudy(), mixedSpecimen.getNumberOfSubsamples(),
	        mixedSpecimen.getLabAnalysisReport(), mixedSpecimen.getWaterQualitySiteId(),
	        mixedSpecimen.getWaterQualitySampleId(), mixedSpecimen.getWaterSamplingTime(),
	        mixedSpecimen.getSpikeMaterial(), importPermit, collection,
	        mixsSpecification, location, biologicalCollection, group,
	        mixedSpecimen.getLastModified());
	  }

	@Override
	public List<PMixedSpecimen> getPMixedSpecimens(String number) {
		List<PMixedSpecimen> pMixedSpecimen = new ArrayList<PMixedSpecimen>();
		
		List<MixedSpecimen> mixedSpecimens = null;
		MixedSpecimen example = new MixedSpecimen();
		example.setMixedSpecimenNumber(number);
		mixedSpecimens = getMixedSpecimenHome().findByExample(example);
		for (MixedSpecimen s : mixedSpecimens) {
			pMixedSpecimen.add(pMixedSpecimenFactory(s));
		}
		
		return pMixedSpecimen;
	}

	@Override
	public List<PMixedSpecimen> getPMixedSpecimens() {
		List<PMixedSpecimen> pMixedSpecimens = new ArrayList<PMixedSpecimen>();
		MixedSpecimen example = new MixedSpecimen();
		List<MixedSpecimen> mixedSpecimens = getMixedSpecimenHome().findByExample(example);
		for (MixedSpecimen p: mixedSpecimens) {
			pMixedSpecimens.add(pMixedSpecimenFactory(p));
		}
		
		return pMixedSpecimens;
	}
	
	@Override
	public int getPMixedSpecimenCount( 
			List<PGroup> groups, 
			List<PBiologicalCollection> bCollections, 
			Integer projectTagId,
			List<FilterUnit> filters,
			ValidationRule.ValidationFilter validationFilter)
			throws FilterException {
		
		Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
		for (PGroup g : groups) {
			groupIds.add(g.getId());
		}
		
		Criteria criteria = mixedSpecimenHome.createCriteria();
		// createCriteria on the association joins it and applies the restriction to the group's
		// groupId.
		criteria.createCriteria("group").add(Restrictions.in("groupId", (Collection<?>) groupIds));

		if ( bCollections != null && !bCollections.isEmpty() ) {
			Collection<Integer> bCollectionIds = new ArrayList<Integer>(bCollections.size());
			for (PBiologicalCollection b : bCollections) {
				bCollectionIds.add(b.getId());
			}
			criteria.createCriteria("biologicalCollection").add(Restrictions.in("biologicalCollectionId", bCollectionIds));	
		}
		
		// One alias serves both conditions. createAlias is an inner join by default, so once
		// either is given, specimens with no tag links drop out of the count.
		if (projectTagId != null || validationFilter != null) {
			criteria.createAlias("tags", "tms");
		}
		
		if (projectTagId != null) {
			// projectTagId is appended to the ids from getChildrenIds, so a specimen linked
			// directly to that tag matches, as does one linked to any id in the returned list.
			List<Integer> projectTagIds = tagManager.getChildrenIds(projectTagId);
			projectTagIds.add(projectTagId);
			criteria.add(Restrictions.in("tms.tag.tagId", projectTagIds));
		}

		if (validationFilter != null) {
			// The value compared is whether the filter equals VALID, so any other non-null filter
			// selects links whose valid flag is false.
			criteria.add(Restrictions.in("tms.valid", validationFilter == ValidationRule.ValidationFilter.VALID));
		}
		
		// A null sort column and order 0 are passed because a count needs no ordering; only the
		// filters take effect.
		addSortAndFilterCriteria(null, 0,
				filters, criteria);

		// The tag join can give a specimen one row per matching tag link, and counting distinct
		// ids keeps it at one. For example, a specimen with two links under the project tag adds
		// 1, not 2.
		criteria.setProjection(Projections.countDistinct("id"));

		LOGGER.debug(criteria.toString());
		// The single projection row is read through toString, which parses the same way whether
		// Hibernate returns the count as a Long or an Integer.
		return Integer.parseInt(criteria.list().get(0).toString());
	}
	
	@Override
	public int getPMixedSpecimenCount(List<PGroup> groups,  List<FilterUnit> filters) throws FilterException { 
		
		Collection<String> groupNames = new ArrayList<String>(groups.size());
		for (PGroup g : groups) {
			groupNames.add(g.getGroupName());
		}
		Criteria criteria = mixedSpecimenHome.createCriteria();
		criteria.setProjection(Projections.rowCount());
		criteria.createCriteria("group").add(Restrictions.in("groupName", groupNames));

		addSortAndFilterCriteria(null, 0,
				filters, criteria);

		LOGGER.debug(criteria.toString());
		return Integer.parseInt(criteria.list().get(0).toString());
	}
	
	@Override
	public int getPMixedSpecimenCount(List<FilterUnit> filters) throws FilterException {

		Criteria criteria = mixedSpecimenHome.createCriteria();
		criteria.setProjection(Projections.rowCount());

		addSortAndFilterCriteria(null, 0,
				filters, criteria);

		LOGGER.debug(criteria.toString());
		return Integer.parseInt(criteria.list().get(0).toString());
	}
	
	@Override
	public int countMixedSpecimenByCollectionId(int id) {
		List m = mixedSpecimenHome.createCriteria()
		.setProjection(Projections.count("mixedSpecimenId"))
		.add(Restrictions.eq("biologicalCollection.biologicalCollectionId", id))
		.list();
		return ((Long) m.get(0)).intValue();
	}
	
	@Override
	public List<PMixedSpecimen> getPMixedSpecimens(int startingRecord,
			int pageSize, String sortColumn, int sortOrder,
			List<PGroup> groups, 
			List<PBiologicalCollection> bCollections,
			Integer projectTagId,
			List<FilterUnit> filters,
			ValidationRule.ValidationFilter validationFilter) throws FilterException {
		
		Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
		for (PGroup g : groups) {
			groupIds.add(g.getId());
		}
		
		// Tag and validation conditions live in a detached subquery that selects the distinct ids
		// of specimens having a matching tag link. It is built on every call but attached below
		// only when one of the two conditions is set.
		DetachedCriteria projectCriteria = DetachedCriteria
				.forClass(MixedSpecimen.class);
		projectCriteria.createAlias("tags", "tms");
		projectCriteria.setProjection(Projections.distinct(Projections
				.property("id")));
		if (projectTagId != null) {
			List<Integer> projectTagIds = tagManager
					.getChildrenIds(projectTagId);
			projectTagIds.add(projectTagId);
			projectCriteria.add(Restrictions.in("tms.tag.tagId", projectTagIds));
		}

		if (validationFilter !=null) {
			projectCriteria.add(Restrictions.in("tms.valid", validationFilter == ValidationRule.ValidationFilter.VALID));
		}
		
		// Offset and limit apply to the outer query. That query has one row per specimen because
		// tags are reached only through the subquery, so pages count specimens, not specimen-tag
		// pairs.
		Criteria criteria = mixedSpecimenHome.createCriteria();
		criteria.setMaxResults(pageSize);
		criteria.setFirstResult(startingRecord);

		criteria.createCriteria("group").add(Restrictions.in("groupId", (Collection<?>) groupIds));
		
		// The returned list names what addSortAndFilterCriteria has already set up on this
		// criteria, and it is checked below before the biological collection is joined.
		List<String> criteriaList = addSortAndFilterCriteria(sortColumn, 
															 sortOrder, 
															 filters, 
															 criteria);
		
		if ( bCollections != null && !bCollections.isEmpty() ) {
			Collection<Integer> bCollectionIds = new ArrayList<Integer>(bCollections.size());
			for (PBiologicalCollection b : bCollections) {
				bCollectionIds.add(b.getId());
			}
		    // Hibernate rejects a second sub-criteria on an already joined path as a duplicate
		    // association path. When the sort or filters already used biologicalCollection, the
		    // restriction goes on the dotted property of the existing join instead.
		    if (!criteriaList.contains("biologicalCollection")) {
				criteria.createCriteria("biologicalCollection").add(Restrictions.in("biologicalCollectionId", bCollectionIds));
			} else {
				criteria.add(Restrictions.in("biologicalCollection.biologicalCollectionId", bCollectionIds));
			}
		}
		
		if (projectTagId != null || validationFilter != null) {
			// Attached only when a condition is set, because the subquery's tag alias alone would
			// still require at least one tag link and would hide untagged specimens.
			criteria.add(Subqueries.propertyIn("mixedSpecimenId", projectCriteria)); 
		}		
		List<PMixedSpecimen> mixedSpecimen = new ArrayList<PMixedSpecimen>();
		
		try {
			for (Object s : criteria.list()) {
				mixedSpecimen.add(pMixedSpecimenFactory((MixedSpecimen)s));
			}
		} catch (SQLGrammarException e) {
			// A query the filters or sort made invalid fails, rather than giving an empty list.
			LOGGER.error("Mixed specimen list query failed", e);
			throw e;
		}
		
		return mixedSpecimen;
	}
	
	@Override
	public List<PMixedSpecimen> getPMixedSpecimens(int startingRecord,
			int pageSize, String sortColumn, int sortOrder,
			List<PGroup> groups,
			List<FilterUnit> filters) throws FilterException {
		
		Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
		for (PGroup g : groups) {
			groupIds.add(g.getId());
		}
		
		Criteria criteria = mixedSpecimenHome.createCriteria();
		criteria.setMaxResults(pageSize);
        criteria.setFirstResult(startingRecord);

        criteria.createCriteria("group").add(Restrictions.in("groupId", (Collection<?>) groupIds));
		
		addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);

		List<PMixedSpecimen> mixedSpecimen = new ArrayList<PMixedSpecimen>();
		for (Object s : criteria.list()) {
			mixedSpecimen.add(pMixedSpecimenFactory((MixedSpecimen)s));
		}
		return mixedSpecimen;
	}

	@Override
    public List<Integer> getMixedSpecimenIds(int startingRecord, int pageSize,
	        String sortColumn, int sortOrder,
	        Integer projectTagId,
	        List<PGroup> groups, List<FilterUnit> filters, ValidationRule.ValidationFilter validationFilter) throws FilterException {
		
		Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
		for (PGroup g : groups) {
			groupIds.add(g.getId());
		}
		
		DetachedCriteria projectCriteria = DetachedCriteria.forClass(MixedSpecimen.class);
		projectCriteria.createAlias("tags", "tms");
		projectCriteria.setProjection(Projections.distinct(Projections.property("id")));
		if (projectTagId != null) {
			List<Integer> projectTagIds = tagManager.getChildrenIds(projectTagId);
			projectTagIds.add(projectTagId); 
			projectCriteria.add(Restrictions.in("tms.tag.tagId", projectTagIds));
		}

		if (validationFilter != null) {
			projectCriteria.add(Restrictions.in("tms.valid", validationFilter == ValidationRule.ValidationFilter.VALID));
		}
				
		Criteria criteria = mixedSpecimenHome.createCriteria();
		criteria.setMaxResults(pageSize);
		criteria.setFirstResult(startingRecord);
		
		criteria.createCriteria("group").add(Restrictions.in("groupId", (Collection<?>) groupIds));
		
		addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);

		if (projectTagId!= null || validationFilter != null) {
			criteria.add(Subqueries.propertyIn("mixedSpecimenId", projectCriteria)); 
		}		
		// The id projection is set last, after sort, filters and the subquery are in place; the
		// unchecked list holds the id values in query order.
		criteria.setProjection(Projections.id());
		return criteria.list();
	}
	
	@Override
	public List<PMixedSpecimen> getPMixedSpecimens(int startingRecord,
			int pageSize, String sortColumn, int sortOrder,
			List<FilterUnit> filters) throws FilterException {
		
		Criteria criteria = mixedSpecimenHome.createCriteria();
		criteria.setMaxResults(pageSize);
        criteria.setFirstResult(startingRecord);
		
		addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);

		List<PMixedSpecimen> mixedSpecimen = new ArrayList<PMixedSpecimen>();
		for (Object s : criteria.list()) {
			mixedSpecimen.add(pMixedSpecimenFactory((MixedSpecimen)s));
		}
		return mixedSpecimen;
	}	

	@Override
	public PMixedSpecimen getPMixedSpecimenByID(Integer id, boolean shallow){
		
		MixedSpecimen s = getMixedSpecimenHome().findById(id);
		if (s == null) {
			return null;
		}
		
		if (shallow) {
		  return pMixedSpecimenShallowFactory(s);
		} else {
	      return pMixedSpecimenFactory(s);
		}
	}
	
	
	@Override
	public List<PMixedSpecimen> getPMixedSpecimensByGroup(List<PGroup> groups){
		Collection<Integer> groupIds = new ArrayList<Integer>();
		for (PGroup g : groups) {
			groupIds.add(g.getId());
		}
		
		Criteria criteria = mixedSpecimenHome.createCriteria();
		criteria.createCriteria("group").add(Restrictions.in("groupId", (Collection<?>) groupIds));


		List<PMixedSpecimen> mixedSpecimens = new ArrayList<PMixedSpecimen>();
		for (Object s : criteria.list()) {
			mixedSpecimens.add(pMixedSpecimenFactory((MixedSpecimen)s));
		}
		return mixedSpecimens;
	}

	@Override
	public PMixedSpecimen addMixedSpecimen(PMixedSpecimen pMixedSpecimen, CollectionInfo collection, MixsSpecification mixsSpecification, ImportPermit importPermit, BiologicalCollection biologicalCollection, PGroup pGroup) {
		
		Group group = null;
		if (pGroup.getId() == null) {
			throw new RuntimeException("Group doesn't have an id");
		}
		group = getGroupHome().findById(pGroup.getId());
		
		BiologicalCollection bCollection = null;
		if (biologicalCollection.getBiologicalCollectionId() == null) {
			throw new RuntimeException("BiologicalCollection doesn't have an id");
		}
		bCollection = getBiologicalCollectionHome().findById(biologicalCollection.getBiologicalCollectionId());
		
		MixedSpecimen s = new MixedSpecimen();
		
		s.setMixedSpecimenNumber(pMixedSpecimen.getMixedSpecimenNumber());
		s.setOtherIds(pMixedSpecimen.getOtherIds());
		s.setExperimentalReplicate(pMixedSpecimen.getExperimentalReplicate());
		s.setReplicateInfo(pMixedSpecimen.getReplicateInfo());
		s.setSubstrateType(pMixedSpecimen.getSubstrateType());
		s.setSubstrateSize(pMixedSpecimen.getSubstrateSize());
		s.setAssociatedPlants(pMixedSpecimen.getAssociatedPlants());
		s.setFungiIsolated(pMixedSpecimen.getFungiIsolated());
		s.setNotes(pMixedSpecimen.getNotes());
		s.setTreatment(pMixedSpecimen.getTreatment());
		s.setSampleDestroyed(pMixedSpecimen.getSampleDestroyed());
		s.setSampleReceiptDate(pMixedSpecimen.getSampleReceiptDate());
		s.setCabinSiteCode(pMixedSpecimen.getCabinSiteCode());
		s.setCabinRefOrTestSite(pMixedSpecimen.getCabinRefOrTestSite());
		s.setCabinStudy(pMixedSpecimen.getCabinStudy());
		s.setNumberOfSubsamples(pMixedSpecimen.getNumberOfSubsamples());
		s.setLabAnalysisReport(pMixedSpecimen.getLabAnalysisReport());
		s.setWaterQualitySiteId(pMixedSpecimen.getWaterQualitySiteId());
		s.setWaterQualitySampleId(pMixedSpecimen.getWaterQualitySampleId());
		s.setWaterSamplingTime(pMixedSpecimen.getWaterSamplingTime());
		s.setSpikeMaterial(pMixedSpecimen.getSpikeMaterial());
		s.setCollectionInfo(collection);
		s.setMixsSpecification(mixsSpecification);
		s.setImportPermit(importPermit);
		s.setGroup(group);
		s.setBiologicalCollection(bCollection);
		
		// persistMixedSpecimen rejects a null specimen number, so that check runs only after the
		// group and collection lookups.
		s = persistMixedSpecimen(s);
		
		// The location is handled after persisting. The presentation object built from the stored
		// specimen is given the caller's location, and updateMixedSpecimenLocation is called with
		// a null old location. The returned object carries the caller's PLocation rather than one
		// read back.
		PMixedSpecimen pMixed = pMixedSpecimenFactory(s);
		pMixed.setLocation(pMixedSpecimen.getLocation());
		s.setLocation(updateMixedSpecimenLocation(pMixed, null, pMixed.getLocation()));
		return pMixed;
	}

	@Override
	public PMixedSpecimen updateMixedSpecimen(PMixedSpecimen pMixedSpecimen, CollectionInfo collection, MixsSpecification mixsSpecification, ImportPermit importPermit, BiologicalCollection biologicalCollection) {
				
		MixedSpecimen mixedSpecimen = getMixedSpecimenHome().findById(pMixedSpecimen.getId());
		Location loc = updateMixedSpecimenLocation(pMixedSpecimen, mixedSpecimen.getLocation(), pMixedSpecimen.getLocation());

		mixedSpecimen.setMixedSpecimenNumber(pMixedSpecimen.getMixedSpecimenNumber());
		mixedSpecimen.setOtherIds(pMixedSpecimen.getOtherIds());
		mixedSpecimen.setExperimentalReplicate(pMixedSpecimen.getExperimentalReplicate());
		mixedSpecimen.setReplicateInfo(pMixedSpecimen.getReplicateInfo());
		mixedSpecimen.setSubstrateType(pMixedSpecimen.getSubstrateType());
		mixedSpecimen.setSubstrateSize(pMixedSpecimen.getSubstrateSize());
		mixedSpecimen.setAssociatedPlants(pMixedSpecimen.getAssociatedPlants());
		mixedSpecimen.setFungiIsolated(pMixedSpecimen.getFungiIsolated());
		mixedSpecimen.setNotes(pMixedSpecimen.getNotes());
		mixedSpecimen.setTreatment(pMixedSpecimen.getTreatment());
		mixedSpecimen.setSampleDestroyed(pMixedSpecimen.getSampleDestroyed());
		mixedSpecimen.setSampleReceiptDate(pMixedSpecimen.getSampleReceiptDate());
		mixedSpecimen.setCabinSiteCode(pMixedSpecimen.getCabinSiteCode());
		mixedSpecimen.setCabinRefOrTestSite(pMixedSpecimen.getCabinRefOrTestSite());
		mixedSpecimen.setCabinStudy(pMixedSpecimen.getCabinStudy());
		mixedSpecimen.setNumberOfSubsamples(pMixedSpecimen.getNumberOfSubsamples());
		mixedSpecimen.setLabAnalysisReport(pMixedSpecimen.getLabAnalysisReport());
		mixedSpecimen.setWaterQualitySiteId(pMixedSpecimen.getWaterQualitySiteId());
		mixedSpecimen.setWaterQualitySampleId(pMixedSpecimen.getWaterQualitySampleId());
		mixedSpecimen.setWaterSamplingTime(pMixedSpecimen.getWaterSamplingTime());
		mixedSpecimen.setSpikeMaterial(pMixedSpecimen.getSpikeMaterial());
		mixedSpecimen.setCollectionInfo(collection);
		mixedSpecimen.setMixsSpecification(mixsSpecification);
		mixedSpecimen.setImportPermit(importPermit);
		// The group is reloaded by the id on the presentation object, so pMixedSpecimen.getGroup()
		// must be non-null. The biological collection, by contrast, is stored exactly as the
		// caller passed it.
		mixedSpecimen.setGroup(getGroupHome().findById(pMixedSpecimen.getGroup().getId()));
		mixedSpecimen.setBiologicalCollection(biologicalCollection);
		mixedSpecimen.setLocation(loc);
		
		// The entity goes through attachDirty and is then converted in full, so the result shows
		// the values just set.
		return pMixedSpecimenFactory(updateMixedSpecimen(mixedSpecimen));
	}

	@Override
	public PMixedSpecimen updateShallowMixedSpecimen(PMixedSpecimen pMixedSpecimen) {
		BiologicalCollection biologicalCollection = getBiologicalCollectionHome().findById(pMixedSpecimen.getBiologicalCollection().getId());
		Group group = getGroupHome().findById(pMixedSpecimen.getGroup().getId());
		
		MixedSpecimen mixedSpecimen = getMixedSpecimenHome().findById(pMixedSpecimen.getId());
		Location loc = updateMixedSpecimenLocation(pMixedSpecimen, mixedSpecimen.getLocation(), pMixedSpecimen.getLocation());

		mixedSpecimen.setMixedSpecimenNumber(pMixedSpecimen.getMixedSpecimenNumber());
		mixedSpecimen.setOtherIds(pMixedSpecimen.getOtherIds());
		mixedSpecimen.setExperimentalReplicate(pMixedSpecimen.getExperimentalReplicate());
		mixedSpecimen.setReplicateInfo(pMixedSpecimen.getReplicateInfo());
		mixedSpecimen.setSubstrateType(pMixedSpecimen.getSubstrateType());
		mixedSpecimen.setSubstrateSize(pMixedSpecimen.getSubstrateSize());
		mixedSpecimen.setAssociatedPlants(pMixedSpecimen.getAssociatedPlants());
		mixedSpecimen.setFungiIsolated(pMixedSpecimen.getFungiIsolated());
		mixedSpecimen.setNotes(pMixedSpecimen.getNotes());
		mixedSpecimen.setTreatment(pMixedSpecimen.getTreatment());
		mixedSpecimen.setSampleDestroyed(pMixedSpecimen.getSampleDestroyed());
		mixedSpecimen.setSampleReceiptDate(pMixedSpecimen.getSampleReceiptDate());
		mixedSpecimen.setCabinSiteCode(pMixedSpecimen.getCabinSiteCode());
		mixedSpecimen.setCabinRefOrTestSite(pMixedSpecimen.getCabinRefOrTestSite());
		mixedSpecimen.setCabinStudy(pMixedSpecimen.getCabinStudy());
		mixedSpecimen.setNumberOfSubsamples(pMixedSpecimen.getNumberOfSubsamples());
		mixedSpecimen.setLabAnalysisReport(pMixedSpecimen.getLabAnalysisReport());
		mixedSpecimen.setWaterQualitySiteId(pMixedSpecimen.getWaterQualitySiteId());
		mixedSpecimen.setWaterQualitySampleId(pMixedSpecimen.getWaterQualitySampleId());
		mixedSpecimen.setWaterSamplingTime(pMixedSpecimen.getWaterSamplingTime());
		mixedSpecimen.setSpikeMaterial(pMixedSpecimen.getSpikeMaterial());
		mixedSpecimen.setLocation(loc);
		mixedSpecimen.setGroup(group);
		mixedSpecimen.setBiologicalCollection(biologicalCollection);
		
		return pMixedSpecimenFactory(updateMixedSpecimen(mixedSpecimen));
	}
	
	/**
	 * Points the incoming location back at spec before delegating, so the location manager
	 * receives a location already linked to its specimen. oldLoc is null when adding, and newLoc
	 * may be null. Callers store whatever Location the manager returns on the entity.
	 */
	private Location updateMixedSpecimenLocation(PMixedSpecimen spec, Location oldLoc, PLocation newLoc) {
		Objects.requireNonNull(spec, "Specimen cannot be null");
		if (newLoc != null) {
			newLoc.setMixedSpecimen(spec);
		}
		
		return locationManager.updateEntityLocation(oldLoc, newLoc);
	}
	
	@Override
	public MixedSpecimen updateMixedSpecimen(MixedSpecimen s) {

		getMixedSpecimenHome().attachDirty(s);
		return s;
	}
	
	/**
	 * Only a null number is rejected, so an empty string passes. The same instance is returned
	 * after persist.
	 */
	private MixedSpecimen persistMixedSpecimen(MixedSpecimen aMixedSpecimen) {
		
		if (aMixedSpecimen.getMixedSpecimenNumber() == null) {
			throw new RuntimeException("Tried to persist a Mixed Specimen without a Mixed Specimen Number");
		}
		
		getMixedSpecimenHome().persist(aMixedSpecimen);
		return aMixedSpecimen;
	}

	/* Removes a mixedSpecimen from the DB */
	@Override
	public void removeMixedSpecimen(Integer mixedSpecimenId) {
		// Each tag link is removed through the tag manager, then the location through the location
		// manager, and only then is the specimen itself deleted.
		MixedSpecimen mixedSpecimen = mixedSpecimenHome.findById(mixedSpecimenId); 
		for (TagMixedSpecimen tagMixedSpecimen : mixedSpecimen.getTags()) {
			tagManager.removeTagMixedSpecimen(tagMixedSpecimen.getTag().getId(), mixedSpecimenId);
		}
		locationManager.deleteLocation(mixedSpecimen.getLocation());
		mixedSpecimenHome.delete(mixedSpecimen);
	}
	
	@Override
	public List<PMixedSpecimen> getPMixedSpecimensbyGroup(PGroup group) {
		Group g = groupHome.findById(group.getId());
		List<PMixedSpecimen> mixedSpecimen = new ArrayList<PMixedSpecimen>(g.getMixedSpecimens().size());
		for (MixedSpecimen s: g.getMixedSpecimens()) {
			mixedSpecimen.add(pMixedSpecimenFactory(s));
		}
		return mixedSpecimen;
	}
	
	@Override
	public MixedSpecimen getMixedSpecimen(PMixedSpecimen pMixedSpecimen) {
		if (pMixedSpecimen == null) {
			return null;
		}
		
		return getMixedSpecimenHome().findById(pMixedSpecimen.getId());
	}
	
	@Override
	protected Class getBaseClass() {
		return MixedSpecimen.class;
	}
	
	
	@Override
	public String compareMixedSpecimen(PMixedSpecimen dbMixedSpecimen, PMixedSpecimen exportedMixedSpecimen) {
		String errors = "";
		
		if ( dbMixedSpecimen.getSubstrateType() != null
			&& ! dbMixedSpecimen.getSubstrateType().equals(exportedMixedSpecimen.getSubstrateType()) ) {
			errors += " Substrate Type";
		}
		
		if ( dbMixedSpecimen.getAssociatedPlants() !=null 
			&& ! dbMixedSpecimen.getAssociatedPlants().equals(exportedMixedSpecimen.getAssociatedPlants()) ) {
			errors += " Associated Plants";
		}
		
		return errors;		
	}

	@SuppressWarnings("unchecked")
    @Override
	public PMixedSpecimen getPMixedSpecimenByBCollectionAndNumber(
			PBiologicalCollection bCollection, String mixedSpecimenNumber) {
		
        Criteria criteria = mixedSpecimenHome.createCriteria();
        criteria.add(Restrictions.eq("biologicalCollection.id", bCollection.getId()));
        criteria.add(Restrictions.eq("mixedSpecimenNumber", mixedSpecimenNumber));
		
	    List<PMixedSpecimen> mSpecimen = new ArrayList<PMixedSpecimen>();
        for (Object s : criteria.list()) {
          mSpecimen.add(pMixedSpecimenFactory((MixedSpecimen) s));
        }
        if (mSpecimen.size() == 0) {
          // No match
          throw new NoResultException(String
              .format("Mixed Specimen not found in collection %s with number %s",
                  bCollection.getName(), mixedSpecimenNumber));
        }
        
        return mSpecimen.get(0);
	 }
}
