/*
 * Exercises ClusterManager on stored data: cluster projects, clusters with a consensus sequence,
 * and cluster sequences that belong to a cluster and may point to a stored sequence. The first
 * test runs add, read, count, update and remove through both presentation objects and entities,
 * including the bulk paths that add by list and look consensus records up by name. The other two
 * check what addPClusterSequence refuses, and that a project added along with its cluster is
 * removed together with that cluster and its sequences.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.ClusterCon;
import ca.gc.aafc.seqdb.entities.ClusterSeq;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ClusterManagementI;
import ca.gc.aafc.seqdb.presentation.PCluster;
import ca.gc.aafc.seqdb.presentation.PClusterProject;
import ca.gc.aafc.seqdb.presentation.PClusterSequence;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PSequence;

/**
 * Cluster projects, clusters with their consensus and cluster sequences.
 */
public class ClusterManagerTest extends ContextTestBase {

    private final ClusterManagementI clusters = bean(ClusterManager.class);

    /**
     * A new stored sequence.
     */
    public static PSequence sequence() {
        Sequence s = new Sequence();
        save(s);
        return new PSequence(s.getSequenceId(), null, null, null);
    }

    /**
     * One IS filter on name; with the last flag true the count below finds both projects, whose
     * names only extend the value.
     */
    private static List<FilterUnit> named(String name) {
        return Arrays.<FilterUnit>asList(new FilterRow(FilterRowOperator.IS, "name", name, true));
    }

    @Test
    public void addReadCountUpdateRemoveAndBulkAddClusters() throws Throwable {
        PProject project = LibraryManagerTest.project("clusterOwner");
        // Two projects share the run prefix and differ by the final a or b; only the first has a
        // description and an owning project.
        PClusterProject cp = clusters.addClusterProject(new PClusterProject(null, "clusteringProject-" + RUN + "a", "run", project));
        clusters.addClusterProject(new PClusterProject(null, "clusteringProject-" + RUN + "b", null, null));
        assertEquals("run", clusters.getPClusterProjectById(cp.getId(), true).getDescription());
        assertEquals(cp.getId(), clusters.getClusterProjectById(cp.getId()).getClusterProjectId());
        assertEquals(cp.getId(), clusters.getPClusterProjectByName("clusteringProject-" + RUN + "a").get(0).getId());
        // Only the first project is tied to project, so the name list for project holds just that
        // name.
        assertEquals(Arrays.asList("clusteringProject-" + RUN + "a"), clusters.getClusterProjectNameListByPProject(project));
        assertTrue(clusters.getClusterProjectNameList().contains("clusteringProject-" + RUN + "b"));
        assertEquals(cp.getId(), clusters.getPClusterProjectsByGroup(
                Collections.singletonList(project.getGroup())).get(0).getId());
        assertEquals(2, clusters.getPClusterProjectCount(named("clusteringProject-" + RUN)));
        // Expects cp's id first among the ids matching the run prefix.
        assertEquals(cp.getId(), clusters.getClusterProjectIds(1, 1, "name", 2, named("clusteringProject-" + RUN)).get(0));

        PCluster c = clusters.addPCluster("consensus-" + RUN, "ACGT", "40 40 40 40", cp);
        PCluster bare = clusters.addPCluster(cp);
        // addClusterCon stores a second consensus under the same name with no project, so the name
        // lookup finds two, while the project lookup finds c and bare.
        Integer conId = clusters.addClusterCon(new PCluster(null, "consensus-" + RUN, "AC", null, null));
        assertEquals("ACGT", clusters.getPClusterById(c.getId(), true).getSeq());
        assertEquals(2, clusters.getPClustersByName("consensus-" + RUN).size());
        assertEquals(2, clusters.getPClustersByPClusterProject(cp).size());
        assertEquals(cp.getId(), clusters.getPClusterProjectByCluster(bare).getId());

        PSequence q = sequence();
        PClusterSequence s1 = clusters.addPClusterSequence("clusterRead-" + RUN, "ACG", q, 1, 1, 1, 3, c);
        // This overload takes the strand as a letter; C is read back as strand -1, while s1 passes
        // 1 directly.
        PClusterSequence s2 = clusters.addPClusterSequence("clusterRead-" + RUN, "CGT", q, "C", 2, 1, 3, c);
        PClusterSequence s3 = clusters.addPClusterSequence(bare);
        // s4 goes into c, so c holds s1, s2 and s4.
        PClusterSequence s4 = clusters.addPClusterSeq(new PClusterSequence(null, "otherRead-" + RUN, "A",
                null, 1, 4, 1, 1, c));
        assertEquals(Integer.valueOf(-1), clusters.getPClusterSequenceById(s2.getId(), true).getStrand());
        assertEquals(2, clusters.getPClusterSequences("clusterRead-" + RUN).size());
        // Lookup by example: the probe carries only seq, sequence and cluster, and exactly s2
        // matches.
        assertEquals(1, clusters.getPClusterSequences(new PClusterSequence(null, null, "CGT", q, null, null, null, null, c)).size());
        assertEquals(3, clusters.getPClusterSequencesByCluster(c).size());
        assertEquals(Arrays.asList(s3.getId()), clusters.getClusterSequenceIds(bare));
        // Both s1 and s2 point to q in c, yet c appears only once in the result.
        assertEquals(Arrays.asList(c.getId()), ids(clusters.getPSequencePClusters(q)));
        // Only a lower bound is checked, covering s1 to s4.
        assertTrue(clusters.getPClusterSequences().size() >= 4);

        cp.setDescription("again");
        c.setSeq("ACGTT");
        s1.setSeq("ACGG");
        // The reads with false below return the new values, so each update is stored.
        clusters.updatePClusterProject(cp);
        clusters.updatePCluster(c);
        clusters.updatePClusterSequence(s1);
        assertEquals("again", clusters.getPClusterProjectById(cp.getId(), false).getDescription());
        assertEquals("ACGTT", clusters.getPClusterById(c.getId(), false).getSeq());
        assertEquals("ACGG", clusters.getPClusterSequenceById(s1.getId(), false).getSeq());
        // The map is keyed by name, and both c and the consensus from addClusterCon carry this
        // name; the returned entry is updated and read back through its own id.
        ClusterCon con = clusters.getClusterConsByNames(new ArrayList<String>(Arrays.asList("consensus-" + RUN))).get("consensus-" + RUN);
        con.setQualities("9");
        clusters.updateClusterCon(con);
        assertEquals("9", clusters.getPClusterById(con.getClusterConId(), true).getQualities());

        ClusterCon bulk = new ClusterCon();
        bulk.setName("bulkConsensus-" + RUN);
        bulk.setSeq("GGCC");
        clusters.addClusterCons(new ArrayList<ClusterCon>(Arrays.asList(bulk)));
        Map<String, ClusterCon> byName = clusters.getClusterConsByNames(
                new ArrayList<String>(Arrays.asList("bulkConsensus-" + RUN, "none-" + RUN)));
        // Names with no stored consensus are left out of the map, so two requested names give one
        // entry.
        assertEquals(1, byName.size());
        ClusterSeq s = new ClusterSeq();
        s.setName("bulkRead-" + RUN);
        // The bulk sequence is tied to the entity read back by name, which carries a stored id.
        s.setClusterCon(byName.get("bulkConsensus-" + RUN));
        clusters.addClusterSeqs(new ArrayList<ClusterSeq>(Arrays.asList(s)));
        // A PCluster holding only an id is enough to list its sequences.
        PCluster bc = new PCluster(bulk.getClusterConId(), null, null, null, null);
        assertEquals("bulkRead-" + RUN, clusters.getPClusterSequencesByCluster(bc).get(0).getName());
        // An empty name list yields an empty map.
        assertTrue(clusters.getClusterConsByNames(new ArrayList<String>()).isEmpty());

        clusters.removePClusterSequence(s4);
        // After each removal the lookup by id returns null instead of throwing.
        assertNull(clusters.getPClusterSequenceById(s4.getId(), true));
        clusters.removePCluster(new PCluster(conId, null, null, null, null));
        assertNull(clusters.getPClusterById(conId, true));
        clusters.removeClusterProject(cp);
        assertNull(clusters.getPClusterProjectById(cp.getId(), true));
    }

