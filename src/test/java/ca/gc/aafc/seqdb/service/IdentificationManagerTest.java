/*
 * Tests the identification service. One identification is added from a PIdentification tied to a
 * new specimen in a group's collection, and another through the long-form addIdentification with
 * no specimen. Both are then read, paged, counted per group, compared and updated, and one is
 * removed. The group, collection, specimen and is filter helpers come from other tests in this
 * package.
 */
package ca.gc.aafc.seqdb.service;

import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.collection;
import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.group;
import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.is;
import static ca.gc.aafc.seqdb.service.SpecimenManagerTest.specimen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.interfaces.IdentificationManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PIdentification;

/**
 * Identifications (determinations).
 */
public class IdentificationManagerTest extends ContextTestBase {

    private final IdentificationManagementI identifications = bean(IdentificationManager.class);

    @Test
    public void addReadPageUpdateAndRemoveIdentifications() throws Throwable {
        PGroup g = group("id");
        PIdentification input = new PIdentification();
        input.setGenus("G" + RUN);
        input.setSpecimenId(specimen(1, null, collection("ID", g), g).getId());
        PIdentification a = identifications.addDetermination(input);
        PIdentification b = identifications.addIdentification(null, null, "det", null, "H" + RUN, "sp", null,
                false, null, null, null);
        assertEquals("G" + RUN, identifications.getPIdentificationByID(a.getId(), true).getGenus());
        // b is the newest row, so the highest identification id is expected to be its id.
        assertEquals(b.getId(), identifications.maxIdentificationID());
        assertEquals(a.getId(), identifications.getPIdentifications(0, 5, "genus", 1, is("genus", "G" + RUN))
                .get(0).getId());
        assertEquals(1, identifications.getIdentificationCount(is("genus", "G" + RUN), asList(g)));
        // With a null filter, the list scoped to g is expected to hold only a, the identification
        // tied to a specimen of g.
        assertEquals(asList(a.getId()), identifications.getIdentificationIds(0, 5, "genus", 1, null, asList(g)));
        assertTrue(identifications.getPIdentificationsByRep(false).size() >= 1);

        b.setSpecies("other");
        identifications.updateDetermination(b);
        assertEquals("other", identifications.getPIdentificationByID(b.getId(), false).getSpecies());
        // The two differ in genus, and the comparison is expected to return the string " Genus"
        // with its leading space.
        assertEquals(" Genus", identifications.compareIdentification(input, b));
        int all = identifications.nofIdentification();
        identifications.removeDetermination(b.getId());
        assertEquals(all - 1, (int) identifications.nofIdentification());
        // A taxonomy id of -1 is expected to find nothing and return null.
        assertNull(identifications.getPIdentificationByTaxonomy(-1));
    }
}
