package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A rule of a project tag: the fields an entity of one kind linked to the tag must fill.
 */
@Entity
@Table(name = "validationrules")
public class ValidationRule implements Serializable {

    /**
     * Which results of the validation rules a list keeps.
     */
    public enum ValidationFilter {
        /**
         * The only filter at present.
         */
        VALID
    }

    /**
     * The kinds of entity a rule checks, each with the property name that starts its field names.
     */
    public enum EntityType {
        /**
         * Rows store the constant name (SPECIMEN), while field names start with propertyName, as
         * "mixedSpecimen" for MIXED_SPECIMEN.
         */
        SPECIMEN("specimen"), MIXED_SPECIMEN("mixedSpecimen"), SAMPLE("sample"), SEQUENCE("sequence"),
        FRAGMENT("fragment");

        private final String propertyName;

        EntityType(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getPropertyName() {
            return propertyName;
        }
    }

    private Integer id;
    private EntityType entity;
    private ProjectTag tag;
    /**
     * Starts empty, so a new rule never returns null here, but the setter may put null in its
     * place.
     */
    private List<ValidationField> validationFields = new ArrayList<ValidationField>();

    public ValidationRule() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Stored by constant name, not by propertyName.
     */
    @Enumerated(EnumType.STRING)
    public EntityType getEntity() {
        return entity;
    }

    public void setEntity(EntityType entity) {
        this.entity = entity;
    }

    @ManyToOne
    public ProjectTag getTag() {
        return tag;
    }

    public void setTag(ProjectTag tag) {
        this.tag = tag;
    }

    /**
     * Mapped by ValidationField.validationRule; each field must have that property set too. A
     * field removed from this list is deleted with the rule's next save.
     */
    @OneToMany(mappedBy = "validationRule", cascade = CascadeType.ALL, orphanRemoval = true)
    public List<ValidationField> getValidationFields() {
        return validationFields;
    }

    public void setValidationFields(List<ValidationField> validationFields) {
        this.validationFields = validationFields;
    }
}
