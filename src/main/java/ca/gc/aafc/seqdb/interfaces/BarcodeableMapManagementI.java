/*
 * Declares lookup, add, update, remove and paged listing for barcodeable maps. The count and page
 * methods filter with FilterUnit objects and may throw FilterException.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.BarcodeableMap;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PBarcodeableMap;

import java.util.List;

public interface BarcodeableMapManagementI {

  public abstract PBarcodeableMap getBarcodeableMapByID(Integer id);

  public abstract PBarcodeableMap addBarcodeableMap(PBarcodeableMap barcodeableMap);

  public abstract PBarcodeableMap updateBarcodeableMap(PBarcodeableMap barcodeableMap);

  public abstract void removeBarcodeableMap(PBarcodeableMap barcodeableMap);

  /**
   * Converts a presentation map to its BarcodeableMap entity.
   */
  public abstract BarcodeableMap getBarcodeableMap(PBarcodeableMap pBarcodeableMap);

  public abstract int getBarcodeableMapCount(List<FilterUnit> filters) throws FilterException;

  public abstract List<PBarcodeableMap> getBarcodeableMaps(int start, int limit, String sortBy, int sortOrder, List<FilterUnit> filters) throws FilterException;

  public abstract List<PBarcodeableMap> getBarcodeableMaps();

  /**
   * Looks up a map by its own name.
   */
  public abstract PBarcodeableMap getBarcodeableMapByName(String barcodeableMapName);

  /**
   * Looks up the map tied to a barcodeable entity name, as opposed to the map's own name.
   */
  public abstract PBarcodeableMap getBarcodeableMapByBarcodeableEntity(String barcodeableEntity);

}
