package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.ContainerType;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PContainerType;
import ca.gc.aafc.seqdb.presentation.PGroup;

import java.util.List;

/**
 * Manages the business logic of the container and containerType related
 * services.
 *
 */
public interface ContainerTypeManagementI {
    /**
     * Creates a new container type, adds it in the database.
     *
     * @param name
     * @param adjective
     * @param columns
     * @param rows
     * @param capacity
     * @param group
     * @return The PContainerType that has been newly created.
     */
    PContainerType addContainerType(String name, String adjective,
        Integer columns, Integer rows, Integer capacity, PGroup group);

    /**
     * Adds the new container type in the system.
     *
     * @param pContainerType PContainerType to be added.
     * @return The ContainerType that has been newly created.
     */
    ContainerType addContainerType(PContainerType pContainerType);

    /**
     * Add a new ContainerType.
     *
     * @param pContainerType - the new ContainerType to add.
     * @return the added ContainerType.
     */
    PContainerType addPContainerType(PContainerType pContainerType);

    /**
     * Updates and returns the given container type in the system.
     *
     * @param containerType
     * @return The updated PContainerType.
     */
    PContainerType updatePContainerType(PContainerType containerType);

    /**
     * Gets all the PContainerTypes.
     *
     * @return The list of PContainerType.
     */
    List<PContainerType> getContainerTypes();

    /**
     * Gets PContainerTypes by specified list of PGroup.
     *
     * @param group
     * @return
     */
    List<PContainerType> getContainerTypesByGroups(List<PGroup> group);

    /**
     * Gets the PcontainerType represented by the given id.
     *
     * @param id The PContainerType id.
     * @return The PContainerType.
     */
    PContainerType getContainerTypeById(Integer id);

    /**
     * Gets the PcontainerType represented by the given name.
     *
     * @param name The PContainerType name.
     * @return The PContainerType.
     */
    PContainerType getContainerTypeByName(String name);
    
    /**
     * returns the datatable filtered list of PContainerType
     *
     * @param first
     * @param pagesize
     * @param multisortmeta
     * @param sortOrder
     * @param group
     * @param filterBy
     * @return
     */
    List<PContainerType> getPContainerTypes(int first, int pagesize,
        String multisortmeta, int sortOrder, List<PGroup> group, List<FilterUnit> filterBy)
        throws FilterException;
    
    /**
     * Return count of filtered result
     *
     * @param group
     * @param filters
     * @return
     */
    int getPContainerTypeCount(List<PGroup> group, List<FilterUnit> filters) throws FilterException;

    /**
     * get Hibernate ContainerType object from PContainerType object
     * @param pContainerType - PContainerType to get ContainerType
     * @return ContainerType object if not null, else throw {@link RuntimeException}.
     */
    ContainerType getContainerType(PContainerType pContainerType);
    
    /**
     * Gets containertype with specified group and name match.
     * @param group
     * @param name
     * @return 
     */
    PContainerType getPContainerTypeByNameAndGroup(PGroup group, String name);
}