    @Test
    public void clusterSequencesNeedAStoredClusterAndAStrandOfUOrC() {
        PCluster c = clusters.addPCluster(null);
        // The strand letter is matched without regard to case: u gives 1 and C gives -1.
        assertEquals(Integer.valueOf(1), clusters.addPClusterSequence(null, null, null, "u", null, null, null, c).getStrand());
        assertEquals(Integer.valueOf(-1), clusters.addPClusterSequence(null, null, null, "C", null, null, null, c).getStrand());
        // Each row breaks one rule: the unknown letter X, a cluster with no id, and no cluster at
        // all; each must raise IllegalArgumentException.
        for (Object[] bad : new Object[][] { { "X", c }, { "U", new PCluster() }, { "U", null } }) {
            try {
                clusters.addPClusterSequence(null, null, null, (String) bad[0], null, null, null, (PCluster) bad[1]);
                fail("added with " + bad[0]);
            } catch (IllegalArgumentException e) {
                // refused
            }
        }
        try {
            // A cluster id that is not stored is refused too; afterwards c still holds only its
            // two sequences, so the refused calls added nothing to it.
            clusters.addPClusterSequence(new PCluster(-1, null, null, null, null));
            fail("added to an unknown cluster");
        } catch (IllegalArgumentException e) {
            assertEquals(2, clusters.getClusterSequenceIds(c).size());
        }
    }

    @Test
    public void aNewClusterProjectIsAddedWithItsClusterAndRemovedWithItsClustersAndSequences() {
        // The project passed here is not stored yet; it is created with the cluster and can then
        // be found by name.
        PCluster c = clusters.addPCluster("newCluster-" + RUN, "A", null, new PClusterProject(null, "newCluster-" + RUN, null, null));
        PClusterProject cp = clusters.getPClusterProjectByName("newCluster-" + RUN).get(0);
        assertEquals(cp.getId(), c.getClusterProject().getId());
        PClusterSequence s = clusters.addPClusterSequence(c);
        // Removing the project must also remove its cluster and that cluster's sequence.
        clusters.removeClusterProject(cp);
        assertNull(clusters.getPClusterById(c.getId(), true));
        assertNull(clusters.getPClusterSequenceById(s.getId(), true));
    }

    /**
     * Collects the ids in list order, so a list comparison checks both membership and order.
     */
    static List<Integer> ids(List<PCluster> cs) {
        List<Integer> ids = new ArrayList<Integer>();
        for (PCluster c : cs) {
            ids.add(c.getId());
        }
        return ids;
    }
}
