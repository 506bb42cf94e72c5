/*
 * Tests mixed specimen records, each added with a group and a stored biological collection, plus
 * optionally a MixS specification and a location in a container. They are then read back in full
 * or shallow form, counted and paged by group, collection and tag, updated and removed. The
 * helpers build a saved collection and unsaved specimens whose numbers end in RUN. A second test
 * checks refusal messages and the NoResultException for a missing number. A third checks the field
 * list that compareMixedSpecimen reports.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.persistence.NoResultException;

import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.entities.Container;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.MixsSpecification;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.MixedSpecimenManagementI;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PLocation;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PMixsSpecification;

/**
 * Mixed specimens of groups and biological collections, kept at a location, with tags.
 */
public class MixedSpecimenManagerTest extends ContextTestBase {

    private final MixedSpecimenManagementI mixed = bean(MixedSpecimenManager.class);
    /**
     * An empty filter list, so no extra filter rows apply.
     */
    private static final List<FilterUnit> NONE = Collections.emptyList();

    private static BiologicalCollection collection() {
        BiologicalCollection bc = new BiologicalCollection();
        bc.setName("mixedCollection-" + RUN);
        save(bc);
        return bc;
    }

    private static PMixedSpecimen specimen(String number, String substrate) {
        PMixedSpecimen p = new PMixedSpecimen();
        // A null number stays null, so the refusal cases can test a missing number.
        p.setMixedSpecimenNumber(number == null ? null : number + "-" + RUN);
        p.setSubstrateType(substrate);
        return p;
    }

    @Test
    public void addFindPageUpdateAndRemoveMixedSpecimens() throws Throwable {
        Group group = TagManagerTest.group();
        PGroup g = GroupManager.groupFactory(group);
        List<PGroup> gs = Arrays.asList(g);
        BiologicalCollection bc = collection();
        PBiologicalCollection pbc = BiologicalCollectionManager.pBiologicalCollectionFactory(bc);
        // The container is saved, and only its id is copied into the presentation object used by
        // the location.
        Container box = new Container();
        save(box);
        PContainer pBox = new PContainer();
        pBox.setId(box.getContainerId());
        // The stored specimen's specification is read back below, with "45" as its latitude.
        MixsSpecification mixs = bean(MixsSpecificationManager.class)
                .addMixsSpecification(new PMixsSpecification(null, "45", "-75", null, null));

        PMixedSpecimen p = specimen("m1", "soil");
        p.setLocation(new PLocation(null, 1, "A", null, pBox, null, null));
        Integer id = mixed.addMixedSpecimen(p, null, mixs, null, bc, g).getId();
        Integer other = mixed.addMixedSpecimen(specimen("m2", null), null, null, null, bc, g).getId();
        // Within the adding transaction, the new mixed specimen already has its location.
        new TransactionTemplate(bean(PlatformTransactionManager.class)).execute(status -> {
            PMixedSpecimen placed = specimen("m3", null);
            placed.setLocation(new PLocation(null, 3, "A", null, pBox, null, null));
            Integer added = mixed.addMixedSpecimen(placed, null, null, null, bc, g).getId();
            // A read inside the same transaction already sees the row 3 of the location just
            // written.
            assertEquals(Integer.valueOf(3), mixed.getPMixedSpecimenByID(added, false).getLocation().getRow());
            status.setRollbackOnly();
            return null;
        });

        PMixedSpecimen read = mixed.getPMixedSpecimenByID(id, false);
        assertEquals("soil", read.getSubstrateType());
        assertEquals("45", read.getMixsSpecification().getLatitude());
        assertEquals(box.getContainerId(), read.getLocation().getContainer().getId());
        assertEquals(bc.getBiologicalCollectionId(), read.getBiologicalCollection().getId());
        assertEquals(g.getId(), read.getGroup().getId());
        // The two methods differ only by a capital "B": one takes a list of groups, the other a
        // single group.
        assertEquals(2, mixed.getPMixedSpecimensByGroup(gs).size());
        assertEquals(2, mixed.getPMixedSpecimensbyGroup(g).size());
        assertEquals(other, mixed.getPMixedSpecimenByBCollectionAndNumber(pbc, "m2-" + RUN).getId());
        assertEquals(id, mixed.getPMixedSpecimens("m1-" + RUN).get(0).getId());
        assertEquals(2, mixed.getPMixedSpecimenCount(gs, NONE));
        assertEquals(2, mixed.countMixedSpecimenByCollectionId(bc.getBiologicalCollectionId()));
        // Page 0 with a size of 1, sorted by number, is expected to hold "m1" ahead of "m2".
        assertEquals(id, mixed.getPMixedSpecimens(0, 1, "mixedSpecimenNumber", 1, gs, NONE).get(0).getId());

        Integer tag = TagManagerTest.tag("mixedTag", group, null).getTagId();
        bean(TagManager.class).addTagMixedSpecimen(tag, other);
        // With the tag filter added, only the tagged "other" specimen is counted and returned.
        assertEquals(1, mixed.getPMixedSpecimenCount(gs, Arrays.asList(pbc), tag, NONE, null));
        assertEquals(other, mixed.getPMixedSpecimens(0, 5, null, 0, gs, Arrays.asList(pbc), tag, NONE, null).get(0).getId());
        assertEquals(Arrays.asList(other), mixed.getMixedSpecimenIds(0, 5, null, 0, tag, gs, NONE, null));

        // The location id is kept to show that the update changes the row in place rather than
        // making a new location.
        Integer at = read.getLocation().getId();
        read.getLocation().setRow(2);
        read.setNotes("moved");
        mixed.updateMixedSpecimen(read, null, null, null, bc);
        // The shallow read still loads the location but leaves the MixS specification null.
        PMixedSpecimen shallow = mixed.getPMixedSpecimenByID(id, true);
        assertEquals(Integer.valueOf(2), shallow.getLocation().getRow());
        assertEquals(at, shallow.getLocation().getId());
        assertNull(shallow.getMixsSpecification());
        shallow.setTreatment("heat");
        assertEquals("heat", mixed.updateShallowMixedSpecimen(shallow).getTreatment());
        // The shallow update keeps the notes written by the full update.
        assertEquals("moved", mixed.getPMixedSpecimenByID(id, false).getNotes());

        // Removing a specimen also removes its location and its tag links, as the last two checks
        // show.
        mixed.removeMixedSpecimen(other);
        mixed.removeMixedSpecimen(id);
        assertNull(mixed.getPMixedSpecimenByID(id, false));
        assertNull(bean(LocationManager.class).getPLocationByID(at));
        assertEquals(Integer.valueOf(0), bean(TagManager.class).getPTagCountByMixedSpecimen(other));
    }

