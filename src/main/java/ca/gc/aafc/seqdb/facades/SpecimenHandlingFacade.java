/*
 * Routes specimen, sample, storage, permit, collection, protocol and attachment operations to
 * manager objects held in fields. Most methods pass their arguments unchanged to one manager and
 * return its result. The composite add and update paths for specimens, mixed specimens, samples
 * and replicates first turn nested presentation objects into entities through the matching
 * managers, then hand those entities to the owning manager. Adding one specimen also creates its
 * first replicate. The batch methods build Specimen entities in memory, save them in one list
 * call, then chain determinations, updates and replicates on the saved list. A method throws
 * NullPointerException if init() or a setter never assigned its manager.
 */
package ca.gc.aafc.seqdb.facades;

import ca.gc.aafc.seqdb.SpecimenHandlingFacadeI;
import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.CollectionInfo;
import ca.gc.aafc.seqdb.entities.EntityExportTemplate;
import ca.gc.aafc.seqdb.entities.FungalInfo;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Host;
import ca.gc.aafc.seqdb.entities.Identification;
import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.MixsSpecification;
import ca.gc.aafc.seqdb.entities.Product;
import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.entities.Storage;
import ca.gc.aafc.seqdb.entities.Taxonomy;
import ca.gc.aafc.seqdb.entities.UnitSection;
import ca.gc.aafc.seqdb.entities.ValidationRule;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.BiologicalCollectionManagementI;
import ca.gc.aafc.seqdb.interfaces.CollectionInfoManagementI;
import ca.gc.aafc.seqdb.interfaces.ContainerManagementI;
import ca.gc.aafc.seqdb.interfaces.EntityExportManagerI;
import ca.gc.aafc.seqdb.interfaces.FungalInfoManagementI;
import ca.gc.aafc.seqdb.interfaces.GroupManagementI;
import ca.gc.aafc.seqdb.interfaces.HostManagementI;
import ca.gc.aafc.seqdb.interfaces.IdentificationManagementI;
import ca.gc.aafc.seqdb.interfaces.ImportPermitAttachManagementI;
import ca.gc.aafc.seqdb.interfaces.ImportPermitEventManagementI;
import ca.gc.aafc.seqdb.interfaces.ImportPermitManagementI;
import ca.gc.aafc.seqdb.interfaces.LocationManagementI;
import ca.gc.aafc.seqdb.interfaces.MixedSpecimenAttachManagementI;
import ca.gc.aafc.seqdb.interfaces.MixedSpecimenManagementI;
import ca.gc.aafc.seqdb.interfaces.MixsSpecificationManagerI;
import ca.gc.aafc.seqdb.interfaces.ProductManagementI;
import ca.gc.aafc.seqdb.interfaces.ProtocolAttachManagementI;
import ca.gc.aafc.seqdb.interfaces.ProtocolManagementI;
import ca.gc.aafc.seqdb.interfaces.SampleAttachManagementI;
import ca.gc.aafc.seqdb.interfaces.SampleManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenAttachManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenBatchJobManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenReplicateManagementI;
import ca.gc.aafc.seqdb.interfaces.StorageManagementI;
import ca.gc.aafc.seqdb.interfaces.TagManagementI;
import ca.gc.aafc.seqdb.interfaces.TaxonomyManagementI;
import ca.gc.aafc.seqdb.interfaces.UnitSectionManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PCollectionInfo;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PFungalInfo;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PHost;
import ca.gc.aafc.seqdb.presentation.PIdentification;
import ca.gc.aafc.seqdb.presentation.PImportPermit;
import ca.gc.aafc.seqdb.presentation.PImportPermitAttach;
import ca.gc.aafc.seqdb.presentation.PImportPermitEvent;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimenAttach;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PProduct;
import ca.gc.aafc.seqdb.presentation.PProjectTag;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PProtocolAttach;
import ca.gc.aafc.seqdb.presentation.PProviderChain;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSampleAttach;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PSpecimenAttach;
import ca.gc.aafc.seqdb.presentation.PSpecimenBatchJob;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;
import ca.gc.aafc.seqdb.presentation.PStorage;
import ca.gc.aafc.seqdb.presentation.PTaxon;
import ca.gc.aafc.seqdb.presentation.PTaxonomy;
import ca.gc.aafc.seqdb.presentation.PUnitSection;
import ca.gc.aafc.seqdb.service.BiologicalCollectionManager;
import ca.gc.aafc.seqdb.service.CollectionInfoManager;
import ca.gc.aafc.seqdb.service.ContainerManager;
import ca.gc.aafc.seqdb.service.FungalInfoManager;
import ca.gc.aafc.seqdb.service.GroupManager;
import ca.gc.aafc.seqdb.service.HostManager;
import ca.gc.aafc.seqdb.service.IdentificationManager;
import ca.gc.aafc.seqdb.service.ImportPermitAttachManager;
import ca.gc.aafc.seqdb.service.ImportPermitManager;
import ca.gc.aafc.seqdb.service.LocationManager;
import ca.gc.aafc.seqdb.service.MixedSpecimenAttachManager;
import ca.gc.aafc.seqdb.service.MixedSpecimenManager;
import ca.gc.aafc.seqdb.service.MixsSpecificationManager;
import ca.gc.aafc.seqdb.service.ProductManager;
import ca.gc.aafc.seqdb.service.ProtocolAttachManager;
import ca.gc.aafc.seqdb.service.ProtocolManager;
import ca.gc.aafc.seqdb.service.SampleAttachManager;
import ca.gc.aafc.seqdb.service.SampleManager;
import ca.gc.aafc.seqdb.service.SpecimenBatchJobManager;
import ca.gc.aafc.seqdb.service.SpecimenManager;
import ca.gc.aafc.seqdb.service.SpecimenReplicateManager;
import ca.gc.aafc.seqdb.service.StorageManager;
import ca.gc.aafc.seqdb.service.TagManager;
import ca.gc.aafc.seqdb.service.TaxonomyManager;
import ca.gc.aafc.seqdb.service.UnitSectionManager;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.persistence.EntityManagerFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class SpecimenHandlingFacade implements SpecimenHandlingFacadeI {

  /**
   * Only the two batch methods use this, to log at debug level how long their per-specimen
   * building loop took.
   */
  private static final Log LOGGER = LogFactory
      .getLog(SpecimenHandlingFacade.class);
  /**
   * Each manager field starts null and is filled by init() or its setter; the delegating methods
   * dereference it with no null check. The specimen manager also serves provider chains, counts,
   * taxonomy links and the Nagoya protocol calls.
   */
  private SpecimenManagementI specimenManager;
  /**
   * Holds the specimen range locks and the batch job records; its methods are reached through the
   * getter.
   */
  private SpecimenBatchJobManagementI specimenBatchJobManager;
  /**
   * init() does not create this one, so the specimen attachment methods throw NullPointerException
   * until setSpecimenAttachManager has been called.
   */
  private SpecimenAttachManagementI specimenAttachManager;
  private SpecimenReplicateManagementI specimenReplicateManager;
  private ImportPermitManagementI importPermitManager;
  private ImportPermitAttachManagementI importPermitAttachManager;
  /**
   * init() does not create this one; the import permit event methods need
   * setImportPermitEventManager first.
   */
  private ImportPermitEventManagementI importPermitEventManager;
  private MixedSpecimenManagementI mixedSpecimenManager;
  private MixedSpecimenAttachManagementI mixedSpecimenAttachManager;
  private GroupManagementI groupManager;
  private BiologicalCollectionManagementI biologicalCollectionManager;
  private TaxonomyManagementI taxonomyManager;
  private HostManagementI hostManager;
  private LocationManagementI locationManager;
  private ContainerManagementI containerManager;
  private UnitSectionManagementI unitSectionManager;
  private StorageManagementI storageManager;
  private CollectionInfoManagementI collectionInfoManager;
  private IdentificationManagementI identificationManager;
  private FungalInfoManagementI fungalInfoManager;
  private MixsSpecificationManagerI mixsSpecificationManager;
  private SampleManagementI sampleManager;
  private ProductManagementI productManager;
  private SampleAttachManagementI sampleAttachManager;
  private TagManagementI tagManager;
  private ProtocolManagementI protocolManager;
  private ProtocolAttachManagementI protocolAttachManager;
  /**
   * init() does not create this one and it has no getter; the export template methods need
   * setEntityExportManager first.
   */
  private EntityExportManagerI entityExportManager;

  /**
   * Filled by Spring field injection when the facade is created as a Spring bean; construction
   * with new leaves it null.
   */
  @Autowired
  EntityManagerFactory entityManagerFactory;


  /**
   * Default construction builds every manager that init() creates, by going through the
   * one-argument constructor with true.
   */
  public SpecimenHandlingFacade() {
    this(true);
  }
  /**
   * Constructor
   * 
   * @param init
   *            if true, all the managers are initialized
   */
  public SpecimenHandlingFacade(boolean init) {
    // With false, every manager field stays null, and the caller must assign each manager it will
    // use through the setters before any delegating method runs.
    if (init) {
      this.init();
    }
  }

  /**
   * Initialize the managers
   */
  public void init() {
    // Each call makes a fresh concrete manager, so calling init() again replaces every manager it
    // sets, including ones assigned earlier through setters. It sets 25 of the 28 manager fields;
    // the specimen attachment, import permit event and export template managers keep whatever
    // value they had.
    this.setGroupManager(new GroupManager());
    this.setBiologicalCollectionManager(new BiologicalCollectionManager());
    this.setSpecimenManager(new SpecimenManager());
    this.setSpecimenBatchJobManager(new SpecimenBatchJobManager());
    this.setSpecimenReplicateManager(new SpecimenReplicateManager());
    this.setStorageManager(new StorageManager());
    this.setUnitSectionManager(new UnitSectionManager());
    this.setTaxonomyManager(new TaxonomyManager());
    this.setHostManager(new HostManager());
    this.setLocationManager(new LocationManager());
    this.setContainerManager(new ContainerManager());
    this.setCollectionInfoManager(new CollectionInfoManager());
    this.setIdentificationManager(new IdentificationManager());
    this.setFungalInfoManager(new FungalInfoManager());
    this.setMixsSpecificationManager(new MixsSpecificationManager());
    this.setMixedSpecimenManager(new MixedSpecimenManager());
    this.setMixedSpecimenAttachManager(new MixedSpecimenAttachManager());
    this.setImportPermitManager(new ImportPermitManager());
    this.setSampleManager(new SampleManager());
    this.setSampleAttachManager(new SampleAttachManager());
    this.setImportPermitAttachManager(new ImportPermitAttachManager());
    this.setTagManager(new TagManager());
    this.setProtocolManager(new ProtocolManager());
    this.setProtocolAttachManager(new ProtocolAttachManager());
    this.setProductManager(new ProductManager());
    
  }

  /**
   * Creates a provider from the six text values through the specimen manager and returns it as a
   * presentation object.
   */
  @Override
  public PPeople addProvider(String firstName, String lastName,
      String phone, String email, String affiliation, String alternateFirstName) {
    return this.specimenManager.addProvider(firstName, lastName, phone,
        email, affiliation, alternateFirstName);
  }

  /**
   * Links an existing chain to the specimen; the two convenience overloads further down build a
   * new chain first and end at the same manager call.
   */
  @Override
  public PProviderChain addProviderLink(PProviderChain providerChain,
      PSpecimen specimen) {
    return this.specimenManager.addProviderLink(providerChain, specimen);
  }

  @Override
  public PSpecimen getPSpecimenByBiologicalCollection(String number,
      PBiologicalCollection collection) {
    return this.specimenManager.getPSpecimenByBiologicalCollection(number,
        collection);
  }

  @Override
  public PSpecimen getPSpecimenByBiologicalCollectionAndSubId(String number,
      PBiologicalCollection collection, String subId) {
    return this.specimenManager.getPSpecimenByBiologicalCollectionAndSubId(
        number, collection, subId);
  }

  /**
   * Unlike the two lookups above, the number here is an Integer rather than a String and the group
   * is part of the key.
   */
  @Override
  public PSpecimen getPSpecimenByNumberAndSubIdAndPBiologicalCollectionAndPGroup(
      Integer number, String subId,
      PBiologicalCollection biologicalCollection, PGroup group) {
    return this.specimenManager
        .getPSpecimenByNumberAndSubIdAndPBiologicalCollectionAndPGroup(number,
            subId, biologicalCollection, group);
  }

  /**
   * Range lookup within one collection; both range ends travel as strings to the manager.
   */
  @Override
  public List<PSpecimen> getPSpecimensByBiologicalCollection(String fromNumber,
      String toNumber, PBiologicalCollection collection) {
    return this.specimenManager.getPSpecimensByBiologicalCollection(fromNumber,
        toNumber, collection);
  }

  @Override
  public List<PSpecimen> getPSpecimensByMixedSpecimenId(Integer mixedSpecimen) {
    return this.specimenManager.getPSpecimensByMixedSpecimenId(mixedSpecimen);
  }

  /**
   * Host, collection info, fungal info and MIxS specification go through the add calls of their
   * managers, while the biological collection, mixed specimen and import permit go through get
   * calls. All seven results, with the group as given, reach the nine-argument manager
   * addSpecimen. A replicate is then made for the returned specimen, so one call yields a specimen
   * and its first replicate.
   */
  @Override
  public PSpecimen addSpecimen(PSpecimen pSpecimen) {
    Host host = this.hostManager.addHost(pSpecimen.getHost());
    CollectionInfo collectionInfo = this.collectionInfoManager
        .addCollectionInfo(pSpecimen.getCollectionInfo());
    FungalInfo fungalInfo = this.fungalInfoManager.addFungalInfo(pSpecimen
        .getFungalInfo());

    BiologicalCollection biologicalCollection = this.biologicalCollectionManager
        .getBiologicalCollection(pSpecimen.getBiologicalCollection());

    // No null check follows any lookup: whatever the get calls return, null included, is passed on
    // to the manager unchanged.
    MixedSpecimen mixedSpecimen = this.mixedSpecimenManager
        .getMixedSpecimen(pSpecimen.getMixedSpecimen());
    ImportPermit importPermit = this.importPermitManager
        .getImportPermit(pSpecimen.getImportPermit());

    MixsSpecification mixsSpecification = this.mixsSpecificationManager
        .addMixsSpecification(pSpecimen.getMixsSpecification());

    // The group stays a presentation object here; the batch methods instead reload it by id and
    // convert it to a Group entity.
    PGroup pGroup = pSpecimen.getGroup();

    PSpecimen returnSpecimen = this.specimenManager.addSpecimen(pSpecimen,
        host, collectionInfo, fungalInfo, biologicalCollection, mixedSpecimen,
        importPermit, mixsSpecification, pGroup);

    // Runs after the specimen add and reads the returned specimen's collection name, number and
    // sub-id; if that throws, the add calls above have already run and no replicate exists for the
    // new specimen.
    addSpecimenReplicateToNewSpecimen(returnSpecimen);

    return returnSpecimen;
  }

  /**
   * Takes entities the caller has already resolved and makes no replicate, unlike the one-argument
   * overload.
   */
  @Override
  public PSpecimen addSpecimen(PSpecimen pSpecimen, Host host,
      CollectionInfo collectionInfo, FungalInfo fungalInfo,
      BiologicalCollection biologicalCollection, MixedSpecimen mixedSpecimen,
      ImportPermit importPermit, MixsSpecification mixsSpecification,
      PGroup pGroup) {
    return this.specimenManager.addSpecimen(pSpecimen, host, collectionInfo,
        fungalInfo, biologicalCollection, mixedSpecimen, importPermit,
        mixsSpecification, pGroup);
  }

  /**
   * Builds a specimen from identifiers, a provider chain and a collection; no replicate is made on
   * this path.
   */
  @Override
  public PSpecimen addSpecimen(Integer specimenNumber, String subId,
      String otherIds, String description, PProviderChain providerChain,
      PBiologicalCollection pBCollection, PGroup group) {
    return this.specimenManager.addSpecimen(specimenNumber, subId, otherIds,
        description, providerChain, pBCollection, group);
  }

  /**
   * Takes provider and receiver people and a received date in place of a chain;
   * addProviderToSpecimen fills this overload from the fields of an existing specimen.
   */
  @Override
  public PSpecimen addSpecimen(Integer specimenNumber, String subId,
      String otherIds, String specimenDescription, String specimenIdent,
      Date dateReceived, PPeople provider, PPeople receivedBy,
      PBiologicalCollection pBCollection, PGroup group) {
    return this.specimenManager.addSpecimen(specimenNumber, subId, otherIds,
        specimenDescription, specimenIdent, dateReceived, provider, receivedBy,
        pBCollection, group);
  }

  /**
   * Runs in four stages: build unsaved Specimen entities, save them with the specimen manager's
   * addSpecimenBatchList, create determinations from the saved list, then set each determination
   * on its specimen, save those specimens again and create replicates from that result. The
   * returned list holds the replicates. No identification is set while building, because the
   * determinations are made from the saved specimens.
   */
  @Override
  public List<PSpecimenReplicate> addSpecimenBatchAndPrint(List<PSpecimen> pSpecimenList) {

    ListIterator<PSpecimen> li = pSpecimenList.listIterator();
    List<Specimen> specimenList = new ArrayList<Specimen>();
    
    long timeStart = System.currentTimeMillis();

    // An empty input list skips the loop and hands empty lists to each batch call below.
    while(li.hasNext()) {
      PSpecimen pSpecimen = li.next();
      // Each dependent record is made by its own manager call per specimen, so every specimen
      // costs four add calls, three get calls and two group calls before any batch save.
      Host host = this.hostManager.addHost(pSpecimen.getHost());
      CollectionInfo collectionInfo = this.collectionInfoManager.addCollectionInfo(pSpecimen.getCollectionInfo());
      MixsSpecification mixs = this.mixsSpecificationManager.addMixsSpecification(pSpecimen.getMixsSpecification());
      FungalInfo fungalInfo = this.fungalInfoManager.addFungalInfo(pSpecimen.getFungalInfo());
      BiologicalCollection biologicalCollection = this.biologicalCollectionManager
          .getBiologicalCollection(pSpecimen.getBiologicalCollection());
      
      MixedSpecimen mixedSpecimen = this.mixedSpecimenManager.getMixedSpecimen(pSpecimen.getMixedSpecimen());
      ImportPermit importPermit = this.importPermitManager.getImportPermit(pSpecimen.getImportPermit());
      // The group is reloaded by id and converted to a Group entity for every specimen; a specimen
      // with a null group throws NullPointerException here, before any batch save.
      Group group = this.groupManager.pGroupToGroup(this.groupManager.getPGroupById(pSpecimen.getGroup().getId()));
      
      // Only these scalar fields and the resolved records are copied; other parts of the
      // PSpecimen, such as its identification or provider chain, are not carried into the entity.
      Specimen s = new Specimen();
      s.setNumber(pSpecimen.getNumber());
      s.setSubId(pSpecimen.getSubId());
      s.setOtherIds(pSpecimen.getOtherIds());
      s.setDescription(pSpecimen.getDescription());
      s.setDateReceived(pSpecimen.getDateReceived());
      s.setCellType(pSpecimen.getCellType());
      s.setTissue(pSpecimen.getTissue());
      s.setExtraInfo(pSpecimen.getExtraInfo());
      s.setVoucher(pSpecimen.getVoucher());
      s.setNotes(pSpecimen.getNotes());
      s.setProcessId(pSpecimen.getProcessId());
      s.setHost(host);
      s.setCollectionInfo(collectionInfo);
      s.setFungalInfo(fungalInfo);
      s.setMixsSpecification(mixs);
      s.setImportPermit(importPermit);
      s.setMixedSpecimen(mixedSpecimen);
      s.setBiologicalCollection(biologicalCollection);
      s.setGroup(group);

      specimenList.add(s);
    } 
    
    // The timing covers the building loop with its per-specimen manager calls, not the batch saves
    // that follow.
    long timeStop = System.currentTimeMillis();
    
    LOGGER.debug("SpecimenHandlingFacade.addSpecimenBatch() loop " + (timeStop - timeStart) + "ms");
    
    // Determinations are built from the saved specimens rather than the unsaved ones, so they
    // refer to the entities the manager returned.
    List<Specimen> specimenReturnList = this.specimenManager.addSpecimenBatchList(specimenList);
    List<Identification> identificationReturnList = this.identificationManager.addSpecimenBatchDeterminations(specimenReturnList);
    ListIterator<Identification> updatedIdentifications = identificationReturnList.listIterator();
    List<Specimen> specimenToUpdate = new ArrayList<Specimen>();
    
    
    
    
    // Only specimens referenced by a returned identification are collected, so the update and the
    // replicate batch cover just those. The list is not deduplicated: a specimen reached from two
    // identifications appears twice and ends with the later one set.
    while(updatedIdentifications.hasNext()) {
        
      Identification i = updatedIdentifications.next();
      Specimen s = i.getSpecimen();
      s.setIdentification(i);
          specimenToUpdate.add(s);  
    }
    
    
    // The re-saved list, not the first saved list, feeds the replicate batch, so the replicates
    // are made from specimens that already carry their identifications.
    List<Specimen> updatedSpecimenReturnList = this.specimenManager.updateSpecimenBatchList(specimenToUpdate);
    
    // Calls the replicate manager directly rather than this class's addSpecimenBatchList, which
    // would save the specimens again.
    return this.specimenReplicateManager.addSpecimenReplicateBatch(updatedSpecimenReturnList);
  }
  
  /**
   * Same building loop as addSpecimenBatchAndPrint, except that each identification is added one
   * by one and set on its entity before the save; the save and the replicate batch then run
   * through addSpecimenBatchList and their results are discarded, so the caller gets nothing back.
   */
  @Override
  public void addSpecimenBatch(List<PSpecimen> pSpecimenList) {
    ListIterator<PSpecimen> li = pSpecimenList.listIterator();
    List<Specimen> specimenList = new ArrayList<Specimen>();
    
    long timeStart = System.currentTimeMillis();

    while(li.hasNext()) {
      PSpecimen pSpecimen = li.next();
      Host host = this.hostManager.addHost(pSpecimen.getHost());
      CollectionInfo collectionInfo = this.collectionInfoManager.addCollectionInfo(pSpecimen.getCollectionInfo());
      // Here the identification is added per specimen and set before the batch save, so no second
      // update pass is needed, unlike addSpecimenBatchAndPrint.
      Identification identification = this.identificationManager.addIdentification(pSpecimen.getIdentification());
      FungalInfo fungalInfo = this.fungalInfoManager.addFungalInfo(pSpecimen.getFungalInfo());
      MixsSpecification mixs = this.mixsSpecificationManager.addMixsSpecification(pSpecimen.getMixsSpecification());
      BiologicalCollection biologicalCollection = this.biologicalCollectionManager
          .getBiologicalCollection(pSpecimen.getBiologicalCollection());
      MixedSpecimen mixedSpecimen = this.mixedSpecimenManager.getMixedSpecimen(pSpecimen.getMixedSpecimen());
      ImportPermit importPermit = this.importPermitManager.getImportPermit(pSpecimen.getImportPermit());
      // Same per-specimen group reload as in addSpecimenBatchAndPrint; a null group throws before
      // any save.
      Group group = this.groupManager.pGroupToGroup(this.groupManager.getPGroupById(pSpecimen.getGroup().getId()));
      Specimen s = new Specimen();
      s.setNumber(pSpecimen.getNumber());
      s.setSubId(pSpecimen.getSubId());
      s.setOtherIds(pSpecimen.getOtherIds());
      s.setDescription(pSpecimen.getDescription());
      s.setDateReceived(pSpecimen.getDateReceived());
      s.setCellType(pSpecimen.getCellType());
      s.setTissue(pSpecimen.getTissue());
      s.setExtraInfo(pSpecimen.getExtraInfo());
      s.setVoucher(pSpecimen.getVoucher());
      s.setNotes(pSpecimen.getNotes());
      s.setProcessId(pSpecimen.getProcessId());
      s.setHost(host);
      s.setCollectionInfo(collectionInfo);
      s.setIdentification(identification);
      s.setFungalInfo(fungalInfo);
      s.setMixsSpecification(mixs);
      s.setImportPermit(importPermit);
      s.setMixedSpecimen(mixedSpecimen);
      s.setBiologicalCollection(biologicalCollection);
      s.setGroup(group);

      specimenList.add(s);
  
    } 
    
    long timeStop = System.currentTimeMillis();
    
    LOGGER.debug("SpecimenHandlingFacade.addSpecimenBatch() loop " + (timeStop - timeStart) + "ms");
    
    this.addSpecimenBatchList(specimenList);
    
  }

  /**
   * Replicates are created from the saved list the manager returns, and that saved list, not the
   * replicates, is what this method returns.
   */
  @Override
  public List<Specimen> addSpecimenBatchList(List<Specimen> specimenList) {
    List<Specimen> specimenReturnList = this.specimenManager.addSpecimenBatchList(specimenList);
    this.specimenReplicateManager.addSpecimenReplicateBatch(specimenReturnList);
    return specimenReturnList;
  }

  @Override
  public PProviderChain getPProviderChain(PSpecimen specimen) {
    return this.specimenManager.getPProviderChain(specimen);
  }

  @Override
  public PSpecimen getPSpecimenByID(Integer id, boolean withParent) {
    return this.specimenManager.getPSpecimenByID(id, withParent);
  }

  /**
   * Takes the same group, collection, number range, mixed specimen and filter limits as the paged
   * getPSpecimens below, minus the page window and sort.
   */
  @Override
  public int getPSpecimenCount(List<PGroup> groups,
      List<PBiologicalCollection> bCollections, Integer fromNumber,
      Integer toNumber, Integer mixedSpecimenId, List<FilterUnit> filters)
      throws FilterException {
    return this.specimenManager.getPSpecimenCount(groups, bCollections,
        fromNumber, toNumber, mixedSpecimenId, filters);
  }

  @Override
  public List<PSpecimen> getPSpecimens(Integer specimenNumber) {
    return this.specimenManager.getPSpecimens(specimenNumber);
  }

  @Override
  public List<PSpecimen> getPSpecimens() {
    return this.specimenManager.getPSpecimens();
  }

  /**
   * Returns the same result as getPSpecimens(); both call the same manager method.
   */
  @Override
  public List<PSpecimen> getSpecimens() {
    return this.specimenManager.getPSpecimens();
  }

  /**
   * startingRecord and pageSize select the page, sortColumn and sortOrder the order; all ten
   * arguments pass through unchanged and filter errors surface as FilterException.
   */
  @Override
  public List<PSpecimen> getPSpecimens(int startingRecord, int pageSize,
      String sortColumn, int sortOrder, List<PGroup> groups,
      List<PBiologicalCollection> bCollections, Integer fromNumber,
      Integer toNumber, Integer mixedSpecimenId, List<FilterUnit> filters)
      throws FilterException {
    return this.specimenManager.getPSpecimens(startingRecord, pageSize,
        sortColumn, sortOrder, groups, bCollections, fromNumber, toNumber,
        mixedSpecimenId, filters);
  }

  @Override
  public PProviderChain getProviderChainById(Integer id) {
    return this.specimenManager.getProviderChainById(id);
  }

  @Override
  public PPeople getRecievedBy(Integer id) {
    return this.specimenManager.getRecievedBy(id);
  }

  @Override
  public PProviderChain persistPProviderChain(PProviderChain providerChain) {
    return this.specimenManager.persistPProviderChain(providerChain);
  }

  /**
   * Removal is by id here, unlike storage and permit removal, which take the presentation object.
   */
  @Override
  public void removeSpecimen(Integer specimenId) {
    this.specimenManager.removeSpecimen(specimenId);
  }

  /**
   * updatingSpecimen and updateShallowSpecimen both hand the presentation object alone to the
   * manager, without resolving the related records that updateSpecimen(PSpecimen) sends.
   */
  @Override
  public PSpecimen updatingSpecimen(PSpecimen specimen) {
    return this.specimenManager.updatingSpecimen(specimen);
  }

  @Override
  public PSpecimen updateSpecimen(PSpecimen pSpecimen, Host host,
      CollectionInfo collectionInfo, FungalInfo fungalInfo,
      BiologicalCollection biologicalCollection, MixedSpecimen mixedSpecimen,
      ImportPermit importPermit, MixsSpecification mixsSpecification) {
    return this.specimenManager.updateSpecimen(pSpecimen, host, collectionInfo,
        fungalInfo, biologicalCollection, mixedSpecimen, importPermit,
        mixsSpecification);
  }

  /**
   * Mirrors the one-argument addSpecimen, but host, collection info, fungal info and MIxS
   * specification go through update calls, while collection, mixed specimen and permit are still
   * fetched with get calls. No group is passed and no replicate is touched.
   */
  @Override
  public PSpecimen updateSpecimen(PSpecimen pSpecimen) {
    Host host = this.hostManager.updateHost(pSpecimen.getHost());
    CollectionInfo collectionInfo = this.collectionInfoManager
        .updateCollectionInfo(pSpecimen.getCollectionInfo());
    FungalInfo fungalInfo = this.fungalInfoManager.updateFungalInfo(pSpecimen
        .getFungalInfo());

    MixedSpecimen mixedSpecimen = this.mixedSpecimenManager
        .getMixedSpecimen(pSpecimen.getMixedSpecimen());
    ImportPermit importPermit = this.importPermitManager
        .getImportPermit(pSpecimen.getImportPermit());
    BiologicalCollection biologicalCollection = this.biologicalCollectionManager
        .getBiologicalCollection(pSpecimen.getBiologicalCollection());

    MixsSpecification mixsSpecification = this.mixsSpecificationManager
        .updateMixsSpecification(pSpecimen.getMixsSpecification());

    return this.specimenManager.updateSpecimen(pSpecimen, host, collectionInfo,
        fungalInfo, biologicalCollection, mixedSpecimen, importPermit,
        mixsSpecification);
  }

  @Override
  public PSpecimen updateSpecimenDetermination(PSpecimen pSpecimen,
      PIdentification identification) {
    return this.specimenManager.updateSpecimenDetermination(pSpecimen,
        identification);
  }

  @Override
  public PSpecimen updateShallowSpecimen(PSpecimen pSpecimen) {
    return this.specimenManager.updateShallowSpecimen(pSpecimen);
  }

  /**
   * Works on the Specimen entity rather than PSpecimen, with no related records resolved first.
   */
  @Override
  public Specimen updateSpecimen(Specimen s) {
    return this.specimenManager.updateSpecimen(s);
  }

  @Override
  public boolean existingSpecimensInRange(Integer fromNumber,
      Integer toNumber, Integer biologicalCollectionId, String subId) {
    return this.getSpecimenManager().existingSpecimensInRange(
        fromNumber, toNumber, biologicalCollectionId, subId);
  }

  /**
   * Range locks belong to the batch job manager rather than the specimen manager, as do
   * getRangeMaxOfAllUnfinishedJobs and cleanupExpiredBatchJobs further down.
   */
  @Override
  public boolean specimenRangeLocked(Integer fromNumber,
      Integer toNumber, Integer groupId) {
    return this.getSpecimenBatchJobManager().specimenRangeLocked(
        fromNumber, toNumber, groupId);
  }

  @Override
  public int countSpecimenByCollectionId(int id) {
    return this.specimenManager.countSpecimenByCollectionId(id);
  }

  @Override
  public int totalSpecimen() {
    return this.specimenManager.totalSpecimen();
  }

  @Override
  public Integer countSpecimensByTaxon(PTaxon t) {
    return this.specimenManager.countSpecimensByTaxon(t);
  }

  /**
   * The accessors below read and replace manager fields directly; a replaced manager is used from
   * the next call of any method that reads its field.
   */
  public GroupManagementI getGroupManager() {
    return groupManager;
  }

  public void setGroupManager(GroupManagementI groupManager) {
    this.groupManager = groupManager;
  }

  public BiologicalCollectionManagementI getBiologicalCollectionManager() {
    return biologicalCollectionManager;
  }

  public void setBiologicalCollectionManager(
      BiologicalCollectionManagementI biologicalCollectionManager) {
    this.biologicalCollectionManager = biologicalCollectionManager;
  }

  public SpecimenManagementI getSpecimenManager() {
    return specimenManager;
  }

  public void setSpecimenManager(SpecimenManagementI specimenManager) {
    this.specimenManager = specimenManager;
  }

  public void setSpecimenBatchJobManager(
      SpecimenBatchJobManagementI specimenBatchJobManager) {
    this.specimenBatchJobManager = specimenBatchJobManager;
  }

  public SpecimenBatchJobManagementI getSpecimenBatchJobManager() {
    return specimenBatchJobManager;
  }

  public SpecimenAttachManagementI getSpecimenAttachManager() {
    return specimenAttachManager;
  }

  public void setSpecimenAttachManager(
      SpecimenAttachManagementI specimenAttachManager) {
    this.specimenAttachManager = specimenAttachManager;
  }

  public SpecimenReplicateManagementI getSpecimenReplicateManager() {
    return specimenReplicateManager;
  }

  public void setSpecimenReplicateManager(
      SpecimenReplicateManagementI specimenReplicateManager) {
    this.specimenReplicateManager = specimenReplicateManager;
  }

  public TaxonomyManagementI getTaxonomyManager() {
    return taxonomyManager;
  }

  public void setTaxonomyManager(TaxonomyManagementI taxonomyManager) {
    this.taxonomyManager = taxonomyManager;
  }

  public HostManagementI getHostManager() {
    return hostManager;
  }

  public void setHostManager(HostManagementI hostManager) {
    this.hostManager = hostManager;
  }

  public LocationManagementI getLocationManager() {
    return locationManager;
  }

  public void setLocationManager(LocationManagementI locationManager) {
    this.locationManager = locationManager;
  }

  public ContainerManagementI getContainerManager() {
    return containerManager;
  }

  public void setContainerManager(ContainerManagementI containerManager) {
    this.containerManager = containerManager;
  }

  public UnitSectionManagementI getUnitSectionManager() {
    return unitSectionManager;
  }

  public void setUnitSectionManager(UnitSectionManagementI unitSectionManager) {
    this.unitSectionManager = unitSectionManager;
  }

  public StorageManagementI getStorageManager() {
    return storageManager;
  }

  public void setStorageManager(StorageManagementI storageManager) {
    this.storageManager = storageManager;
  }

  public CollectionInfoManagementI getCollectionInfoManager() {
    return collectionInfoManager;
  }

  public void setCollectionInfoManager(
      CollectionInfoManagementI collectionInfoManager) {
    this.collectionInfoManager = collectionInfoManager;
  }

  public IdentificationManagementI getIdentificationManager() {
    return identificationManager;
  }

  public void setIdentificationManager(
      IdentificationManagementI identificationManager) {
    this.identificationManager = identificationManager;
  }

  public FungalInfoManagementI getFungalInfoManager() {
    return fungalInfoManager;
  }

  public void setFungalInfoManager(FungalInfoManagementI fungalInfoManager) {
    this.fungalInfoManager = fungalInfoManager;
  }

  public MixsSpecificationManagerI getMixsSpecificationManager() {
    return mixsSpecificationManager;
  }

  public void setMixsSpecificationManager(
      MixsSpecificationManagerI mixsSpecificationManager) {
    this.mixsSpecificationManager = mixsSpecificationManager;
  }

  public void setSampleManager(SampleManagementI sampleManager) {
    this.sampleManager = sampleManager;
  }

  public SampleAttachManagementI getSampleAttachManager() {
    return sampleAttachManager;
  }

  public void setSampleAttachManager(
      SampleAttachManagementI sampleAttachManager) {
    this.sampleAttachManager = sampleAttachManager;
  }

  public void setImportPermitAttachManager(
      ImportPermitAttachManagementI importPermitAttachManager) {
    this.importPermitAttachManager = importPermitAttachManager;
  }

  public ImportPermitAttachManagementI getImportPermitAttachManager() {
    return importPermitAttachManager;
  }

  public TagManagementI getTagManager() {
    return tagManager;
  }

  public void setTagManager(TagManagementI tagManager) {
    this.tagManager = tagManager;
  }

  public ProtocolManagementI getProtocolManager() {
    return protocolManager;
  }

  public void setProtocolManager(ProtocolManagementI protocolManager) {
    this.protocolManager = protocolManager;
  }

  public void setProtocolAttachManager(ProtocolAttachManagementI protocolAttachManager) {
    this.protocolAttachManager = protocolAttachManager;
  }

  public ProductManagementI getProductManager() {
    return productManager;
  }

  public void setProductManager(ProductManagementI productManager) {
    this.productManager = productManager;
  }

  public SampleManagementI getSampleManager() {
    
    return sampleManager;
  }
  
  /**
   * Returns the same result as getPSpecimens(Integer); both call the same manager method.
   */
  @Override
  public List<PSpecimen> getSpecimenbyNumber(Integer number){
    return this.specimenManager.getPSpecimens(number);
  }

  /**
   * Leaves the given specimen unchanged: it adds a specimen record through the ten-argument
   * manager addSpecimen, copying sub-id, other ids, description, received date, receiver, group
   * and collection from the specimen, while the number, identifier text and provider come from the
   * arguments. The manager's result is discarded.
   */
  @Override
  public void addProviderToSpecimen(PSpecimen specimen, PPeople provider, Integer specimenNumber, String specimenident){
    
    String subId =specimen.getSubId();
    String otherIds= specimen.getOtherIds();
    String description=specimen.getDescription();
    Date date =specimen.getDateReceived();
    // The receiver is read from the specimen's provider chain, so a specimen with no chain throws
    // NullPointerException before anything is added.
    PPeople receivedBy=specimen.getProviderChain().getRecievedBy();
    PGroup group=specimen.getGroup();
    PBiologicalCollection pBCollection=specimen.getBiologicalCollection();
            
    this.specimenManager.addSpecimen(specimenNumber, subId, otherIds, description, specimenident, date, provider, receivedBy, pBCollection, group);
  }
  
  /**
   * Builds a new chain from the number, identifier text, timestamp and provider, with null for the
   * two remaining constructor arguments, and links it to the specimen through the manager.
   */
  @Override
  public PProviderChain addProviderLink(Integer specimenNumber,String specimenIdent, Timestamp dateReceived, PPeople provider, PSpecimen pSpecimen){
    PProviderChain pProviderChain= new PProviderChain(specimenNumber,specimenIdent, dateReceived, null, provider, null);
    return this.specimenManager.addProviderLink(pProviderChain, pSpecimen);
  }
  
  /**
   * Wraps the provider alone in a new chain and routes through the chain-and-specimen overload
   * above.
   */
  @Override
  public PProviderChain addProviderLink(PPeople provider, PSpecimen pSpecimen){
    return this.addProviderLink(new PProviderChain(provider), pSpecimen);
  }

  /**
   * Storage paging comes in three forms with the same groups and filters: this count, the id page
   * and the presentation page below.
   */
  @Override
  public int getPStorageCount(List<PGroup> groups, 
      List<FilterUnit> filters) throws FilterException{
    return this.storageManager.getPStorageCount(groups, filters);
  }

  /**
   * Returns only the ids for the page; getPStorages returns full presentation objects for the same
   * arguments.
   */
  @Override
  public List<Integer> getStorageIds(int startingRecord, int pageSize,
      String sortColumn, int sortOrder, List<PGroup> groups,
      List<FilterUnit> filters) throws FilterException {
    return storageManager.getStorageIds(startingRecord, pageSize, sortColumn, sortOrder, groups, filters);
  }
  @Override
public List<PStorage> getPStorages(int startingRecord, int pageSize,
      String sortColumn, int sortOrder, List<PGroup> groups,
      List<FilterUnit> filters) throws FilterException {
    return this.storageManager.getPStorages(startingRecord, pageSize,
        sortColumn, sortOrder, groups, filters);
  }


  @Override
  public PStorage getStorageById(Integer storageId, boolean eager) {
    return this.storageManager.getStorageById(storageId, eager);
  }

  @Override
  public void removeStorage(PStorage storage) {
    this.storageManager.removeStorage(storage);
  }

  /**
   * addPStorage and the two addStorage overloads differ in input and output: a presentation object
   * in and out here, a name and group in with a presentation object out, and a presentation object
   * in with a Storage entity out.
   */
  @Override
  public PStorage addPStorage(PStorage pStorage) {
    return this.storageManager.addPStorage(pStorage);
  }

  @Override
  public PStorage updatePStorage(PStorage pStorage) {
    return this.storageManager.updatePStorage(pStorage);
  }

  @Override
  public PStorage getStorageByName(String storageName) {
    return this.storageManager.getStorageByName(storageName);
  }

  @Override
  public List<PStorage> getStorages() {
    return this.storageManager.getStorages();
  }

  @Override
  public List<PStorage> getStoragesByGroups(List<PGroup> groups) {
    return this.storageManager.getStoragesByGroups(groups);
  }

  @Override
  public List<PContainer> getContainers(PStorage storage) {
    return this.storageManager.getContainers(storage);
  }

  /**
   * Attaches a section through the storage manager; the unit section manager has its own add
   * methods further down.
   */
  @Override
  public PUnitSection addUnitSectionToStorage(PUnitSection pUnitSection,
      PStorage pStorage) {
    return this.storageManager.addUnitSectionToStorage(pUnitSection, pStorage);
  }

  @Override
  public PStorage addStorage(String storageName, PGroup group) {
    return this.storageManager.addStorage(storageName, group);
  }

  @Override
  public Storage addStorage(PStorage pStorage) {
    return this.storageManager.addStorage(pStorage);
  }

  @Override
  public List<PImportPermit> getPImportPermits(int startingRecord,
      int pageSize, String sortColumn, int sortOrder, List<PGroup> groups,
      List<FilterUnit> filters) throws FilterException {
    return this.importPermitManager.getPImportPermits(startingRecord, pageSize,
        sortColumn, sortOrder, groups, filters);
  }

  @Override
  public PImportPermit getPImportPermitByID(Integer id) {
    return this.importPermitManager.getPImportPermitByID(id);
  }

  @Override
  public int getPImportPermitCount(List<PGroup> groups, List<FilterUnit> filters)
      throws FilterException {
    return this.importPermitManager.getPImportPermitCount(groups, filters);
  }

  @Override
  public List<PImportPermit> getPImportPermits() {
    return this.importPermitManager.getPImportPermits();
  }

  @Override
  public List<PImportPermit> getPImportPermits(String number) {
    return this.importPermitManager.getPImportPermits(number);
  }

  @Override
  public List<PImportPermit> getPImportPermitsbyGroup(PGroup group) {
    return this.importPermitManager.getPImportPermitsbyGroup(group);
  }

  @Override
  public PImportPermit getPImportPermitByCFIANumber(String CFIANumber) {
    return this.importPermitManager.getPImportPermitByCFIANumber(CFIANumber);
  }

  public ImportPermitManagementI getImportPermitManager() {
    return importPermitManager;
  }

  public void setImportPermitManager(
      ImportPermitManagementI importPermitManager) {
    this.importPermitManager = importPermitManager;
  }

  /**
   * The group is read from the permit itself and passed as the second argument, so this equals
   * calling the two-argument overload with pImportPermit.getGroup().
   */
  @Override
  public PImportPermit addImportPermit(PImportPermit pImportPermit) {
    PGroup pGroup = pImportPermit.getGroup();
    return this.importPermitManager.addImportPermit(pImportPermit, pGroup);
  }

  @Override
  public PImportPermit addImportPermit(PImportPermit importPermit,
      PGroup group) {
    return this.importPermitManager.addImportPermit(importPermit, group);
  }

  @Override
  public PImportPermit updateImportPermit(PImportPermit pImportPermit) {
    return this.importPermitManager.updateImportPermit(pImportPermit);
  }

  @Override
  public void removeImportPermit(PImportPermit pImportPermit) {
    this.importPermitManager.removeImportPermit(pImportPermit);
  }

  /**
   * Turns the presentation permit into its entity; the specimen and mixed specimen add and update
   * paths call the same manager method directly.
   */
  @Override
  public ImportPermit getImportPermit(PImportPermit pImportPermit) {
    return this.importPermitManager.getImportPermit(pImportPermit);
  }

  /**
   * The two event page overloads differ only in filter form: a map of strings here, a list of
   * FilterUnit in the next; the count methods follow the same split.
   */
  @Override
  public List<PImportPermitEvent> getPImportPermitEvents(int startingRecord,
      int pageSize, String sortColumn, int sortOrder,
      Map<String, String> filters) throws FilterException {
    return this.importPermitEventManager.getPImportPermitEvents(startingRecord,
        pageSize, sortColumn, sortOrder, filters);
  }

  @Override
  public List<PImportPermitEvent> getPImportPermitEvents(int startingRecord,
      int pageSize, String sortColumn, int sortOrder,
      List<FilterUnit> filters) throws FilterException {
    return this.importPermitEventManager.getPImportPermitEvents(startingRecord,
        pageSize, sortColumn, sortOrder, filters);
  }

  /**
   * Same manager call as getPImportPermitEventByID further down.
   */
  public PImportPermitEvent getImportPermitEventByID(Integer id) {
    return this.importPermitEventManager.getPImportPermitEventByID(id);
  }

  @Override
  public int getPImportPermitEventCount(Map<String, String> filters)
      throws FilterException {
    return this.importPermitEventManager.getPImportPermitEventCount(filters);
  }

  @Override
  public int getPImportPermitEventCount(List<FilterUnit> filters)
      throws FilterException {
    return this.importPermitEventManager.getPImportPermitEventCount(filters);
  }

  @Override
  public List<PImportPermitEvent> getPImportPermitEvents() {
    return this.importPermitEventManager.getPImportPermitEvents();
  }

  public ImportPermitEventManagementI getImportPermitEventManager() {
    return importPermitEventManager;
  }

  public void setImportPermitEventManager(
      ImportPermitEventManagementI eventManager) {
    this.importPermitEventManager = eventManager;
  }

  @Override
  public PImportPermitEvent getPImportPermitEventByID(Integer id) {
    return this.importPermitEventManager.getPImportPermitEventByID(id);
  }

  /**
   * The event is tied to a permit entity, which the caller resolves first, for example with
   * getImportPermit.
   */
  @Override
  public PImportPermitEvent addImportPermitEvent(
      PImportPermitEvent pImportPermitEvent, ImportPermit importPermit) {
    return this.importPermitEventManager.addImportPermitEvent(
        pImportPermitEvent, importPermit);
  }

  @Override
  public PImportPermitEvent updateImportPermitEvent(
      PImportPermitEvent pImportPermitEvent) {
    return this.importPermitEventManager
        .updateImportPermitEvent(pImportPermitEvent);
  }

  @Override
  public void removeImportPermitEvent(PImportPermitEvent pImportPermitEvent) {
    this.importPermitEventManager.removeImportPermitEvent(pImportPermitEvent);
  }

  @Override
  public PMixedSpecimen getPMixedSpecimenByID(Integer id, boolean shallow) {
    return this.mixedSpecimenManager.getPMixedSpecimenByID(id, shallow);
  }

  @Override
  public int getPMixedSpecimenCount(List<PGroup> groups,
      List<FilterUnit> filters) throws FilterException {
    return this.mixedSpecimenManager.getPMixedSpecimenCount(groups, filters);
  }

  /**
   * The fullest of the three paged forms: groups, collections, a project tag id and a validation
   * filter narrow the list; the next overload takes only groups and filters, and a later one only
   * filters.
   */
  @Override
  public List<PMixedSpecimen> getPMixedSpecimens(int startingRecord,
      int pageSize, String sortColumn, int sortOrder,
      List<PGroup> groups, List<PBiologicalCollection> bCollections,
      Integer projectTagsID, List<FilterUnit> filters, ValidationRule.ValidationFilter validationFilter) throws FilterException {
    return this.mixedSpecimenManager.getPMixedSpecimens(startingRecord,
        pageSize, sortColumn, sortOrder, groups, bCollections, projectTagsID, filters, validationFilter);
  }
  
  @Override
  public List<PMixedSpecimen> getPMixedSpecimens(int startingRecord,
      int pageSize, String sortColumn, int sortOrder,
      List<PGroup> groups,
      List<FilterUnit> filters) throws FilterException {
    return this.mixedSpecimenManager.getPMixedSpecimens(startingRecord,
        pageSize, sortColumn, sortOrder, groups, filters);
  }

  /**
   * Ids only, and the argument order differs from getPMixedSpecimens: the project tag id comes
   * before the groups, and there are no collections.
   */
  @Override
  public List<Integer> getMixedSpecimenIds(int startingRecord,
      int pageSize, String sortColumn, int sortOrder,
      Integer projectTagsId, List<PGroup> groups, List<FilterUnit> filters, ValidationRule.ValidationFilter validationFilter) throws FilterException {
    return this.mixedSpecimenManager.getMixedSpecimenIds(startingRecord,
        pageSize, sortColumn, sortOrder, projectTagsId, groups, filters, validationFilter);
  }

  @Override
  public List<PMixedSpecimen> getPMixedSpecimens() {
    return this.mixedSpecimenManager.getPMixedSpecimens();
  }

  @Override
  public List<PMixedSpecimen> getPMixedSpecimens(String number) {
    return this.mixedSpecimenManager.getPMixedSpecimens(number);
  }

  @Override
  public List<PMixedSpecimen> getPMixedSpecimensbyGroup(PGroup group) {
    return this.mixedSpecimenManager.getPMixedSpecimensbyGroup(group);
  }

  public MixedSpecimenManagementI getMixedSpecimenManager() {
    return mixedSpecimenManager;
  }

  public void setMixedSpecimenManager(
      MixedSpecimenManagementI mixedSpecimenManager) {
    this.mixedSpecimenManager = mixedSpecimenManager;
  }

  /**
   * This manager has no getter; the mixed specimen attachment methods read the field directly.
   */
  public void setMixedSpecimenAttachManager(MixedSpecimenAttachManagementI mixedSpecimenAttachManager) {
    this.mixedSpecimenAttachManager = mixedSpecimenAttachManager;
  }

  /**
   * Follows the one-argument addSpecimen with fewer parts: collection info and MIxS specification
   * go through add calls, permit and collection through get calls, and the group is taken from the
   * object as a presentation value. No host, fungal info or replicate is involved.
   */
  @Override
  public PMixedSpecimen addMixedSpecimen(PMixedSpecimen pMixedSpecimen) {
    CollectionInfo c = this.collectionInfoManager.addCollectionInfo(pMixedSpecimen.getCollectionInfo());
    MixsSpecification m = this.mixsSpecificationManager.addMixsSpecification(pMixedSpecimen.getMixsSpecification());
    ImportPermit i = this.importPermitManager.getImportPermit(pMixedSpecimen.getImportPermit());
    BiologicalCollection b = this.biologicalCollectionManager.getBiologicalCollection(pMixedSpecimen.getBiologicalCollection());
    PGroup pGroup = pMixedSpecimen.getGroup();
    
    return this.mixedSpecimenManager.addMixedSpecimen(pMixedSpecimen, c, m, i, b, pGroup);
  }

  @Override
  public PMixedSpecimen addMixedSpecimen(PMixedSpecimen pMixedSpecimen,
      CollectionInfo collectionInfo, MixsSpecification mixsSpecification,
      ImportPermit importPermit, BiologicalCollection biologicalCollection, PGroup pGroup) {
    return this.mixedSpecimenManager.addMixedSpecimen(pMixedSpecimen, collectionInfo, mixsSpecification, importPermit, biologicalCollection, pGroup);
  }

  /**
   * Update counterpart: collection info and MIxS specification go through update calls, permit and
   * collection are fetched, and no group is passed.
   */
  @Override
  public PMixedSpecimen updateMixedSpecimen(PMixedSpecimen pMixedSpecimen) {
    CollectionInfo c = this.collectionInfoManager.updateCollectionInfo(pMixedSpecimen.getCollectionInfo());
    MixsSpecification m = this.mixsSpecificationManager
        .updateMixsSpecification(pMixedSpecimen.getMixsSpecification());
    ImportPermit i = this.importPermitManager.getImportPermit(pMixedSpecimen.getImportPermit());
    BiologicalCollection b = this.biologicalCollectionManager.getBiologicalCollection(pMixedSpecimen.getBiologicalCollection());
    
    return this.mixedSpecimenManager.updateMixedSpecimen(pMixedSpecimen, c, m, i, b);
  }

  @Override
  public PMixedSpecimen updateMixedSpecimen(PMixedSpecimen pMixedSpecimen,
      CollectionInfo collectionInfo, MixsSpecification mixsSpecification,
      ImportPermit importPermit, BiologicalCollection biologicalCollection) {
    return this.mixedSpecimenManager.updateMixedSpecimen(pMixedSpecimen, collectionInfo, mixsSpecification, importPermit, biologicalCollection);
  }

  /**
   * Entity form; nothing is resolved before the manager call.
   */
  @Override
  public MixedSpecimen updateMixedSpecimen(MixedSpecimen mixedSpecimen) {
    return this.mixedSpecimenManager.updateMixedSpecimen(mixedSpecimen);
  }

  @Override
  public PMixedSpecimen updateShallowMixedSpecimen(
      PMixedSpecimen pMixedSpecimen) {
    return this.mixedSpecimenManager.updateShallowMixedSpecimen(pMixedSpecimen);
  }

  @Override
  public void removeMixedSpecimen(Integer mixedSpecimenId) {
    this.mixedSpecimenManager.removeMixedSpecimen(mixedSpecimenId);
  }

  @Override
  public MixedSpecimen getMixedSpecimen(PMixedSpecimen pMixedSpecimen) {
    return this.mixedSpecimenManager.getMixedSpecimen(pMixedSpecimen);
  }

  @Override
  public int countMixedSpecimenByCollectionId(int id) {
    return this.mixedSpecimenManager.countMixedSpecimenByCollectionId(id);
  }

  /**
   * Counts using only the filters, with none of the group, collection, number range or mixed
   * specimen limits of the six-argument overload.
   */
  @Override
  public int getPSpecimenCount(List<FilterUnit> filters) throws FilterException {
    return this.specimenManager.getPSpecimenCount(filters);
  }
  
  /**
   * Argument order differs from the paged getPSpecimens: the mixed specimen id comes before the
   * filters and the groups come last.
   */
  @Override
  public List<Integer> getSpecimenIds(int startingRecord, int pageSize,
      String sortColumn, int sortOrder, Integer mixedSpecimenId,
      List<FilterUnit> filters, List<PGroup> groups) throws FilterException {
    return this.specimenManager.getSpecimenIds(startingRecord, pageSize, sortColumn, sortOrder, mixedSpecimenId, filters, groups);
  }

  
  /**
   * Filter-only page, the counterpart of the filter-only count above.
   */
  @Override
  public List<PSpecimen> getPSpecimens(int startingRecord, int pageSize,
      String sortColumn, int sortOrder, List<FilterUnit> filters) throws FilterException  {
    return this.specimenManager.getPSpecimens(startingRecord, pageSize, sortColumn, sortOrder, filters);
  }

  @Override
  public List<PMixedSpecimen> getPMixedSpecimens(int startingRecord,
      int pageSize, String sortColumn, int sortOrder,
      List<FilterUnit> filters) throws FilterException {
    return this.mixedSpecimenManager.getPMixedSpecimens(startingRecord, pageSize, sortColumn, sortOrder, filters);
  }

  @Override
  public int getPMixedSpecimenCount(List<FilterUnit> filters)
      throws FilterException {
    return this.mixedSpecimenManager.getPMixedSpecimenCount(filters);
  }

  /**
   * Count counterpart of the fullest getPMixedSpecimens, taking the same groups, collections,
   * project tag id, filters and validation filter.
   */
  @Override
  public int getPMixedSpecimenCount(List<PGroup> groups,
      List<PBiologicalCollection> bCollections, Integer projectTagId,
      List<FilterUnit> filters, ValidationRule.ValidationFilter validationFilter) throws FilterException {
    return this.mixedSpecimenManager.getPMixedSpecimenCount(groups,
        bCollections, projectTagId, filters, validationFilter);
  }
  
  /**
   * Filters arrive as a string map, unlike most methods here, which take FilterUnit lists.
   */
  @Override
  public Integer getNextSpecimenIdentifier(Map<String, String> filters) throws FilterException{
    return this.specimenManager.getNextSpecimenIdentifier(filters);
  }

  /**
   * Biological collection paging follows the storage pattern: a count, a presentation page and an
   * id page, each taking the same groups and filters.
   */
  @Override
  public int getBiologicalCollectionCount(List<PGroup> groups, List<FilterUnit> filters) 
      throws FilterException {
    return this.biologicalCollectionManager.getBiologicalCollectionCount(groups, filters);
  }

  @Override
  public List<PBiologicalCollection> getPBiologicalCollections(int startingRecord,
      int pageSize, String sortColumn, int sortOrder, List<PGroup> groups, List<FilterUnit> filters) 
      throws FilterException {
    return this.biologicalCollectionManager.getPBiologicalCollections(
        startingRecord, pageSize, sortColumn, sortOrder, groups, filters);
  }

  @Override
  public List<Integer> getBiologicalCollectionIds(int startingRecord, int pageSize, String sortColumn, int sortOrder,
       List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
    return this.biologicalCollectionManager.getBiologicalCollectionIds(startingRecord, pageSize, sortColumn, sortOrder, groups, filters);
  }

  @Override
  public List<PBiologicalCollection> getPBiologicalCollections() {
    return this.biologicalCollectionManager.getPBiologicalCollections();
  }

  @Override
  public PBiologicalCollection getPBiologicalCollectionByID(Integer id, boolean fullDetail) {
    return this.biologicalCollectionManager.getPBiologicalCollectionByID(id, fullDetail);
  }

  @Override
  public PBiologicalCollection addBiologicalCollection(
      PBiologicalCollection biologicalCollection) {
    return this.biologicalCollectionManager.addBiologicalCollection(biologicalCollection);
  }

  @Override
  public PBiologicalCollection updateBiologicalCollection(
      PBiologicalCollection biologicalCollection) {
    return this.biologicalCollectionManager.updateBiologicalCollection(biologicalCollection);
  }

  @Override
  public void removeBiologicalCollection(Integer biologicalCollectionId) {
    this.biologicalCollectionManager.removeBiologicalCollection(biologicalCollectionId);
  }

  /**
   * Entity lookup; the composite specimen and mixed specimen paths call the same manager method
   * directly.
   */
  @Override
  public BiologicalCollection getBiologicalCollection(PBiologicalCollection biologicalCollection) {
    return this.biologicalCollectionManager.getBiologicalCollection(biologicalCollection);
  }

  @Override
  public List<PBiologicalCollection> getPBiologicalCollections(String code) {
    return this.biologicalCollectionManager.getPBiologicalCollections(code);
  }

  @Override
  public List<PBiologicalCollection> getPBiologicalCollectionsByGroup(List<PGroup> groups) {
    return this.biologicalCollectionManager.getPBiologicalCollectionsByGroup(groups);
  }

  @Override
  public PBiologicalCollection getPBiologicalCollectionByCodeAndGroup(String code, PGroup group) {
    return this.biologicalCollectionManager.getPBiologicalCollectionByCodeAndGroup(code, group);
  }

  @Override
  public List<PBiologicalCollection> getPCollectionsByCode(String code) {
    return this.biologicalCollectionManager.getPCollectionsByCode(code);
  }

  @Override
  public Map<String, Integer> getMuseumCodes() {
    return this.biologicalCollectionManager.getMuseumCodes();
  }

  @Override
  public List<PImportPermit> getPImportPermitsByGroup(List<PGroup> groups) {
    return this.importPermitManager.getPImportPermitsByGroup(groups);
  }

  @Override
  public List<PMixedSpecimen> getPMixedSpecimensByGroup(List<PGroup> groups) {
    return this.mixedSpecimenManager.getPMixedSpecimensByGroup(groups);
  }

  /**
   * Unit sections can be added four ways: from compartment, shelf and rack with a Storage entity,
   * from a PUnitSection returning the entity, from a storage alone, or through addPUnitSection
   * returning a presentation object.
   */
  @Override
  public PUnitSection addUnitSection(String compartment, Integer shelfNumber,
      Integer rackNumber, Storage storage) {
    return this.unitSectionManager.addUnitSection(compartment, shelfNumber, rackNumber, storage);
  }

  @Override
  public UnitSection addUnitSection(PUnitSection pUnitSection) {
    return this.unitSectionManager.addUnitSection(pUnitSection);
  }

  @Override
  public PUnitSection getPUnitSectionByID(Integer id) {
    return this.unitSectionManager.getPUnitSectionByID(id);
  }

  /**
   * getUnitSectionByExample and getUnitSectionByStorage take the same four arguments, and each
   * calls its own manager method.
   */
  @Override
  public PUnitSection getUnitSectionByExample(PStorage storage,
      String compartment, Integer shelfNumber, Integer rackNumber) {
    return this.unitSectionManager.getUnitSectionByExample(storage, compartment, shelfNumber, rackNumber);
  }

  @Override
  public void removeUnitSection(PUnitSection pUnitSection) {
    this.unitSectionManager.removeUnitSection(pUnitSection);
  }

  @Override
  public UnitSection updateUnitSection(PUnitSection pUnitSection) {
    return this.unitSectionManager.updateUnitSection(pUnitSection);
  }

  @Override
  public PUnitSection addUnitSection(PStorage storage) {
    return this.unitSectionManager.addUnitSection(storage);
  }

  @Override
  public PUnitSection addPUnitSection(PUnitSection pUnitSection) {
    return this.unitSectionManager.addPUnitSection(pUnitSection);
  }

  @Override
  public PUnitSection updatePUnitSection(PUnitSection pUnitSection) {
    return this.unitSectionManager.updatePUnitSection(pUnitSection);
  }

  @Override
  public UnitSection getUnitSection(PUnitSection pUnitSection) {
    return this.unitSectionManager.getUnitSection(pUnitSection);
  }

  @Override
  public PUnitSection getUnitSectionByStorage(PStorage storage,
      String compartment, Integer shelfNumber, Integer rackNumber) {
    return this.unitSectionManager.getUnitSectionByStorage(storage, compartment, shelfNumber, rackNumber);
  }

  /**
   * Sample count, page and id page share groups, project tag id and filters; the count and page
   * also take a sample type, the id page does not.
   */
  @Override
  public int getPSampleCount(List<PGroup> groups, Integer projectTagId,
      List<FilterUnit> filters, Sample.SampleType sampleType) throws FilterException{
    return this.sampleManager.getPSampleCount(groups, projectTagId, filters, sampleType);
  }

  @Override
  public List<PSample> getPSamples(int startingRecord, int pageSize,
      String sortColumn, int sortOrder, List<PGroup> groups, Integer projectTagId,
      List<FilterUnit> filters, Sample.SampleType sampleType) throws FilterException {
    return this.sampleManager.getPSamples(startingRecord, pageSize, sortColumn, sortOrder, groups, projectTagId, filters, sampleType);
  }
  
  @Override
  public List<Integer> getSampleIds(int startingRecord, int pageSize,
      String sortColumn, int sortOrder, Integer projectTagId, 
      List<PGroup> groups, List<FilterUnit> filters) throws FilterException{
    return this.sampleManager.getSampleIds(startingRecord, pageSize, sortColumn, sortOrder, projectTagId, groups, filters);
  }

  @Override
  public List<PSample> getPSamples() {
    return this.sampleManager.getPSamples();
  }

  @Override
  public PSample getPSampleByID(Integer id, boolean shallow) {
    return this.sampleManager.getPSampleByID(id, shallow);
  }

  
  @Override
  public List<Sample> getSamplesByIds(List<Integer> ids) {
    return this.sampleManager.getSamplesByIds(ids);
  }

  /**
   * Resolves the replicate, mixed specimen, kit and protocol to entities through their managers
   * and passes null for the project tag, so this overload never supplies a tag; the six-argument
   * overload takes one. The kit is looked up through the product manager.
   */
  @Override
  public PSample addSample(PSample pSample) {
    SpecimenReplicate specimenReplicate = this.specimenReplicateManager
        .getSpecimenReplicate(pSample.getSpecimenReplicate());
    MixedSpecimen mixedSpecimen = this.mixedSpecimenManager.getMixedSpecimen(pSample.getMixedSpecimen());
    Product kit = this.productManager.getProduct(pSample.getKit());
    Protocol protocol = this.protocolManager.getProtocol(pSample.getProtocol());
    
    return this.sampleManager.addSample(pSample, specimenReplicate, mixedSpecimen, kit, protocol, null);
  }

  @Override
  public PSample addSample(PSample pSample, SpecimenReplicate specimenReplicate, MixedSpecimen mixedSpecimen,
      Product kit, Protocol protocol, ProjectTag pTag) {
    return this.sampleManager.addSample(pSample, specimenReplicate, mixedSpecimen, kit, protocol, pTag);
  }

  /**
   * Update counterpart with the same four lookups, also passing null for the project tag.
   */
  @Override
  public PSample updateSample(PSample pSample) {
    SpecimenReplicate specimenReplicate = this.specimenReplicateManager
        .getSpecimenReplicate(pSample.getSpecimenReplicate());
    MixedSpecimen mixedSpecimen = this.mixedSpecimenManager.getMixedSpecimen(pSample.getMixedSpecimen());
    Product kit = this.productManager.getProduct(pSample.getKit());
    Protocol protocol = this.protocolManager.getProtocol(pSample.getProtocol());
    
    return this.sampleManager.updateSample(pSample, specimenReplicate, mixedSpecimen, kit, protocol, null);
  }

  @Override
  public PSample updateSample(PSample pSample, SpecimenReplicate specimenReplicate,
      MixedSpecimen mixedSpecimen, Product kit, Protocol protocol, ProjectTag pTag) {
    return this.sampleManager.updateSample(pSample, specimenReplicate, mixedSpecimen, kit, protocol, pTag);
  }

  @Override
  public Sample updateSample(Sample sample) {
    return this.sampleManager.updateSample(sample);
  }

  @Override
  public void removeSample(Integer sampleId) {
    this.sampleManager.removeSample(sampleId);
  }

  @Override
  public Sample getSample(PSample pSample) {
    return this.sampleManager.getSample(pSample);
  }

  @Override
  public List<PSample> getPSamples(String name) {
    return this.sampleManager.getPSamples(name);
  }

  @Override
  public List<PSample> getPSamplesByGroup(List<PGroup> groups) {
    return this.sampleManager.getPSamplesByGroup(groups);
  }

  /**
   * Turns a PSpecimen into its entity; updateSpecimenReplicate resolves the specimen through the
   * same manager call.
   */
  @Override
  public Specimen getSpecimen(PSpecimen pSpecimen) {
    return this.specimenManager.getSpecimen(pSpecimen);
  }

  @Override
  public List<PSpecimen> getPSpecimensByGroup(List<PGroup> groups) {
    return this.specimenManager.getPSpecimensByGroup(groups);
  }

  @Override
  public List<PSpecimen> getPSpecimensByBiologicalCollection(
      PBiologicalCollection collection) {
    return this.specimenManager.getPSpecimensByBiologicalCollection(collection);
  }

  @Override
  public PSpecimen getPSpecimenByFungalInfo(Integer fungalInfoId) {
    return this.specimenManager.getPSpecimenByFungalInfo(fungalInfoId);
  }
  
  @Override
  public PProduct addProduct(PProduct pProduct) {
    
    return this.productManager.addProduct(pProduct);
  }
  
  @Override
  public PProduct updateProduct(PProduct pProduct) {
    
    return this.productManager.updateProduct(pProduct);
  }

  @Override
  public PProduct getPProductById(Integer id, boolean shallow) {
    return this.productManager.getPProductById(id, shallow);
  }

  @Override
  public int getPProductCount(List<PGroup> groups, List<FilterUnit> filters)
      throws FilterException {
    return this.productManager.getPProductCount(groups, filters);
  }

  @Override
  public List<PProduct> getPProducts(int startingRecord, int pageSize,
      String sortColumn, int sortOrder, List<PGroup> groups, List<FilterUnit> filters)
      throws FilterException {
    return this.productManager.getPProducts(startingRecord, pageSize, sortColumn, sortOrder, groups, filters);
  }
  
  @Override
  public void removeProduct(PProduct pProduct) {
    this.productManager.removeProduct(pProduct);
  }
  
  @Override
  public PSample getPSampleByName(String name) {
    
    return this.sampleManager.getPSampleByName(name);
  }
  
  @Override
  public List<PSample> getPSamplesByProtocol(PProtocol protocol) {
   
    return this.sampleManager.getPSamplesByProtocol(protocol);
  }
  
  @Override
  public List<PSample> getPSamplesBySpecimenReplicateId(Integer specimenReplicateId) {
    
    return this.sampleManager.getPSamplesBySpecimenReplicateId(specimenReplicateId);
  }
  
  @Override
  public Product getProduct(PProduct pProduct) {
    return this.productManager.getProduct(pProduct);
  }

  @Override
  public List<PProduct> getPProductsByGroup(List<PGroup> groups) {
    return this.productManager.getPProductsByGroup(groups);
  }
  
  /**
   * Each compare method hands a database copy and an exported copy to one manager and returns its
   * string; nothing here combines their results.
   */
  @Override
  public String compareTaxonomy(PTaxonomy dbTaxonomy, PTaxonomy exportedTaxonomy) {
    return this.taxonomyManager.compareTaxonomy(dbTaxonomy, exportedTaxonomy);
  }
  
  @Override
  public String compareHost(PHost dbHost, PHost exportedHost) {
    return this.hostManager.compareHost(dbHost, exportedHost);
  }  
  
  @Override
  public String compareCollection(PCollectionInfo dbCollection, PCollectionInfo exportedCollection) {
    return this.collectionInfoManager.compareCollection(dbCollection, exportedCollection);
  }
  
  @Override
  public String compareIdentification(PIdentification dbIdentification, PIdentification exportedIdentification) {
    return this.identificationManager.compareIdentification(dbIdentification, exportedIdentification);
  }
  
  @Override
  public String compareFungalInfo(PFungalInfo dbFungalInfo, PFungalInfo exportedFungalInfo) {
    return this.fungalInfoManager.compareFungalInfo(dbFungalInfo, exportedFungalInfo);
  }
  
  @Override
  public String compareSpecimen(PSpecimen dbSpecimen, PSpecimen exportedSpecimen) {
    return this.specimenManager.compareSpecimen(dbSpecimen, exportedSpecimen);
  }

  /**
   * Reads the manager through its getter; it stays null unless setSpecimenAttachManager was
   * called, since init() does not create it. An IOException from the file step passes straight to
   * the caller.
   */
  @Override
  public void addSpecimenAttach(PSpecimenAttach pSpecimenAttach, File f) throws IOException {
         
    this.getSpecimenAttachManager().addSpecimenAttach(pSpecimenAttach, f);
    
  }

  @Override
  public List<PSpecimenAttach> getSpecimenAttachsBySpecimenId(int id) {
    
    return this.getSpecimenAttachManager().getSpecimenAttachsBySpecimenId(id);
  }
  
  /**
   * Count and page for the attachments of several specimens at once; imageFilter passes through,
   * and both read the field directly rather than through the getter.
   */
  @Override
  public Integer getSpecimenAttachCountBySpecimenIds(List<Integer> specimenIds,
      boolean imageFilter) {
    return this.specimenAttachManager.getSpecimenAttachCountBySpecimenIds(specimenIds, imageFilter);
  }
  
  @Override
  public List<PSpecimenAttach> getSpecimenAttachsBySpecimenIds(List<Integer> specimenIds,
      boolean imageFilter, int startingRecord, int pageSize, String sortColumn, int sortOrder) throws FilterException {
    return this.specimenAttachManager.getSpecimenAttachsBySpecimenIds(specimenIds, imageFilter, startingRecord, pageSize, sortColumn, sortOrder);
  }

  @Override
  public PSpecimenAttach getPSpecimenAttachById(int specimenAttachId) {
    return this.getSpecimenAttachManager().getPSpecimenAttachById(specimenAttachId);
  }

  /**
   * Deletion takes the attachment id alone.
   */
  @Override
  public void deleteSpecimenAttach(int specimenAttachId) {
    this.getSpecimenAttachManager().deleteSpecimenAttach(specimenAttachId);
  }

  @Override
  public void updateSpecimenAttach(PSpecimenAttach pSpecimenAttach) {
    this.getSpecimenAttachManager().updateSpecimenAttach(pSpecimenAttach);
  }
  
    
  @Override
  public List<PSampleAttach> getSampleAttachsBySampleId(int id) {
    return this.getSampleAttachManager().getSampleAttachsBySampleId(id);
  }
  
  /**
   * An IOException from handling the file propagates unchanged, as in the other attachment add
   * methods.
   */
  @Override
  public void addSampleAttach(PSampleAttach pSA, File f)throws IOException {
    this.getSampleAttachManager().addSampleAttach(pSA, f);
    
  }
 
  @Override
  public void updateSampleAttach(PSampleAttach pSA) {
    this.getSampleAttachManager().updateSampleAttach(pSA);
  }
  
  @Override
  public void deleteSampleAttach(int sampleAttachId) {
    this.getSampleAttachManager().deleteSampleAttach(sampleAttachId);  
  }
  
  @Override
  public PSampleAttach getPSampleAttachById(int sampleAttachId) {
    return this.getSampleAttachManager().getPSampleAttachById(sampleAttachId);
    
  }
  
  @Override
  public List<PImportPermitAttach> getImportPermitAttachsByImportPermitId(int id) {
    return this.getImportPermitAttachManager().getImportPermitAttachsByImportPermitId(id);
    
  }
  
  @Override
  public void addImportPermitAttach(PImportPermitAttach pSA, File f)throws IOException{
    this.getImportPermitAttachManager().addImportPermitAttach(pSA, f);
    
  }

  @Override
  public void updateImportPermitAttach(PImportPermitAttach pSA){
    this.getImportPermitAttachManager().updateImportPermitAttach(pSA);
    
  }
  
  @Override
  public void deleteImportPermitAttach(int importPermitAttachId){
    this.getImportPermitAttachManager().deleteImportPermitAttach(importPermitAttachId);
    
  }
  
  @Override
  public PImportPermitAttach getPImportPermitAttachById(int importPermitAttachId){
   return this.getImportPermitAttachManager().getPImportPermitAttachById(importPermitAttachId);
  }

  /**
   * The batch job methods all go through getSpecimenBatchJobManager(), the same instance that
   * specimenRangeLocked uses.
   */
  @Override
  public PSpecimenBatchJob getPSpecimenBatchJobById(Integer id) {
    return this.getSpecimenBatchJobManager().getPSpecimenBatchJobById(id);
  }

  @Override
  public List<PSpecimenBatchJob> getPSpecimenBatchJobs(
      Integer groupId) {
    return this.getSpecimenBatchJobManager().getPSpecimenBatchJobs(groupId);
  }

  @Override
  public PSpecimenBatchJob addSpecimenBatchJob(
      PSpecimenBatchJob pSpecimenBatchJob) {
    return this.getSpecimenBatchJobManager().addSpecimenBatchJob(pSpecimenBatchJob);
  }

  @Override
  public PSpecimenBatchJob updateSpecimenBatchJob(
      PSpecimenBatchJob pSpecimenBatchJob) {
    return this.getSpecimenBatchJobManager().updateSpecimenBatchJob(pSpecimenBatchJob);
  }

  @Override
  public void removeSpecimenBatchJob(PSpecimenBatchJob pSpecimenBatchJob) {
    this.getSpecimenBatchJobManager().removeSpecimenBatchJob(pSpecimenBatchJob);
  }

  @Override
  public Integer getRangeMaxOfAllUnfinishedJobs(Integer groupId) {
    return this.getSpecimenBatchJobManager().getRangeMaxOfAllUnfinishedJobs(groupId);
  }

  /**
   * No arguments or result; which jobs count as expired is decided by the batch job manager.
   */
  @Override
  public void cleanupExpiredBatchJobs() {
    this.getSpecimenBatchJobManager().cleanupExpiredBatchJobs();
  }
  
  /**
   * Replicate list for one specimen id; the paged overloads below take filters instead.
   */
  @Override
  public List<PSpecimenReplicate> getPSpecimenReplicates(Integer specimenId) {
    return this.getSpecimenReplicateManager().getPSpecimenReplicates(specimenId);
  }

  @Override
  public PSpecimenReplicate getPSpecimenReplicateByID(Integer specimenReplicateId,
      boolean withProtocol) {
    return this.getSpecimenReplicateManager().getPSpecimenReplicateByID(specimenReplicateId, withProtocol);
  }


  @Override
  public void removeSpecimenReplicate(Integer specimenReplicateId) {
    this.getSpecimenReplicateManager().removeSpecimenReplicate(specimenReplicateId);
  }

  /**
   * Resolves parent replicate, specimen, protocol and group from the presentation object through
   * four managers, then calls the five-argument manager update; the second overload lets a caller
   * pass entities already resolved.
   */
  @Override
  public PSpecimenReplicate updateSpecimenReplicate(
      PSpecimenReplicate pSpecimenReplicate) {
    // Reads manager fields directly here, while the other replicate methods use the getter; both
    // give the same instance.
    SpecimenReplicate parent = specimenReplicateManager.getSpecimenReplicate(pSpecimenReplicate.getParent());
    Specimen specimen = specimenManager.getSpecimen(pSpecimenReplicate.getSpecimen());
    Protocol protocol = protocolManager.getProtocol(pSpecimenReplicate.getProtocol());
    Group group = groupManager.getGroup(pSpecimenReplicate.getGroup());
    return this.getSpecimenReplicateManager().updateSpecimenReplicate(pSpecimenReplicate, parent, specimen, protocol, group);
  }

  @Override
  public PSpecimenReplicate updateSpecimenReplicate(PSpecimenReplicate pSpecimenReplicate, SpecimenReplicate parent,
      Specimen specimen, Protocol protocol, Group group) {
    return this.getSpecimenReplicateManager().updateSpecimenReplicate(pSpecimenReplicate, parent, specimen, protocol, group);
  }

  @Override
  public int getPSpecimenReplicateCount(Integer specimenId) {
    return this.getSpecimenReplicateManager().getPSpecimenReplicateCount(specimenId);
  }

  @Override
  public List<PSpecimenReplicate> getPSpecimenReplicates(
      int startingRecord, int pageSize, String sortColumn, int sortOrder,
      List<FilterUnit> filters) throws FilterException {
    return this.getSpecimenReplicateManager().getPSpecimenReplicates(startingRecord, pageSize, sortColumn, sortOrder, filters);
  }

  /**
   * Nothing is resolved first, unlike updateSpecimenReplicate; the presentation object goes to the
   * manager unchanged.
   */
  @Override
  public PSpecimenReplicate addSpecimenReplicate(
      PSpecimenReplicate pSpecimenReplicate) {
    return this.getSpecimenReplicateManager().addSpecimenReplicate(pSpecimenReplicate);
  }
  
  /**
   * Builds and saves the first replicate for a freshly added specimen; only the one-argument
   * addSpecimen calls it, and batch adds get their replicates through the batch replicate call
   * instead.
   */
  private void addSpecimenReplicateToNewSpecimen(PSpecimen specimen) {

    PSpecimenReplicate sr = new PSpecimenReplicate();
    sr.setSpecimen(specimen);
    // No parent replicate: this one is made directly from the specimen.
    sr.setParent(null);
    // The name is the collection name, the number and the sub-id joined with no separator.
    // Collection "ABC", number 42 and sub-id "b" give "ABC42b"; without a sub-id, "ABC42". A null
    // number throws NullPointerException from toString().
    sr.setName(specimen.getBiologicalCollection().getName() + specimen.getNumber().toString()
        + (specimen.getSubId() == null ? "" : specimen.getSubId()));
    // The group comes from the biological collection, not from the specimen's own group, so the
    // two can differ.
    sr.setGroup(specimen.getBiologicalCollection().getGroup());
    // Every replicate made here gets version "A", whatever replicates the specimen may already
    // have.
    sr.setVersion("A");
    // Text fields get empty strings rather than null, while the revival date, destruction date and
    // location stay null.
    sr.setState("");
    sr.setStorageMedium("");
    sr.setContents("");
    // The start date is the creation moment, as a java.sql.Date built from the current
    // milliseconds.
    sr.setStartDate(new Date(System.currentTimeMillis()));
    sr.setRevivalDate(null);
    sr.setDateDestroyed(null);
    sr.setNotes("");
    sr.setLocation(null);

    // The manager's result is not kept; addSpecimen returns the specimen, not this replicate.
    this.specimenReplicateManager.addSpecimenReplicate(sr);
  }
  
  /**
   * Batch form; both batch specimen methods call the same manager method directly instead of going
   * through here.
   */
  @Override
  public List<PSpecimenReplicate> addSpecimenReplicateBatch(
      List<Specimen> specimenList) {
    return this.getSpecimenReplicateManager().addSpecimenReplicateBatch(specimenList);
  }

  @Override
  public SpecimenReplicate getSpecimenReplicate(
      PSpecimenReplicate pSpecimenReplicate) {
    return this.getSpecimenReplicateManager().getSpecimenReplicate(pSpecimenReplicate);
  }

  @Override
  public String getNextSpecimenReplicateVersion(PSpecimen specimen) {
    return this.getSpecimenReplicateManager().getNextSpecimenReplicateVersion(specimen);
  }


  /**
   * sampleType is a plain string here, unlike the Sample.SampleType enum taken by getPSamples.
   */
  @Override
  public List<PSample> getSampleExports(String sampleType, PAccount account) {
    return this.sampleManager.getSampleExports(sampleType, account);
  }
  
  @Override
  public String compareMixedSpecimen(PMixedSpecimen dbMixedSpecimen, PMixedSpecimen exportedMixedSpecimen) {
    return this.mixedSpecimenManager.compareMixedSpecimen(dbMixedSpecimen, exportedMixedSpecimen);
  }
  
  @Override
  public String compareSample(PSample dbSample, PSample sample) {
    return this.sampleManager.compareSample(dbSample, sample);
  }
  
  @Override
  public PBiologicalCollection getPBiologicalCollectionsByNameAndGroup(PGroup group, String name) {
    return this.biologicalCollectionManager.getPBiologicalCollectionsByNameAndGroup(group, name);
  }
  
  /**
   * The quiet variant takes the same arguments as the one above and calls its own manager method.
   */
  @Override
  public PBiologicalCollection getPBiologicalCollectionsByNameAndGroupQuiet(PGroup group, String name) {
    return this.biologicalCollectionManager.getPBiologicalCollectionsByNameAndGroupQuiet(group, name);
  }
  
  @Override
  public PProduct getPProductByNameAndGroup(String name, PGroup group) {
    return this.productManager.getPProductByNameAndGroup(name, group);
  }
  
  @Override
  public PMixedSpecimen getPMixedSpecimenByBCollectionAndNumber(PBiologicalCollection bCollection, String mixedSpecimenNumber) {
    return this.mixedSpecimenManager.getPMixedSpecimenByBCollectionAndNumber(bCollection, mixedSpecimenNumber);
  }
  
  /**
   * Replicate count limited by groups, collections, revival status and filters; the paged
   * getPSpecimenReplicates further down takes the same four plus the page window.
   */
  @Override
  public int getPSpecimenReplicateCount(List<PGroup> groups, List<PBiologicalCollection> bCollections,
      SpecimenReplicateManagementI.RevivalStatus revivalStatus, List<FilterUnit> filters) throws FilterException {
    return this.specimenReplicateManager.getPSpecimenReplicateCount(groups, bCollections, revivalStatus, filters);
  }
  
  @Override
  public Map<String, Long> getGenusCountTable(PBiologicalCollection bCollection) {
    return this.specimenManager.getGenusCountTable(bCollection);
  }  
  
  @Override
  public Map<String, Long> getLineages(PBiologicalCollection biologicalCollection) {
    return this.specimenManager.getLineages(biologicalCollection);
  }  
  
  /**
   * Both Boolean flags pass through as objects, so a null reaches the manager unchanged.
   */
  @Override
  public PSpecimen applyNagoyaProtocolRestrictions(Boolean nagoyaProtocolDataAccessibility, PSpecimen specimen, Boolean nagoyaProtocolProvided) {
    return this.specimenManager.applyNagoyaProtocolRestrictions(nagoyaProtocolDataAccessibility, specimen, nagoyaProtocolProvided);
  }
  
  @Override
  public PSpecimen setNagoyaProtocol(PSpecimen s, Boolean nagoyaProtocol) {
    return this.specimenManager.setNagoyaProtocol(s, nagoyaProtocol);
  }
  
  @Override
  public int linkTaxonomy(Integer biologicalCollectionId, boolean specimenTableOnly, int specimenIndex, int increment) {
    return this.specimenManager.linkTaxonomy(biologicalCollectionId, specimenTableOnly, specimenIndex, increment);
  }
  
  @Override
  public Integer getNumberOfLinkedSpecimens(Integer specimenId) {
    return this.specimenManager.getNumberOfLinkedSpecimens(specimenId);
  }
  
  @Override
  public List<PSpecimenReplicate> getPSpecimenReplicates(int startingRecord,
      int pageSize, String sortColumn, int sortOrder, List<PGroup> groups,
      List<PBiologicalCollection> bCollections, SpecimenReplicateManagementI.RevivalStatus revivalStatus, List<FilterUnit> filters)
      throws FilterException {
    return this.specimenReplicateManager.getPSpecimenReplicates(startingRecord, pageSize, sortColumn, sortOrder, groups, bCollections, revivalStatus, filters);
  }

  /**
   * Replicate id page with groups and filters only, no collections or revival status.
   */
  @Override
  public List<Integer> getSpecimenReplicateIds(int startingRecord,
      int pageSize, String sortColumn, int sortOrder, List<PGroup> groups,
      List<FilterUnit> filters) throws FilterException {
    return this.specimenReplicateManager.getSpecimenReplicateIds(startingRecord, pageSize, sortColumn, sortOrder, groups, filters);
  }

  @Override
  public List<PSpecimenReplicate> getPSpecimenReplicates(String name) {
    return this.specimenReplicateManager.getPSpecimenReplicates(name);
  }

  @Override
  public List<PSpecimenReplicate> getPSpecimenReplicatesByProtocol(
      PProtocol protocol) {
    return this.specimenReplicateManager.getPSpecimenReplicatesByProtocol(protocol);
  }

  @Override
  public PSpecimenReplicate getPSpecimenReplicateByNameAndVersion(String name,
      String version) {
    return this.specimenReplicateManager.getPSpecimenReplicateByNameAndVersion(name, version);
  }
  
  @Override
  public PSpecimenReplicate getPSpecimenReplicateByPSpecimenAndVersion(
      PSpecimen specimen, String version) {
    return this.specimenReplicateManager.getPSpecimenReplicateByPSpecimenAndVersion(specimen, version);
  }
  
  @Override
  public String getSpecimenReplicateMaxVersion(int specimenId) {
    return this.specimenReplicateManager.getSpecimenReplicateMaxVersion(specimenId);
  }
  
  @Override
  public PSpecimenReplicate getNewestSpecimenReplicate(int specimenId) {
    return this.specimenReplicateManager.getNewestSpecimenReplicate(specimenId);
  }
  
  /**
   * Two lookups by name, version and group: a PGroup gives a PSample, a Group entity gives a
   * Sample entity.
   */
  @Override
  public PSample getPSampleByNameAndVersionAndGroup(String name, String version,
      PGroup group) {
    return this.sampleManager.getPSampleByNameAndVersionAndGroup(name, version, group);
  }

  @Override
  public Sample getSampleByNameAndVersionAndGroup(String name, String version, Group group) {
    return this.sampleManager.getSampleByNameAndVersionAndGroup(name, version, group);
  }
  
  @Override
  public PStorage getPStorageByNameAndGroup(PGroup group, String name) {
    return this.storageManager.getPStorageByNameAndGroup(group, name);
  }
  
  /**
   * Tag counts and lists by specimen id or mixed specimen id all go to the tag manager.
   */
  @Override
  public Integer getPTagCountBySpecimen(Integer specimenId) {
    return this.tagManager.getPTagCountBySpecimen(specimenId);
  }
  
  @Override
  public List<PProjectTag> getPTagsBySpecimen(Integer specimenId) {
    return this.tagManager.getPTagsBySpecimen(specimenId);
  }
  
  @Override
  public Integer getPTagCountByMixedSpecimen(Integer mixedSpecimenId) {
    return this.tagManager.getPTagCountByMixedSpecimen(mixedSpecimenId);
  }
  
  @Override
  public List<PProjectTag> getPTagsByMixedSpecimen(Integer mixedSpecimenId) {
    return this.tagManager.getPTagsByMixedSpecimen(mixedSpecimenId);
  }
  
  /**
   * The only method here that changes groups; removal is by id.
   */
  public void removeGroup(Integer groupId) {
    this.groupManager.removeGroup(groupId);
  }
  
  @Override
  public List<PCollectionInfo> getPCollectionInfosByProtocol(PProtocol protocol) {
    return this.collectionInfoManager.getPCollectionInfosByProtocol(protocol);
  }
  
  /**
   * Passes 31 values to the manager in the order they arrive; every value except streamOrder and
   * the protocol is a String, so coordinates, elevation and dates are neither parsed nor checked
   * here. Adding or reordering a parameter has to be matched in the manager call.
   */
  public PCollectionInfo addCollectionInfo(String continent, String country, String province, String region,
      String city, String site, String latitude, String longitude, String sector,
     String elevation, String gpsSource, String collector,
      String year, String month, String day, String notes, String depth,
      String eventTime, String preparations, String endYear,
      String endMonth, String endDay, String habitat, String sampleSource, String basinName,
      String riverStreamName, Integer streamOrder, String siteCodes, String airTemperature, 
      String ecoRegions, Protocol collectionProtocol) {
    return this.collectionInfoManager.addCollectionInfo(continent, country, 
        province, region, city, site, 
        latitude, longitude,
        sector,  elevation, 
        gpsSource, collector, 
        year, month, day,
        notes, depth, 
        eventTime, preparations, 
        endYear, endMonth, 
        endDay,  habitat, 
        sampleSource, basinName, 
        riverStreamName, streamOrder, 
        siteCodes, airTemperature, ecoRegions, collectionProtocol);
    
  }
  
  @Override
  public CollectionInfo updateCollectionInfo(PCollectionInfo pCollection) {
    return this.collectionInfoManager.updateCollectionInfo(pCollection);
    
  }
  
  /**
   * Identifications come in two filter forms: string maps for this page and
   * getPIdentificationCount, FilterUnit lists for the other page, the id page and
   * getIdentificationCount, the last two also taking groups.
   */
  @Override
  public List<PIdentification> getPIdentifications(int startingRecord,
      int pageSize, String sortColumn, int sortOrder,
      Map<String, String> filters) throws FilterException {
    return this.identificationManager.getPIdentifications(startingRecord, pageSize, sortColumn,
        sortOrder, filters);
  }
  
  /**
   * addDetermination returns a presentation object, while addIdentification(PIdentification)
   * returns the entity; both go to the identification manager.
   */
  @Override
  public PIdentification addDetermination(PIdentification pIdentification) {
    return this.identificationManager.addDetermination(pIdentification);
  }
  
  @Override
  public PIdentification getPIdentificationByID(Integer id, boolean deep) {
    return this.identificationManager.getPIdentificationByID(id, deep);
  }
  
  @Override
  public PIdentification getPIdentificationByTaxonomy(Integer taxonomyId) {
    return this.identificationManager.getPIdentificationByTaxonomy(taxonomyId);
  }
  
  /**
   * The identification's fields are given one by one, as in addCollectionInfo.
   */
  @Override
  public PIdentification addIdentification(String prefixName, String suffixName, String det, String rank,
      String genus, String species, String subspecies,
      boolean representative, String notes, String ref, Taxonomy taxonomy) {
    return this.identificationManager.addIdentification(prefixName, suffixName, det, rank, genus,
        species, subspecies, representative, notes, ref, taxonomy);
  }

  @Override
  public Identification addIdentification(PIdentification identification) {
    return this.identificationManager.addIdentification(identification);
    
  }

  @Override
  public Identification updateIdentification(PIdentification identification) {
    return this.identificationManager.updateIdentification(identification);
    
  }
  
  /**
   * List forms of add and update, returning the manager's entity lists.
   */
  @Override
  public List<Identification> addIdentifications(List<Identification> identifications) {
    return this.identificationManager.addIdentifications(identifications);
    
  }

  @Override
  public List<Identification> updateIdentifications(List<Identification> identifications) {
    return this.identificationManager.updateIdentifications(identifications);
    
  }
  
  @Override
  public int getPIdentificationCount(Map<String, String> filters)
      throws FilterException {
    return this.identificationManager.getPIdentificationCount(filters);
  } 
  
  @Override
  public int getIdentificationCount(List<FilterUnit> filters, List<PGroup> groups)
      throws FilterException {
    return this.identificationManager.getIdentificationCount(filters, groups);
  }

  @Override
  public List<PIdentification> getPIdentifications(int startingRecord, int pageSize, String sortColumn, int sortOrder,
      List<FilterUnit> filters) throws FilterException {
    return this.identificationManager.getPIdentifications(startingRecord, pageSize, sortColumn, sortOrder, filters);
  }

  @Override
  public List<Integer> getIdentificationIds(int startingRecord, int pageSize,
      String sortColumn, int sortOrder, List<FilterUnit> filters, List<PGroup> groups) throws FilterException {
    return this.identificationManager.getIdentificationIds(startingRecord, pageSize, sortColumn, sortOrder, filters,  groups);
  }

  @Override
  public List<PIdentification> getPIdentificationsByRep(boolean representative) {
    return this.identificationManager.getPIdentificationsByRep(representative);
  }
  
  @Override
  public PIdentification updateDetermination(PIdentification pIdentification) {
    return this.identificationManager.updateDetermination(pIdentification);
  }
  
  @Override
  public void removeDetermination(Integer identificationId) {
    this.identificationManager.removeDetermination(identificationId);
  }
  
  /**
   * A caller running addSpecimenBatchList, then this, then updateSpecimenBatchList gets the same
   * saves as addSpecimenBatchAndPrint, except that the replicates are made right after the first
   * save rather than after the update.
   */
  @Override
  public List<Identification> addSpecimenBatchDeterminations(List<Specimen> specimenList) {
    return this.identificationManager.addSpecimenBatchDeterminations(specimenList);
  }
  
  @Override
  public List<Specimen> updateSpecimenBatchList(List<Specimen> specimenList) {
    return this.specimenManager.updateSpecimenBatchList(specimenList);
  }
    
  @Override
  public Integer nofIdentification() {
    return this.identificationManager.nofIdentification();
  }

  @Override
  public Integer maxIdentificationID() {
    return this.identificationManager.maxIdentificationID();
  }  
  
  /**
   * The mixed specimen attachment methods use the field directly; init() creates this manager.
   */
  @Override
  public List<PMixedSpecimenAttach> getMixedSpecimenAttachsByMixedSpecimenId(int id) {
    return this.mixedSpecimenAttachManager.getMixedSpecimenAttachsByMixedSpecimenId(id);
  }
  
  @Override
  public Integer getMixedSpecimenAttachCountByMixedSpecimenIds(List<Integer> mixedSpecimenIds, boolean imageFilter) {
    return this.mixedSpecimenAttachManager.getMixedSpecimenAttachCountByMixedSpecimenIds(mixedSpecimenIds, imageFilter);
  }
  
  @Override
  public List<PMixedSpecimenAttach> getMixedSpecimenAttachsByMixedSpecimenIds(
      List<Integer> mixedSpecimenIds, boolean imageFilter, int startingRecord,
      int pageSize, String sortColumn, int sortOrder) throws FilterException {
    return this.mixedSpecimenAttachManager.getMixedSpecimenAttachsByMixedSpecimenIds(mixedSpecimenIds, imageFilter, startingRecord, pageSize, sortColumn, sortOrder);
  }

  /**
   * Fetched by both the mixed specimen id and the attachment id, like getPProtocolAttach, while
   * the specimen, sample and permit versions take the attachment id alone.
   */
  @Override
  public PMixedSpecimenAttach getPMixedSpecimenAttach(int mixedSpecimenId,
      int mixedSpecimenAttachId) {
    return this.mixedSpecimenAttachManager.getPMixedSpecimenAttach(mixedSpecimenId, mixedSpecimenAttachId);
  }

  @Override
  public void addMixedSpecimenAttach(PMixedSpecimenAttach pMixedSpecimenAttach,
      File f) throws IOException {
    this.mixedSpecimenAttachManager.addMixedSpecimenAttach(pMixedSpecimenAttach, f);
  }

  @Override
  public void updateMixedSpecimenAttach(
      PMixedSpecimenAttach pMixedSpecimenAttach) {
    this.mixedSpecimenAttachManager.updateMixedSpecimenAttach(pMixedSpecimenAttach);
  }

  @Override
  public void deleteMixedSpecimenAttach(int mixedSpecimenAttachId) {
    this.mixedSpecimenAttachManager.deleteMixedSpecimenAttach(mixedSpecimenAttachId);
  }
  
  @Override
  public PProtocol getPProtocolByID(Integer id, boolean shallow) {
    return this.protocolManager.getPProtocolByID(id, shallow);
  }
  
  /**
   * Two overloads keyed on name, group and protocol type: a PGroup yields a PProtocol, a Group
   * entity yields a Protocol entity.
   */
  @Override
  public PProtocol getProtocolByNameAndGroup(String name, PGroup group, Protocol.ProtocolType type) {
    return this.protocolManager.getProtocolByNameAndGroup(name, group, type);
  }
  
  @Override
  public Protocol getProtocolByNameAndGroup(String name, Group group, Protocol.ProtocolType type) {
    return this.protocolManager.getProtocolByNameAndGroup(name, group, type);
  }
  
  /**
   * Protocol paging has a count, a page and an id page, each taking the protocol type, groups and
   * filters.
   */
  @Override
  public int getPProtocolCount(Protocol.ProtocolType type, List<PGroup> groups,
      List<FilterUnit> filters) throws FilterException {
    return this.protocolManager.getPProtocolCount(type, groups, filters);
  }
  
  @Override
  public List<PProtocol> getPProtocolsByType(List<PGroup> groups, Protocol.ProtocolType type) {
    return this.protocolManager.getPProtocolsByType(groups, type);
  }

  @Override
  public List<PProtocol> getPProtocols(int startingRecord, int pageSize,
      String sortColumn, int sortOrder, Protocol.ProtocolType type, List<PGroup> groups,
      List<FilterUnit> filters) throws FilterException {
    return this.protocolManager.getPProtocols(startingRecord, pageSize, sortColumn,
        sortOrder, type, groups, filters);
  }

  @Override
  public List<Integer> getProtocolIds(int startingRecord, int pageSize,
      String sortColumn, int sortOrder, Protocol.ProtocolType type, List<PGroup> groups,
      List<FilterUnit> filters) throws FilterException {
    return this.protocolManager.getProtocolIds(startingRecord, pageSize, sortColumn, sortOrder, type, groups, filters); 
  }

  @Override
  public PProtocol addProtocol(PProtocol pProtocol) {
    return this.protocolManager.addProtocol(pProtocol);
  }

  @Override
  public PProtocol updateProtocol(PProtocol pProtocol) {
    return this.protocolManager.updateProtocol(pProtocol);
  }

  @Override
  public void removeProtocol(Integer protocolId) {
    this.protocolManager.removeProtocol(protocolId);
  }

  /**
   * Protocol entity lookup; addSample, updateSample and updateSpecimenReplicate resolve protocols
   * through the same manager call.
   */
  @Override
  public Protocol getProtocol(PProtocol pProtocol) {
    return this.protocolManager.getProtocol(pProtocol);
  }
  
  @Override
  public List<PProtocolAttach> getProtocolAttachsByProtocolId(int id) {
    return this.protocolAttachManager.getProtocolAttachsByProtocolId(id);
  }
  
  @Override
  public PProtocolAttach getPProtocolAttach(int protocolId, int protocolAttachId) {
    return this.protocolAttachManager.getPProtocolAttach(protocolId, protocolAttachId);
  }
  
  @Override
  public void addProtocolAttach(PProtocolAttach pProtocolAttach, File f) throws IOException {
    this.protocolAttachManager.addProtocolAttach(pProtocolAttach, f);
  }
  
  @Override
  public void updateProtocolAttach(PProtocolAttach pProtocolAttach) {
    this.protocolAttachManager.updateProtocolAttach(pProtocolAttach);
  }
  
  @Override
  public void deleteProtocolAttach(int protocolAttachId) {
    this.protocolAttachManager.deleteProtocolAttach(protocolAttachId);
  }
  
  /**
   * Sample entities for a specimen found by specimen id and replicate name; the next method finds
   * them by mixed specimen id.
   */
  @Override
  public List<Sample> getSamplesBySpecIdAndRepName(int specimenId, String replicateName) {
    return this.sampleManager.getSamplesBySpecIdAndRepName(specimenId, replicateName);
  }

  @Override
  public List<Sample> getSamplesByMixedSpecimen(int mixSpecimenID) {
    return this.sampleManager.getSamplesByMixedSpecimen(mixSpecimenID);
  }

  /**
   * Version codes come from the sample manager for either parent kind: a specimen id with a
   * replicate name here, or a mixed specimen id in the next method, each with the sample name.
   */
  @Override
  public String getNextVersionCodeForSpecimenReplicate(Integer specimenID,
      String replicateName, String sampleName) {
    return this.sampleManager.getNextVersionCodeForSpecimenReplicate(specimenID, replicateName, sampleName);
  }

  @Override
  public String getNextVersionCodeForMixedSpecimen(Integer mixSpecimenID,
      String sampleName) {
    return this.sampleManager.getNextVersionCodeForMixedSpecimen(mixSpecimenID, sampleName);
  }
  
  /**
   * The export template methods take and return EntityExportTemplate entities directly, with no
   * presentation form, and all use a manager that init() does not create.
   */
  @Override
  public EntityExportTemplate addEntityExportTemplate(EntityExportTemplate entityExportTemplate) {
    return this.entityExportManager.addEntityExportTemplate(entityExportTemplate);
  }

  @Override
  public EntityExportTemplate deleteEntityExportTemplate(EntityExportTemplate entityExportTemplate) {
    return this.entityExportManager.deleteEntityExportTemplate(entityExportTemplate);
  }

  @Override
  public EntityExportTemplate updateEntityExportTemplate(EntityExportTemplate entityExportTemplate) {
    return this.entityExportManager.updateEntityExportTemplate(entityExportTemplate);
  }

  @Override
  public List<EntityExportTemplate> getEntityExportTemplates() {
    return this.entityExportManager.getEntityExportTemplates();
  }

  @Override
  public List<EntityExportTemplate> getEntityExportTemplatesByGroup(int groupID) {
    return this.entityExportManager.getEntityExportTemplatesByGroup(groupID);
  }

  /**
   * Narrows one group's templates to a single ExportType.
   */
  @Override
  public List<EntityExportTemplate> getEntityExportTemplatesByGroupAndType(int groupID, EntityExportTemplate.ExportType type) {
    return this.entityExportManager.getEntityExportTemplatesByGroupAndType(groupID, type);
  }

  @Override
  public EntityExportTemplate getEntityExportTemplateByID(Integer id) {
    return this.entityExportManager.getEntityExportTemplateByID(id);
  }
    
  /**
   * The only way to supply the export template manager; it must run before any template method.
   */
  public void setEntityExportManager(EntityExportManagerI entityExportManager) {
    this.entityExportManager = entityExportManager;
  }
}
