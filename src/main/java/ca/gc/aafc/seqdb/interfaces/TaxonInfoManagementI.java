/*
 * Declares create, update, delete and lookup of taxon information entries, either by entry ID or
 * by taxon ID.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PTaxonInfo;

import java.util.List;

public interface TaxonInfoManagementI {

 
  /**
   * Add and update both take a URL string alongside the entry.
   */
  public PTaxonInfo addTaxonInfo(PTaxonInfo pTaxonInfo, String url);
  
  public PTaxonInfo updateTaxonInfo(PTaxonInfo pTaxonInfo, String url);
   
  public void deleteTaxonInfo(Integer id); 
  
  public List<PTaxonInfo> getPTaxonInfoByTaxonId(Integer id);
  
  public boolean alreadyPresent(PTaxonInfo pTaxonInfo);
  
  public List<String> getInfoStrByTaxonId(Integer id);
  
  public PTaxonInfo getPTaxonInfoById(Integer id);

  public Integer getNextTaxonInfoNumber();
}
