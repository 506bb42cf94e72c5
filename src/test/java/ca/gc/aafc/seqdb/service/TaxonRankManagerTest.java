/*
 * Tests the taxon rank manager's lookups by id, by name, by level and for the next lower rank,
 * along with its name-to-level map and its filtered count and id paging. Ranks are named with
 * "rank-", RUN and a suffix, and they are saved directly because the manager has no add method.
 * Before any test runs, a class-level step deletes every rank whose name starts with "rank-".
 * freeLevel then picks levels that no stored rank holds, so level lookups can only hit this test's
 * ranks.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.TaxonRank;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.TaxonRankManagementI;
import ca.gc.aafc.seqdb.presentation.PTaxonRank;

/**
 * Taxon ranks. The manager has no add method, so the ranks are stored through the session
 * factory, after the rows of earlier runs are removed.
 */
public class TaxonRankManagerTest extends ContextTestBase {

    private final TaxonRankManagementI manager = bean(TaxonRankManager.class);

    @BeforeClass
    public static void removeEarlierRuns() {
        // The method is static and runs before any instance exists, so it opens its own session
        // and commits its own transaction.
        try (Session session = bean(SessionFactory.class).openSession()) {
            session.beginTransaction();
            // This is an HQL bulk delete; the "%" wildcard removes ranks left behind by every
            // earlier run, not only the current one.
            session.createQuery("delete from TaxonRank where name like :p").setParameter("p", "rank-%")
                    .executeUpdate();
            session.getTransaction().commit();
        }
    }

    private static TaxonRank rank(String name, int level) {
        TaxonRank rank = new TaxonRank();
        rank.setName("rank-" + RUN + name);
        rank.setRankLevel(level);
        return rank;
    }

    /** A level below 250 that is, with the level after it, used by no stored rank. */
    private int freeLevel() {
        // These are the map's values, that is, the levels in use, not the rank names.
        Collection<Integer> used = manager.listOfLevels().values();
        int level = 100;
        // The method returns the first level L from 100 upward where both L and L+1 are free; for
        // example, if 100 and 102 are taken, 100 and then 101 are skipped (101 fails because 102
        // is used) and 103 is returned if 103 and 104 are free.
        while (used.contains(level) || used.contains(level + 1)) {
            level++;
        }
        return level;
    }

    @Test
    public void lookupsLevelsCountAndPage() throws Throwable {
        int level = freeLevel();
        TaxonRank upper = rank("-ja", level);
        TaxonRank lower = rank("-jb", level + 1);
        save(upper, lower);

        assertEquals("rank-" + RUN + "-ja", manager.getRankById(upper.getTaxonRankId()).getName());
        assertEquals(level, (int) manager.getPTaxonRankById(upper.getTaxonRankId()).getRankLevel());
        // The name is upper-cased yet still found, so the name lookup ignores case.
        PTaxonRank byName = manager.getPRankByName(("rank-" + RUN + "-JA").toUpperCase());
        assertEquals(upper.getTaxonRankId(), byName.getId());
        assertEquals(lower.getTaxonRankId(), manager.getPRankByLevel(level + 1).getId());
        // The next lower rank of the rank at level L is the one at L+1.
        assertEquals(lower.getTaxonRankId(), manager.getNextLowerPRank(byName).getId());
        assertEquals(Integer.valueOf(level + 1), manager.listOfLevels().get("rank-" + RUN + "-jb"));

        List<FilterUnit> ofRun = Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "name", "rank-" + RUN + "-j", true));
        assertEquals(2, (int) manager.getTaxonRankCount(ofRun));
        assertEquals(Arrays.asList(upper.getTaxonRankId()), manager.getTaxonRankIds(1, 1, "name", 2, ofRun));
    }

    @Test
    public void noMatchAndNoLowerRank() {
        // The level is picked before the rank at 300 is saved, and the rank lookup at this level
        // is expected to come back null.
        int level = freeLevel();
        TaxonRank lowest = rank("-z", 300);
        save(lowest);

        // A name with no match gives a rank object whose id is null, not a null result.
        assertNull(manager.getPRankByName("rank-" + RUN + "-none").getId());
        // An id 1000 above a stored one is assumed unused and gives null.
        assertNull(manager.getPTaxonRankById(lowest.getTaxonRankId() + 1000));
        assertNull(manager.getPRankByLevel(level));
        // When no rank lies below the given one, the rank itself is returned.
        PTaxonRank self = manager.getNextLowerPRank(manager.getPRankByName("rank-" + RUN + "-z"));
        assertEquals(lowest.getTaxonRankId(), self.getId());
    }
}
