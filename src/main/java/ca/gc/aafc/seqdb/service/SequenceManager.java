/*
 * Stores, looks up, updates and deletes DNA sequence records and their features through Hibernate,
 * and converts them to and from the PSequence and PFeature presentation objects. Each entity has
 * an EntityHome, and all of them are rebuilt from one shared SessionFactory whenever
 * setSessionFactory is called, so the factory must be set before any data method runs. Project
 * membership travels as one comma-and-space separated string: the add and update methods split it
 * into ProjectTag links through the tag manager, and pSequenceFactory joins the tag names back the
 * same way. Large name lists are cut into chunks before they are used in IN queries.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Feature;
import ca.gc.aafc.seqdb.entities.FeatureLocation;
import ca.gc.aafc.seqdb.entities.Identification;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.PcrPrimer;
import ca.gc.aafc.seqdb.entities.PcrReaction;
import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.entities.Region;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.SeqBatch;
import ca.gc.aafc.seqdb.entities.SeqSource;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.TagSequence;
import ca.gc.aafc.seqdb.filters.FilterGroup;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.PcrPrimerManagementI;
import ca.gc.aafc.seqdb.interfaces.PcrReactionManagementI;
import ca.gc.aafc.seqdb.interfaces.SeqBatchManagementI;
import ca.gc.aafc.seqdb.interfaces.SequenceManagementI;
import ca.gc.aafc.seqdb.interfaces.TagManagementI;
import ca.gc.aafc.seqdb.presentation.PFeature;
import ca.gc.aafc.seqdb.presentation.PPcrPrimer;
import ca.gc.aafc.seqdb.presentation.PPcrReaction;
import ca.gc.aafc.seqdb.presentation.PRegion;
import ca.gc.aafc.seqdb.presentation.PSeqBatch;
import ca.gc.aafc.seqdb.presentation.PSequence;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Service for Sequence entities; the inherited fact field holds the session factory, and
 * getBaseClass reports Sequence as the entity this manager handles.
 */
public class SequenceManager extends SequenceDBManager implements SequenceManagementI {

	/**
	 * Data-access homes, one per entity type. All of them are replaced together by
	 * createHomeObject, so homes injected through the setters below are overwritten by a later
	 * setSessionFactory call.
	 */
	private EntityHome<Sequence> sequenceHome;
	private EntityHome<Specimen> specimenHome;
	private EntityHome<Sample> sampleHome;
	private EntityHome<Region> featureTypeHome;
	private EntityHome<Feature> featureHome;
	private EntityHome<Identification> identificationHome;
	private EntityHome<FeatureLocation> featureLocationHome;
	private EntityHome<BiologicalCollection> biologicalCollectionHome;
	private EntityHome<MixedSpecimen> mixedSpecimenHome;
	private EntityHome<PcrReaction> pcrReactionHome;
	private EntityHome<SeqSource> seqSourceHome;
	
	/**
	 * Collaborating managers are injected through setters. Only tagManager is called here, by
	 * addPSequence, both updateSequence(PSequence...) overloads and removeSequence, so it must be
	 * set before those run.
	 */
	private TagManagementI tagManager;
	private SeqBatchManagementI seqBatchManager;
	private PcrPrimerManagementI pcrPrimerManager;
	private PcrReactionManagementI pcrReactionManager;
	
	/**
	 * The no-argument constructor binds the manager at once to the factory from
	 * createOrGetTestSessionFactory.
	 */
	public SequenceManager() {
		this(true);
	}
	
	/**
	 * With init false, every home stays null until setSessionFactory is called, and any data
	 * method fails before that.
	 */
	public SequenceManager(boolean init) {
		if (init) {
			init();
		}
	}
	
