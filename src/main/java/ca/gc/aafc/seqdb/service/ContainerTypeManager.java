/*
 * Converts a stored container type into its presentation object. It copies the id, name,
 * adjective, rows, columns, capacity and last-modified time, and presents the type's group through
 * GroupManager.groupFactory. A null type gives null.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.ContainerType;
import ca.gc.aafc.seqdb.presentation.PContainerType;

/**
 * Container types: their presentation.
 */
public class ContainerTypeManager {

    public static PContainerType pContainerTypeFactory(ContainerType type) {
        if (type == null) {
            return null;
        }
        PContainerType pType = new PContainerType();
        pType.setId(type.getContainerTypeId());
        pType.setName(type.getName());
        pType.setAdjective(type.getAdjective());
        pType.setNumberOfColumns(type.getNumberOfColumns());
        pType.setNumberOfRows(type.getNumberOfRows());
        pType.setCapacity(type.getCapacity());
        pType.setGroup(GroupManager.groupFactory(type.getGroup()));
        pType.setLastModified(type.getLastModified());
        return pType;
    }
}
