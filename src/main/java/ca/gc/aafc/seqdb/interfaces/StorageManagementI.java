package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Storage;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PStorage;
import ca.gc.aafc.seqdb.presentation.PUnitSection;

import java.util.List;

/**
 * 
 * Interface for Storage Entity Bean.
 * 
 */
public interface StorageManagementI {
  
  
  /**
   * Creates a storage from a name and group only. It returns a PStorage, whereas
   * addStorage(PStorage) returns the Storage entity.
   */
  public PStorage addStorage(String name, PGroup pGroup);
  /**
   * Returns a PUnitSection for the section placed in the given storage.
   */
  public PUnitSection addUnitSectionToStorage(PUnitSection pUnitSection, PStorage pStorage);

  /**
   * 
   * 
   * Add Storage
   * 
   * @param pStorage Storage to be added.
   * @return Storage added.
   */
  public Storage addStorage(PStorage pStorage);

  /**
   * 
   * 
   * Add PStorage
   * 
   * @param pStorage Storage to be added.
   * @return PStorage added.
   */
  public PStorage addPStorage(PStorage pStorage);

  /**
   * 
   * Update PStorage.
   * 
   * @param pStorage Storage to be updated.
   * 
   * @return updated pStorage.
   */
  
  public PStorage updatePStorage(PStorage pStorage);

  /**
   * Remove a storage.
   * 
   * @param pStorage  Persistent storage to be removed.
   */
  public void removeStorage(PStorage pStorage);

  /**
   * Get Storage for Id.
   * @param id            Storage id. to equal to ID.
   * @param eager         Whether to load eagerly.
   * @return Storage for Id.
   */
  public PStorage getStorageById(Integer id, boolean eager);
    
  /**
   * Get Storage for name.
   * 
   * @param name  Storage name.
   * @return Storage for the name.
   */
  public PStorage getStorageByName(String name);

  /**
   * 
   * Get all Storage
   * @return all Storage
   */
  public List<PStorage> getStorages();

  /**
   * 
   * Get List Storages by Groups.
   *
   * @param pGroups  Groups.
   * @return Storage belonging to pGroups.
   */
  public List<PStorage> getStoragesByGroups(List<PGroup> pGroups);
  
  /**
   * Get the PContainers for the given PStorage.
   * 
   * @return The PContainers for the given PStorage.
   */
  public List<PContainer> getContainers(PStorage pStorage);
  
  /**
   * 
   * Get the PStorage with first and #row.
   * 
   * @param first       First row
   * @param pageSize    #Rows to be retrieved 
   * @param sortField   Sort field.
   * @param sortOrder   Sort order.
   * @param pGroups     Groups to displayed any data belonging to groups.
   * @param filterUnits Filters to apply.
   * @return          The PStorage with first and #row.
   * @throws FilterException if the filters cannot be applied.
   */
  public List<PStorage> getPStorages(int first, int pageSize, String sortField,
      int sortOrder, List<PGroup> pGroups, List<FilterUnit> filterUnits) throws FilterException;
  
  /**
   * Takes the same group and filter arguments as getPStorages, so a count and a page can be taken
   * under the same restriction.
   */
  public int getPStorageCount(List<PGroup> pGroups, List<FilterUnit> filterUnits) throws FilterException;

  /**
   * Takes the same paging, sorting, group and filter arguments as getPStorages, but returns IDs
   * only.
   */
  public List<Integer> getStorageIds(int first, int pageSize, String sortField,
      int sortOrder, List<PGroup> pGroups, List<FilterUnit> filterUnits) throws FilterException;

  /**
   * Parameter order is group then name, the reverse of addStorage(String, PGroup).
   */
  public PStorage getPStorageByNameAndGroup(PGroup pGroup, String name);
}
