/*
 * Declares namespace prefix settings and a ContentHandler that can be set and read back.
 */
package ca.gc.aafc.seqdb.interfaces;

import org.xml.sax.ContentHandler;

public interface AbstractIterationI {
	
	public abstract void addPrefixMapping(String prefix, String uri);
	
	public abstract void setNamespacePrefix(String prefix);
	
	public abstract void setContentHandler(ContentHandler ch);
	
	public abstract ContentHandler getContentHandler();
	
	

}
