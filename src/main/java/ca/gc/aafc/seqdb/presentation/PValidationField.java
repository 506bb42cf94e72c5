/*
 * Describes how one named field is validated: a requirement level from
 * ValidationField.Requirements and a pattern string. It stores the values as given, and nothing
 * here checks or compiles the pattern.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.entities.ValidationField;

public class PValidationField {

	private String fieldName;
	private ValidationField.Requirements requirement;
	private String pattern;

	public PValidationField(){
		
	}
	/**
	 * Any argument may be null; nothing here rejects a missing name, requirement or pattern.
	 */
	public PValidationField(String fieldName, ValidationField.Requirements requirement, String pattern ){
		this.fieldName = fieldName;
		this.requirement = requirement;
		this.pattern = pattern;
	}

	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public ValidationField.Requirements getRequirement() {
		return requirement;
	}
	public void setRequirement(ValidationField.Requirements requirement) {
		this.requirement = requirement;
	}
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

}
