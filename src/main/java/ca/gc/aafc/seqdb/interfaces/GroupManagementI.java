package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PGroup;

import java.util.List;
import java.util.Map;

/**
 * Interface to manage the Group data.
 *
 */
public interface GroupManagementI {
    
    /**
     * Persists a new PGroup to the database. Can throw ContraintViolationException.
     * @param groupCode - must be unique
     * @param desc
     * @return 
     */
    PGroup createGroup(String groupCode, String desc);
    
    /**
     * Persists a new Group to the database.
     *
     * @param code - Code of Group
     * @return the new PGroup
     */
    PGroup createGroup(String code);
    
    /**
     * Delete's a Group
     *
     * @param id ID of Group
     */
    void removeGroup(Integer id);
    
    /**
     * updates a PGroup
     *
     * @param pGroup PGroup to update
     * @return PGroup
     */
    PGroup updateGroup(PGroup pGroup);

    /**
     * Get list of Groups
     *
     * @return List of Groups.
     */
    List<PGroup> getGroups();
    
     /**
     * Gets PGroups with specified PAccount as admin
     *
     * @param admin
     * @return
     */
    List<PGroup> getPGroupsByAdmin(PAccount admin);

    /**
     *
     * @param first
     * @param pageSize
     * @param sortBy
     * @param sortOrder
     * @param filters filters
     * @return
     * @throws FilterException
     */
    List<PGroup> getPGroups(int first, int pageSize, String sortBy,
        int sortOrder, List<FilterUnit> filters) throws FilterException;

    /**
     *
     * @return a map containing all the PGroup
     */
    Map<String, Integer> getGroupMap();
    
    /**
     * Gives you the groups that a PAccount has some minimum privilege for.
     *
     * @param pAccount
     * @return Readable PGroups
     */
    List<PGroup> getReadableGroups(PAccount pAccount);
    
    /**
     * Gives you the groups that a PAccount has some minimum privilege for.
     *
     * @param pAccount
     * @return Writable PGroups
     */
    List<PGroup> getWritableGroups(PAccount pAccount);
    
    /**
     * Gets PGroup by name
     *
     * @param groupCode
     * @return PGroup
     */
    PGroup getGroupByName(String groupCode);
    
    /**
     * Fetch and return Group by ID
     * @param id
     * @return 
     */
    Group getGroupById(Integer id);
    
    /**
     * Get PGroup from database.
     * @param id
     * @return 
     */
    PGroup getPGroupById(Integer id);
    
    /**
     * get hibernate group object
     * @param pGroup
     * @return Group object 
     */
    Group pGroupToGroup(PGroup pGroup);
    
    /**
     * Add a group
     * @param pGroup
     * @return 
     */
    PGroup addGroup(PGroup pGroup);

    /**
     * get Hibernate group object
     * @param pGroup - the PGroup object to search for.
     * @return Group object if not null, otherwise throw {@link RuntimeException}
     */
    Group getGroup(PGroup pGroup);

    /**
     * Gets the number of PGroup entities that satisfy the given filters.
     *
     * @param filters filters
     * @return The total number of PGroup that satisfy the given filters.
     * @throws FilterException
     */
    int getPGroupCount(Map<String, String> filters)
        throws FilterException;

    /**
     * Gets set of PGroup according to the given paging, sorting and
     * filters.
     *
     * @param first
     * @param pageSize
     * @param sortBy   specifies the column to order the clause by.
     * @param sortOrder
     * @param filters      filters
     * @return list of PGroups which satisfy the given parameters.
     *
     * @throws FilterException
     */
    List<PGroup> getPGroups(int first, int pageSize, String sortBy,
        int sortOrder, Map<String, String> filters) throws FilterException;
    
    /**
     * Gets PGroups with specified account as member.
     *
     * @param first
     * @param pageSize
     * @param sortBy
     * @param sortOrder
     * @param account
     * @param params
     * @return
     * @throws FilterException
     */
    List<PGroup> getPGroupsByMember(int first, int pageSize,
        String sortBy, int sortOrder, PAccount account, List<FilterUnit> params)
        throws FilterException;

    
    /**
     * Count the Group with specified Account as member. For use by LazyDataModel
     *
     * @param account Account to filter the groups
     * @param params filters
     * @return count
     * @throws FilterException
     */
    int getPGroupCountByMember(PAccount account, List<FilterUnit> params)
        throws FilterException;

    /**
     * Gets the number of PGroup entities that satisfy the given filters.
     *
     * @param filters filters
     * @return The total number of PGroup that satisfy the given filters.
     * @throws FilterException
     */
    int getPGroupCount(List<FilterUnit> filters)
        throws FilterException;
    
    /**
     * Get the group Id based on the user filter
     *
     * @param first first offset index
     * @param max max number
     * @param sort sort option
     * @param sortOrder sort order
     * @param filters filter params
     * @return List of group ids
     * @throws FilterException
     */
    List<Integer> getGroupIds(int first, int max, String sort,
        int sortOrder,
        List<FilterUnit> filters) throws FilterException;

}
