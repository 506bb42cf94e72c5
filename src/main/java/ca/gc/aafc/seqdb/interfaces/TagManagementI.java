package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProjectTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Interface for Tag Bean.
 * 
 */

public interface TagManagementI {
  
  /**
   * 
   * Get tag by ID.
   * 
   * @param id  ID   
   * @return Tag for a ID.
   */
  public ca.gc.aafc.seqdb.entities.ProjectTag getTagById(Integer id);  

  /**
   * Get PTag by ID
   * @param id     Tag ID.
   * @param shallow  Whether to build the shallow form.
   * @return       Tag for the ID.
   */
  public PProjectTag getPTagById(Integer id, boolean shallow);
  
  /**
   * 
   * 
   * Add a tag
   * 
   * @param pTag      Tag to be added.
   * @return    Tag added.
   */
  public PProjectTag addTag(PProjectTag pTag);
  
  /**
   * Removal is by ID, while add and update take a PProjectTag.
   */
  public void removeTag(Integer id);
  
  public PProjectTag updateTag(PProjectTag pTag);
  
  /**
   * Declared to return the concrete ArrayList type, not List.
   */
  public ArrayList<PProjectTag> getTagHierarchyList();
  
  /**
   * Returns a list of strings for the single tag with this ID.
   */
  public List<String> getTagSinglePath(Integer id);
  
  public List<String> getTagImmediateChildren(Integer id);
  
  /**
   * Get the tag for the name specified.
   * 
   * @param name Tag name.
   * @return Tag for the name specified.
   */
  public ProjectTag getTagByName(String name); 
  
  /**
   * Overload with no group restriction, next to the group-restricted one below.
   */
  public List<PProjectTag> getPTags();
      
  public List<PProjectTag> getPTags(List<PGroup> pGroups);

  /**
   * Paged and sorted read. getTagCount takes the same group and filter arguments, so the two can
   * back one pager.
   */
  public List<PProjectTag> getPTags(int first, int pageSize, String sortField, int sortOrder, List<PGroup> pGroups, List<FilterUnit> filterUnits) throws FilterException;

  public Integer getTagCount(List<PGroup> pGroups, List<FilterUnit> filterUnits) throws FilterException;

  /**
   * Same arguments as getPTags above, but returns IDs only.
   */
  public List<Integer> getTagIds(int first, int pageSize, String sortField, int sortOrder, List<PGroup> pGroups, List<FilterUnit> filterUnits) throws FilterException;

  /**
   * Get tag count by specimen.
   *
   * @param id  Specimen ID.
   * @return     Tag count by specimen.
   */
  public Integer getPTagCountBySpecimen(Integer id);

  /**
   * Get tag list by specimen.
   *
   * @param id  Specimen id.
   * 
   * @return    Tag list by specimen.
   */
  public List<PProjectTag> getPTagsBySpecimen(Integer id);
  
  /**
   * Get tag count by mixed specimen.
   *
   * @param id  Mixed specimen ID.
   * @return    Tag count by mixed specimen.
   */
  public Integer getPTagCountByMixedSpecimen(Integer id);

  /**
   * Get tag list by mixed specimen.
   *
   * @param id  Mixed specimen id.
   * 
   * 
   * @return    Tag list by mixed specimen.
   */
  public List<PProjectTag> getPTagsByMixedSpecimen(Integer id);
  
  
  /**
   * Get tag count by sample.
   *  
   * @param id     ID for sample.
   * 
   * @return       Tag count by sample.
   */
  public Integer getPTagCountBySample(Integer id);
  
  /**
   * Get tags for a sample.
   *
   * @param id Sample ID.
   * @return   Tags for a sample.
   */
  public List<PProjectTag> getPTagsBySample(Integer id);
  
  
  /**
   * Get tag count by sequence.
   *
   * @param id Sequence ID.
   * @return   Tag count by sequence.
   */
  public Integer getPTagCountBySequence(Integer id);
  
  /**
   * Get tags for a sequence.
   *
   * @param id Sequence ID.
   * @return   Tags for a sequence.
   */
  public List<PProjectTag> getPTagsBySequence(Integer id);
  
  /**
   * These counts take group names as strings, whereas most methods here take a List of PGroup.
   */
  public Integer getSpecimenCount(Integer tagId, List<FilterUnit> filterUnits, List<String> groupNames) throws FilterException;	
  
  public Integer getMixedSpecimenCount(Integer tagId, List<FilterUnit> filterUnits, List<String> groupNames) throws FilterException;	
  
  public Integer getSampleCount(Integer tagId, List<FilterUnit> filterUnits, List<String> groupNames) throws FilterException;  

  /**
   * Overload with only a tag ID, with no filters, groups or consensus flag, and no
   * FilterException.
   */
  public Integer getSequenceCount(Integer tagId);  
  
  /**
   * The consensus flag exists only on this sequence count. The specimen, mixed specimen and
   * sample counts have no such flag.
   */
  public Integer getSequenceCount(Integer tagId, boolean consensus, List<FilterUnit> filterUnits, List<String> groupNames) throws FilterException;  

  public List<Integer> getChildrenIds(Integer tagId);
  
  /**
   * Each map entry holds an Integer array, not a single count.
   */
  public Map<String, Integer[]> getTagChartCounts(List<PGroup> pGroups, Integer tagId, List<FilterUnit> filterUnits) throws FilterException;
  
  /**
   * Returns a primitive int array. The same pair of group lists appears in getWorkflowProgress.
   */
  public int[] getProjectTagValidationCounts(List<PGroup> groupFilter, List<PGroup> readableGroups, Integer projectTagId);
  
  public int[] getWorkflowProgress(List<PGroup> groupFilter, List<PGroup> readableGroups, Integer tagId);
  
  /**
   * Takes no group or tag argument.
   */
  public int[] getLinkingProgress();
  
  
  /**
   * Link and unlink methods come in pairs by entity type. Each takes the tag ID first and the
   * entity ID second.
   */
  public void addTagSpecimen(Integer tagID, Integer specimenID);
      
  public void removeTagSpecimen(Integer tagID, Integer specimenID);

  public void addTagMixedSpecimen(Integer tagID, Integer mixedSpecimenID);
      
  public void removeTagMixedSpecimen(Integer tagID, Integer mixedSpecimenID);
     
  /**
   * The first parameter is the tag's Integer ID, as in the other link methods.
   */
  public void addTagSample(Integer tagId, Integer sampleID);
  
  public void removeTagSample(Integer tagId, Integer sampleId);
  
  public void addTagSequence(Integer tagId, Integer sequenceId);

  public void removeTagSequence(Integer tagId, Integer sequenceId);
  
  public void addTagFragment(Integer tagId, Integer fragmentId);
  
  public void removeTagFragment(Integer tagId, Integer fragmentId);
    
}
