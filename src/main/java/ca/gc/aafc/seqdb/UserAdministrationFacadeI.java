package ca.gc.aafc.seqdb;

import ca.gc.aafc.seqdb.interfaces.AccountManagementI;
import ca.gc.aafc.seqdb.interfaces.AccountsGroupManagementI;
import ca.gc.aafc.seqdb.interfaces.CountryManagementI;
import ca.gc.aafc.seqdb.interfaces.DataAccessManagementI;
import ca.gc.aafc.seqdb.interfaces.EmailManagementI;
import ca.gc.aafc.seqdb.interfaces.GroupManagementI;
import ca.gc.aafc.seqdb.interfaces.ProvinceManagementI;
import ca.gc.aafc.seqdb.interfaces.SpreadSheetTemplateManagementI;
import ca.gc.aafc.seqdb.interfaces.UserManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.service.DataAccessManager;

/**
 * The default-group method uses the AccessRights type nested in DataAccessManager from the service
 * package. This interface therefore depends on that class, not only on the extended interfaces.
 */
public interface UserAdministrationFacadeI 
extends AccountManagementI, EmailManagementI, GroupManagementI,
    UserManagementI, AccountsGroupManagementI, 
    DataAccessManagementI, CountryManagementI, ProvinceManagementI,
    SpreadSheetTemplateManagementI{

	/**
	 * Apply a default group to an account
	 * @param pAccount the account to whom the default group will be applied
	 * @param defaultAccessRights definition of the access rights for this user
	 */
	public void addDefaultGroupForAccount(PAccount pAccount, 
			DataAccessManager.AccessRights defaultAccessRights);

}
