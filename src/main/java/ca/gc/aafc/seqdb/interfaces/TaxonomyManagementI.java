/*
 * Declares the operations on taxonomy records: lookup by id, a count and the highest id, adding,
 * updating, listing all, finding those matching a taxon and comparing two records.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Taxonomy;
import ca.gc.aafc.seqdb.presentation.PTaxon;
import ca.gc.aafc.seqdb.presentation.PTaxonomy;

import java.util.List;

public interface TaxonomyManagementI {

  public PTaxonomy getPTaxonomyById(Integer id);

  public Integer nofTaxonomy();

  public Integer maxTaxonomyID();

  /**
   * Takes the sixteen rank and name values as separate Strings of one type, so callers must keep
   * the parameter order; this overload returns the presentation form, while the one below returns
   * the entity.
   */
  public PTaxonomy addTaxonomy(String kingdom, String phylum, String genus, String species,
      String variety, String strain, String subgenera, String authors, String typeSpecimen,
      String division, String taxanomicClass, String taxanomicOrder, String superfamily,
      String family, String taxanomicGroup, String commonName);

  public Taxonomy addTaxonomy(PTaxonomy pTaxonomy);

  public Taxonomy updateTaxonomy(PTaxonomy pTaxonomy);

  public List<Taxonomy> listOfTaxonomy();

  public List<Taxonomy> getTaxonomyByTaxon(PTaxon pT);

  public String compareTaxonomy(PTaxonomy dbTaxonomy, PTaxonomy exportedTaxonomy);
}
