/*
 * Exercises the specimen facade against a live context. Helpers store a group, a biological
 * collection and a mixed specimen, build an unsaved specimen input, and fill attachment fields.
 * Adding a specimen stores its nested records and a first replicate, named from the collection
 * name, number and sub id and grouped with the collection. Batch adds do the same for each item,
 * and a failing add or batch stores nothing. Other tests check barcode round trips, compare
 * helpers, attachments, tags and export templates, and that the facade forwards add, read and
 * update calls.
 */
package ca.gc.aafc.seqdb.facades;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.ContainerType;
import ca.gc.aafc.seqdb.entities.EntityExportTemplate;
import ca.gc.aafc.seqdb.entities.EntityExportTemplate.ExportType;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.PcrPrimer;
import ca.gc.aafc.seqdb.interfaces.Barcodeable;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PCollectionInfo;
import ca.gc.aafc.seqdb.presentation.PContainerType;
import ca.gc.aafc.seqdb.presentation.PEntityAttach;
import ca.gc.aafc.seqdb.presentation.PFungalInfo;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PHost;
import ca.gc.aafc.seqdb.presentation.PIdentification;
import ca.gc.aafc.seqdb.presentation.PImportPermit;
import ca.gc.aafc.seqdb.presentation.PImportPermitAttach;
import ca.gc.aafc.seqdb.presentation.PImportPermitEvent;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimenAttach;
import ca.gc.aafc.seqdb.presentation.PMixsSpecification;
import ca.gc.aafc.seqdb.presentation.PPcrPrimer;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PProduct;
import ca.gc.aafc.seqdb.presentation.PProjectTag;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PProtocolAttach;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSampleAttach;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PSpecimenAttach;
import ca.gc.aafc.seqdb.presentation.PSpecimenBatchJob;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;
import ca.gc.aafc.seqdb.presentation.PStorage;
import ca.gc.aafc.seqdb.presentation.PTaxonomy;
import ca.gc.aafc.seqdb.presentation.PUnitSection;
import ca.gc.aafc.seqdb.service.BarcodeFactory;
import ca.gc.aafc.seqdb.service.ContainerManager;
import ca.gc.aafc.seqdb.service.GroupManager;
import ca.gc.aafc.seqdb.service.TagManager;

/**
 * Composite adds and updates, batches, barcodes and forwarding through the specimen facade of the
 * context, with the rules of its composites.
 */
public class SpecimenHandlingFacadeTest extends ContextTestBase {

    private final SpecimenHandlingFacade facade = bean(SpecimenHandlingFacade.class);

    /**
     * Creates and returns a stored group named with the prefix, a dash and RUN.
     */
    private static PGroup group(String name) {
        return bean(GroupManager.class).createGroup(name + "-" + RUN);
    }

    /**
     * The name is used as given, while the code gets a dash and RUN appended. Replicate names
     * built from the collection name therefore carry exactly what the caller passed. The
     * collection is stored through the facade, and the returned copy has an id.
     */
    private PBiologicalCollection collection(String name, PGroup g) {
        PBiologicalCollection c = new PBiologicalCollection();
        c.setName(name);
        c.setCode(name + "-" + RUN);
        c.setGroup(g);
        return facade.addBiologicalCollection(c);
    }

    /**
     * Builds an unsaved specimen. Any argument may be null, which the failure tests use to leave
     * out the number, the collection or the group.
     */
    private static PSpecimen input(Integer number, String subId, PBiologicalCollection bc, PGroup g) {
        PSpecimen p = new PSpecimen();
        p.setNumber(number);
        p.setSubId(subId);
        p.setBiologicalCollection(bc);
        p.setGroup(g);
        return p;
    }

    /**
     * Stores a mixed specimen whose collection info has the country Chile, which the forwarding
     * test reads back before changing it.
     */
    private PMixedSpecimen mixed(String number, PBiologicalCollection bc, PGroup g) {
        PMixedSpecimen m = new PMixedSpecimen();
        m.setMixedSpecimenNumber(number);
        m.setBiologicalCollection(bc);
        m.setGroup(g);
        m.setCollectionInfo(new PCollectionInfo());
        m.getCollectionInfo().setCountry("Chile");
        return facade.addMixedSpecimen(m);
    }

