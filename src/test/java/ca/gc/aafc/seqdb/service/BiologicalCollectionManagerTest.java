/*
 * Exercises BiologicalCollectionManager against stored data. Two collections in a new group are
 * added, read back through each lookup, counted, paged and filtered; then one is updated and the
 * other removed. Names carry the run suffix from the base class, so each run works with names and
 * codes of its own.
 */
package ca.gc.aafc.seqdb.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.List;

import javax.persistence.NoResultException;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.BiologicalCollectionManagementI;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PGroup;

/**
 * Biological collections of groups.
 */
public class BiologicalCollectionManagerTest extends ContextTestBase {

    /**
     * An empty filter list, passed where a lookup takes filters but none should narrow the result.
     */
    static final List<FilterUnit> NONE = Collections.emptyList();
    private final BiologicalCollectionManagementI collections = bean(BiologicalCollectionManager.class);

    /**
     * Creates the group through GroupManager; its name also carries the run suffix.
     */
    static PGroup group(String name) {
        return bean(GroupManager.class).createGroup(name + "-" + RUN);
    }

    /**
     * A new collection of the group, named with the run suffix; its code is "C" and the name.
     */
    static PBiologicalCollection collection(String name, PGroup group) {
        PBiologicalCollection c = new PBiologicalCollection();
        c.setName(name + "-" + RUN);
        c.setCode("C" + c.getName());
        c.setGroup(group);
        return bean(BiologicalCollectionManager.class).addBiologicalCollection(c);
    }

    static List<FilterUnit> is(String filter, String value) {
        return asList(new FilterRow(FilterRowOperator.IS, filter, value, false));
    }

    @Test
    public void addReadPageUpdateAndRemoveCollections() throws Throwable {
        PGroup g = group("bc");
        PBiologicalCollection a = collection("A", g);
        PBiologicalCollection b = collection("B", g);
        assertEquals(a.getName(), collections.getPBiologicalCollectionByID(a.getId(), false).getName());
        assertEquals(b.getId(), collections.getPBiologicalCollectionByCodeAndGroup(b.getCode(), g).getId());
        assertEquals(a.getId(), collections.getPBiologicalCollectionsByNameAndGroup(g, a.getName()).getId());
        // getMuseumCodes maps each code to a collection id, so a's code must lead back to a.
        assertEquals(a.getId(), collections.getMuseumCodes().get(a.getCode()));
        assertEquals(b.getId(), collections.getPCollectionsByCode(b.getCode()).get(0).getId());
        List<PGroup> groups = asList(g);
        assertEquals(2, collections.getBiologicalCollectionCount(groups, NONE));
        // With the IS filter set to b's name, b must come first on the page.
        assertEquals(b.getId(), collections.getPBiologicalCollections(0, 5, "name", 1, groups,
                is("name", b.getName())).get(0).getId());
        // With 2 in the fourth position the ids come back b before a, the reverse of their name
        // order.
        assertEquals(asList(b.getId(), a.getId()), collections.getBiologicalCollectionIds(0, 5, "name", 2, groups, NONE));

        a.setCode("changed" + RUN);
        collections.updateBiologicalCollection(a);
        // Reading with true after the update must show the new code, so the change was stored.
        assertEquals("changed" + RUN, collections.getPBiologicalCollectionByID(a.getId(), true).getCode());
        collections.removeBiologicalCollection(b.getId());
        assertEquals(1, collections.getPBiologicalCollectionsByGroup(groups).size());
        // After removal the quiet lookup returns null, while the plain lookup below throws
        // NoResultException for the same name.
        assertNull(collections.getPBiologicalCollectionsByNameAndGroupQuiet(g, b.getName()));
        try {
            collections.getPBiologicalCollectionsByNameAndGroup(g, b.getName());
            fail("a removed collection is not found");
        } catch (NoResultException expected) {
        }
    }
}
