/*
 * Manages samples, libraries and the LibrariesProject rows that attach libraries to projects, and
 * converts these entities into presentation objects. As with the other managers, setSessionFactory
 * stores fact and builds seven entity homes; the no-argument constructor does this with
 * createOrGetTestSessionFactory. Add and update calls first validate through verifyLibrary or
 * sampleTest, which throw IllegalArgumentException, and then persist or reattach. removeLibrary
 * deletes only the links a library shares with one project, and deletes the library once it has no
 * links left. The static factories nest the presentation objects: a PLibraryProject holds a
 * PLibrary, which holds a PSample, which holds a PSpecimenReplicate.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.LibrariesProject;
import ca.gc.aafc.seqdb.entities.Library;
import ca.gc.aafc.seqdb.entities.Project;
import ca.gc.aafc.seqdb.entities.ProviderChain;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.interfaces.LibraryManagementI;
import ca.gc.aafc.seqdb.presentation.PLibrary;
import ca.gc.aafc.seqdb.presentation.PLibraryProject;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.SessionFactory;

/**
 * Service class for Library Table
 * Allows one to see libraries and add libraries to projects
 *
 * Library Management Service
 * Provides an API and implementations to allow manipulation of and access to persisted core entities
 *
 * Used Entities : Project, Library, LibrariesProject,Specimen,SpecimenReplicate,Sample
 * Front End objects : PProject, PLibrary, PLibraryProject, PSample, PSpecimenReplicate
 */
public class LibraryManager extends SequenceDBManager implements LibraryManagementI  {

  /**
   * Every home shares the session factory in fact, which createHomeObjects assigns to each one.
   */
  private EntityHome<Project> projectHome;
  private EntityHome<Library> libraryHome;
  private EntityHome<LibrariesProject> librariesProjectHome;
  private EntityHome<Specimen> specimenHome;
  private EntityHome<SpecimenReplicate> specimenReplicateHome;
  private EntityHome<Sample> sampleHome;
  private EntityHome<ProviderChain> providerChainHome;

  public LibraryManager(){
      this(true);
  }

    /**
     * With false, the homes stay null until setSessionFactory or the setters provide them.
     */
    public LibraryManager(boolean init){
        if(init){
            init();
        }
    }

  /**
   * Reads fact, so it must run after fact is assigned, as setSessionFactory does.
   */
  private void createHomeObjects() {
      projectHome = new EntityHome<Project>(new Project());
      libraryHome = new EntityHome<Library>(new Library());
      librariesProjectHome = new EntityHome<LibrariesProject>(new LibrariesProject());
      specimenHome = new EntityHome<Specimen>(new Specimen());
      specimenReplicateHome = new EntityHome<SpecimenReplicate>(new SpecimenReplicate());
      sampleHome = new EntityHome<Sample>(new Sample());
      providerChainHome = new EntityHome<ProviderChain>(new ProviderChain());

      projectHome.setSessionFactory(fact);
      libraryHome.setSessionFactory(fact);
      librariesProjectHome.setSessionFactory(fact);
      specimenHome.setSessionFactory(fact);
      specimenReplicateHome.setSessionFactory(fact);
      sampleHome.setSessionFactory(fact);
      providerChainHome.setSessionFactory(fact);
  }

    private void init(){
        setSessionFactory(createOrGetTestSessionFactory());
    }

    /**
     * Rebuilds all seven homes, replacing any that were injected through the setters.
     */
    public void setSessionFactory(SessionFactory sessionFactory){
        fact = sessionFactory;
        createHomeObjects();
    }
    /**
     * Checks to see if a sample is persisted in the session (by the ID inside the PSample)
     * and that the library name is not null and not already used.
     * Returns the Sample if valid, otherwise, throws an IllegalArgumentException
     * @param libraryName The name of the library
     * @param pSample The sample object. Must be persisted, and have an ID in its PSample front object
     * @return a non null Sample when found in the session, otherwise an exception is thrown
     */
    private Sample verifyLibrary(String libraryName, PSample pSample){
        // The sample is checked before the name, so a call with a missing sample and a null name
        // reports the sample error.
        Sample sample = getSampleHome().findById(pSample.getId());
        if(sample == null){
            IllegalArgumentException e =
                    new IllegalArgumentException("Sample must not be null and must be persisted");
            throw e;
        }
        if(libraryName == null){
            IllegalArgumentException e =
                    new IllegalArgumentException("library name must not be null");
            throw e;
        }

        // The example carries only the name, so any library found with it means the name is
        // already taken.
        Library example = new Library();
        example.setName(libraryName);
        List<Library> ls = getLibraryHome().findByExample(example);
        if(ls.size()>0){
            IllegalArgumentException e =
                    new IllegalArgumentException("Library name must be unique");
            throw e;
        }
        return sample;
    }

