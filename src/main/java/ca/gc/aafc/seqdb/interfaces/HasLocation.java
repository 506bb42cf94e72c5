package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PLocation;

/**
 * Classes implementing this interface have a location.
 *
 */
public interface HasLocation {
    /**
     * Accessors for the location of the implementing object.
     */
    public PLocation getLocation();
    public void setLocation(PLocation location);
}
