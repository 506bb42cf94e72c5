package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.EntityExportTemplate;

import java.util.List;

/**
 * Interface for handling export entity manager related activities
 */
public interface EntityExportManagerI {

    /**
     * Add specified Export template
     * @param entityExport template object to add
     * @return added Export template
     */
    EntityExportTemplate addEntityExportTemplate(EntityExportTemplate entityExport);
    
    /**
     * Delete specified Export template
     * @param entityExport template object to delete
     * @return deleted Export template
     */
    EntityExportTemplate deleteEntityExportTemplate(EntityExportTemplate entityExport);
    
    /**
     * Update specified Export template
     * @param entityExport template object to update
     * @return updated Export template
     */
    EntityExportTemplate updateEntityExportTemplate(EntityExportTemplate entityExport);
    
    /**
     * Gets All entity export templates from the database.
     * 
     * @return list of ExportTemplates.
     */
    List<EntityExportTemplate> getEntityExportTemplates();
    
    /**
     * Gets Export template details by group
     * @param groupId
     * @return list of Export templates
     */
    List<EntityExportTemplate> getEntityExportTemplatesByGroup(int groupId);
    
    /**
     * Gets Export template details by group and export type.
     * @param groupId
     * @param exportType
     * @return 
     */
    List<EntityExportTemplate> getEntityExportTemplatesByGroupAndType(int groupId,
        EntityExportTemplate.ExportType exportType);
    
    /**
     * Get Export template entity by ID
     * @param id
     * @return Export template object
     */
    EntityExportTemplate getEntityExportTemplateByID(Integer id);
}
