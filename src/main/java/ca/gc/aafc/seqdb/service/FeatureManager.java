/*
 * Stores, changes, deletes and queries Feature entities and their FeatureLocation segments through
 * Hibernate-backed EntityHome objects, and turns entities into PFeature presentation objects. All
 * four homes are built from the session factory in setSessionFactory, so that call (made by the
 * constructors when init is true) must come before any data method; the setters can then swap
 * single homes. Paged queries build a Criteria on the feature home and hand sorting and filtering
 * to the inherited addSortAndFilterCriteria. Three static factories convert entities: a deep one
 * that recurses up the parent chain, a shallow one that fills region and parent with ids only, and
 * one that flattens each location into its own PFeature.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Feature;
import ca.gc.aafc.seqdb.entities.FeatureLocation;
import ca.gc.aafc.seqdb.entities.Region;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.FeatureManagementI;
import ca.gc.aafc.seqdb.presentation.PFeature;
import ca.gc.aafc.seqdb.presentation.PFeatureLocation;
import ca.gc.aafc.seqdb.presentation.PRegion;
import ca.gc.aafc.seqdb.presentation.PSequence;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class FeatureManager extends SequenceDBManager implements FeatureManagementI {
	private EntityHome<Feature> featureHome;
	private EntityHome<Region> featureTypeHome;
	private EntityHome<FeatureLocation> featureLocationHome;
	private EntityHome<Sequence> sequenceHome;
	
	public FeatureManager()	{
		this(true);
	}

	/**
	 * With init false no home exists until setSessionFactory is called, and any data method
	 * reached before that dereferences a null home.
	 */
	public FeatureManager(boolean init) {
		if(init)
			init();
	}
	
	/**
	 * Each home gets its own entity prototype and the shared factory; calling this again replaces
	 * any homes injected through the setters.
	 */
	private void createHomeObjects() {
		featureHome = new EntityHome<Feature>(new Feature());
		featureTypeHome = new EntityHome<Region>(new Region());
		featureLocationHome = new EntityHome<FeatureLocation>(new FeatureLocation());
		sequenceHome = new EntityHome<Sequence>(new Sequence());
		featureHome.setSessionFactory(fact);
		featureTypeHome.setSessionFactory(fact);
		featureLocationHome.setSessionFactory(fact);
		sequenceHome.setSessionFactory(fact);
	}
	
	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		// fact must be assigned first because createHomeObjects hands it to every home.
		this.fact = sessionFactory;
		createHomeObjects();
	}

	public EntityHome<Feature> getFeatureHome() {
		return featureHome;
	}
	
	public void setFeatureHome(EntityHome<Feature> featureHome) {
		this.featureHome = featureHome;
	}
	
	//TEST METHODS
	private void init() {
		// The no-argument constructor always ends up here, so it is wired to whatever factory
		// createOrGetTestSessionFactory returns.
		setSessionFactory(createOrGetTestSessionFactory());
	}

	public void setFeatureTypeHome(EntityHome<Region> featureTypeHome) {
		this.featureTypeHome = featureTypeHome;
	}

	public EntityHome<Region> getFeatureTypeHome() {
		return featureTypeHome;
	}

	public void setFeatureLocationHome(EntityHome<FeatureLocation> featureLocationHome) {
		this.featureLocationHome = featureLocationHome;
	}

	public EntityHome<FeatureLocation> getFeatureLocationHome() {
		return featureLocationHome;
	}

	public EntityHome<Sequence> getSequenceHome() {
		return sequenceHome;
	}

	public void setSequenceHome(EntityHome<Sequence> sequenceHome) {
		this.sequenceHome = sequenceHome;
	}

	@Override
	public void addFeatures(final List<Feature> features) {
		// The whole list goes to the home in one persistBatch call rather than one persist per
		// feature.
		getFeatureHome().persistBatch(features);
	}

	@Override
	public PFeature getFeatureById(Integer featureId, boolean shallow) {
		// If findById yields null, both factories return null, so the caller gets null for an
		// unknown id.
		final Feature feature = getFeatureHome().findById(featureId);
		if (shallow) return pFeatureShallowFactory(feature);
		else return pFeatureFactory(feature);

	}

	/**
	 * Generates a PFeature
	 * @param feature
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected static PFeature pFeatureFactory(final Feature feature) {
		PFeature pFeature = null;		
		// Null input returns null, which also ends the parent recursion below.
		if(feature != null){
			//add information about the feature
			final PRegion type = RegionManager.shallowPRegionFactory(feature
					.getRegion());
			// Only the sequence id is copied; no other sequence data is read.
			final PSequence sequence = new PSequence();
			sequence.setId(feature.getSequence().getSequenceId());

			//recursively get parent features
			PFeature parentFeature = pFeatureFactory(feature.getFeature());
			// The five nulls are the per-segment slots (start, end, strand, frame, feature
			// sequence), which pFeaturesFactory fills; here the segments go into the location list
			// instead.
			pFeature = new PFeature(feature.getFeatureId(), feature.getName(),
					feature.getDescription(), feature.getFeatureDefault(),
					feature.getDateCreated(), null, null, null, null, null,
					type, parentFeature, sequence, feature.getLastModified());

			//add all of the feature locations
			final List<PFeatureLocation> pFeatureLocations = new ArrayList<PFeatureLocation>();
			for (final FeatureLocation location : feature.getFeatureLocations()) {
				final PFeatureLocation pLocation = new PFeatureLocation(
						location.getStart(), location.getEnd(),
						location.getStrand(), location.getFrame(),
						location.getFeatureSequence(), null);
				pFeatureLocations.add(pLocation);
			}
			pFeature.setFeatureLocations(pFeatureLocations);
		}
		return pFeature;
	}

	/**
	 * Generates a PFeature while preventing loading of extra entities
	 * @param feature
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected static PFeature pFeatureShallowFactory(final Feature feature) {
		PFeature pFeature = null;
		if(feature != null){
			// The region is reduced to its tag id rather than going through RegionManager, so no
			// other region field is read.
			PRegion type = new PRegion();
			type.setTagId(feature.getRegion().getTagId());
			PSequence sequence = new PSequence();
			sequence.setId(feature.getSequence().getSequenceId());
			PFeature parentFeature = null;
			// The parent gets only its id and is not converted further, so the result is never
			// more than one level deep.
			if(feature.getFeature() != null){
				parentFeature = new PFeature();
				parentFeature.setId(feature.getFeature().getFeatureId());
			}
			pFeature = new PFeature(feature.getFeatureId(), feature.getName(), feature
					.getDescription(), feature.getFeatureDefault(), feature
					.getDateCreated(), null, null, null, null, null, type,
					parentFeature, sequence, feature.getLastModified());
			List<PFeatureLocation> pFeatureLocations = new ArrayList<PFeatureLocation>();
			// The location collection is still read here, so locations are loaded even in shallow
			// mode.
			for(FeatureLocation location : feature
					.getFeatureLocations()){
				PFeatureLocation pLocation = new PFeatureLocation(location
						.getStart(), location.getEnd(),
						location.getStrand(), location.getFrame(),
						location.getFeatureSequence(), null);
				pFeatureLocations.add(pLocation);
			}
			pFeature.setFeatureLocations(pFeatureLocations);
		}
		return pFeature;
	}
	
	/**
	 * Returns a list of PFeatures. Each list item represents one segment of a Feature.
	 * @param feature
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected static List<PFeature> pFeaturesFactory(Feature feature) {
		// A null feature, or one without locations, yields an empty list, so such a feature
		// disappears from getFeatures results.
		List<PFeature> pFeatures = new ArrayList<PFeature>();
		if(feature != null){
			PRegion type = RegionManager.shallowPRegionFactory(feature.getRegion());
			for (final FeatureLocation location : feature.getFeatureLocations()) {
				// A feature with locations 1..100 and 200..300 gives two PFeatures sharing id,
				// name and type but with their own coordinates; parent and sequence are left null.
				PFeature pFeature = new PFeature(feature.getFeatureId(),
						feature.getName(),
						feature.getDescription(),
						feature.getFeatureDefault(),
						feature.getDateCreated(),
						location.getStart(),
						location.getEnd(),
						location.getStrand(),
						location.getFrame(),
						location.getFeatureSequence(),
						type,
						null,
						null,
						feature.getLastModified());
				pFeatures.add(pFeature);
			}
		}
		return pFeatures;
	}

	@Override
	protected Class getBaseClass() {
		// Tells the inherited manager code that this manager works on Feature.
		return Feature.class;
	}

	public void addFeatureLocation(FeatureLocation featureLocation) {
		this.featureLocationHome.persist(featureLocation);
	}

	@Override
	public void addFeatureLocations(List<FeatureLocation> featureLocations) {
		this.getFeatureLocationHome().persistBatch(featureLocations);
		
	}

	@Override
	public void addFeature(Feature feature) {
		featureHome.persist(feature);
		
	}

	@Override
	public Integer addFeature(PFeature pFeature,
			Integer sequenceId,
			Integer featureId) {
		//get objects tied to foreign keys
		final Feature feature = new Feature();
		// A null featureId or sequenceId leaves the parent or the sequence unset on the new
		// feature.
		Feature linkedFeature = null;
		Sequence sequence = null;
		if(featureId != null)
			linkedFeature = featureHome.findById(featureId);
		if(sequenceId != null)
			sequence = sequenceHome.findById(sequenceId);

		//construct the Feature
		feature.setRegion(featureTypeHome.findById(pFeature.getFeatureType().getTagId()));
		feature.setName(pFeature.getName());
		feature.setDescription(pFeature.getDescription());
		// The creation time comes from the server clock, not from pFeature.
		feature.setDateCreated(new java.sql.Timestamp(new Date().getTime()));
		feature.setFeatureDefault(pFeature.getFeatureDefault());
		feature.setFeature(linkedFeature);
		feature.setSequence(sequence);
		// The feature is persisted before its locations so each location can reference it; the id
		// returned at the end is read only after this call.
		this.featureHome.persist(feature);

		//construct feature locations
		for (PFeatureLocation pFeatureLocation : pFeature.getFeatureLocations()) {
			final FeatureLocation featureLocation = new FeatureLocation(
					pFeatureLocation.getStart(), pFeatureLocation.getEnd(),
					pFeatureLocation.getStrand(), pFeatureLocation.getFrame(),
					pFeatureLocation.getFeatureSequence(), feature);
			this.featureLocationHome.persist(featureLocation);
		}
		return feature.getFeatureId();
	}

	@Override
	public void updateFeature(PFeature pFeature) {
		// An id with no stored feature makes the whole update a silent no-op.
		Feature dbFeature = this.featureHome.findById(pFeature.getId());
		if(dbFeature != null){
			dbFeature.setName(pFeature.getName());
			dbFeature.setDescription(pFeature.getDescription());
			dbFeature.setFeatureDefault(pFeature.getFeatureDefault());
			// dateCreated, parent feature and sequence are left as stored; only these four fields
			// change.
			dbFeature.setRegion(this.featureTypeHome.findById(pFeature.getFeatureType().getTagId()));

			//compare Feature Locations
			List<FeatureLocation> newFeatureLocations = new ArrayList<FeatureLocation>();
			// Copied into a list so existing locations can be paired with incoming ones by index,
			// in the collection's iteration order.
			List<FeatureLocation> oldFeatureLocations = new ArrayList<FeatureLocation>(dbFeature.getFeatureLocations());
			FeatureLocation featureLocation;
			PFeatureLocation pFeatureLocation;
			int i;
			//update values in existing FeatureLocations (if they exist)
			for(i = 0; i < pFeature.getFeatureLocations().size(); i++){
				pFeatureLocation = pFeature.getFeatureLocations().get(i);
				if(i < oldFeatureLocations.size())
					featureLocation = oldFeatureLocations.get(i);
				else
					featureLocation = new FeatureLocation();
				featureLocation.setStart(pFeatureLocation.getStart());
				featureLocation.setEnd(pFeatureLocation.getEnd());
				featureLocation.setStrand(pFeatureLocation.getStrand());
				featureLocation.setFrame(pFeatureLocation.getFrame());
				featureLocation.setFeatureSequence(pFeatureLocation.getFeatureSequence());
				featureLocation.setFeature(dbFeature);
				newFeatureLocations.add(featureLocation);
			}
			//delete rest
			for(; i < oldFeatureLocations.size(); i++)
				this.featureLocationHome.delete(oldFeatureLocations.get(i));
			
			//save changes
			for(FeatureLocation fl : newFeatureLocations)
				this.featureLocationHome.persist(fl);
			// The feature's own field changes are saved last, after its locations.
			this.featureHome.attachDirty(dbFeature);
		}
		
	}

	@Override
	public List<Integer> getFeatureIdsByFeatureType(final Integer featureTypeId, final int offset,
			final int limit, final String sortColumn, final int sortOrder,
			final List<FilterUnit> filters) throws FilterException {
		// offset and limit page over features, and the projection returns only their ids.
		final Criteria criteria = this.featureHome.createCriteria();
		criteria.setMaxResults(limit);
		criteria.setFirstResult(offset);
		criteria.setProjection(Projections.property("featureId"));
		// Only features whose region tag id equals featureTypeId match.
		criteria.add(Restrictions.eq("region.tagId", featureTypeId));
		this.addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
		return criteria.list();
	}

	@Override
	public List<Integer> getSequenceIdsByFeatureType(final Integer featureTypeId, final int offset,
			final int limit, final String sortColumn, final int sortOrder,
			final List<FilterUnit> filters) throws FilterException {
		final Criteria criteria = this.featureHome.createCriteria();
		criteria.setMaxResults(limit);
		criteria.setFirstResult(offset);
		// One id per matching feature, so a sequence carrying two features of this type appears
		// twice.
		criteria.setProjection(Projections.property("sequence.sequenceId"));
		criteria.add(Restrictions.eq("region.tagId", featureTypeId));
		this.addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
		return criteria.list();
	}

	@Override
	public Integer getFeatureCount(List<FilterUnit> filters) throws FilterException {
		final Criteria criteria = this.featureHome.createCriteria();
		criteria.setProjection(Projections.rowCount());
		// A null sort column and order 0 are passed so only the filters shape the count.
		this.addSortAndFilterCriteria(null, 0, filters, criteria);
		// The single row-count value is converted through toString and parsed, so it works
		// whatever numeric type the count comes back as.
		return Integer.parseInt(criteria.list().get(0).toString());
	}
	
	@Override
	/*
	 * Returns a list of PFeatures. Each PFeature represents one segment of a feature, so the list contains
	 * PFeatures that belong to the same parent feature. PFeature contains the information for that single 
	 * segment and a small amount of information about the parent feature (featureId, featureType).
	 */
	public List<PFeature> getFeatures(int startingRecord, int pageSize, String sortColumn, int sortOrder,
			List<FilterUnit> filters) throws FilterException {
		final Criteria criteria = this.featureHome.createCriteria();
		// Paging counts features, not segments: pageSize 10 over features with 3 locations each
		// can return up to 30 PFeatures.
		criteria.setMaxResults(pageSize);
		criteria.setFirstResult(startingRecord);
		addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
		List<PFeature> features = new ArrayList<PFeature>();
		List<Feature> queryFeatures = (List<Feature>)criteria.list();
		for(Feature feature : queryFeatures)
			features.addAll(pFeaturesFactory(feature));
		return features;
	}

	@Override
	/*
	 * Remove the list of Features
	 */
	public void removeFeatures(List<Feature> features) {
		for (Feature feature : features) {
			// Each feature's locations are deleted before the feature itself, so no location is
			// left pointing at a removed feature.
			for(FeatureLocation featureLocation : feature.getFeatureLocations())
				this.featureLocationHome.delete(featureLocation);
			this.featureHome.delete(feature);
		}
	}
}
