package ca.gc.aafc.seqdb.presentation;

import java.sql.Timestamp;

/**
 * Base for hierarchical tags; depth, parentId and parentName place the tag in a tree.
 */
public abstract class PTag {
	private Integer tagId;
	private String name;
	/**
	 * Not set by either constructor; it stays null until setIndentedName is called.
	 */
	private String indentedName;
	private String description;
	private PGroup pGroup;
	private Timestamp lastModified;
	
	// Sub info
	private Integer parentId;
	private String parentName;
	/**
	 * A primitive, so it defaults to 0 (top level) until set.
	 */
	private int depth;
	
	
	public PTag() {
		
	}

	/**
	 * Depth and indentedName are not parameters and keep their defaults of 0 and null.
	 */
	public PTag(Integer tagId, String name, String description,
			PGroup pGroup, Timestamp lastModified, Integer parentId, String parentName) {
		
		this.tagId = tagId;
		this.name = name;
		this.description = description;
		this.pGroup = pGroup;
		this.lastModified = lastModified;
		this.parentId = parentId;
		this.parentName = parentName;
		
	}

	public Integer getTagId() {
		return tagId;
	}
	public void setTagId(Integer tagId) {
		this.tagId = tagId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * The name of this tag as to be displayed in trees.
	 */
	public String getIndentedName() {
		return indentedName;
	}
	public void setIndentedName(String indentedName) {
		this.indentedName = indentedName;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public PGroup getGroup() {
		return pGroup;
	}
	public void setGroup(PGroup pGroup) {
		this.pGroup = pGroup;
	}
	public Timestamp getLastModified() {
		return lastModified;
	}
	public void setLastModified(Timestamp lastModified) {
		this.lastModified = lastModified;
	}
	
	/**
	 * The hierarchichal depth of this tag (0=top level).
	 */
	public int getDepth() {
		return depth;
	}
	public void setDepth(int depth) {
		this.depth = depth;
	}
	
	/**
	 * The id of the parent tag of this tag in a hierarchy.
	 * May be null.
	 */
	public Integer getParentId() {
		return parentId;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	
	/**
	 * The name of the parent tag of this tag in a hierarchy.
	 * May be null.
	 */
	public String getParentName() {
		return parentName;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	
	
	
	
	
}