    /**
     * Fills the shared attachment fields for any attach type and returns the same object, so it
     * can be passed straight to an add call.
     */
    private static <T extends PEntityAttach<E>, E> T attach(T a, E entity) {
        a.setEntity(entity);
        a.setFileTitle("notes");
        a.setFileName("notes.txt");
        a.setFileExtension("txt");
        return a;
    }

    @Test
    public void addSpecimenWithItsRecordsAndFirstReplicateThenUpdateIt() {
        PGroup g = group("facadeAdd");
        PBiologicalCollection bc = collection("FacadeAdd-" + RUN, g);
        // This permit is stored through the two-argument add that takes the group separately.
        PImportPermit permit = facade.addImportPermit(new PImportPermit(null, "facadeAddPermit-" + RUN, "facadeAddCfia-" + RUN, null, null, null), g);
        PMixedSpecimen ms = mixed("facadeAddMixed", bc, g);
        PSpecimen in = input(38, "b", bc, g);
        in.setHost(new PHost(null, "Zea mays", "corn", null, null, null));
        in.setCollectionInfo(new PCollectionInfo());
        in.getCollectionInfo().setCountry("Canada");
        in.setFungalInfo(new PFungalInfo());
        in.getFungalInfo().setName("Fusarium");
        in.setMixsSpecification(new PMixsSpecification(null, "45.4", "-75.7", null, null));
        in.setMixedSpecimen(ms);
        in.setImportPermit(permit);

        // One add stores the host, collection info, fungal info and Mixs values with the specimen
        // and links the mixed specimen and the permit, all of which are read back below.
        PSpecimen added = facade.addSpecimen(in);
        PSpecimen read = facade.getPSpecimenByID(added.getId(), false);
        assertEquals("Zea mays", read.getHost().getSpeciesName());
        assertEquals("Canada", read.getCollectionInfo().getCountry());
        assertEquals("Fusarium", read.getFungalInfo().getName());
        assertEquals("45.4", read.getMixsSpecification().getLatitude());
        assertEquals(ms.getId(), read.getMixedSpecimen().getId());
        assertEquals(permit.getId(), read.getImportPermit().getId());
        assertEquals(g.getId(), read.getGroup().getId());
        List<PSpecimenReplicate> replicates = facade.getPSpecimenReplicates(added.getId());
        assertEquals(1, replicates.size());
        // The replicate name is the collection name, number and sub id run together: FacadeAdd-
        // plus RUN, then 38, then b, gives FacadeAdd-<RUN>38b. The first version is A, and the
        // start date is today's.
        assertEquals(bc.getName() + "38b", replicates.get(0).getName());
        assertEquals("A", replicates.get(0).getVersion());
        assertEquals(new Date(System.currentTimeMillis()).toString(), replicates.get(0).getStartDate().toString());

        // Editing nested records on the read copy and then updating changes them in place. The
        // host keeps its id, the country stays while the province is added, and no second
        // replicate is made.
        read.getHost().setSpeciesName("Zea diploperennis");
        read.getCollectionInfo().setProvince("Ontario");
        read.setNotes("revised");
        facade.updateSpecimen(read);
        PSpecimen updated = facade.getPSpecimenByID(added.getId(), false);
        assertEquals("Zea diploperennis", updated.getHost().getSpeciesName());
        assertEquals(read.getHost().getId(), updated.getHost().getId());
        assertEquals("Canada", updated.getCollectionInfo().getCountry());
        assertEquals("Ontario", updated.getCollectionInfo().getProvince());
        assertEquals("revised", updated.getNotes());
        assertEquals(1, facade.getPSpecimenReplicateCount(added.getId()));
    }

