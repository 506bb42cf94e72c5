/*
 * Maps a row of the validationfields table: one field that a validation rule requires, when it is
 * required, and a pattern. This side owns the link to the rule, since ValidationRule maps its list
 * by this validationRule property. That list cascades every operation and removes orphans, so a
 * field is saved, merged or deleted along with its rule, and a field dropped from the rule's list
 * is deleted.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A field a validation rule checks, named "entity.property", with its requirement and an optional
 * pattern the value must match.
 */
@Entity
@Table(name = "validationfields")
public class ValidationField implements Serializable {

    /**
     * When a field must be filled.
     */
    public enum Requirements {
        /**
         * Stored by constant name, so renaming a constant leaves rows holding the old name
         * unreadable.
         */
        REQUIRED_FOR_CREATION, REQUIRED_FOR_PROJECT_END
    }

    private Integer id;
    /**
     * This property sets the foreign key. A field added to a rule's list without this set is saved
     * with no rule, because the rule's side only mirrors this one.
     */
    private ValidationRule validationRule;
    private String fieldName;
    private Requirements requirement;
    /**
     * May be null; this class never applies it to a value.
     */
    private String pattern;

    public ValidationField() {
    }

    /**
     * Leaves id null for the database to fill on insert.
     */
    public ValidationField(ValidationRule validationRule, String fieldName, Requirements requirement, String pattern) {
        this.validationRule = validationRule;
        this.fieldName = fieldName;
        this.requirement = requirement;
        this.pattern = pattern;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ManyToOne
    public ValidationRule getValidationRule() {
        return validationRule;
    }

    public void setValidationRule(ValidationRule validationRule) {
        this.validationRule = validationRule;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Enumerated(EnumType.STRING)
    public Requirements getRequirement() {
        return requirement;
    }

    public void setRequirement(Requirements requirement) {
        this.requirement = requirement;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
}
