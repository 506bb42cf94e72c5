/*
 * Groups a list of PValidationField entries under an id, the entity type they apply to and a PTag.
 * It only carries these values and applies no rule itself.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.entities.ValidationRule;

import java.util.List;

public class PValidationRule {

	private Integer id;
	private ValidationRule.EntityType entity;
	private List<PValidationField> validationFields;
	private PTag tag;


	public PValidationRule(){
	
	}

	public PValidationRule(Integer id, ValidationRule.EntityType entity, List<PValidationField> validationFields, PTag tag ){
		this.id = id;
		this.entity = entity;
		// Stores the caller's list reference, so later changes to that list show through this
		// object, and the getter hands back the same list.
		this.validationFields = validationFields;
		this.tag = tag;

	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public ValidationRule.EntityType getEntity() {
		return entity;
	}
	public void setEntity(ValidationRule.EntityType entity) {
		this.entity = entity;
	}
	public List<PValidationField> getValidationFields() {
		return validationFields;
	}
	public void setValidationFields(List<PValidationField> validationFields) {
		this.validationFields = validationFields;
	}
	/**
	 * The tag is typed as the abstract PTag, so any concrete tag subclass can be attached.
	 */
	public PTag getTag() {
		return tag;
	}
	public void setTag(PTag tag) {
		this.tag = tag;
	}


}
