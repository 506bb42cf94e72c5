/*
 * Declares lookups of taxon ranks by ID, name or level, finding the next lower rank, a map of
 * level names, and filtered counting and paging of rank IDs.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.TaxonRank;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PTaxonRank;

import java.util.List;
import java.util.Map;

public interface TaxonRankManagementI {

  /**
   * The parameter is the taxon rank's Integer ID.
   */
  public PTaxonRank getPTaxonRankById(Integer taxonRankId);
   
  public PTaxonRank getPRankByName(String rank);
  
  public PTaxonRank getPRankByLevel(Integer level);

  public PTaxonRank getNextLowerPRank(PTaxonRank pTaxonRank);

  /**
   * Returns the TaxonRank entity for an ID, whereas the other single-rank lookups return the
   * PTaxonRank presentation form.
   */
  public TaxonRank getRankById(Integer taxonRankId);
  
  public Map<String, Integer> listOfLevels();
    
  public Integer getTaxonRankCount(List<FilterUnit> filterUnits) throws FilterException;

  public List<Integer> getTaxonRankIds(int first, int pageSize, String sortField, int sortOrder,
      List<FilterUnit> filterUnits) throws FilterException;
  
}
