/*
 * Declares methods that produce HTML for clusters, starting from a sequence, a cluster, a cluster
 * project, a cluster id or a cluster sequence id. Each takes a SAX ContentHandler. Most also take
 * a PrintWriter, and the id-based forms may take a CSS string instead.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PCluster;
import ca.gc.aafc.seqdb.presentation.PClusterProject;
import ca.gc.aafc.seqdb.presentation.PSequence;

import java.io.PrintWriter;
import java.util.List;
import java.util.Properties;

import org.xml.sax.ContentHandler;

public interface ClusterIteratorManagementI {

	String getClusterHtmlBySequence(PSequence pSequence,
			ContentHandler handler, PrintWriter out);

	String getClusterHtmlByCluster(PCluster pCluster,
			ContentHandler handler, PrintWriter out);

	String getClusterHtmlByClusterProject(PClusterProject pClusterProject,
			ContentHandler handler, PrintWriter out);

	/**
	 * Two overloads by cluster id: this one also takes Properties before the CSS string.
	 */
	String getClusterHtmlByClusterId(Integer pClusterId,
			ContentHandler handler, Properties prop, String css);

	String getClusterHtmlByClusterId(Integer pClusterId,
			ContentHandler handler, String css);

	/**
	 * Returns a list of strings rather than one string.
	 */
	List<String> getClusterHtmlByClusterId2(Integer pClusterId,
			ContentHandler handler, PrintWriter out);

	String getClusterHtmlByClusterSequenceId(Integer pClusterSequenceId,
			ContentHandler handler, PrintWriter out);
}
