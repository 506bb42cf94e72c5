/*
 * Exercises the attachment managers for specimens, samples, import permits, mixed specimens and
 * protocols in one order: add an image and a text file, list and check the pair, update one, then
 * delete it and see its stored file gone. A file written beforehand under the name the next upload
 * would take shows an existing file is not overwritten. The second test shows blank and null
 * titles become Untitled while each stored file gets a generated name of its own.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.ImportPermit;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.presentation.PEntityAttach;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PImportPermit;
import ca.gc.aafc.seqdb.presentation.PImportPermitAttach;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimenAttach;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PProtocolAttach;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSampleAttach;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PSpecimenAttach;

/**
 * Files attached to specimens, samples, import permits, mixed specimens and protocols.
 */
public class AttachManagerTest extends ContextTestBase {

    /**
     * A 3 x 2 image and a text file written under target/.
     */
    private static File[] uploads() throws Exception {
        // Writes both files under target/uploads on every call, replacing earlier ones; the image
        // is a blank 3 by 2 PNG whose size the managers read back.
        File dir = new File("target/uploads");
        dir.mkdirs();
        File png = new File(dir, "photo.png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        File txt = new File(dir, "notes.txt");
        Files.write(txt.toPath(), "notes".getBytes());
        return new File[] {png, txt};
    }

    /**
     * Sets the title, the file name upload.<ext> and the extension, and returns the same object so
     * it can go straight into an add call.
     */
    private static <T extends PEntityAttach<?>> T attach(T a, String title, String ext) {
        a.setFileTitle(title);
        a.setFileName("upload." + ext);
        a.setFileExtension(ext);
        return a;
    }

    /**
     * Checks the listed pair, image first: the image's size read, a text file without one, the
     * stored file under the generated name in the folder.
     */
    private static void checkPair(List<? extends PEntityAttach<?>> list, AttachManager manager, String folder) {
        assertEquals(2, list.size());
        // Picks the image as the entry with a width, so the check holds whatever order the list
        // comes back in; the text entry is the other one.
        PEntityAttach<?> image = list.get(0).getWidth() != null ? list.get(0) : list.get(1);
        PEntityAttach<?> text = image == list.get(0) ? list.get(1) : list.get(0);
        assertEquals(Integer.valueOf(3), image.getWidth());
        assertEquals(Integer.valueOf(2), image.getHeight());
        assertNull(text.getWidth());
        // getAttachFile resolves the generated location inside the manager's own folder.
        assertTrue(manager.getAttachFile(image.getLocation(), folder).isFile());
    }

    @Test
    public void attachListCountUpdateAndDeleteFilesOfEachKindOfEntity() throws Throwable {
        // Each test calls uploads, so both start from freshly written files.
        File[] f = uploads();
        // One group shared by the sample and the protocol added below.
        PGroup g = SampleManagerTest.group("attachGroup");

        SpecimenAttachManager specimens = bean(SpecimenAttachManager.class);
        // The specimen is saved directly for its id; the presentation object carries only that id.
        Specimen specimen = new Specimen();
        save(specimen);
        PSpecimen ps = new PSpecimen();
        ps.setId(specimen.getSpecimenId());
        specimens.addSpecimenAttach(attach(new PSpecimenAttach(null, ps, null, null, null, null, null, null, null, null), "photo", "png"), f[0]);
        // A file that an upload running at the same time saved under the next number stays its own.
        File taken = specimens.getAttachFile("AT" + ps.getId() + "-"
                + (specimens.getSpecimenAttachsBySpecimenId(ps.getId()).get(0).getAttachId() + 1) + ".txt", SpecimenAttachManager.folder);
        Files.write(taken.toPath(), "other".getBytes());
        specimens.addSpecimenAttach(attach(new PSpecimenAttach(null, ps, null, null, null, null, null, null, null, null), "text", "txt"), f[1]);
        // The pre-written file still holds other, so the second upload was stored under a
        // different name.
        assertEquals("other", new String(Files.readAllBytes(taken.toPath())));
        List<PSpecimenAttach> sa = specimens.getSpecimenAttachsBySpecimenId(ps.getId());
        checkPair(sa, specimens, SpecimenAttachManager.folder);
        List<Integer> ids = Arrays.asList(ps.getId());
        // With false both attachments count, with true only one; the page skips one row of the two
        // and so returns one.
        assertEquals(Integer.valueOf(2), specimens.getSpecimenAttachCountBySpecimenIds(ids, false));
        assertEquals(Integer.valueOf(1), specimens.getSpecimenAttachCountBySpecimenIds(ids, true));
        assertEquals(1, specimens.getSpecimenAttachsBySpecimenIds(ids, false, 1, 5, "fileTitle", 1).size());
        // Notes are saved and read back by id.
        PSpecimenAttach first = specimens.getPSpecimenAttachById(sa.get(0).getAttachId());
        first.setNotes("seen");
        specimens.updateSpecimenAttach(first);
        assertEquals("seen", specimens.getPSpecimenAttachById(first.getAttachId()).getNotes());
        // Deleting removes the stored file and the row, leaving one attachment for the specimen.
        specimens.deleteSpecimenAttach(first.getAttachId());
        assertFalse(specimens.getAttachFile(first.getLocation(), SpecimenAttachManager.folder).exists());
        assertEquals(1, specimens.getSpecimenAttachsBySpecimenId(ps.getId()).size());

        SampleAttachManager samples = bean(SampleAttachManager.class);
        PSample sample = new PSample();
        sample.setName("AttachSample-" + RUN);
        sample.setGroup(g);
        // The sample goes through SampleManager, with a name unique to the run and the shared
        // group.
        sample = bean(SampleManager.class).addSample(sample, null, null, null, null, null);
        samples.addSampleAttach(attach(new PSampleAttach(null, sample, null, null, null, null, null, null, null, null), "photo", "png"), f[0]);
        samples.addSampleAttach(attach(new PSampleAttach(null, sample, null, null, null, null, null, null, null, null), "text", "txt"), f[1]);
        List<PSampleAttach> sma = samples.getSampleAttachsBySampleId(sample.getId());
        checkPair(sma, samples, SampleAttachManager.folder);
        PSampleAttach sm = samples.getPSampleAttachById(sma.get(0).getAttachId());
        // Here the title is changed rather than the notes, and read back after the update.
        sm.setFileTitle("renamed");
        samples.updateSampleAttach(sm);
        assertEquals("renamed", samples.getPSampleAttachById(sm.getAttachId()).getFileTitle());
        samples.deleteSampleAttach(sm.getAttachId());
        assertFalse(samples.getAttachFile(sm.getLocation(), SampleAttachManager.folder).exists());

        ImportPermitAttachManager permits = bean(ImportPermitAttachManager.class);
        ImportPermit permit = new ImportPermit();
        // As with specimens, the permit is saved directly and referenced only by its id.
        save(permit);
        PImportPermit pp = new PImportPermit();
        pp.setId(permit.getImportPermitId());
        permits.addImportPermitAttach(attach(new PImportPermitAttach(null, pp, null, null, null, null, null, null, null, null), "photo", "png"), f[0]);
        permits.addImportPermitAttach(attach(new PImportPermitAttach(null, pp, null, null, null, null, null, null, null, null), "text", "txt"), f[1]);
        List<PImportPermitAttach> pa = permits.getImportPermitAttachsByImportPermitId(pp.getId());
        checkPair(pa, permits, ImportPermitAttachManager.folder);
        PImportPermitAttach p = permits.getPImportPermitAttachById(pa.get(0).getAttachId());
        p.setNotes("seen");
        permits.updateImportPermitAttach(p);
        assertEquals("seen", permits.getPImportPermitAttachById(p.getAttachId()).getNotes());
        permits.deleteImportPermitAttach(p.getAttachId());
        assertFalse(permits.getAttachFile(p.getLocation(), ImportPermitAttachManager.folder).exists());

        MixedSpecimenAttachManager mixed = bean(MixedSpecimenAttachManager.class);
        MixedSpecimen ms = new MixedSpecimen();
        save(ms);
        PMixedSpecimen pms = new PMixedSpecimen();
        pms.setId(ms.getMixedSpecimenId());
        mixed.addMixedSpecimenAttach(attach(new PMixedSpecimenAttach(null, pms, null, null, null, null, null, null, null, null), "photo", "png"), f[0]);
        mixed.addMixedSpecimenAttach(attach(new PMixedSpecimenAttach(null, pms, null, null, null, null, null, null, null, null), "text", "txt"), f[1]);
        List<PMixedSpecimenAttach> ma = mixed.getMixedSpecimenAttachsByMixedSpecimenId(pms.getId());
        checkPair(ma, mixed, MixedSpecimenAttachManager.folder);
        List<Integer> mids = Arrays.asList(pms.getId());
        // With true, one of the two attachments counts, and a page of up to five from row 0 sorted
        // by fileTitle returns it.
        assertEquals(Integer.valueOf(1), mixed.getMixedSpecimenAttachCountByMixedSpecimenIds(mids, true));
        assertEquals(1, mixed.getMixedSpecimenAttachsByMixedSpecimenIds(mids, true, 0, 5, "fileTitle", 1).size());
        PMixedSpecimenAttach m = mixed.getPMixedSpecimenAttach(pms.getId(), ma.get(0).getAttachId());
        // Lookup takes the mixed specimen id too: the same attachment under another owner id gives
        // null.
        assertNull(mixed.getPMixedSpecimenAttach(pms.getId() + 1, m.getAttachId()));
        m.setNotes("seen");
        mixed.updateMixedSpecimenAttach(m);
        assertEquals("seen", mixed.getPMixedSpecimenAttach(pms.getId(), m.getAttachId()).getNotes());
        mixed.deleteMixedSpecimenAttach(m.getAttachId());
        assertFalse(mixed.getAttachFile(m.getLocation(), MixedSpecimenAttachManager.folder).exists());

        ProtocolAttachManager protocols = bean(ProtocolAttachManager.class);
        PProtocol protocol = new PProtocol();
        protocol.setName("attachProtocol");
        protocol.setGroup(g);
        // The protocol is added through ProtocolManager in the shared group.
        protocol = bean(ProtocolManager.class).addProtocol(protocol);
        protocols.addProtocolAttach(attach(new PProtocolAttach(null, protocol, null, null, null, null, null, null, null, null), "photo", "png"), f[0]);
        protocols.addProtocolAttach(attach(new PProtocolAttach(null, protocol, null, null, null, null, null, null, null, null), "text", "txt"), f[1]);
        List<PProtocolAttach> pra = protocols.getProtocolAttachsByProtocolId(protocol.getId());
        checkPair(pra, protocols, ProtocolAttachManager.folder);
        // Protocol attachments are also read by owner id and attachment id.
        PProtocolAttach pr = protocols.getPProtocolAttach(protocol.getId(), pra.get(0).getAttachId());
        pr.setNotes("seen");
        protocols.updateProtocolAttach(pr);
        assertEquals("seen", protocols.getPProtocolAttach(protocol.getId(), pr.getAttachId()).getNotes());
        protocols.deleteProtocolAttach(pr.getAttachId());
        assertFalse(protocols.getAttachFile(pr.getLocation(), ProtocolAttachManager.folder).exists());
    }

    @Test
    public void aBlankTitleIsUntitledAndTheFileTakesTheGeneratedName() throws Exception {
        File[] f = uploads();
        SampleAttachManager samples = bean(SampleAttachManager.class);
        PSample sample = new PSample();
        sample.setName("UntitledSample-" + RUN);
        sample.setGroup(SampleManagerTest.group("untitledGroup"));
        sample = bean(SampleManager.class).addSample(sample, null, null, null, null, null);
        // An empty title here, and null in the second add, are both stored as Untitled.
        samples.addSampleAttach(attach(new PSampleAttach(null, sample, null, null, null, null, null, null, null, null), "", "txt"), f[1]);
        // A file that an upload running at the same time saved under the next number stays its own.
        File taken = samples.getAttachFile("AT" + sample.getId() + "-" + samples.getNextAttachNumber() + ".txt",
                SampleAttachManager.folder);
        Files.write(taken.toPath(), "other".getBytes());
        samples.addSampleAttach(attach(new PSampleAttach(null, sample, null, null, null, null, null, null, null, null), null, "txt"), f[1]);
        // The file written between the adds still holds other, so the second upload took another
        // name.
        assertEquals("other", new String(Files.readAllBytes(taken.toPath())));
        // The number is one above the highest attachment id: each file gets a name of its own.
        List<PSampleAttach> list = samples.getSampleAttachsBySampleId(sample.getId());
        // The two attachments share a file name yet get different locations.
        assertFalse(list.get(0).getLocation().equals(list.get(1).getLocation()));
        for (PSampleAttach a : list) {
            assertEquals("Untitled", a.getFileTitle());
            // The given name upload.txt is kept; only the location is generated, as AT, the sample
            // id, a dash, digits and .txt.
            assertEquals("upload.txt", a.getFileName());
            assertTrue(a.getLocation().matches("AT" + sample.getId() + "-[0-9]+\\.txt"));
        }
    }
}
