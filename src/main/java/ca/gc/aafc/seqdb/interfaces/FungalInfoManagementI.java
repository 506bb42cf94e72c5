package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.FungalInfo;
import ca.gc.aafc.seqdb.presentation.PFungalInfo;

import java.sql.Date;

/**
 * Service interface for fungal information.
 *
 */
public interface FungalInfoManagementI {
            
    /**
     * Add a PFungalInfo
     * @param name
     * @param authority
     * @param notes
     * @param active
     * @param habitat
     * @param nutrition
     * @param substrate
     * @param pathogenicity
     * @param ecology
     * @param distribution
     * @param biologicalCycle
     * @return PFungalInfo
     */
    PFungalInfo addFungalInfo(String name, String authority, String notes, Boolean active, 
            String habitat, Date nutrition, Date substrate, 
            Date pathogenicity, String ecology, String distribution, 
            String biologicalCycle);
    
    /**
     * Persist a new FungalInfo.
     *
     * @param fungalInfo
     * @return 
     */
    FungalInfo addFungalInfo(PFungalInfo fungalInfo);

    /**
     * Update PFungalInfo details
     *
     * @param pFungalInfo - PFungalInfo to update
     * @return updated FungalInfo
     *
     */
    FungalInfo updateFungalInfo(PFungalInfo pFungalInfo);
    
    /**
     * Compare two fungal info objects and return info about updated
     *
     * @param pOld
     * @param pNew
     * @return
     */
    String compareFungalInfo(PFungalInfo pOld, PFungalInfo pNew);
}