    @Test
    public void batchesStoreSpecimensWithIdentificationsAndReplicates() {
        PGroup g = group("facadeBatch");
        PBiologicalCollection bc = collection("FacadeBatch-" + RUN, g);
        List<PSpecimen> batch = new ArrayList<PSpecimen>();
        for (int n = 1; n <= 2; n++) {
            PSpecimen p = input(n, null, bc, g);
            p.setIdentification(new PIdentification());
            p.getIdentification().setGenus("Genus" + n);
            batch.add(p);
        }
        facade.addSpecimenBatch(batch);
        // Looks the specimen up within the collection by its number, given as a string.
        PSpecimen first = facade.getPSpecimenByBiologicalCollection("1", bc);
        assertEquals("Genus1", first.getIdentification().getGenus());
        assertEquals(bc.getName() + "1", facade.getPSpecimenReplicates(first.getId()).get(0).getName());

        List<PSpecimen> printed = asList(input(3, "x", bc, g), input(4, null, bc, g));
        // A null sub id adds nothing to the name, so specimen 3 with sub id x and specimen 4 give
        // names ending 3x and 4, in input order.
        List<PSpecimenReplicate> labels = facade.addSpecimenBatchAndPrint(printed);
        assertEquals(asList(bc.getName() + "3x", bc.getName() + "4"),
                asList(labels.get(0).getName(), labels.get(1).getName()));
        PSpecimen fourth = facade.getPSpecimenByID(labels.get(1).getSpecimen().getId(), false);
        assertEquals(Integer.valueOf(4), fourth.getNumber());
        // Specimen 4 was given no identification, yet the stored specimen has one marked rep.
        assertTrue(fourth.getIdentification().getRep());
        // Two specimens come from the first batch and two from the printed batch.
        assertEquals(4, facade.countSpecimenByCollectionId(bc.getId()));
        assertEquals(g.getId(), labels.get(0).getGroup().getId());
    }

    @Test
    public void barcodesOfEachKindDecodeToTheirObject() throws Exception {
        BarcodeFactory barcodes = bean(BarcodeFactory.class);
        PGroup g = group("facadeBarcode");
        PBiologicalCollection daom = collection("DAOM", g);
        PSpecimen specimen = facade.addSpecimen(input(9, null, daom, g));
        PSpecimenReplicate replicate = facade.getPSpecimenReplicates(specimen.getId()).get(0);
        PMixedSpecimen mixed = mixed("facadeBarcodeMixed", collection("CCFC", g), g);
        PSample sample = new PSample();
        sample.setName("FacadeBarcodeSample-" + RUN);
        sample.setGroup(g);
        sample.setSpecimenReplicate(replicate);
        sample = facade.addSample(sample);
        PStorage storage = facade.addStorage("facadeBarcodeStorage-" + RUN, g);
        ContainerType type = new ContainerType();
        type.setName("facadeBarcodeBox-" + RUN);
        save(type);
        PContainerType pType = new PContainerType();
        pType.setId(type.getContainerTypeId());
        // The container needs a stored container type, passed as a PContainerType holding only its
        // id, and a unit section in the new storage.
        Barcodeable container = bean(ContainerManager.class).addContainer("facadeBarcodeContainer-" + RUN, pType,
                facade.addUnitSection(storage), g);
        PProduct product = facade.addProduct(new PProduct(null, "facadeBarcodeKit-" + RUN, null, g, null));
        PcrPrimer primer = new PcrPrimer();
        save(primer);
        PPcrPrimer pPrimer = new PPcrPrimer();
        pPrimer.setId(primer.getPcrPrimerId());

        // Seven kinds round-trip: the decoded object has the same class and id and encodes to the
        // same code. The code is used as the assertion message, so a failure names it.
        for (Barcodeable made : new Barcodeable[] {replicate, mixed, sample, container, storage, product, pPrimer}) {
            String code = barcodes.encode(made);
            Barcodeable decoded = barcodes.decode(code);
            assertEquals(code, made.getClass(), decoded.getClass());
            assertEquals(code, made.getId(), decoded.getId());
            assertEquals(code, barcodes.encode(decoded));
        }
        // Each kind gets its own fixed prefix; here only the replicate, sample and mixed specimen
        // prefixes are checked.
        assertTrue(barcodes.encode(replicate).startsWith("02-01"));
        assertTrue(barcodes.encode(sample).startsWith("02-04"));
        assertTrue(barcodes.encode(mixed).startsWith("03-03"));
        // Decoding also accepts the PRI- form followed by the primer id.
        assertEquals(pPrimer.getId(), barcodes.decode("PRI-" + pPrimer.getId()).getId());
    }

