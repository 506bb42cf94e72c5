/*
 * Exercises the sample service: samples are added with their mixed specimen, kit and protocol,
 * then read back, looked up, counted by type, paged with filters, compared, updated and removed.
 * It also checks the next version code, a letter code that counts upward from the highest existing
 * code, carrying from "z" to "aa". addSample and updateSample take the related entities in stored
 * form, so the test first loads them through their own services. A group without an id is refused
 * with a RuntimeException and a fixed message.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterRow.SearchType;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.SampleManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PProduct;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PSample;

/**
 * Samples, and the version codes of the next sample.
 */
public class SampleManagerTest extends ContextTestBase {

    private final SampleManagementI samples = bean(SampleManager.class);

    /**
     * A new stored group named with the run suffix, in its presentation form.
     */
    static PGroup group(String name) {
        // The group entity is saved directly; the returned PGroup holds only its id, not its name.
        Group g = new Group();
        g.setGroupName(name + "-" + RUN);
        save(g);
        PGroup pg = new PGroup();
        pg.setId(g.getGroupId());
        return pg;
    }

    /**
     * Every sample built here is of type DNA, which the per-type counts rely on.
     */
    private static PSample sample(String name, String version, PGroup group) {
        PSample s = new PSample();
        s.setName(name);
        s.setVersion(version);
        s.setSampleType(Sample.SampleType.DNA);
        s.setGroup(group);
        return s;
    }

    @Test
    public void addReadPageUpdateAndRemoveSamples() throws Throwable {
        PGroup g = group("sampleGroup");
        PProduct kit = bean(ProductManager.class).addProduct(new PProduct(null, "sampleKit", null, g, null));
        PProtocol pp = new PProtocol();
        pp.setName("sampleProtocol");
        pp.setGroup(g);
        PProtocol protocol = bean(ProtocolManager.class).addProtocol(pp);
        MixedSpecimen saved = new MixedSpecimen();
        // The mixed specimen is saved directly; PMixedSpecimen below carries only its id for the
        // lookup.
        save(saved);
        PMixedSpecimen pms = new PMixedSpecimen();
        pms.setId(saved.getMixedSpecimenId());

        // Mixed specimen, kit and protocol as earlier calls give them, outside the adding transaction.
        MixedSpecimen ms = bean(MixedSpecimenManager.class).getMixedSpecimen(pms);
        Protocol stored = bean(ProtocolManager.class).getProtocol(protocol);
        // a is linked to the kit and protocol; b below has neither, so reading a shows both links.
        PSample a = samples.addSample(sample("DnaSample-" + RUN, "a", g), null, ms,
                bean(ProductManager.class).getProduct(kit), stored, null);
        PSample b = samples.addSample(sample("DnaSample-" + RUN, "b", g), null, ms, null, null, null);
        PSample read = samples.getPSampleByID(a.getId(), false);
        assertEquals("sampleKit", read.getKit().getName());
        assertEquals("sampleProtocol", read.getProtocol().getName());
        assertEquals(ms.getMixedSpecimenId(), read.getMixedSpecimen().getId());
        assertEquals(b.getId(), samples.getPSampleByNameAndVersionAndGroup("DnaSample-" + RUN, "b", g).getId());
        // Both samples share the mixed specimen.
        assertEquals(2, samples.getSamplesByMixedSpecimen(ms.getMixedSpecimenId()).size());
        // The protocol as read from a finds only a, the one sample linked to it.
        assertEquals(1, samples.getPSamplesByProtocol(read.getProtocol()).size());

        List<PGroup> groups = Collections.singletonList(g);
        List<FilterUnit> versionB = Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "version", "b", false));
        // Both samples are DNA; the group holds no RNA sample.
        assertEquals(2, samples.getPSampleCount(groups, null, null, Sample.SampleType.DNA));
        assertEquals(0, samples.getPSampleCount(groups, null, null, Sample.SampleType.RNA));
        // The version filter picks b out of the two samples that share a name.
        assertEquals(b.getId(), samples.getPSamples(0, 5, "name", 1, groups, null, versionB, null).get(0).getId());
        // Sorted on version with direction 1, "a" comes before "b", so 1 gives ascending order.
        assertEquals(Arrays.asList(a.getId(), b.getId()), samples.getSampleIds(0, 5, "version", 1, null, groups, null));
        // A name-and-version list filter, whose order sorts the page, may hold an entry without a version ("unversioned").
        List<FilterUnit> byList = Arrays.<FilterUnit>asList(new FilterRow(FilterRowOperator.IS,
                "Sample#nameAndVersion#list", "unversioned,DnaSample-" + RUN + "b", SearchType.EXACT));
        // Entries join name and version with no separator, e.g. "DnaSample-…" plus "b"; only b
        // matches.
        assertEquals(b.getId(), samples.getPSamples(0, 5, "sampleId", 1, groups, null, byList, null).get(0).getId());

        b.setTreatment("heat");
        // b is written back with its new treatment and the stored protocol.
        samples.updateSample(b, null, ms, null, stored, null);
        assertEquals("heat", samples.getPSampleByID(b.getId(), true).getTreatment());
        // compareSample lists the fields that differ, each after a space: b and a differ in
        // version ("b" against "a") and treatment ("heat" against unset).
        assertEquals(" Version Treatment", samples.compareSample(samples.getPSampleByID(b.getId(), true), a));

        samples.removeSample(b.getId());
        assertNull(samples.getPSampleByID(b.getId(), false));
        try {
            samples.addSample(sample("DnaSample-" + RUN, "c", new PGroup()), null, ms, null, null, null);
            fail("a group without an id is refused");
        } catch (RuntimeException e) {
            assertEquals("Group doesn't have an id", e.getMessage());
        }
    }

    @Test
    public void nextVersionCodesCountOnFromTheHighestCode() {
        // With no codes yet the first is "a".
        assertEquals("a", SampleManager.nextVersionCode(Collections.<String>emptyList()));
        // Null entries are ignored; the highest code "b" is followed by "c".
        assertEquals("c", SampleManager.nextVersionCode(Arrays.asList("a", null, "b")));
        // After "z" the code grows a letter, like a carry: "aa".
        assertEquals("aa", SampleManager.nextVersionCode(Arrays.asList("z", "y")));
        // "az" ranks above "z" because it is longer; its successor carries the z over to give
        // "ba".
        assertEquals("ba", SampleManager.nextVersionCode(Arrays.asList("az", "z")));

        PGroup g = group("versionCodeGroup");
        MixedSpecimen ms = new MixedSpecimen();
        save(ms);
        // A fresh mixed specimen with no samples starts at "a".
        assertEquals("a", samples.getNextVersionCodeForMixedSpecimen(ms.getMixedSpecimenId(), "Versioned"));
        samples.addSample(sample("Versioned", "a", g), null, ms, null, null, null);
        samples.addSample(sample("Versioned", "b", g), null, ms, null, null, null);
        // A sample of another name on the same mixed specimen does not count, so its "f" is
        // ignored.
        samples.addSample(sample("Unrelated", "f", g), null, ms, null, null, null);
        // Only "a" and "b" of "Versioned" count, so the next code is "c".
        assertEquals("c", samples.getNextVersionCodeForMixedSpecimen(ms.getMixedSpecimenId(), "Versioned"));
    }
}