    public PLibrary addLibrary(String libraryName, PSample librarySource, PProject pProject) {
       return addLibrary(libraryName,null, librarySource, pProject);
    }
 
    /**
     * The project is looked up before validation. The description may be null, as the
     * three-argument overload passes. The returned PLibrary carries the project's presentation
     * object.
     */
    public PLibrary addLibrary(String libraryName, String libraryDescription, PSample librarySource, PProject pProject) {
        Project project = getProjectHome().findById(pProject.getId());
        Sample sample = verifyLibrary(libraryName,librarySource);
        Library l = createLibrary(libraryName, libraryDescription ,sample, project);
        return pLibraryFactory(l, ProjectManager.pProjectFactory(project));
    }


    /**
     * Same rules as verifyLibrary, applied to a sample name and its specimen replicate. The sample
     * of id sampleId (null for a new sample) may keep its own name.
     */
    private SpecimenReplicate sampleTest(String sampleName, PSpecimenReplicate pSpecimenReplicate, Integer sampleId){
         SpecimenReplicate specimenReplicate =
                                getSpecimenReplicateHome().findById(pSpecimenReplicate.getId());
          if(specimenReplicate == null){
              IllegalArgumentException e =
                      new IllegalArgumentException("Specimen Replicate must not be null and must be persisted");
              throw e;
          }
          if(sampleName == null){
              IllegalArgumentException e =
                      new IllegalArgumentException("Sample name must not be null");
              throw e;
          }
          Sample example = new  Sample();
          example.setName(sampleName);
          List<Sample> ls = getSampleHome().findByExample(example);
          // Drops the sample being updated from the name matches so it can keep its own name. For
          // example, when updating sample 7 named "S1", the matches [7] become empty and the check
          // passes; if sample 9 is also named "S1", [9] remains and the call throws. Removal
          // depends on List.remove finding an element equal to the loaded entity.
          ls.remove(getSampleHome().findById(sampleId));
          if(ls.size()>0){
              IllegalArgumentException e =
                      new IllegalArgumentException("Sample name must be unique");
              throw e;
          }
          return specimenReplicate;
    }


    public PSample addSample(String name, PSpecimenReplicate source) {
        return addSample(name,null,source);
    }

    /**
     * Passes null as sampleId, so any existing sample with this name fails the uniqueness check;
     * treatment may be null.
     */
    public PSample addSample(String name, String treatment, PSpecimenReplicate source) {
          SpecimenReplicate specimenReplicate = sampleTest(name,source,null);
          Sample s = createSample(null, name,treatment, specimenReplicate);
          return pSampleFactory(s);
    }

    /**
     * Validates against the sample's own id, then copies name, id, resolved replicate and
     * treatment onto the loaded entity and reattaches it through the private updateSample.
     */
    public PSample updateSample(PSample pSample) {
        SpecimenReplicate specimenReplicate = sampleTest(pSample.getName(), pSample.getSpecimenReplicate(), pSample.getId());
        Sample sample = getSampleHome().findById(pSample.getId());
        sample.setName(pSample.getName());
        sample.setSampleId(pSample.getId());
        sample.setSpecimenReplicate(specimenReplicate);
        sample.setTreatment(pSample.getTreatment());
        return pSampleFactory(updateSample(sample));
    }

