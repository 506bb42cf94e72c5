package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PImportPermitAttach;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Service interface to handle Import Permit related activities
 */
public interface ImportPermitAttachManagementI {
    
    /**
     * Get all PImport Permit Attachs for specified PImport Permit
     *
     * @param importPermitId id of PImportPermit
     * @return list of PImport Permit  Attachs.
     */
    List<PImportPermitAttach> getImportPermitAttachsByImportPermitId(int importPermitId);
    
    /**
     * Gets the import permit attachment with the given id. The id is a primitive int, so a null id
     * cannot be passed.
     */
    PImportPermitAttach getPImportPermitAttachById(int id);
      
    /**
     * Adds a new import permit attach to the database, with attached file
     * @param pImportPermitAttach
     * @param fileAttach
     * @throws java.io.IOException
     */
    void addImportPermitAttach(PImportPermitAttach pImportPermitAttach, File fileAttach) throws IOException;
    
    /**
     * Update an import permit attach entry in the database
     *
     * @param pImportPermitAttach
     */
    void updateImportPermitAttach(PImportPermitAttach pImportPermitAttach);

    /**
     * Delete Import permit attach from database.
     *
     * @param id id of the permit attach to delete
     */
    void deleteImportPermitAttach(int id);
}
