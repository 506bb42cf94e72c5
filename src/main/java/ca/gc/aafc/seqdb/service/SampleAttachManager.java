package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.SampleAttach;
import ca.gc.aafc.seqdb.interfaces.SampleAttachManagementI;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSampleAttach;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/** SampleAttachManager class. Class used for all operations that involve
 * sample attachment objects.
 */
public class SampleAttachManager extends AttachManager implements SampleAttachManagementI {
	private EntityHome<SampleAttach> sampleAttachHome;
	private EntityHome<Sample> sampleHome;
	public static final String folder = "samplefiles";
	
	/**
	 * Constructor that sets up the test db
	 */
	public SampleAttachManager(){
		this(true);
	}
	
	public SampleAttachManager(boolean init){
		if(init)
		setSessionFactory(createOrGetTestSessionFactory());
	}
	
	/**
	 * Set the session.
	 * If not set, the test session factory will be set.
	 */
	@Override
	public void setSessionFactory(SessionFactory SF){
		fact = SF;
		// Homes are rebuilt on each call so they always use the factory just set.
		createHomeObject();
	}
	
	/**
	 * creates the class home objects used in creating, editing and deleting
	 * model objects.
	 */
	private void createHomeObject(){
		sampleAttachHome = new EntityHome<SampleAttach>(new SampleAttach());
		sampleHome = new EntityHome<Sample>(new Sample());
		
		sampleAttachHome.setSessionFactory(fact);
        sampleHome.setSessionFactory(fact);
	}
	
	/**
	 * Add a new sampleAttach
	 */
	@Override
	public void addSampleAttach(PSampleAttach pSA, File tempFile) throws IOException{
		// Stored name takes the form AT<sample id>-<attach number>.<extension>, e.g. sample 12 and
		// number 40 with "jpg" give AT12-40.jpg; a null or empty title is stored as "Untitled".
		// The file is written before the row is persisted, so a failed persist leaves the saved
		// file behind.
		String fn = storeAttachFile(pSA, pSA.getEntity().getId(), sampleAttachHome, tempFile, folder);
		
		Sample sample = sampleHome.findById(pSA.getEntity().getId());
		
		SampleAttach lA = new SampleAttach(sample,pSA.getDateEntered(),pSA.getFileTitle(),
				pSA.getFileName(),fn,pSA.getFileExtension(),pSA.getNotes(),
				pSA.getWidth(),pSA.getHeight());
		sampleAttachHome.persist(lA);
	}
	
	/**
	 * Update an existing sampleAttach
	 */
	@Override
	public void updateSampleAttach(PSampleAttach pSA){
		SampleAttach sa = sampleAttachHome.findById(pSA.getAttachId());
		sa.setDateEntered(pSA.getDateEntered());
		sa.setFileTitle(pSA.getFileTitle());
		sa.setFileName(pSA.getFileName());
		sa.setFileExtension(pSA.getFileExtension());
		sa.setNotes(pSA.getNotes());
		sa.setWidth(pSA.getWidth());
		sa.setHeight(pSA.getHeight());
		sa.setLocation(pSA.getLocation());
		sampleAttachHome.attachDirty(sa);
	}
	
	/**
	 * get all attachments of the sample with the given id
	 * @return List of PSA
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<PSampleAttach> getSampleAttachsBySampleId(int id){
		
		// The property path joins through the sample association to filter by its id.
		List<SampleAttach> lSA = sampleAttachHome.createCriteria().add(
				Restrictions.eq("sample.sampleId", id)).list();
		List<PSampleAttach> pLSA = new ArrayList<PSampleAttach>();
		for(SampleAttach p:lSA){
			pLSA.add(pSampleAttachFactory(p));
		}
		return pLSA;
	}
	
	/**
	 * get the next id
	 * finds the max id and adds one.
	 * @return Integer
	 */
	@SuppressWarnings("unchecked")
	public Integer getNextAttachNumber(){
		List<SampleAttach> list = sampleAttachHome.createCriteria().list();
		// Starts at 0, so with no attachments the first number is 1.
		Integer n=0;
		for(SampleAttach lA:list){
			if(lA.getSampleAttachId()>n)
				n=lA.getSampleAttachId();
		}
		return n+1;
	}
	
	/**
	 * turns a sampleattach into a psampleattach
	 * @param sA
	 * @return PSampleAttach
	 */
	public static PSampleAttach pSampleAttachFactory(SampleAttach sA){
		PSample pS=SampleManager.pSampleFactory(sA.getSample());
		return new PSampleAttach(sA.getSampleAttachId(),pS,
				sA.getDateEntered(),sA.getFileTitle(),sA.getFileName(),sA.getLocation(),
				sA.getFileExtension(),sA.getNotes(),sA.getWidth(),sA.getHeight());
	}
	
	public EntityHome<SampleAttach> getSampleAttachHome() {
		return sampleAttachHome;
	}

	public void setSampleAttachHome(EntityHome<SampleAttach> sampleAttachHome) {
		this.sampleAttachHome = sampleAttachHome;
	}

	/**
	 * @return the sampleHome
	 */
	public EntityHome<Sample> getSampleHome() {
		return sampleHome;
	}

	/**
	 * @param sampleHome
	 *            the sampleHome to set
	 */
	public void setSampleHome(EntityHome<Sample> sampleHome) {
		this.sampleHome = sampleHome;
	}

	/*
	 * (non-Javadoc)
	 * @see ca.gc.aafc.seqdb.interfaces.SampleAttachManagementI#deleteSampleAttach(int)
	 */
	@Override
	public void deleteSampleAttach(int sampleAttachId) {
		SampleAttach sA = sampleAttachHome.findById(sampleAttachId);
		// The file is removed before the row; if the delete fails the row remains without its
		// file. The file is stored under the generated name kept in location.
		deleteAttachFile(sA.getLocation(), folder);
		sampleAttachHome.delete(sA);
	}

	/*
	 * (non-Javadoc)
	 * @see ca.gc.aafc.seqdb.interfaces.SampleAttachManagementI#getPSampleAttachById(int)
	 */
	@Override
	public PSampleAttach getPSampleAttachById(int sampleAttachId) {
		// findById may return nothing for an unknown id, and the factory then reads from a null
		// attachment.
		return pSampleAttachFactory(sampleAttachHome.findById(sampleAttachId));
	}

	/* (non-Javadoc)
     * @see ca.gc.aafc.seqdb.service.SequenceDBManager#getBaseClass()
     */
	@Override
    protected Class<SampleAttach> getBaseClass() {
		return SampleAttach.class;
    }
}
