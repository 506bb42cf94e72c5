/*
 * Turns clusters into HTML. Each public lookup fetches ClusterCon entities through a Hibernate
 * EntityHome, by member sequence, cluster, cluster project, cluster id or a cluster sequence's
 * cluster, and hands the list to render. render opens the document, writes one div per cluster
 * through cluster and row, and closes it. All output goes through an Html builder that sends each
 * element as SAX events to the optional handler and appends the same markup to a StringBuilder.
 * The finished text is then printed to the optional PrintWriter and returned. setSessionFactory
 * must run before any lookup, because it creates both homes.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.ClusterCon;
import ca.gc.aafc.seqdb.entities.ClusterSeq;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.interfaces.ClusterIteratorManagementI;
import ca.gc.aafc.seqdb.presentation.PCluster;
import ca.gc.aafc.seqdb.presentation.PClusterProject;
import ca.gc.aafc.seqdb.presentation.PSequence;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Renders clusters as an HTML document: for each cluster a table with a row for its consensus and
 * one for each member sequence, padded to its start on the consensus. The same HTML goes as SAX
 * events to the ContentHandler and as text to the PrintWriter (either may be null), and is
 * returned. When no cluster is found nothing is written and null is returned.
 */
public class ClusterIteratorManager extends SequenceDBManager implements ClusterIteratorManagementI {

    /**
     * Both homes are created in setSessionFactory and stay null until then.
     */
    private EntityHome<ClusterCon> clusterConHome;
    private EntityHome<ClusterSeq> clusterSeqHome;

    public ClusterIteratorManager() {
        this(true);
    }

