package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PAddress;
import ca.gc.aafc.seqdb.presentation.PCountry;
import ca.gc.aafc.seqdb.presentation.PPeopleAddress;
import ca.gc.aafc.seqdb.presentation.PProvince;

import java.util.List;
import java.util.Map;

/**
 *
 * Manages the business logic of the people and user related services.
 *
 */
public interface ContactManagementI {
    
    /**
     * Create a new address record
     * @param line1 Street
     * @param line2 Street 2
     * @param city
     * @param postalCode
     * @param pProvince
     * @param phone
     * @param pCountry
     * @param fax 
     * @return 
     */
    PAddress createAddress(String line1, String line2, String city, 
            String postalCode, PProvince pProvince, String phone, 
            PCountry pCountry, String fax);
    
    /**
     * Get address info by user Id
     *
     * @param peopleId - people id.
     * @return Map containing all city, postal code, country etc.
     */
    Map<String, Object> getAddrInfoByPeopleId(
        Integer peopleId);
    
    /**
     * Get address info by user Id
     *
     * @param peopleId
     * @return
     */
    Map<String, String> getAddrStringsByPeopleId(
        Integer peopleId);

    /**
     * Updates a PeopleAddress object.
     * @param pPeopleAddress
     */
    void updatePeopleAddress(PPeopleAddress pPeopleAddress);
    
    /**
     * Create PeopleAddress object
     * @param pPeopleAddress
     * @return 
     */
    PPeopleAddress createPeopleAddress(PPeopleAddress pPeopleAddress);
    
    /**
     * Remove PeopleAddress
     *
     * @param pPeopleAddress - peopleaddress to be removed
     */
    void removePeopleAddress(PPeopleAddress pPeopleAddress);

    
    /**
     * Get Addresses for a PPeople
     * @param peopleId
     * @return 
     */
    List<PPeopleAddress> getPeopleAddressByPeopleId(
        int peopleId);

    
    /**
     * Get PAddress object
     *
     * @param id
     * @return PAddress
     */
    PAddress getAddressById(Integer id);

    /**
     * Persist a new PAddress
     *
     * @param pAddress
     * @return PAddress
     */
    PAddress addAddress(PAddress pAddress);
    
    /**
     * Updates an existing address record. Unlike createAddress and addAddress, this returns
     * nothing, so a caller that needs the stored values afterwards has to fetch them again, for
     * example with getAddressById.
     */
    void updateAddress(PAddress pAddress);

}
