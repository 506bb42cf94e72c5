package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.presentation.PGroup;

/**
 * Manager for the Group class.
 */
public class GroupManager {

    /**
     * @return the presentation object of the group, null for null
     */
    public static PGroup groupFactory(Group group) {
        if (group == null) {
            return null;
        }
        PGroup pGroup = new PGroup();
        pGroup.setId(group.getGroupId());
        return pGroup;
    }
}
