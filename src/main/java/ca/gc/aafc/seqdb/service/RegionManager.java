package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Region;
import ca.gc.aafc.seqdb.presentation.PRegion;

/**
 * Regions, the types of features: their presentation.
 */
public class RegionManager {

    /**
     * The region's id and name only.
     */
    protected static PRegion shallowPRegionFactory(Region region) {
        // A null region gives null, and pRegionFactory checks for that before it sets the group.
        if (region == null) {
            return null;
        }
        PRegion pRegion = new PRegion();
        pRegion.setTagId(region.getTagId());
        pRegion.setName(region.getName());
        return pRegion;
    }

    /**
     * The region's id, name and group.
     */
    public static PRegion pRegionFactory(Region region) {
        PRegion pRegion = shallowPRegionFactory(region);
        // The group is set only for a non-null region, since the shallow factory returned null
        // otherwise.
        if (pRegion != null) {
            pRegion.setGroup(GroupManager.groupFactory(region.getGroup()));
        }
        return pRegion;
    }
}
