/*
 * Checks that ClusterIteratorManager renders a cluster's consensus and members as HTML: it returns
 * the text, writes the same text to a given PrintWriter and sends elements and text to a given SAX
 * handler. One cluster is reached through each lookup, and every rendering must match the first.
 * Unknown ids give null or an empty list and send nothing anywhere. The second test pins the exact
 * markup.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.interfaces.ClusterIteratorManagementI;
import ca.gc.aafc.seqdb.interfaces.ClusterManagementI;
import ca.gc.aafc.seqdb.presentation.PCluster;
import ca.gc.aafc.seqdb.presentation.PClusterProject;
import ca.gc.aafc.seqdb.presentation.PClusterSequence;
import ca.gc.aafc.seqdb.presentation.PSequence;

/**
 * A cluster rendered as HTML through a SAX handler and a PrintWriter.
 */
public class ClusterIteratorManagerTest extends ContextTestBase {

    private final ClusterIteratorManagementI html = bean(ClusterIteratorManager.class);
    private final ClusterManagementI clusters = bean(ClusterManager.class);

    /**
     * Keeps the element names and the text the handler is sent.
     */
    static class Sax extends DefaultHandler {
        /**
         * Records element names as <name>, with no attributes or closing tags, followed by text;
         * checks on it therefore look for forms like <th>Read<th>Sequence.
         */
        final StringBuilder seen = new StringBuilder();

        @Override
        public void startElement(String uri, String localName, String qName, org.xml.sax.Attributes atts) {
            seen.append('<').append(qName).append('>');
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            seen.append(ch, start, length);
        }
    }

    /**
     * Checks only that each part occurs somewhere, not their order; the failure message shows the
     * part and the whole text.
     */
    private static void assertHolds(String text, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in " + text, text.contains(part));
        }
    }

    @Test
    public void eachRenderingHoldsTheConsensusAndItsMembers() {
        PClusterProject cp = clusters.addClusterProject(new PClusterProject(null, "htmlCluster-" + RUN, null, null));
        PCluster c = clusters.addPCluster("htmlCluster-" + RUN, "ACGTACGT", null, cp);
        PSequence q = ClusterManagerTest.sequence();
        PClusterSequence m1 = clusters.addPClusterSequence("m1", "ACGT", q, 1, 1, 1, 4, c);
        clusters.addPClusterSequence("m2", "TACG", null, 1, 4, 1, 4, c);
        String[] parts = { "ACGTACGT", "m1", "m2", "TACG" };

        Sax sax = new Sax();
        StringWriter w = new StringWriter();
        String out = html.getClusterHtmlByCluster(c, sax, new PrintWriter(w));
        assertHolds(out, parts);
        assertHolds(sax.seen.toString(), parts);
        // The writer must receive exactly the string that is returned.
        assertEquals(out, w.toString());
        assertTrue(out.startsWith("<html><body>"));

        // Null handler or writer is accepted, and lookups by project, member id and sequence must
        // give the same HTML as the cluster itself.
        assertEquals(out, html.getClusterHtmlByClusterProject(cp, new Sax(), null));
        assertEquals(out, html.getClusterHtmlByClusterSequenceId(m1.getId(), null, null));
        assertEquals(out, html.getClusterHtmlBySequence(q, new Sax(), new PrintWriter(new StringWriter())));
        // This variant returns the document as lines; joining them with newlines and adding the
        // final newline must rebuild the same text.
        assertEquals(out, String.join("\n", html.getClusterHtmlByClusterId2(c.getId(), new Sax(), null)) + "\n");
        // A style sheet adds a head to the output, so these calls are checked for the parts rather
        // than for equality.
        assertHolds(html.getClusterHtmlByClusterId(c.getId(), new Sax(), "td {color: red}"), parts);
        assertHolds(html.getClusterHtmlByClusterId(c.getId(), new Sax(), new Properties(), "td {}"), parts);

        Sax none = new Sax();
        StringWriter nothing = new StringWriter();
        assertNull(html.getClusterHtmlByCluster(new PCluster(-1, null, null, null, null), none, new PrintWriter(nothing)));
        assertNull(html.getClusterHtmlByClusterId(-1, none, "td {}"));
        assertNull(html.getClusterHtmlByClusterSequenceId(-1, none, null));
        assertTrue(html.getClusterHtmlByClusterId2(-1, none, new PrintWriter(nothing)).isEmpty());
        // Concatenating both sinks gives an empty string only if none of the unknown-id calls sent
        // anything to either.
        assertEquals("", none.seen.toString() + nothing);
    }

    @Test
    public void membersArePaddedToTheirStartTheCssHeadsTheDocumentAndPropertiesNameTheColumns() {
        PCluster c = clusters.addPCluster("a<b", "ACGT", null, null);
        clusters.addPClusterSequence("early", "TAC", null, 1, 0, 1, 3, c);
        clusters.addPClusterSequence("late", "GT", null, -1, 3, 1, 2, c);
        Properties labels = new Properties();
        labels.setProperty("name", "Read");
        Sax sax = new Sax();
        // Expected text: the name a<b is escaped as &lt; in HTML, the name column label comes from
        // the properties, the consensus is shifted one column, and each member is shifted by its
        // start value, 0 for early and 3 for late.
        assertEquals("<html><head><style>td > pre {}</style>\n</head>\n<body>"
                + "<div class=\"cluster\"><h2>a&lt;b</h2>\n"
                + "<table><tr><th>Read</th><th>Sequence</th></tr>\n"
                + "<tr class=\"consensus\"><td>a&lt;b</td><td><pre> ACGT</pre></td></tr>\n"
                + "<tr class=\"sequence\"><td>early</td><td><pre>TAC</pre></td></tr>\n"
                + "<tr class=\"sequence\"><td>late</td><td><pre>   GT</pre></td></tr>\n"
                + "</table>\n</div>\n</body>\n</html>\n",
                html.getClusterHtmlByClusterId(c.getId(), sax, labels, "td > pre {}"));
        // The handler receives the unescaped name a<b, unlike the HTML.
        assertHolds(sax.seen.toString(), "<h2>a<b", "<th>Read<th>Sequence");
        // Without handler, CSS or labels the document opens with <html><body> and the column falls
        // back to Name.
        assertHolds(html.getClusterHtmlByClusterId(c.getId(), null, null), "<html><body>", "<th>Name</th>");
    }
}