	/**
	 * Builds each home around a fresh instance of its entity type, then binds every home to the
	 * shared factory in fact. Because it reads fact, it must run only after fact has been
	 * assigned.
	 */
	private void createHomeObject() {
		sequenceHome = new EntityHome<Sequence>(new Sequence());
		specimenHome = new EntityHome<Specimen>(new Specimen());
		sampleHome = new EntityHome<Sample>(new Sample());
		featureTypeHome = new EntityHome<Region>(new Region());
		featureHome = new EntityHome<Feature>(new Feature());
		identificationHome = new EntityHome<Identification>(new Identification());
		featureLocationHome = new EntityHome<FeatureLocation>(new FeatureLocation());
		biologicalCollectionHome = new EntityHome<BiologicalCollection>(new BiologicalCollection());
		mixedSpecimenHome = new EntityHome<MixedSpecimen>(new MixedSpecimen());
		pcrReactionHome = new EntityHome<PcrReaction>(new PcrReaction());
		seqSourceHome = new EntityHome<SeqSource>(new SeqSource());		

		sequenceHome.setSessionFactory(fact);
		specimenHome.setSessionFactory(fact);
		sampleHome.setSessionFactory(fact);
		featureTypeHome.setSessionFactory(fact);
		featureHome.setSessionFactory(fact);
		identificationHome.setSessionFactory(fact);	
		featureLocationHome.setSessionFactory(fact);
		biologicalCollectionHome.setSessionFactory(fact);
		mixedSpecimenHome.setSessionFactory(fact);
		pcrReactionHome.setSessionFactory(fact);
		seqSourceHome.setSessionFactory(fact);
	}
	
