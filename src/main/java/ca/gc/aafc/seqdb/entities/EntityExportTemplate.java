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
 * A template for exporting entities of one type, owned by a group.
 */
@Entity
@Table(name = "entityexporttemplates")
public class EntityExportTemplate implements Serializable {

    /**
     * The kind of entity a template exports. The code names no kind; these are the entities
     * SpecimenHandlingFacade, which hands the templates on, lists.
     */
    public enum ExportType {
        /**
         * Stored by name, so renaming a constant leaves existing rows unreadable. Adding or
         * reordering constants is harmless.
         */
        SPECIMEN, MIXED_SPECIMEN
    }

    private Integer entityExportTemplateId;
    /**
     * The owning group; the template row holds its id.
     */
    private Group group;
    private ExportType type;

    public EntityExportTemplate() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getEntityExportTemplateId() {
        return entityExportTemplateId;
    }

    public void setEntityExportTemplateId(Integer entityExportTemplateId) {
        this.entityExportTemplateId = entityExportTemplateId;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    @Enumerated(EnumType.STRING)
    public ExportType getType() {
        return type;
    }

    public void setType(ExportType type) {
        this.type = type;
    }
}
