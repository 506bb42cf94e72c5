/*
 * Declares tag operations on top of the validation-rule and tag management interfaces. Paging
 * works in two steps: getTagCount gives the total for a set of group limits and filters, and
 * getTagIds returns one page of ids for the same arguments. Lookups return either the ProjectTag
 * entity or the PProjectTag presentation type.
 */
package ca.gc.aafc.seqdb;

import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.TagManagementI;
import ca.gc.aafc.seqdb.interfaces.ValidationRuleManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProjectTag;

import java.util.List;

public interface TagHandlingFacadeI 
extends ValidationRuleManagementI, TagManagementI{

	public List<PProjectTag> getPTags();

	public Integer getTagCount(List<PGroup> limitGroupList, List<FilterUnit> filters) throws FilterException;

	/**
	 * Takes the same group list and filters as getTagCount plus a start record, page size, sort
	 * field and int sort flag. Pass identical limits to both methods so the pages match the count.
	 */
	public List<Integer> getTagIds(int startRecordNumber,
		int pageSize, 
		String orderBy, 
		int sqlDesc, 
		List<PGroup> limitGroupList,
		List<FilterUnit> filters) throws FilterException;

	public ProjectTag getTagById(Integer id);
	
	/**
	 * The shallow flag is not on getTagById, which returns the entity.
	 */
	public PProjectTag getPTagById(Integer id, boolean shallow);

	public PProjectTag updateTag(PProjectTag pTag);

	public void removeTag(Integer id);
	
	public ProjectTag getTagByName(String name);
	
	public List<PProjectTag> getAllProjectsHierarchy();
	
	public List<String> getTagSinglePath(Integer tag_id);
	
	public List<String> getTagImmediateChildren(Integer tag_id);

}