    @Test
    public void forwardsProvidersBatchJobsReplicatesMixedSpecimensPermitsAndEvents() {
        PGroup g = group("facadeProviders");
        PBiologicalCollection bc = collection("FacadeProviders-" + RUN, g);
        PSpecimen s = facade.addSpecimen(input(55, null, bc, g));

        PPeople provider = facade.addProvider("Ada", "Lovelace", null, null, null, null);
        // Linking the provider to the specimen makes it the provider in the specimen's chain.
        facade.addProviderLink(provider, s);
        assertEquals("Lovelace", facade.getPProviderChain(s).getProvider().getLastName());

        PSpecimenBatchJob job = facade.addSpecimenBatchJob(new PSpecimenBatchJob("facadeProvidersJob-" + RUN, bc.getId(), 100, 199, 5));
        assertEquals("facadeProvidersJob-" + RUN, facade.getPSpecimenBatchJobById(job.getSpecimenBatchJobId()).getName());

        PSpecimenReplicate r = facade.getPSpecimenReplicates(s.getId()).get(0);
        r.setNotes("thawed");
        // The replicate update keeps the replicate's link to its specimen.
        facade.updateSpecimenReplicate(r);
        assertEquals("thawed", facade.getPSpecimenReplicateByID(r.getId(), false).getNotes());
        assertEquals(s.getId(), facade.getPSpecimenReplicateByID(r.getId(), false).getSpecimen().getId());

        PMixedSpecimen m = mixed("facadeProvidersMixed-" + RUN, bc, g);
        PMixedSpecimen readM = facade.getPMixedSpecimenByID(m.getId(), false);
        assertEquals("Chile", readM.getCollectionInfo().getCountry());
        // Changing the country on the read copy and updating replaces Chile with Peru, along with
        // the notes.
        readM.getCollectionInfo().setCountry("Peru");
        readM.setNotes("moved");
        facade.updateMixedSpecimen(readM);
        readM = facade.getPMixedSpecimenByID(m.getId(), false);
        assertEquals("Peru", readM.getCollectionInfo().getCountry());
        assertEquals("moved", readM.getNotes());

        PImportPermit permit = facade.addImportPermit(new PImportPermit(null, "facadeProvidersPermit-" + RUN, "facadeProvidersCfia-" + RUN, null, g, null));
        assertEquals(permit.getId(), facade.getPImportPermitByCFIANumber("facadeProvidersCfia-" + RUN).getId());
        // The event is added against the permit entity fetched from the presentation permit, and
        // it reads back linked to that permit.
        PImportPermitEvent event = facade.addImportPermitEvent(
                new PImportPermitEvent(null, Date.valueOf("2021-03-04"), "facadeProvidersEvent-" + RUN, null, null),
                facade.getImportPermit(permit));
        assertEquals(permit.getId(), facade.getPImportPermitEventByID(event.getId()).getImportPermit().getId());
    }

    @Test
    public void forwardsCollectionsStorageSamplesProductsAndProtocols() {
        PGroup g = group("facadeCollections");
        PBiologicalCollection bc = collection("FacadeCollections-" + RUN, g);
        assertEquals(bc.getName(), facade.getPBiologicalCollectionByID(bc.getId(), false).getName());
        // A collection is found by its code within its group; the code is the name plus a dash and
        // RUN.
        assertEquals(bc.getId(), facade.getPBiologicalCollectionByCodeAndGroup(bc.getCode(), g).getId());

        PStorage storage = facade.addStorage("facadeStorage-" + RUN, g);
        PUnitSection section = facade.addUnitSection(storage);
        assertEquals(storage.getId(), facade.getStorageByName("facadeStorage-" + RUN).getId());
        assertEquals(storage.getId(), facade.getPUnitSectionByID(section.getId()).getStorage().getId());

        PProduct kit = facade.addProduct(new PProduct(null, "facadeKit-" + RUN, null, g, null));
        assertEquals(kit.getId(), facade.getPProductByNameAndGroup("facadeKit-" + RUN, g).getId());
        PProtocol protocol = new PProtocol();
        protocol.setName("facadeProtocol-" + RUN);
        protocol.setGroup(g);
        protocol = facade.addProtocol(protocol);
        assertEquals("facadeProtocol-" + RUN, facade.getPProtocolByID(protocol.getId(), false).getName());

        PSpecimen s = facade.addSpecimen(input(56, null, bc, g));
        PSample sample = new PSample();
        sample.setName("FacadeCollectionsSample-" + RUN);
        sample.setGroup(g);
        // The sample hangs off the specimen's first replicate and the kit, so the read-back
        // reaches the specimen through the replicate.
        sample.setSpecimenReplicate(facade.getPSpecimenReplicates(s.getId()).get(0));
        sample.setKit(kit);
        sample = facade.addSample(sample);
        PSample read = facade.getPSampleByID(sample.getId(), false);
        assertEquals(kit.getId(), read.getKit().getId());
        assertEquals(s.getId(), read.getSpecimenReplicate().getSpecimen().getId());
        // The update adds the protocol and treatment while keeping the kit that was set at add
        // time.
        read.setProtocol(protocol);
        read.setTreatment("heat");
        facade.updateSample(read);
        read = facade.getPSampleByID(sample.getId(), false);
        assertEquals("heat", read.getTreatment());
        assertEquals(protocol.getId(), read.getProtocol().getId());
        assertEquals(kit.getId(), read.getKit().getId());
    }

