package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Storage;
import ca.gc.aafc.seqdb.entities.UnitSection;
import ca.gc.aafc.seqdb.presentation.PStorage;
import ca.gc.aafc.seqdb.presentation.PUnitSection;

/**
 * 
 * Interface to UnitSection entity bean.
 * 
 */
public interface UnitSectionManagementI {

  
  /**
   * Four add overloads. This one and the PStorage one return PUnitSection, the PUnitSection one
   * returns the entity, and addPUnitSection returns PUnitSection.
   */
  public PUnitSection addUnitSection(String name, Integer row, Integer column, Storage storage);
  
  public PUnitSection addUnitSection(PStorage pStorage);

  public UnitSection addUnitSection(PUnitSection pUnitSection);

  public PUnitSection addPUnitSection(PUnitSection pUnitSection);
  
  /**
   * Get UnitSection for id. to equal to ID.
   * 
   * @param id          UnitSection id.
   * @return            UnitSection for id. to equal to ID.
   */
  public PUnitSection getPUnitSectionByID(Integer id);

  /**
   * Same parameters as getUnitSectionByStorage below: storage, name, row and column.
   */
  public PUnitSection getUnitSectionByExample(PStorage pStorage, String name, Integer row, Integer column);

  public void removeUnitSection(PUnitSection pUnitSection);

  /**
   * Returns the UnitSection entity. updatePUnitSection returns PUnitSection.
   */
  public UnitSection updateUnitSection(PUnitSection pUnitSection);

  public PUnitSection updatePUnitSection(PUnitSection pUnitSection);

  public UnitSection getUnitSection(PUnitSection pUnitSection);  

  /**
   * Row and column are boxed Integers, so either can be null.
   */
  public PUnitSection getUnitSectionByStorage(PStorage pStorage, String name, Integer row, Integer column);

}
