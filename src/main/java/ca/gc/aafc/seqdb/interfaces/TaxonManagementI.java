/*
 * Declares taxon counting, creation, update and lookup, name formatting by taxon ID, search maps
 * from names to IDs, and filtered paging of taxon IDs. Depending on the method, lookups return
 * either the PTaxon presentation form or the Taxon entity.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Taxon;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PTaxon;
import ca.gc.aafc.seqdb.presentation.PTaxonomy;

import java.util.List;
import java.util.Map;

public interface TaxonManagementI {

  public Integer nofTaxa();

  public PTaxon addNewTaxon(PTaxon pTaxon);
  
  public PTaxon updateTaxon(PTaxon pTaxon);
  
  public Integer nofTaxa(PTaxon pTaxon);
  
  public PTaxon getPTaxonById(Integer pTaxonId, boolean loadSpecimenCount);

  /**
   * Get the Taxa for the given IDs.
   * 
   * @param ids  Taxon IDs.
   * @return Taxa keyed by ID.
   */
  public Map<Integer, Taxon> getTaxonsById(List<Integer> ids);

  public PTaxon getPGenus(PTaxon pTaxon);
  
  public String scientificNameWithHigher(Integer pTaxonId);
  
  public String scientificName(Integer taxonId);
  
  public String validName(Integer pTaxonId);

  public String origName(Integer pTaxonId);

  public String origNameAuthor(Integer pTaxonId);
  
  public String indexName(Integer pTaxonId);
  
  public List<Map<String,String>> getChildrenMap(PTaxon pTaxon);
  
  /**
   * getTaxaMap returns names mapped to Integer IDs; getIdFromMap takes such a map with a highest
   * parent ID and returns a single Integer.
   */
  public Map<String, Integer> getTaxaMap(String searchStr, String searchTaxon);
  
  public Integer getIdFromMap(Map<String, Integer> taxaMap, Integer highestParentID);
  
  public String getChildrenRank(Map<String,String> childrenMap);
  
  public Map<String, String> getSynonymStr(PTaxon pTaxon);
  
  public List<PTaxon> getPTaxonByName(String taxonName, String startsWith);  
  
  public List<Taxon> getTaxonByName(String taxonName, String startsWith);  
  
  public PTaxon getValidPTaxon(PTaxon pTaxon);

  public void loadLineage();
  
  public Integer getTaxonCount(List<FilterUnit> filterUnits) throws FilterException;

  /**
   * Pages taxon IDs only, taking a first row, page size, sort field and order, and filter units,
   * and may throw FilterException like the count above.
   */
  public List<Integer> getTaxonIds(int first, int pageSize, String sortField, int sortOrder,
      List<FilterUnit> filterUnits) throws FilterException;

  public String getTaxonomySearchRank();

  public Map<String, Integer> taxonomySearchAlgorithm(PTaxonomy pTaxonomy);
  
  public String getTaxaMapSearchStr();
}