	/**
	 * Takes the factory from the inherited createOrGetTestSessionFactory and routes it through
	 * setSessionFactory, so the homes get built as well.
	 */
	private void init() {
		setSessionFactory(createOrGetTestSessionFactory());		
	}
	
	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		fact = sessionFactory;
		createHomeObject();
	}
	
	


	public TagManagementI getTagManager() {
		return tagManager;
	}

	public void setTagManager(TagManagementI tagManagerJPA) {
		this.tagManager = tagManagerJPA;
	}

	public SeqBatchManagementI getSeqBatchManager() {
		return seqBatchManager;
	}

	public void setSeqBatchManager(SeqBatchManagementI seqBatchManager) {
		this.seqBatchManager = seqBatchManager;
	}

	public PcrPrimerManagementI getPcrPrimerManager() {
		return pcrPrimerManager;
	}

	public void setPcrPrimerManager(PcrPrimerManagementI pcrPrimerManager) {
		this.pcrPrimerManager = pcrPrimerManager;
	}

	public PcrReactionManagementI getPcrReactionManager() {
		return pcrReactionManager;
	}

	public void setPcrReactionManager(PcrReactionManagementI pcrReactionManager) {
		this.pcrReactionManager = pcrReactionManager;
	}



	@Override
	public PFeature addSequenceFeature(int featureStart, int featureStop, int featureStrand,int featureFrame, String featureSequence,PRegion featureType,PSequence seq){
		// The Region is looked up by the presentation type's tag id and the Sequence by its id. If
		// either id matches no row, the later dereferences fail.
		Region type=this.getFeatureTypeHome().findById(featureType.getTagId());
		Sequence sequence=this.getSequenceHome().findById(seq.getId());
		// The feature name joins the type name, the sequence name, the start and the stop. With
		// type "ITS", sequence "S1", start 10 and stop 200 it becomes "ITS-S110-200", because
		// nothing separates the sequence name from the start.
		Feature feature = new Feature(featureType.getName()+"-"+ seq.getName()+featureStart+"-"+featureStop, true);
		feature.setRegion(type);     
		feature.setSequence(sequence);
		// Both sides of the feature-sequence link are set so that the in-memory sequence already
		// lists the new feature.
		sequence.getFeatures().add(feature);
		FeatureLocation location= new FeatureLocation(featureStart,featureStop,featureStrand,featureFrame, featureSequence, feature);
		feature.getFeatureLocations().add(location);
		// The feature is persisted before its location, so the location refers to a stored
		// feature. Region and sequence are then reattached to save their changed collections.
		this.getFeatureHome().persist(feature);
		this.getFeatureLocationHome().persist(location);
		this.getFeatureTypeHome().attachDirty(type);
		this.getSequenceHome().attachDirty(sequence);
		// The returned PFeature carries the id and last-modified value from the now-persisted
		// feature, plus the caller's own type and coordinates.
		return new PFeature(feature.getFeatureId(), feature.getName(), null, null, null, featureStart, featureStop, featureStrand, featureFrame,featureSequence, featureType, null,null, feature.getLastModified());
	}
	
	/**
	 * Each short overload forwards to a longer one with defaults: qualities null, readNum 0, and
	 * fileDir and fileName null.
	 */
	@Override
	public PSequence addSequence(String seqName, String sequence,short sequenceOrientation, int readNum, String seqType){
		return addSequence(seqName, sequence, sequenceOrientation, null, readNum, seqType);
	}
	
	
	@Override
	public PSequence addSequence(String seqName, String sequence, short sequenceOrientation, String qualities, int readNum, String seqType) {
		return addSequence(seqName, sequence, sequenceOrientation, qualities, readNum, seqType, null, null);
	}

	@Override
	public PSequence addSequence(String seqName, String sequence, short sequenceOrientation, String qualities, String seqType) {
		return addSequence(seqName, sequence, sequenceOrientation, qualities, 0, seqType);
	}
	
	@Override
	public PSequence addSequence(String seqName, String sequence,short sequenceOrientation, String seqType){
		return addSequence(seqName,sequence,sequenceOrientation,0, seqType);
	}
	
	
	@Override
	public PSequence addSequence(String seqName, String sequence, short sequenceOrientation, String qualities, int readNum, String seqType, String fileDir, String fileName) {
		// Only the eight-argument overload writes to the database; the others all end up here.
		Sequence seq = new Sequence(readNum, seqName,sequence, seqType);
		seq.setDirection(sequenceOrientation);
		seq.setQuality(qualities);
		seq.setFileDir(fileDir);
		seq.setFileName(fileName);
		this.getSequenceHome().persist(seq);		
		// The id and last-modified value are read back after persist, so they reflect the stored
		// row. The other fields echo the arguments.
		return new PSequence(seq.getSequenceId(), seqName,sequenceOrientation, readNum, sequence, qualities,fileDir, fileName, seq.getLastModified(), seq.getSequenceType());
	}
	

	@Override
	public PSequence addPSequence(PSequence pSeq) {

		// The creation time is set to the current time. The seqType must be non-null, because
		// toString is called on it. The trailing nulls leave the remaining constructor arguments
		// unset.
		Sequence seq = new Sequence(
    			pSeq.getReadNum(),
    			pSeq.getName(),
    			pSeq.getAccession(),
        		pSeq.getSeq(),
        		pSeq.getQualities(),
        		pSeq.getFileName(),
        		pSeq.getFileDir(),
        		pSeq.getOrientation(),
        		new Timestamp(System.currentTimeMillis()),
        		null,
        		pSeq.getSeqType().toString(),
        		pSeq.getResult(),
        		pSeq.getGenBankAccession(),
        		pSeq.getGenBankVersion(),
        		pSeq.getGenBankGI(),
        		pSeq.getNote(),       		
        		pSeq.getSubmittedToInsdcDate(), //date submitted
        		pSeq.getSubmittedToInsdc(), // yes/no
        		pSeq.getSeqQualityCheck(),
        		pSeq.getSeqMeth(),
        		null,
        		null,
        		null,
        		null,
        		null,
        		null);
		
		// A SeqSource is created for every sequence added this way. The sequence is persisted
		// first so the SeqSource points at a stored row.
		SeqSource ss = new SeqSource();
		ss.setSequence(seq);		
		sequenceHome.persist(seq);
		seqSourceHome.persist(ss);
		
		String projects = pSeq.getProject();
		
		// The project string is split on ", ", so "ProjA, ProjB" links the sequence to the tags
		// named ProjA and ProjB. A null or empty string adds no links.
		if (projects != null && projects.length() > 0) {
			List<String> projectList = new ArrayList<String>(Arrays.asList(projects.split(", ")));
			for(String project : projectList) {
				ProjectTag tag = tagManager.getTagByName(project);
				tagManager.addTagSequence(tag.getId(), seq.getId());
			}
		}
		// The result is built from the stored entity, so it has the generated id and the joined
		// tag names.
		return pSequenceFactory(seq);
	}
	
	@Override
	public List<Sequence> addSequences(List<Sequence> sequences) {
		getSequenceHome().persistBatch(sequences);
		return sequences;
	}
	
	@Override
	public List<Sequence> updateSequences(List<Sequence> sequences) {
		getSequenceHome().updateBatch(sequences);
		return sequences;
	}
	
	@Override
	public List<Integer> getSequenceFeatureIds(PSequence seq) {
		// Only the feature ids are projected, so no Feature objects are loaded. The filter goes
		// through the feature's sequence association to its sequenceId.
		Criteria criteria = featureHome.createCriteria();
		criteria.setProjection(Projections.id());
		criteria.add(Restrictions.eq("sequence.sequenceId", seq.getId()));
		return criteria.list();
  
	}
	@Override
	public List<PFeature> getSequenceFeatures(PSequence seq) {
    	// Loads the sequence and converts each of its features with
    	// FeatureManager.pFeaturesFactory. Every PFeature that call returns for a feature is
    	// appended, so the result can be longer than the feature count used as the initial
    	// capacity.
    	Sequence sequence=this.getSequenceHome().findById(seq.getId());
    	List<PFeature> features= new ArrayList<PFeature>(sequence.getFeatures().size());   	
    	for(Feature feature : sequence.getFeatures()) {
        	List<PFeature> somefeatures= FeatureManager.pFeaturesFactory(feature); 
        	features.addAll(somefeatures);
    	}
    	return features;
	}
	@Override
	public void updateSequence(Sequence s) {
		this.getSequenceHome().attachDirty(s);
	}
	
	@Override
	public Sequence getSequenceById(Integer sequenceId) {		

		return this.getSequenceHome().findById(sequenceId);
		
	}
	
	@Override
	public PSequence getPSequenceById(Integer sequenceId) {
		Sequence dbSeq = this.getSequenceHome().findById(sequenceId);
		return pSequenceFactory(dbSeq);
	}
	
	@Override
	public Sequence getSequence(PSequence pSequence) {
		if(pSequence==null) {
	    	return null;
	    }
		
	    return this.getSequenceHome().findById(pSequence.getId());
	}
	
	@Override
	public PSequence setSequenceQualities(String qualities, PSequence seq) {
        Sequence s = this.getSequenceHome().findById(seq.getId());
        s.setQuality(qualities);
        this.getSequenceHome().attachDirty(s);
		seq.setQualities(qualities);
		return seq;
	}
	
    @Override
    public PSequence getSequenceByName(String name){
    	// Runs a query-by-example with only the name set and takes the first match. The PSequence
    	// returned holds only id, name, direction, read number, bases, qualities and type. It
    	// returns null when no sequence has that name.
    	Sequence dbSeq = new Sequence(); 
    	dbSeq.setName(name);
    	PSequence pSeq= null;
    	if(this.getSequenceHome().findByExample(dbSeq).size()>0){
			dbSeq = this.getSequenceHome().findByExample(dbSeq).get(0);
			pSeq = new PSequence(
					dbSeq.getSequenceId(), 
					dbSeq.getName(), 
					dbSeq.getDirection(), 
					dbSeq.getReadNum(), 
					dbSeq.getSeq(), 
					dbSeq.getQuality(), 
					dbSeq.getSequenceType());
    	}    	
		return pSeq;
    }
    
    @Override
	public List<PSequence> getPSequencesByNameWithWildcards(
			String name) {
		LOGGER.debug("Getting sequences for SeqCode : " + name);
		// The name is wrapped in % on both sides, so "AB" matches any sequence whose name contains
		// AB anywhere. Each match is converted with the full factory.
		Criteria c = sequenceHome.createCriteria().add(Restrictions.like("name", "%" + name + "%"));
		List<PSequence> seqs= new ArrayList<PSequence>();

		for(Object seq : c.list()) {
			PSequence s = pSequenceFactory((Sequence)seq);
			seqs.add(s);
		}
		
		return seqs;
	}
	@Override
	public PSequence getPSequencesByFileNameAndPath(String fileName, String filePath) {
		LOGGER.debug("Getting sequences for FileName : " + fileName);
		// Both the file name and the directory must match exactly. With several matches the first
		// one in the query's list order is returned after a debug log, and with none the result is
		// null.
		Criteria c = sequenceHome.createCriteria()
				.add(Restrictions.eq("fileName", fileName))
				.add(Restrictions.eq("fileDir", filePath));
		if(c.list().size() ==1){
			return pSequenceFactory((Sequence)c.list().get(0));
		}else if (c.list().size()>1){
			LOGGER.debug("found more that one file with the same name");
			return pSequenceFactory((Sequence)c.list().get(0));	
		}else{
			return  null;
		}
	}

    @Override
	public PSequence getShallowPSequenceById(int sequenceId) {
		return pSequenceShallowFactory(this.getSequenceHome().findById(sequenceId));
	}

	@Override
	public List<Sequence> getSequencesByFileName(List<String> names) {
		// Names are queried in chunks of at most 100000, each through its own IN restriction. The
		// results of all chunks are concatenated in chunk order, skipping any null rows.
		List<List<String>> groupOfLists = splitListIntoGroups(names,100000);
		List<Sequence> sequences = new ArrayList<Sequence>();
		for (List<String> sublist : groupOfLists) {
			Criteria criteria = getSequenceHome().createCriteria();
			criteria.add(Restrictions.in("fileName", sublist));
			for(Object s : criteria.list()) {
				Sequence sequence = (Sequence) s;
				if(sequence != null) {
					sequences.add(sequence);
				}
			}
		}
		return sequences;

	}


	@Override
	public List<Sequence> getSequencesByNames(List<String> names) {
		// Same chunked IN query as getSequencesByFileName, but it matches on the sequence name
		// instead of the file name.
		List<List<String>> groupOfLists = splitListIntoGroups(names,100000);
		List<Sequence> sequences = new ArrayList<Sequence>();
		for (List<String> sublist : groupOfLists) {
			Criteria criteria = getSequenceHome().createCriteria();
			criteria.add(Restrictions.in("name", sublist));
			for(Object s : criteria.list()) {
				Sequence sequence = (Sequence) s;
				if(sequence != null) {
					sequences.add(sequence);
				}
			}
		}
		return sequences;

	}


	
	@Override
	public void removeSequence(PSequence seq){
		// Deletion runs bottom-up: each feature's locations first, then the feature, then the tag
		// links through the tag manager, and last the sequence itself, so the child rows are gone
		// before the rows they reference.
		Sequence s = getSequenceHome().findById(seq.getId());
    	for(Feature feat : s.getFeatures()){
    		for(FeatureLocation loc : feat.getFeatureLocations()){
    			this.getFeatureLocationHome().delete(loc);
    		}
    		this.getFeatureHome().delete(feat);
    	}
    	for (TagSequence tag : s.getTags()) {
    		tagManager.removeTagSequence(tag.getTag().getId(), seq.getId());
    	}
    	// The sequence is reattached before delete, so the instance passed to delete is one the
    	// session tracks.
    	this.getSequenceHome().attachDirty(s);
        this.getSequenceHome().delete(s);
		
	}
	
	@Override
	public void removeSequenceFeature(PFeature pFeature){
    	// Deletes every location of the feature before the feature itself. Nothing is deleted from
    	// the feature's sequence or region.
    	Feature f = this.getFeatureHome().findById(pFeature.getId());
    	for( FeatureLocation fl : f.getFeatureLocations()){
    		this.getFeatureLocationHome().delete(fl);
    	}
    	this.getFeatureHome().delete(f);
	}

    /**
     * Full conversion: the reaction, batch and sequencing primer are each converted by the static
     * factory of their own manager. A null entity returns null.
     */
    protected static PSequence pSequenceFactory(Sequence dbSeq){
    	if(dbSeq == null)
    		return null;
    	PPcrReaction pcrReaction = PcrReactionManager.pPcrReactionFactory(dbSeq.getPcrReaction());
    	PSeqBatch seqBatch = SeqBatchManager.pSeqBatchFactory(dbSeq.getSeqBatch());
    	PPcrPrimer seqPrimer = PcrPrimerManager.pPcrPrimerFactory(dbSeq.getSequencingPrimer());
    	String pcrPrimerForwardName = "";
    	String pcrPrimerReverseName = "";
    	if(dbSeq.getPcrReaction() != null) {
    		
    	}
    	
    	// Tag names are joined with ", " and no separator comes before the first name, so tags A
    	// and B give "A, B". That is the same format the add and update methods split on. A
    	// sequence with no tags gives an empty string.
    	String projectTags = "";
    	Set<TagSequence> tags = dbSeq.getTags();
    	Iterator<TagSequence> tagIterator = tags.iterator();
    	while(tagIterator.hasNext()) {
    		if(!projectTags.equals("")) {
    			projectTags = projectTags + ", ";
    		}
    		TagSequence tag = tagIterator.next();
    		projectTags = projectTags + tag.getTag().getName();
    	}
    	
    	return 	new PSequence(
    				dbSeq.getSequenceId(),
    				dbSeq.getName(),
    				dbSeq.getDirection(),
    				dbSeq.getReadNum(),
    				dbSeq.getSeq(),
    				dbSeq.getQuality(),
    				dbSeq.getResult(),
    				dbSeq.getGenBankAccession(),
    				dbSeq.getGenBankVersion(),
    				dbSeq.getGenBankGI(),
    				dbSeq.getNote(),
    				dbSeq.getSubmittedToInsdcDate(),
    				dbSeq.getSubmittedToInsdc(),
    				dbSeq.getSeqMeth(),
    				dbSeq.getSeqQualityCheck(),
    				dbSeq.getFileDir(),
    				dbSeq.getFileName(),
    				pcrPrimerForwardName,
    				pcrPrimerReverseName,
    				pcrReaction,
    				seqBatch,
    				seqPrimer,
    				projectTags,
    				dbSeq.getSequenceType(),
    				dbSeq.getCreationDate(),
    				dbSeq.getLastModified()
				);
    }

    /**
     * Like pSequenceFactory, but each present related object becomes a new presentation object
     * with only its id set. An absent relation stays null.
     */
    protected static PSequence pSequenceShallowFactory(Sequence dbSeq){
    	
    	if(dbSeq == null)
    		return null;
    	PPcrReaction pcrReaction = null;
    	PSeqBatch seqBatch = null;
    	PPcrPrimer seqPrimer = null;
    	if(dbSeq.getPcrReaction() != null) {
    		pcrReaction = new PPcrReaction();
    		pcrReaction.setId((dbSeq.getPcrReaction().getPcrReactionId()));
    	}
    	if(dbSeq.getSeqBatch() != null) {
    		seqBatch = new PSeqBatch();
    		seqBatch.setId(dbSeq.getSeqBatch().getSeqBatchId());
    	}
    	if(dbSeq.getSequencingPrimer() != null) {
    		seqPrimer = new PPcrPrimer();
    		seqPrimer.setId(dbSeq.getSequencingPrimer().getPcrPrimerId());
    	}
    	String pcrPrimerForwardName = "";
    	String pcrPrimerReverseName = "";
    	if(dbSeq.getPcrReaction() != null) {
    		
    	}
    	
    	String projectTag = "";
    	Set<TagSequence> tags = dbSeq.getTags();
    	Iterator<TagSequence> tagIterator = tags.iterator();
    	while(tagIterator.hasNext()) {
    		if(!projectTag.equals("")) {
    			projectTag = projectTag + ", ";
    		}
    		TagSequence tag = tagIterator.next();
    		projectTag = projectTag + tag.getTag().getName();
    	}
    	
    	return new PSequence(
				dbSeq.getSequenceId(),
				dbSeq.getName(),
				dbSeq.getDirection(),
				dbSeq.getReadNum(),
				dbSeq.getSeq(),
				dbSeq.getQuality(),
				dbSeq.getResult(),
				dbSeq.getGenBankAccession(),
				dbSeq.getGenBankVersion(),
				dbSeq.getGenBankGI(),
				dbSeq.getNote(),
				dbSeq.getSubmittedToInsdcDate(),
				dbSeq.getSubmittedToInsdc(),
				dbSeq.getSeqMeth(),
				dbSeq.getSeqQualityCheck(),
				dbSeq.getFileDir(),
				dbSeq.getFileName(),
				pcrPrimerForwardName,
				pcrPrimerReverseName,
				pcrReaction,
				seqBatch,
				seqPrimer,
				projectTag,
				dbSeq.getSequenceType(),
				dbSeq.getCreationDate(),
				dbSeq.getLastModified()
			);
    }
    
    
	public void setSequenceHome(
			EntityHome<Sequence> sequenceHome) {
		this.sequenceHome = sequenceHome;
	}
	public EntityHome<Sequence> getSequenceHome() {
		return sequenceHome;
	}
	
	public void setFeatureTypeHome(
			EntityHome<Region> featureTypeHome) {
		this.featureTypeHome = featureTypeHome;
	}
	public EntityHome<Region> getFeatureTypeHome() {
		return featureTypeHome;
	}

	public void setFeatureHome(EntityHome<Feature> featureHome) {
		this.featureHome = featureHome;
	}

	public EntityHome<Feature> getFeatureHome() {
		return featureHome;
	}

	public void setFeatureLocationHome(
			EntityHome<FeatureLocation> featureLocationHome) {
		this.featureLocationHome = featureLocationHome;
	}

	public EntityHome<FeatureLocation> getFeatureLocationHome() {
		return featureLocationHome;
	}

	@Override
	public void updateSequence(PSequence updatedSeq) {
        Sequence seq = sequenceHome.findById(updatedSeq.getId());
        seq.setName(updatedSeq.getName());
        seq.setDirection(updatedSeq.getOrientation());
        seq.setQuality(updatedSeq.getQualities());
        seq.setReadNum(updatedSeq.getReadNum());
        seq.setSeq(updatedSeq.getSeq());
        seq.setAccession(updatedSeq.getAccession());
        seq.setFileName(updatedSeq.getFileName());
        seq.setFileDir(updatedSeq.getFileDir());
        
    	if(updatedSeq.getSeqType() != null) {
    		seq.setSeqType(updatedSeq.getSeqType().toString());
    	}
        seq.setSubmittedToInsdcDate(updatedSeq.getSubmittedToInsdcDate());
        seq.setSubmittedToInsdc(updatedSeq.getSubmittedToInsdc());
        seq.setResult(updatedSeq.getResult());
        seq.setGenBankAccession(updatedSeq.getGenBankAccession());
        seq.setGenBankVersion(updatedSeq.getGenBankVersion());
        seq.setGenBankGI(updatedSeq.getGenBankGI());
        seq.setNote(updatedSeq.getNote());
        seq.setSeqMeth(updatedSeq.getSeqMeth());
        seq.setSeqQualityCheck(updatedSeq.getSeqQualityCheck());

		// Project tags are only added here; tags missing from the new string are not removed. Each
		// name in the string must resolve to an existing tag through getTagByName.
		String projects = updatedSeq.getProject();
		
		if (projects != null && projects.length() > 0) {
			List<String> projectList = new ArrayList<String>(Arrays.asList(projects.split(", ")));
			for(String project : projectList) {
				ProjectTag tag = tagManager.getTagByName(project);
				tagManager.addTagSequence(tag.getId(), seq.getId());
			}
		}
		
		sequenceHome.attachDirty(seq);		
	}
	
	@Override
	public void updateSequence(PSequence updatedSeq, SeqBatch seqBatch, PcrPrimer seqPrimer, PcrReaction pcrReaction) {
        Sequence seq = sequenceHome.findById(updatedSeq.getId());
        seq.setName(updatedSeq.getName());
        seq.setDirection(updatedSeq.getOrientation());
        seq.setQuality(updatedSeq.getQualities());
        seq.setReadNum(updatedSeq.getReadNum());
        seq.setSeq(updatedSeq.getSeq());
        seq.setAccession(updatedSeq.getAccession());
        seq.setFileName(updatedSeq.getFileName());
        seq.setFileDir(updatedSeq.getFileDir());
        
    	if(updatedSeq.getSeqType() != null) {
    		seq.setSeqType(updatedSeq.getSeqType().toString());
    	}
        seq.setSubmittedToInsdcDate(updatedSeq.getSubmittedToInsdcDate());
        seq.setSubmittedToInsdc(updatedSeq.getSubmittedToInsdc());
        seq.setResult(updatedSeq.getResult());
        seq.setGenBankAccession(updatedSeq.getGenBankAccession());
        seq.setGenBankVersion(updatedSeq.getGenBankVersion());
        seq.setGenBankGI(updatedSeq.getGenBankGI());
        seq.setNote(updatedSeq.getNote());
        seq.setSeqMeth(updatedSeq.getSeqMeth());
        seq.setSeqQualityCheck(updatedSeq.getSeqQualityCheck());
        seq.setSeqBatch(seqBatch);
        seq.setSequencingPrimer(seqPrimer);
        seq.setPcrReaction(pcrReaction);
        

		String projects = updatedSeq.getProject();
		
		if (projects != null && projects.length() > 0) {
			List<String> projectList = new ArrayList<String>(Arrays.asList(projects.split(", ")));
			for(String project : projectList) {
				ProjectTag tag = tagManager.getTagByName(project);
				tagManager.addTagSequence(tag.getId(), seq.getId());
			}
		}
		
		sequenceHome.attachDirty(seq);
	}

	@Override
	protected Class getBaseClass() {	
		return Sequence.class;
	}
    	
	/**
	 * Walks the units in order. A FilterGroup returns whatever the search of its own units
	 * returns, and a FilterRow returns true when its filter path starts with "sequence.".
	 */
	private boolean hasFilterBySequenceField(List<FilterUnit> filters) {
			
		for(FilterUnit filter : filters) {
			
			if (filter instanceof FilterGroup) {
				return hasFilterBySequenceField(((FilterGroup)filter).getFilterUnits());
			}
			if (filter instanceof FilterRow && ((FilterRow)filter).getFilter().startsWith("sequence.")) {
				return true;
			}
		}				
		return false;		
		
	}

	@Override
	public void updateSequenceFromImporter(PSequence updatedSeq, PcrReaction pcrReaction,
			SeqBatch seqBatch) {
        Sequence seq = sequenceHome.findById(updatedSeq.getId());

        seq.setNote(updatedSeq.getNote());
        seq.setPcrReaction(pcrReaction);
        seq.setSeqBatch(seqBatch);
        
		sequenceHome.attachDirty(seq);
	}
	
	/**
	 * Utility method to split very large lists into small lists
	 * @param list original list of sequences to split
	 * @param groupSize size of the sub-groups that you would like to split the list into
	 * @return the split lists of the original list
	 */
	private List<List<String>> splitListIntoGroups(List<String> list, int groupSize) {

		// A list no longer than groupSize is returned as the single group, which covers an empty
		// list as well. Longer lists are split into subList views of the original, so the original
		// must not be changed structurally while those views are in use.
		List<List<String>> groupOfLists = new ArrayList<List<String>>();
		
		int size = list.size();
		
		if (size <= groupSize) {
			groupOfLists.add(list);
			return groupOfLists;
		}

		// For 250001 names and a group size of 100000, ceil(2.50001) gives 3 groups: [0,100000),
		// [100000,200000) and [200000,250001), where the last toIndex is clamped to the size.
		int numberOfGroups = (int) Math.ceil((double)size/(double)groupSize);

		for(int i = 0; i < numberOfGroups; i++) {
		
			int fromIndex = i * groupSize;
			int toIndex = fromIndex + groupSize;
			
			if(toIndex >= size) {
				toIndex = size;
			} 

			List<String> sublist = list.subList(fromIndex,toIndex);			
			groupOfLists.add(sublist);
		}
		
		
		return groupOfLists;
		
	}
	
	@Override
	public HashSet<String> getSequenceFilePaths(String rootDirectory) {
		// Only the directory and file-name columns are fetched, so each result row is a
		// two-element Object array.
		ProjectionList projections = Projections.projectionList();
		projections.add( Projections.property("fileDir") );
		projections.add( Projections.property("fileName") );

		// The like pattern rootDirectory + "%" matches every directory that begins with the given
		// root, including its subdirectories.
		Criteria criteria = sequenceHome.createCriteria()
				.add(Restrictions.like("fileDir", rootDirectory + "%"))
				.setProjection(projections);

		HashSet<String> filePaths = new HashSet<>();
		for(Object result : criteria.list()) {
			// Adds a "/" only when the directory lacks one, so "/data/run1" with "a.ab1" and
			// "/data/run1/" with "a.ab1" both give "/data/run1/a.ab1". The HashSet then drops
			// duplicate paths.
			String fileDir = ((Object[])result)[0].toString().endsWith("/") ? ((Object[])result)[0].toString() : ((Object[])result)[0].toString()+"/";
			filePaths.add(fileDir + ((Object[])result)[1].toString());
		}
		
		return filePaths;
	}
}
