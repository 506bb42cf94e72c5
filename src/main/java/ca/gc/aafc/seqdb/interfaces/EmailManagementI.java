package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PEmail;
import ca.gc.aafc.seqdb.presentation.PPeople;

import java.util.List;

/**
 * Manages the business logic of the people and user related services.
 *
 */
public interface EmailManagementI {
    /**
     * Apply a mail address to a user or group. Check if currently holds as a
     * secondary mail address.
     *
     * @param email
     * @param emailType
     * @param pPeople
     * @return The new PEmail.
     */
    PEmail createEmailAddr(String email, PEmail.EmailType emailType,
        PPeople pPeople);
    
    /**
     * Updates an Email Address.
     * @param pPeopleEmail 
     */
    void updateEmailAddr(PEmail pPeopleEmail);
    
    /**
     * Removes an Email Address
     *
     * @param pPeopleAddr the PEmail to remove
     */
    void removeEmailAddr(PEmail pPeopleAddr);
    
    /**
     * Get Email address with specified id
     * @param id
     * @return 
     */
    PEmail getEmailAddrById(Integer id);
    
    /**
     * Get email addresses of specified people and type 
     * @param pPeople
     * @param type
     * @return 
     */
    List<PEmail> getUserEmailAddrsOfType(PPeople pPeople,
        PEmail.EmailType type);
    
    /**
     * Get email addresses for specified people
     * @param peopleId
     * @return 
     */
    List<PEmail> getEmailAddrsByPeopleId(Integer peopleId);
}