    /**
     * With init false no home exists, so setSessionFactory must be called before any lookup, or
     * the first use of a home throws NullPointerException.
     */
    public ClusterIteratorManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // The inherited factory and both homes share one session factory.
        fact = sessionFactory;
        clusterConHome = new EntityHome<ClusterCon>(new ClusterCon());
        clusterSeqHome = new EntityHome<ClusterSeq>(new ClusterSeq());
        clusterConHome.setSessionFactory(fact);
        clusterSeqHome.setSessionFactory(fact);
    }

    /**
     * Wraps a lookup that may miss as zero or one clusters, so render's empty check turns a
     * missing id into a null result.
     */
    private static List<ClusterCon> one(ClusterCon c) {
        return c == null ? Collections.<ClusterCon>emptyList() : Collections.singletonList(c);
    }

    @SuppressWarnings("unchecked")
    @Override
    public String getClusterHtmlBySequence(PSequence pSequence, ContentHandler handler,
            PrintWriter out) {
        // Ordering by id makes the clusters appear in the document in id order.
        Criteria c = clusterConHome.createCriteria().addOrder(Order.asc("clusterConId"));
        // The join through each member to its sequence yields one row per matching member, so a
        // cluster holding the sequence twice would repeat; the distinct root transformer keeps
        // each cluster once.
        c.createCriteria("clusterSeqs").createCriteria("sequence")
                .add(Restrictions.eq("sequenceId", pSequence.getId()));
        c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        return render(c.list(), handler, out, null, null);
    }

    @Override
    public String getClusterHtmlByCluster(PCluster pCluster, ContentHandler handler,
            PrintWriter out) {
        return render(one(clusterConHome.findById(pCluster.getId())), handler, out, null, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public String getClusterHtmlByClusterProject(PClusterProject pClusterProject,
            ContentHandler handler, PrintWriter out) {
        Criteria c = clusterConHome.createCriteria().addOrder(Order.asc("clusterConId"));
        c.createCriteria("clusterProject")
                .add(Restrictions.eq("clusterProjectId", pClusterProject.getId()));
        return render(c.list(), handler, out, null, null);
    }

    /**
     * @param prop the labels of the columns, "name" and "sequence" (by default Name and Sequence)
     * @param css put in the head of the document, as its style
     */
    @Override
    public String getClusterHtmlByClusterId(Integer pClusterId, ContentHandler handler,
            Properties prop, String css) {
        // No PrintWriter is passed, so the HTML reaches only the handler and the return value; css
        // adds a head and prop relabels the header cells.
        return render(one(clusterConHome.findById(pClusterId)), handler, null, css, prop);
    }

    @Override
    public String getClusterHtmlByClusterId(Integer pClusterId, ContentHandler handler,
            String css) {
        // A null Properties keeps the default column labels Name and Sequence.
        return getClusterHtmlByClusterId(pClusterId, handler, null, css);
    }

    /**
     * @return the lines of the HTML, none when the cluster is not found
     */
    @Override
    public List<String> getClusterHtmlByClusterId2(Integer pClusterId, ContentHandler handler,
            PrintWriter out) {
        String html = render(one(clusterConHome.findById(pClusterId)), handler, out, null, null);
        // Html.end closes a line after each block element, so for a cluster named X the first line
        // is <html><body><div class="cluster"><h2>X</h2> and the next is
        // <table><tr><th>Name</th><th>Sequence</th></tr>; split drops the empty string after the
        // final newline, and the list from Arrays.asList cannot grow.
        return html == null ? new ArrayList<String>() : Arrays.asList(html.split("\n"));
    }

    @Override
    public String getClusterHtmlByClusterSequenceId(Integer pClusterSequenceId,
            ContentHandler handler, PrintWriter out) {
        ClusterSeq s = clusterSeqHome.findById(pClusterSequenceId);
        // A missing cluster sequence, or one without a cluster, gives an empty list and so a null
        // result.
        return render(one(s == null ? null : s.getClusterCon()), handler, out, null, null);
    }

    private static String render(List<ClusterCon> clusters, ContentHandler handler,
            PrintWriter out, String css, Properties prop) {
        // Returns before anything is sent, so neither the handler nor the writer sees a document
        // for an empty result.
        if (clusters.isEmpty()) {
            return null;
        }
        Html h = new Html(handler);
        try {
            if (handler != null) {
                // startDocument must come before the first element and endDocument after the
                // closing html tag, matching the SAX event order.
                handler.startDocument();
            }
            h.start("html", null);
            // The head is written only when css is given; without it the body follows html
            // directly.
            if (css != null) {
                h.start("head", null);
                h.element("style", css);
                h.end("head");
            }
            h.start("body", null);
            for (ClusterCon c : clusters) {
                cluster(h, c, prop);
            }
            h.end("body");
            h.end("html");
            if (handler != null) {
                handler.endDocument();
            }
        } catch (SAXException e) {
            // A handler failure is rethrown unchecked, and the writer then gets nothing, since
            // printing happens only after the whole document is built.
            throw new IllegalStateException(e);
        }
        String html = h.text.toString();
        if (out != null) {
            out.print(html);
            out.flush();
        }
        return html;
    }

    private static int start(ClusterSeq s) {
        // A member without a start is placed as if it started at 1, the consensus position.
        return s.getStart() == null ? 1 : s.getStart();
    }

    private static void cluster(Html h, ClusterCon c, Properties prop) throws SAXException {
        // Sorts a copy so the entity's own collection is left in its order.
        List<ClusterSeq> seqs = new ArrayList<ClusterSeq>(c.getClusterSeqs());
        seqs.sort(Comparator.comparing(ClusterSeq::getClusterSeqId));
        // first starts at 1, the consensus start, and falls to the smallest member start, so every
        // pad is zero or more; with starts 3 and -2, first is -2, the consensus is padded by 3,
        // the first member by 5 and the second by 0.
        int first = 1;
        for (ClusterSeq s : seqs) {
            first = Math.min(first, start(s));
        }
        h.start("div", "cluster");
        h.element("h2", c.getName());
        h.start("table", null);
        h.start("tr", null);
        // A missing prop, or a missing key in it, falls back to the English label.
        h.element("th", prop == null ? "Name" : prop.getProperty("name", "Name"));
        h.element("th", prop == null ? "Sequence" : prop.getProperty("sequence", "Sequence"));
        h.end("tr");
        row(h, "consensus", c.getName(), 1 - first, c.getSeq());
        for (ClusterSeq s : seqs) {
            row(h, "sequence", s.getName(), start(s) - first, s.getSeq());
        }
        h.end("table");
        h.end("div");
    }

    private static void row(Html h, String cssClass, String name, int pad, String seq)
            throws SAXException {
        h.start("tr", cssClass);
        h.element("td", name);
        h.start("td", null);
        // The spaces shift each sequence right so equal positions line up in the monospaced pre; a
        // null sequence prints as blank.
        h.element("pre", StringUtils.repeat(' ', pad) + StringUtils.defaultString(seq));
        h.end("td");
        h.end("tr");
    }

    /**
     * Sends each element to the handler and appends it to the text; block ends close a line.
     */
    private static final class Html {
        private final ContentHandler handler;
        /**
         * Holds the whole document as text; render reads it once the closing tags are written.
         */
        private final StringBuilder text = new StringBuilder();

        Html(ContentHandler handler) {
            this.handler = handler;
        }

        void start(String tag, String cssClass) throws SAXException {
            AttributesImpl atts = new AttributesImpl();
            text.append('<').append(tag);
            // The class attribute is added to both outputs only when a CSS class is given;
            // otherwise the handler gets an empty attribute list.
            if (cssClass != null) {
                atts.addAttribute("", "class", "class", "CDATA", cssClass);
                text.append(" class=\"").append(cssClass).append('"');
            }
            text.append('>');
            if (handler != null) {
                // Elements carry no namespace, so the local and qualified names are both the tag.
                handler.startElement("", tag, tag, atts);
            }
        }

        void end(String tag) throws SAXException {
            text.append("</").append(tag).append('>');
            // Cell and pre ends stay on their row's line, so a whole table row ends up on one line
            // of text.
            if (!Arrays.asList("td", "th", "pre").contains(tag)) {
                text.append('\n');
            }
            if (handler != null) {
                handler.endElement("", tag, tag);
            }
        }

        void element(String tag, String content) throws SAXException {
            start(tag, null);
            String s = StringUtils.defaultString(content);
            // Only the text copy is escaped, and style content is left as is so CSS selectors keep
            // their > signs; the handler receives the unescaped characters.
            text.append("style".equals(tag) ? s : s.replace("&", "&amp;").replace("<", "&lt;")
                    .replace(">", "&gt;"));
            if (handler != null) {
                handler.characters(s.toCharArray(), 0, s.length());
            }
            end(tag);
        }
    }

    @Override
    protected Class<ClusterCon> getBaseClass() {
        return ClusterCon.class;
    }
}