    @Test
    public void addNeedsStoredGroupCollectionAndNumberAndLookupsReportMisses() {
        PGroup noId = new PGroup();
        PGroup g = GroupManager.groupFactory(TagManagerTest.group());
        BiologicalCollection bc = collection();
        String[] expected = {"Group doesn't have an id", "BiologicalCollection doesn't have an id",
            "Tried to persist a Mixed Specimen without a Mixed Specimen Number"};
        // Each row is a number, a collection and a group, and row i pairs with expected[i]. Each
        // row breaks one rule: a group without an id, an unsaved collection, or a missing number.
        Object[][] cases = {{"x", bc, noId}, {"x", new BiologicalCollection(), g}, {null, bc, g}};
        for (int i = 0; i < cases.length; i++) {
            try {
                mixed.addMixedSpecimen(specimen((String) cases[i][0], null), null, null, null,
                        (BiologicalCollection) cases[i][1], (PGroup) cases[i][2]);
                fail();
            } catch (RuntimeException e) {
                assertEquals(expected[i], e.getMessage());
            }
        }
        try {
            // A missing number throws rather than returning null, and the message names the
            // collection and the number.
            mixed.getPMixedSpecimenByBCollectionAndNumber(
                    BiologicalCollectionManager.pBiologicalCollectionFactory(bc), "none");
            fail();
        } catch (NoResultException e) {
            assertEquals("Mixed Specimen not found in collection mixedCollection-" + RUN + " with number none",
                    e.getMessage());
        }
    }

    @Test
    public void compareReportsDifferingFieldsOfTheStoredRecord() {
        PMixedSpecimen db = specimen("c", "soil");
        db.setAssociatedPlants("oak");
        PMixedSpecimen exported = specimen("c", "water");
        // Comparing a record with itself gives an empty report.
        assertEquals("", mixed.compareMixedSpecimen(db, db));
        // Each differing field is reported as its label with a leading space: substrate first,
        // then associated plants, which only the first record has.
        assertEquals(" Substrate Type Associated Plants", mixed.compareMixedSpecimen(db, exported));
        // With the arguments swapped, nothing beyond an optional " Substrate Type" is expected, so
        // a plants value held only by the second record is not reported.
        assertEquals("", mixed.compareMixedSpecimen(exported, db).replace(" Substrate Type", ""));
    }
}