    /**
     * Queries with a blank Library example, and each result is converted without a project, since
     * pLibraryFactory(l) passes null.
     */
    public List<PLibrary> getPLibraries() {
        List<PLibrary> pLibraries = new ArrayList<PLibrary>();
        Library example = new Library();
        List<Library> libraries = getLibraryHome().findByExample(example);
        for(Library l : libraries) {
            pLibraries.add(pLibraryFactory(l));
        }
        return pLibraries;
    }

    /**
     * Walks the project's own link set instead of querying, which gives one PLibrary per link;
     * each one gets a freshly built presentation of the same project.
     */
    public List<PLibrary> getPLibraries(PProject project) {
        List<PLibrary> pLibraries = new ArrayList<PLibrary>();
        Project proj = getProjectHome().findById(project.getId());
        for(LibrariesProject lp : proj.getLibrariesProjects()){
            pLibraries.add(pLibraryFactory(
                    lp.getLibrary(),ProjectManager.pProjectFactory(proj)));
        }
        return pLibraries;
    }

    /**
     * The given project object is passed through unchanged, not reloaded. The result is null when
     * no library has this id.
     */
    public PLibrary getPLibraryById(Integer id,PProject project) {
        Library l = getLibraryHome().findById(id);
        PLibrary pl = null;
        if(l != null){
            pl = pLibraryFactory(l,project);
        }
        return pl;
    }

    public PLibrary getPLibraryById(Integer id){
         Library l = getLibraryHome().findById(id);
         PLibrary pl = null;
         if(l!=null){
             pl  = pLibraryFactory(l);
         }
         return pl;
    }

    /**
     * The example carries both the name and the project's link set, and every result is tagged
     * with the project's presentation.
     */
    public List<PLibrary> getPLibrariesByName(String name, PProject project) {
        List<PLibrary> pLibraries = new ArrayList<PLibrary>();
        Project proj = getProjectHome().findById(project.getId());
        Library example = new Library();
        example.setLibrariesProjects(proj.getLibrariesProjects());
        example.setName(name);
        List<Library> libraries = getLibraryHome().findByExample(example);
        for(Library l : libraries) {
            pLibraries.add(pLibraryFactory(l,ProjectManager.pProjectFactory(proj)));
        }
        return pLibraries;
    }

    /**
     * A null project leaves the example blank; getPLibraryProjects uses this to list links without
     * a project filter.
     */
    public List<PLibraryProject> getPLibraryProjectsByProject(PProject project) {
        LibrariesProject example = new LibrariesProject();
        List<PLibraryProject> pLibProjects = new ArrayList<PLibraryProject>();
        if(project != null){
            example.setProject(projectHome.findById(project.getId()));
        }
        List<LibrariesProject> libProjects = getLibrariesProjectHome().findByExample(example);
        for(LibrariesProject lP : libProjects){
             pLibProjects.add(pLibraryProjectFactory(lP));
        }

        return pLibProjects;
    }

    /**
     * As getPLibraryProjectsByProject, with a null library leaving the example unfiltered.
     */
    public List<PLibraryProject> getPLibraryProjectsByLibrary(PLibrary pLibrary){
        LibrariesProject example = new LibrariesProject();
        List<PLibraryProject> pLibProjects = new ArrayList<PLibraryProject>();
        if(pLibrary != null){
            example.setLibrary(getLibraryHome().findById( pLibrary.getId()));
        }
        List<LibrariesProject> libProjects = getLibrariesProjectHome().findByExample(example);
        for(LibrariesProject lP : libProjects){
             pLibProjects.add(pLibraryProjectFactory(lP));
        }
        return pLibProjects;
    }

    public List<PLibraryProject> getPLibraryProjects() {
        return getPLibraryProjectsByProject(null);
    }

    /**
     * Null when the id matches no link, rather than an empty object.
     */
    public PLibraryProject getPLibraryProjectbyID(Integer id) {
        LibrariesProject libProject = getLibrariesProjectHome().findById(id);
        if(libProject == null){
            return null;
        }
        return pLibraryProjectFactory(libProject);
    }