    @Test
    public void forwardsAttachmentsIdentificationsComparesTagsGroupsAndTemplates() throws Exception {
        // A real file under target/uploads is written first, because each attach add is given this
        // file.
        File file = new File("target/uploads/facade.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "notes".getBytes());
        PGroup g = group("facadeAttachments");
        PBiologicalCollection bc = collection("FacadeAttachments-" + RUN, g);
        PSpecimen s = facade.addSpecimen(input(57, null, bc, g));
        PMixedSpecimen m = mixed("facadeAttachmentsMixed", bc, g);
        PImportPermit permit = facade.addImportPermit(new PImportPermit(null, "facadeAttachmentsPermit-" + RUN, "facadeAttachmentsCfia-" + RUN, null, g, null));
        PSample sample = new PSample();
        sample.setName("FacadeAttachmentsSample-" + RUN);
        sample.setGroup(g);
        sample = facade.addSample(sample);
        PProtocol protocol = new PProtocol();
        protocol.setName("facadeAttachmentsProtocol-" + RUN);
        protocol.setGroup(g);
        protocol = facade.addProtocol(protocol);

        facade.addSpecimenAttach(attach(new PSpecimenAttach(), s), file);
        facade.addSampleAttach(attach(new PSampleAttach(), sample), file);
        facade.addImportPermitAttach(attach(new PImportPermitAttach(), permit), file);
        facade.addMixedSpecimenAttach(attach(new PMixedSpecimenAttach(), m), file);
        facade.addProtocolAttach(attach(new PProtocolAttach(), protocol), file);
        // Each attach kind is counted back by its owner's id, one attachment per owner.
        assertEquals("notes", facade.getSpecimenAttachsBySpecimenId(s.getId()).get(0).getFileTitle());
        assertEquals(1, facade.getSampleAttachsBySampleId(sample.getId()).size());
        assertEquals(1, facade.getImportPermitAttachsByImportPermitId(permit.getId()).size());
        assertEquals(1, facade.getMixedSpecimenAttachsByMixedSpecimenId(m.getId()).size());
        assertEquals(1, facade.getProtocolAttachsByProtocolId(protocol.getId()).size());

        PIdentification det = new PIdentification();
        det.setGenus("Penicillium");
        det.setRep(true);
        det = facade.addDetermination(det);
        assertEquals("Penicillium", facade.getPIdentificationByID(det.getId(), false).getGenus());
        // Only the second argument, the country, is given; the other positional fields stay null,
        // and the city is set afterwards through update.
        PCollectionInfo info = facade.addCollectionInfo(null, "Canada", null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null);
        info.setCity("Ottawa");
        assertEquals("Ottawa", facade.updateCollectionInfo(info).getCity());

        PTaxonomy taxonomy = new PTaxonomy();
        taxonomy.setGenus("A");
        PHost host = new PHost(null, "A", null, null, null, null);
        PFungalInfo fungal = new PFungalInfo();
        fungal.setName("A");
        PSpecimen numbered = input(1, null, null, null);
        PMixedSpecimen substrate = new PMixedSpecimen();
        substrate.setSubstrateType("soil");
        PSample named = new PSample();
        named.setName("A");
        // Compare results list the labels of the fields that differ, each preceded by a space. A
        // genus of A against an empty taxonomy gives exactly space Genus. The collection and
        // identification checks use contains because info and det have more than one field set.
        assertEquals(" Genus", facade.compareTaxonomy(taxonomy, new PTaxonomy()));
        assertEquals(" Species Name", facade.compareHost(host, new PHost()));
        assertTrue(facade.compareCollection(info, new PCollectionInfo()).contains(" Country"));
        assertTrue(facade.compareIdentification(det, new PIdentification()).contains(" Genus"));
        assertEquals(" Name", facade.compareFungalInfo(fungal, new PFungalInfo()));
        assertEquals(" Number", facade.compareSpecimen(numbered, new PSpecimen()));
        assertEquals(" Substrate Type", facade.compareMixedSpecimen(substrate, new PMixedSpecimen()));
        assertEquals(" Name", facade.compareSample(named, new PSample()));

        PProjectTag tag = new PProjectTag();
        tag.setName("facadeTag-" + RUN);
        tag.setGroup(g);
        tag = bean(TagManager.class).addTag(tag);
        bean(TagManager.class).addTagSpecimen(tag.getTagId(), s.getId());
        bean(TagManager.class).addTagMixedSpecimen(tag.getTagId(), m.getId());
        // Tags are added through the tag manager but counted and listed through the facade, one
        // tag each for the specimen and the mixed specimen.
        assertEquals(Integer.valueOf(1), facade.getPTagCountBySpecimen(s.getId()));
        assertEquals("facadeTag-" + RUN, facade.getPTagsBySpecimen(s.getId()).get(0).getName());
        assertEquals(Integer.valueOf(1), facade.getPTagCountByMixedSpecimen(m.getId()));
        assertEquals(tag.getTagId(), facade.getPTagsByMixedSpecimen(m.getId()).get(0).getTagId());

        // The template owner is a Group entity saved directly; one SPECIMEN template is found for
        // it before it is deleted.
        Group owner = new Group();
        owner.setGroupName("facadeTemplateOwner-" + RUN);
        save(owner);
        EntityExportTemplate template = new EntityExportTemplate();
        template.setGroup(owner);
        template.setType(ExportType.SPECIMEN);
        facade.addEntityExportTemplate(template);
        assertEquals(1, facade.getEntityExportTemplatesByGroupAndType(owner.getGroupId(), ExportType.SPECIMEN).size());
        facade.deleteEntityExportTemplate(template);
        PGroup empty = group("facadeEmpty");
        // Removing a group that holds nothing leaves no group for that id.
        facade.removeGroup(empty.getId());
        assertNull(bean(GroupManager.class).getPGroupById(empty.getId()));
    }

    @Test
    public void replicateTakesTheCollectionsGroupAndAFailedAddStoresNothing() {
        PGroup own = group("facadeSpecimenGroup");
        PGroup owner = group("facadeCollectionGroup");
        PBiologicalCollection bc = collection("FacadeReplicate-" + RUN, owner);
        PSpecimen s = facade.addSpecimen(input(1, null, bc, own));
        PSpecimenReplicate r = facade.getPSpecimenReplicates(s.getId()).get(0);
        assertEquals(bc.getName() + "1", r.getName());
        // The replicate takes the collection's group, owner, while the specimen keeps its own
        // group, own.
        assertEquals(owner.getId(), r.getGroup().getId());
        assertEquals(own.getId(), facade.getPSpecimenByID(s.getId(), false).getGroup().getId());

        // The first input has no collection and the second has no number. Both adds must throw,
        // and the unchanged total shows that no partial specimen was kept.
        int total = facade.totalSpecimen();
        for (PSpecimen bad : new PSpecimen[] {input(2, null, null, own), input(null, null, bc, own)}) {
            try {
                facade.addSpecimen(bad);
                fail("a specimen needs a number and a collection for its replicate");
            } catch (RuntimeException expected) {
            }
        }
        assertEquals(total, facade.totalSpecimen());
    }

    @Test
    public void eachBatchItemNeedsAGroupAndAFailedBatchStoresNothing() {
        PGroup g = group("facadeBatchGroup");
        PBiologicalCollection bc = collection("FacadeBatchGroup-" + RUN, g);
        for (int variant = 0; variant < 2; variant++) {
            // Only the second item lacks a group. Both batch calls are expected to throw
            // NullPointerException, and the zero count afterwards shows that the valid first item
            // was not stored either.
            List<PSpecimen> batch = asList(input(1, null, bc, g), input(2, null, bc, null));
            try {
                if (variant == 0) {
                    facade.addSpecimenBatch(batch);
                } else {
                    facade.addSpecimenBatchAndPrint(batch);
                }
                fail("a batch item without a group");
            } catch (NullPointerException expected) {
            }
        }
        assertEquals(0, facade.countSpecimenByCollectionId(bc.getId()));
        // An empty batch gives an empty result list.
        assertTrue(facade.addSpecimenBatchAndPrint(new ArrayList<PSpecimen>()).isEmpty());
    }
}
