/*
 * A deprecated, lightweight holder for a sequence's id, name, orientation, read number and type
 * character, without bases or qualities. Three constructors fill growing subsets of these fields,
 * the setters change them, and toString prints only name and id.
 */
package ca.gc.aafc.seqdb.presentation;

/**
 * Deprecated
 */
@Deprecated
public class PSequenceHeader {

	private Integer id;
	private String name;
	private Short orientation;
	private Integer readNum;
	private Character seqType;

	public PSequenceHeader() {

	}

	public PSequenceHeader(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Leaves seqType null; the five-argument constructor below is the only one that sets it.
	 */
	public PSequenceHeader(Integer id, String name,
			Short orientation, Integer readNum) {
		this.id = id;
		this.name = name;
		this.orientation = orientation;
		this.readNum = readNum;
	}

	public PSequenceHeader(Integer id, String name,
			Short orientation, Integer readNum, Character seqType) {
		this.id = id;
		this.name = name;
		this.orientation = orientation;
		this.readNum = readNum;
		this.seqType = seqType;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Short getOrientation() {
		return orientation;
	}

	public void setOrientation(Short orientation) {
		this.orientation = orientation;
	}

	public Integer getReadNum() {
		return readNum;
	}

	public void setReadNum(Integer readNum) {
		this.readNum = readNum;
	}

	public Character getSeqType() {
		return seqType;
	}

	public void setSeqType(Character seqType) {
		this.seqType = seqType;
	}

	@Override
	public String toString() {
		// Produces, for example, "r1 (5)" for name "r1" and id 5, and "null (null)" for an object
		// built with the no-arg constructor.
		return getName() + " (" + getId() + ")";
	}

}
