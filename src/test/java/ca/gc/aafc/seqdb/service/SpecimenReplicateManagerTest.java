/*
 * Runs the specimen replicate service. Every replicate is built through the private replicate
 * helper on a specimen made with SpecimenManagerTest.specimen, and it takes that specimen's group.
 * One test covers storage, lookups, counts by revival status, paging and removal. The other pins
 * down the version sequence: A to Z, then two letters.
 */
package ca.gc.aafc.seqdb.service;

import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.NONE;
import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.collection;
import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.group;
import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.is;
import static ca.gc.aafc.seqdb.service.SpecimenManagerTest.specimen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.sql.Date;
import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.interfaces.SpecimenReplicateManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenReplicateManagementI.RevivalStatus;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;

/**
 * Specimen replicates, with the rule of the next version.
 */
public class SpecimenReplicateManagerTest extends ContextTestBase {

    /**
     * The initializer runs for each test instance.
     */
    private final SpecimenReplicateManagementI replicates = bean(SpecimenReplicateManager.class);

    private PSpecimenReplicate replicate(PSpecimen s, String name, String version) {
        PSpecimenReplicate r = new PSpecimenReplicate();
        r.setSpecimen(s);
        r.setName(name);
        r.setVersion(version);
        // The replicate's group is copied from its specimen, so the group-filtered counts and
        // pages see it.
        r.setGroup(s.getGroup());
        return replicates.addSpecimenReplicate(r);
    }

    @Test
    public void addReadPageUpdateAndRemoveReplicates() throws Throwable {
        PGroup g = group("sr");
        PBiologicalCollection bc = collection("SR", g);
        PSpecimen s = specimen(1, null, bc, g);
        PSpecimenReplicate a = replicate(s, "R" + RUN, "A");
        PSpecimenReplicate b = replicate(s, "R" + RUN, "B");
        assertEquals("A", replicates.getPSpecimenReplicateByID(a.getId(), true).getVersion());
        assertEquals(b.getId(), replicates.getPSpecimenReplicateByNameAndVersion("R" + RUN, "B").getId());
        assertEquals(a.getId(), replicates.getPSpecimenReplicateByPSpecimenAndVersion(s, "A").getId());
        // Both replicates share the name, so a lookup by name returns both.
        assertEquals(2, replicates.getPSpecimenReplicates("R" + RUN).size());
        List<PGroup> groups = asList(g);
        // Neither replicate has a destroy date yet, so both count as ALIVE.
        assertEquals(2, replicates.getPSpecimenReplicateCount(groups, asList(bc), RevivalStatus.ALIVE, NONE));
        // Sort code 2 on "version" puts B before A.
        assertEquals(b.getId(), replicates.getPSpecimenReplicates(0, 5, "version", 2, groups, null, null,
                is("name", "R" + RUN)).get(0).getId());
        // Sort code 1 on "version" gives A, then B.
        assertEquals(asList(a.getId(), b.getId()), replicates.getSpecimenReplicateIds(0, 5, "version", 1, groups, NONE));

        // Setting a destroy date moves a into the DESTROYED count once it is updated.
        a.setDateDestroyed(Date.valueOf("2020-01-01"));
        replicates.updateSpecimenReplicate(a);
        assertEquals(1, replicates.getPSpecimenReplicateCount(groups, null, RevivalStatus.DESTROYED, NONE));
        replicates.removeSpecimenReplicate(b.getId());
        assertEquals(1, replicates.getPSpecimenReplicateCount(s.getId()));
        // With b removed, a is the only replicate left, so it is also the newest.
        assertEquals(a.getId(), replicates.getNewestSpecimenReplicate(s.getId()).getId());
        PSpecimen unknown = new PSpecimen();
        // Id -1 matches no stored specimen, so adding a replicate for it must throw
        // IllegalArgumentException.
        unknown.setId(-1);
        try {
            replicate(unknown, "R" + RUN, "C");
            fail("a replicate needs a stored specimen");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void versionsRunFromAToZThenOnToTwoLetters() {
        PGroup g = group("vs");
        PSpecimen s = specimen(1, null, collection("VS", g), g);
        // A specimen without replicates has no maximum version, and its next version starts at A.
        assertNull(replicates.getSpecimenReplicateMaxVersion(s.getId()));
        assertEquals("A", replicates.getNextSpecimenReplicateVersion(s));
        replicate(s, "V", "A");
        replicate(s, "V", "B");
        assertEquals("C", replicates.getNextSpecimenReplicateVersion(s));
        replicate(s, "V", "Z");
        // Z is followed by AA, carrying like a base-26 count.
        assertEquals("AA", replicates.getNextSpecimenReplicateVersion(s));
        replicate(s, "V", "AZ");
        // AZ outranks Z even though "Z" sorts after "AZ" as plain text, so longer versions rank
        // higher.
        assertEquals("AZ", replicates.getSpecimenReplicateMaxVersion(s.getId()));
        // After AZ the last letter wraps to A and carries into the first, giving BA.
        assertEquals("BA", replicates.getNextSpecimenReplicateVersion(s));
    }
}
