/*
 * Runs one cluster project through the facade bean. It adds a project, clusters and cluster
 * sequences and checks the lookups against them, then renders the cluster HTML. Finally it removes
 * the sequence, the cluster and the project and checks they are gone. Names carry the RUN suffix
 * so lookups by name find only this run's rows.
 */
package ca.gc.aafc.seqdb.facades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.ClusterCon;
import ca.gc.aafc.seqdb.presentation.PCluster;
import ca.gc.aafc.seqdb.presentation.PClusterProject;
import ca.gc.aafc.seqdb.presentation.PClusterSequence;
import ca.gc.aafc.seqdb.presentation.PSequence;
import ca.gc.aafc.seqdb.service.ClusterManagerTest;

/**
 * Cluster projects, clusters, cluster sequences and cluster HTML through the cluster facade
 * taken from the context.
 */
public class ClusterHandlingFacadeTest extends ContextTestBase {

    /**
     * Taking the bean in the field initializer starts the shared context on first use, before the
     * test body runs.
     */
    private final ClusterHandlingFacade facade = bean(ClusterHandlingFacade.class);

    @Test
    public void clustersAndTheirHtmlThroughTheFacade() throws Throwable {
        PClusterProject cp = facade.addClusterProject(new PClusterProject(null, "facadeClusterProject-" + RUN, null, null));
        assertEquals(cp.getId(), facade.getPClusterProjectsbyName("facadeClusterProject-" + RUN).get(0).getId());
        // Both project list methods must return the same number of projects.
        assertEquals(facade.getPClusterProject().size(), facade.getPClusterProjects().size());
        assertTrue(facade.getPClusterProjectNames().contains("facadeClusterProject-" + RUN));

        PCluster c = facade.addPCluster("facadeCluster-" + RUN, "GATTACA", "30", cp);
        facade.addPClusters(Arrays.asList(new PCluster(null, "facadeClusterPair-" + RUN, "CC", "1", null)), cp);
        facade.addClusterCon(new PCluster(null, "facadeClusterPair-" + RUN, "GG", null, cp));
        // Three clusters: one from addPCluster, one from addPClusters and one from addClusterCon,
        // which takes the project from the PCluster it is given.
        assertEquals(3, facade.getPClustersByPClusterProject(cp).size());
        // Two clusters share the pair name: the one from addPClusters and the one from
        // addClusterCon.
        assertEquals(2, facade.getPClusters("facadeClusterPair-" + RUN).size());
        assertEquals("GATTACA", facade.getPClusterById(c.getId(), false).getSeq());
        assertEquals(cp.getId(), facade.getPClusterProjectByCluster(c).getId());

        PSequence q = ClusterManagerTest.sequence();
        // Linked to sequence q, which is what lets getPSequencePClusters find c below.
        PClusterSequence s = facade.addPClusterSequence("facadeClusterSeq-" + RUN, "GATT", q, 1, 1, 1, 4, c);
        facade.addPClusterSequence("facadeClusterSeq-" + RUN, "TACA", null, "C", 4, 1, 4, c);
        facade.addPClusterSeq(new PClusterSequence(null, "facadeClusterSeqOther-" + RUN, "AT", null, 1, 2, 1, 2, c));
        // Two sequences carry this name; the third has another name but the same cluster, so the
        // cluster holds three.
        assertEquals(2, facade.getPClusterSequencesByName("facadeClusterSeq-" + RUN).size());
        assertEquals(3, facade.getPClusterSequencesByCluster(c).size());
        assertEquals(s.getId(), facade.getPClusterSequenceById(s.getId(), true).getId());
        assertEquals(c.getId(), facade.getPSequencePClusters(q).get(0).getId());
        assertEquals(1, facade.getClusterConsByNames(new ArrayList<String>(Collections.singletonList("facadeCluster-" + RUN))).size());
        // An empty list is passed and nothing is checked, so the call only has to finish without
        // throwing.
        facade.addClusterCons(new ArrayList<ClusterCon>());

        StringWriter w = new StringWriter();
        // The page is both returned and written to the writer, which the equality below checks.
        String page = facade.getClusterHtmlByCluster(c, new DefaultHandler(), new PrintWriter(w));
        assertTrue(page.contains("GATTACA") && page.contains("TACA") && page.contains("facadeClusterSeqOther-" + RUN));
        assertEquals(page, w.toString());
        // The plain HTML and the holder form must be equal for the same cluster and stylesheet
        // text with a null handler and writer.
        assertEquals(facade.getClusterHtmlByClusterId(c.getId(), null, null, "p {}"),
                facade.getClusterHtmlHolderByClusterId(c.getId(), null, null, "p {}"));

        facade.removePClusterSequence(s);
        // Removing s leaves two of the three sequence ids.
        assertEquals(2, facade.getClusterSequenceIds(c).size());
        facade.removePCluster(c);
        // Looking up the removed cluster must give null rather than throw.
        assertNull(facade.getPClusterById(c.getId(), true));
        facade.removePClusterProject(cp);
        assertTrue(facade.getPClusterProjectsbyName("facadeClusterProject-" + RUN).isEmpty());
    }
}
