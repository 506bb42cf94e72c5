/*
 * Declares adding and deleting taxon links, listing them by taxon ID, and building a link string
 * for an ID.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PTaxonLink;

import java.util.List;

public interface TaxonLinkManagementI {
  
  public PTaxonLink addTaxonLink(PTaxonLink pTaxonLink);
  
  public void deleteTaxonLink(Integer id); 
  
  public List<PTaxonLink> getPTaxonLinkByTaxonId(Integer id);
  
  public String createTaxonLinkStr(Integer id);
}
