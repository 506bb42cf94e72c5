package ca.gc.aafc.seqdb.service;

import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.collection;
import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.group;
import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.is;
import static ca.gc.aafc.seqdb.service.SpecimenManagerTest.specimen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Identification;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.interfaces.IdentificationManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenManagementI;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PIdentification;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;

/**
 * J52 and J39: identifications (determinations), and the determinations and replicates of a
 * batch of specimens.
 */
public class IdentificationManagerTest extends ContextTestBase {

    private final IdentificationManagementI identifications = bean(IdentificationManager.class);
    private final SpecimenManagementI specimens = bean(SpecimenManager.class);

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
        assertEquals(b.getId(), identifications.maxIdentificationID());
        assertEquals(a.getId(), identifications.getPIdentifications(0, 5, "genus", 1, is("genus", "G" + RUN))
                .get(0).getId());
        assertEquals(1, identifications.getIdentificationCount(is("genus", "G" + RUN), asList(g)));
        assertEquals(asList(a.getId()), identifications.getIdentificationIds(0, 5, "genus", 1, null, asList(g)));
        assertTrue(identifications.getPIdentificationsByRep(false).size() >= 1);

        b.setSpecies("other");
        identifications.updateDetermination(b);
        assertEquals("other", identifications.getPIdentificationByID(b.getId(), false).getSpecies());
        assertEquals(" Genus", identifications.compareIdentification(input, b));
        int all = identifications.nofIdentification();
        identifications.removeDetermination(b.getId());
        assertEquals(all - 1, (int) identifications.nofIdentification());
        assertNull(identifications.getPIdentificationByTaxonomy(-1));
    }

    @Test
    public void aBatchOfSpecimensGetsDeterminationsAndReplicates() {
        PGroup g = group("bd");
        PBiologicalCollection bc = collection("BD", g);
        BiologicalCollection collection = bean(BiologicalCollectionManager.class).getBiologicalCollection(bc);
        Group group = bean(GroupManager.class).getGroupById(g.getId());
        Specimen one = new Specimen();
        one.setNumber(1);
        one.setSubId("a");
        Specimen two = new Specimen();
        two.setNumber(2);
        for (Specimen s : asList(one, two)) {
            s.setBiologicalCollection(collection);
            s.setGroup(group);
        }
        List<Specimen> stored = specimens.addSpecimenBatchList(asList(one, two));
        List<Identification> determinations = identifications.addSpecimenBatchDeterminations(stored);
        assertEquals(2, determinations.size());
        for (Identification i : determinations) {
            i.getSpecimen().setIdentification(i);
        }
        specimens.updateSpecimenBatchList(stored);
        assertEquals(determinations.get(1).getIdentificationId(),
                specimens.getPSpecimenByID(two.getSpecimenId(), false).getIdentification().getId());
        List<PSpecimenReplicate> replicates = bean(SpecimenReplicateManager.class).addSpecimenReplicateBatch(stored);
        assertEquals(bc.getName() + "1a", replicates.get(0).getName());
        assertEquals(bc.getName() + "2", replicates.get(1).getName());
        assertEquals("A", replicates.get(1).getVersion());
        try {
            specimens.addSpecimenBatchList(asList(new Specimen()));
            fail("a specimen needs a number");
        } catch (IllegalArgumentException expected) {
        }
    }
}
