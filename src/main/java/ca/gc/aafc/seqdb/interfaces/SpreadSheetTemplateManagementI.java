package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.SpreadSheetColumn;
import ca.gc.aafc.seqdb.entities.SpreadSheetTemplate;

import java.util.List;

/**
 * 
 * Interface for Spread sheet template bean.
 * 
 */
public interface SpreadSheetTemplateManagementI {
  
  /**
   *  Get SpreadSheetTemplates for an account.
   *  
   * @param accountId  account's ID
   * @return           SpreadSheetTemplates for the account.
   */
  public List<SpreadSheetTemplate> getSpreadSheetTemplatesByAccountProfile(Integer accountId);
  
  
  /**
   * 
   * Get all SpreadSheetTemplates for an account and importer type.
   * 
   * @param accountID      account's ID
   * @param importer      importer to be checked
   *  
   * @return      All SpreadSheetTemplates for an account and importer type.
   */ 
  public List<SpreadSheetTemplate> getSpreadSheetTemplatesByAccountProfileAndImporter(Integer accountID, String importer);

  /**
   * Get SpreadSheetTemplate by ID.
   * 
   * @param id  SpreadSheetTemplate ID
   * 
   * @return SpreadSheetTemplate for the given ID
   * 
   */
  public SpreadSheetTemplate getSpreadSheetTemplateById(Integer id);

  /**
   * 
   * Add SpreadSheetTemplate.
   * 
   * @param spreadSheetTemplate SpreadSheetTemplate to be added. 
   */
  public void addSpreadSheetTemplate(SpreadSheetTemplate spreadSheetTemplate);
  
  
  /**
   * 
   * Update SpreadSheetTemplate
   * 
   * @param spreadSheetTemplate   SpreadSheetTemplate to be updated. 
   */
  public void updateSpreadSheetTemplate(SpreadSheetTemplate spreadSheetTemplate);
  
 /**
  * 
  * Remove SpreadSheetTemplate.
  * 
  * @param spreadSheetTemplate  SpreadSheetTemplate to be removed.
  * 
  */
  public void removeSpreadSheetTemplate(SpreadSheetTemplate spreadSheetTemplate);
  
  /**
   * Add a SpreadSheetColumn to a SpreadSheetTemplate.
   * 
   *  @param spreadSheetColumn SpreadSheetColumn to be added.
   **/
  public void addSpreadSheetColumn(SpreadSheetColumn spreadSheetColumn);
  
 /**
  * 
  * Add SpreadSheetColumns to a SpreadSheetTemplate
  *  
  * @param spreadSheetColumns  List of spreadSheetColumns to be added.
  */
  public void addSpreadSheetColumns(List<SpreadSheetColumn> spreadSheetColumns);

  /**
   * 
   * Update SpreadSheetColumn
   * @param spreadSheetColumn  SpreadColumn to be updated
   */
  public void updateSpreadSheetColumn(SpreadSheetColumn spreadSheetColumn);

 /**
  * 
  * Remove SpreadSheetColumn
  * 
  * @param spreadSheetColumn SpreadSheetColumn to be removed.
  */
  public void removeSpreadSheetColumn(SpreadSheetColumn spreadSheetColumn);
  
  /**
   * 
   * Get all SpreadSheetColumns for a spread sheet template
   * @param spreadSheetTemplate  SpreadSheetTemplate for which SpreadSheetColumns have to be returned.
   * 
   */
  public List<SpreadSheetColumn> getSpreadSheetColumns(SpreadSheetTemplate spreadSheetTemplate);

}