    public PSample getPSample(Integer id){
        Sample s = getSampleHome().findById(id);
        if(s==null){
            return null;
        }
        return pSampleFactory(s);
    }

  
    public void removeLibrary(PLibrary pLibrary, PProject project) {
        Library l = getLibraryHome().findById(pLibrary.getId());
        Project p = getProjectHome().findById(project.getId());
        // A copy of the library's links, narrowed to the links shared with the project, before
        // those links are removed.
        Set<LibrariesProject> lPs = new HashSet<LibrariesProject>(l.getLibrariesProjects());
        lPs.retainAll(p.getLibrariesProjects());
        
        // Removes each link from both in-memory sets before deleting it, so the library and
        // project reattached below no longer reference the deleted rows.
        for(LibrariesProject lp : lPs ) {
            l.getLibrariesProjects().remove(lp);
            p.getLibrariesProjects().remove(lp);
            getLibrariesProjectHome().delete(lp);
        }
        // Each removed link is logged.
        if(lPs.size()>0){
            // The deleted link objects still hold their library and project in memory, so their
            // names stay readable for the log.
            for(LibrariesProject lp : lPs){
                LOGGER.info("Removed library: " + lp.getLibrary().getName() +
                            " from: " + lp.getProject().getName());
        }
      }      
        // Both sides are reattached with their changed link sets; the library itself is deleted
        // only when no other project holds it.
        getLibraryHome().attachDirty(l);
        getProjectHome().attachDirty(p);
        if(l.getLibrariesProjects().isEmpty()){
            getLibraryHome().delete(l);
        }
    }

    /**
     * Copies description, id, name and the sample resolved by id onto the loaded library. It
     * returns the caller's pLibrary as given, so fields such as lastModified are not refreshed
     * from the entity.
     */
    public PLibrary updateLibrary(PLibrary pLibrary){
        Library library = getLibraryHome().findById(pLibrary.getId());
        library.setDescription(pLibrary.getDescription());
        library.setLibraryId(pLibrary.getId());
        library.setName(pLibrary.getName());
        library.setSample(getSampleHome().findById(pLibrary.getSample().getId()));
        getLibraryHome().attachDirty(library);

       return  pLibrary;
    }

    /**
     * Builds and persists a new Sample from the given name, treatment and replicate; addSample
     * converts the returned entity.
     */
    private Sample createSample(Integer id,String name,String treatment ,SpecimenReplicate specimenReplicate){
            Sample s = new Sample();
            s.setSpecimenReplicate(specimenReplicate);
            s.setName(name);
            s.setTreatment(treatment);
            getSampleHome().persist(s);
            return s;
    }

    private Sample updateSample(Sample sample) {
           getSampleHome().attachDirty(sample);
           return sample;
    }


    /**
     * Wires the link into both the project's and the library's sets. The library is persisted
     * before the link that refers to it, and the project is then reattached because its link set
     * changed.
     */
    private Library createLibrary(String name, String description, Sample sample, Project project) {
       Library library = new Library();
        library.setName(name);
        library.setDescription(description);
       library.setSample(sample);
       LibrariesProject libraryProject = new LibrariesProject();
       libraryProject.setProject(project);
       project.getLibrariesProjects().add(libraryProject);
       libraryProject.setLibrary(library);
        
       library.getLibrariesProjects().add(libraryProject);
       getLibraryHome().persist(library);
        getLibrariesProjectHome().persist(libraryProject);
        getProjectHome().attachDirty(project);
        return library;
    }

    /**
     * Only samples matching the example with this name are returned, converted in query order into
     * a list sized to the result.
     */
    public List<PSample> getSamples(String name) {
        Sample s = new Sample();
        s.setName(name);
        List<Sample> dbSamples = getSampleHome().findByExample(s);
        List<PSample> samples = new ArrayList<PSample>(dbSamples.size());
        for(Sample dbSample : dbSamples) {
            	samples.add(pSampleFactory(dbSample));
        }
        return samples;
    }

    /**
     * Same conversion as the named lookup, using a blank example.
     */
    public List<PSample> getSamples() {
        Sample s = new Sample();
        List<Sample> dbSamples = getSampleHome().findByExample(s);
        List<PSample> samples = new ArrayList<PSample>(dbSamples.size());
        for(Sample dbSample : dbSamples) {
                samples.add(pSampleFactory(dbSample));
        }
        return samples;
    }

