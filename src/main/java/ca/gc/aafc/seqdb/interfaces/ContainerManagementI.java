package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Container;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PContainerType;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PSequence;
import ca.gc.aafc.seqdb.presentation.PUnitSection;

import java.util.List;

/**
 * Manages the business logic of the container and containerType related
 * services.
 *
 */
public interface ContainerManagementI {
    /**
     * Creates a new container and adds it in the database.
     *
     * @param name   container name
     * @param containerType containertype
     * @param unitSection   production unit section
     * @param group         group
     * @return The PContainer that has been newly added.
     */
    PContainer addContainer(String name, PContainerType containerType,
        PUnitSection unitSection, PGroup group);

    /**
     * Creates a new container and adds it in the database
     *
     * @param pContainer
     * @return
     */
    Container addContainer(PContainer pContainer);

    /**
     * Add a new Container to the database.
     *
     * @param pContainer
     * @return
     */
    PContainer addPContainer(PContainer pContainer);

    /**
     * Updates and returns the given container.
     *
     * @param container
     * @return The updated container.
     */
    PContainer updatePContainer(PContainer container);
    
    /**
     * Update Container
     * @param pContainer
     * @return 
     */
    Container updateContainer(PContainer pContainer);

    /**
     * Gets a list of PContainers by specified container type
     *
     * @param containerTypeId
     * @return
     */
    List<PContainer> getContainersByContainerTypeId(Integer containerTypeId);
    
    
    /**
     * Gets PContainers by specified PGroup.
     *
     * @param group
     * @return
     */
    List<PContainer> getPContainersByGroup(List<PGroup> group);

    /**
     * Removes the given container from the system.
     *
     * @param container
     */
    void removeContainer(PContainer container);

    /**
     * Removes the given container type from the system.
     *
     * @param containerType
     */
    void removeContainerType(PContainerType containerType);

    /**
     * Removes sequence container sequence.
     *
     * @param sequence
     * @param container
     */
    void removeSequenceContainerSequence(PSequence sequence,
        PContainer container);
    
    /**
     * Get container from Database
     * 
     * @param id
     * @param deep - deep fetch several relationships (Sequence::history,
     * Sequence::container.containerType)).
     * 
     * @return container object 
     */
    PContainer getContainerById(Integer id, boolean deep);
    
    /**
     * Gets the count of PContainers with specified group and filters. This method
     * is for LazyDataModel
     *
     * @param groups
     * @param filters
     * @return
     * @throws FilterException
     */
    int getPContainerCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException;
    
    /**
     * Gets PContainers with  specified group and filters. This method
     * is for LazyDataModel
     *
     * @param first
     * @param pageSize
     * @param sortBy
     * @param sortOrder
     * @param groups
     * @param filters
     * @return
     * @throws FilterException
     */
    List<PContainer> getPContainers(int first, int pageSize, String sortBy,
        int sortOrder, final List<PGroup> groups, List<FilterUnit> filters) throws FilterException;

    /**
     * Get next Container identifier
     * @param groups 
     * @return
     * @throws FilterException 
     */
    String getNextContainerIdentifier(List<PGroup> groups) throws FilterException;
    
    /**
     * Get container by group and name
     * @param group
     * @param name
     * @return 
     */
    PContainer getPContainerByNameAndGroup(PGroup group, String name);
    
        /**
     * Gets PContainers IDs with specified group and filters ID.
     *
     * @param first
     * @param pageSize
     * @param sortBy
     * @param sortOrder
     * @param groups
     * @param filters
     * @return
     * @throws FilterException
     */
    List<Integer> getContainerIds(int first, int pageSize, String sortBy,
        int sortOrder, final List<PGroup> groups, List<FilterUnit> filters) throws FilterException;
}
