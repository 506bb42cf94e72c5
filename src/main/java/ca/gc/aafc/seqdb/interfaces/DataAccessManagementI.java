package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.service.DataAccessManager;

/**
 * Resolves the access rights a logged in PAccount holds on stored data, either by entity type and
 * primary key value or by the entity object itself.
 */
public interface DataAccessManagementI {
    
    /**
     * Get the access rights associated to a logged in PAccount for the specified datastore type 
     * and pkid value.
     * 
     * 
     * @param pAcc
     * @param type
     * @param pkVal
     * @return 
     * 
     * 
     */
    DataAccessManager.AccessRights getAccessRights(PAccount pAcc, Class<?> type,
        Integer pkVal);
    
    /**
     * Get the access rights associated to a logged in PAccount.
     *
     * @param pAcc
     * @param entity
     * @return
     *
     *
     */
    DataAccessManager.AccessRights getAccessRights(PAccount pAcc, Object entity);
}