    /**
     * An id with no sample is ignored silently.
     */
    public void removeSample(PSample pSample) {
        Sample s = getSampleHome().findById(pSample.getId());
        if(s != null){
            getSampleHome().delete(s);
        }
    }

  /**
   * Builds the same PLibrary as createLibraryFactory, with the sample converted through
   * pSampleFactory.
   */
  protected static PLibrary pLibraryFactory(Library library, PProject pProject) {
    PSample pSample = pSampleFactory(library.getSample());
    return new PLibrary(library.getLibraryId(),pProject, pSample, library.getName(),library.getDescription(), library.getLastModified());
  }

  protected static PLibrary createLibraryFactory(Library library,PProject pProject){
        return new PLibrary(library.getLibraryId(),pProject, pSampleFactory(library.getSample()),
                library.getName(), library.getDescription(), library.getLastModified());
  }

  /**
   * A library without a project context: the PLibrary gets a null project.
   */
  protected static PLibrary pLibraryFactory(Library library){
    return createLibraryFactory(library, null);
  }

  /**
   * The project presentation is built twice, once inside the nested PLibrary and once at the top
   * level, and the library and project ids are also copied as plain integers.
   */
  protected static PLibraryProject pLibraryProjectFactory(LibrariesProject libProject) {
    return new PLibraryProject(libProject.getLibrariesProjectsId(), libProject.getLibrary().getLibraryId(),
                               libProject.getProject().getProjectId(),
                               pLibraryFactory(libProject.getLibrary(),ProjectManager.pProjectFactory(libProject.getProject())),
                               ProjectManager.pProjectFactory(libProject.getProject()));
  }

  /**
   * Expects a non-null sample, since its fields are read directly; the replicate is converted by
   * SpecimenReplicateManager.
   */
  protected static PSample pSampleFactory(Sample sample){

      return new PSample(sample.getSampleId(), sample.getName(), sample.getTreatment(),
                    sample.getLastModified(),
                     SpecimenReplicateManager.
                      pSpecimenReplicateFactory(sample.getSpecimenReplicate()));

  }

  /**
   * Each setter replaces one home without touching fact; a later setSessionFactory overwrites them
   * all.
   */
  public void setProjectHome(EntityHome<Project> projectHome) {
    this.projectHome = projectHome;
  }

  public EntityHome<Project> getProjectHome() {
    return projectHome;
  }

  public void setLibraryHome(EntityHome<Library> libraryHome) {
    this.libraryHome = libraryHome;
  }

  public EntityHome<Library> getLibraryHome() {
    return libraryHome;
  }

  public void setLibrariesProjectHome(EntityHome<LibrariesProject> librariesProjectHome) {
    this.librariesProjectHome = librariesProjectHome;
  }

  public EntityHome<LibrariesProject> getLibrariesProjectHome() {
    return librariesProjectHome;
  }

  public void setSpecimenHome(EntityHome<Specimen> specimenHome) {
    this.specimenHome = specimenHome;
  }

  public EntityHome<Specimen> getSpecimenHome() {
    return specimenHome;
  }

    public EntityHome<SpecimenReplicate> getSpecimenReplicateHome() {
        return specimenReplicateHome;
    }

    public void setSpecimenReplicateHome(EntityHome<SpecimenReplicate> specimenReplicateHome) {
        this.specimenReplicateHome = specimenReplicateHome;
    }

    public void setSampleHome(EntityHome<Sample> sampleHome) {
        this.sampleHome = sampleHome;
    }

    public EntityHome<Sample> getSampleHome() {
        return sampleHome;
    }

    public void setProviderChainHome(EntityHome<ProviderChain> providerChainHome) {
        this.providerChainHome = providerChainHome;
    }

    public EntityHome<ProviderChain> getProviderChainHome() {
        return providerChainHome;
    }

    /**
     * Supplies Library as the entity class required by SequenceDBManager.
     */
    @Override
    protected Class getBaseClass() {
        return Library.class;
    }
}
