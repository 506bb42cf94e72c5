package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of Enity BarcodeableMap.
 *
 */
public class PBarcodeableMap implements Serializable {

// ==========================================================================
// BarcodeMap Class Attributes
// ==========================================================================

  private Integer id;
  /**
   * The class is Serializable but declares no serialVersionUID. The JVM then derives one from the
   * class shape, so changing fields can stop earlier serialized instances from being read.
   */
  private String barcodeableMapName;
  private String barcodeableEntity;
  /**
   * A plain string; nothing in this class opens or checks the file.
   */
  private String mapFile;
  private Timestamp lastModified;

// ==========================================================================
// Constructors
// ==========================================================================

  public PBarcodeableMap() {
    // empty constructor
  }

  /**
   * Construct a barcodeableMap object (wrapper class of entity BarcodeableMap).
   *
   * @param id
   * @param barcodeableMapName
   * @param barcodeableEntity
   * @param mapFile
   * @param lastModified
   */
  public PBarcodeableMap(Integer id, String barcodeableMapName, String barcodeableEntity,
                         String mapFile, Timestamp lastModified) {
    // All five values are stored as given, with no null checks.
    this.id = id;
    this.barcodeableMapName = barcodeableMapName;
    this.barcodeableEntity = barcodeableEntity;
    this.mapFile = mapFile;
    this.lastModified = lastModified;

  }

//==========================================================================
// Getters and Setters
// ==========================================================================

  /**
   * To get id of barcode map.
   * @return Integer
   */
  public Integer getId() {
    return id;
  }

  /**
   * To set the id to the barcodeMap.
   * @param id Integer
   */
  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * To get the barcode maps name.
   * @return String
   */
  public String getBarcodeableMapName() {
    return barcodeableMapName;
  }

  /**
   * Set barcodeMaps name.
   * @param barcodeableMapName String
   */
  public void setBarcodeableMapName(String barcodeableMapName) {
    this.barcodeableMapName = barcodeableMapName;
  }

  /**
   * To get the barcodeable entity.
   * @return String
   */
  public String getBarcodeableEntity() {
    return barcodeableEntity;
  }

  /**
   * Set the barcodeable entity.
   * @param barcodeabelEntity String
   */
  public void setBarcodeableEntity(String barcodeabelEntity) {
    // The parameter barcodeabelEntity is stored in barcodeableEntity.
    this.barcodeableEntity = barcodeabelEntity;
  }

  /**
   * This functions returns the map file name.
   * @return String
   */
  public String getMapFile() {
    return mapFile;
  }

  /**
   * to set the Map file name.
   * @param mapFile String
   */
  public void setMapFile(String mapFile) {
    this.mapFile = mapFile;
  }

  /**
   * To get the last modified date of entity.
   * @return the Timestamp
   */
  public Timestamp getLastModified() {
    return lastModified;
  }

  /**
   * To set the lastModified timestamp for entity.
   * @param lastModified Timestamp
   */
  public void setLastModified(Timestamp lastModified) {
    this.lastModified = lastModified;
  }
}
