package ca.gc.aafc.seqdb.interfaces;

import org.xml.sax.ContentHandler;

/**
 * Contract for iterations that send output through a SAX ContentHandler, with namespace prefixes
 * set on it.
 */
public interface AbstractIterationI {
	
	public abstract void addPrefixMapping(String displayName, String highestHandled);
	
	public abstract void setNamespacePrefix(String string);
	
	public abstract void setContentHandler(ContentHandler ch);
	
	public abstract ContentHandler getContentHandler();
	
	

}
