/*
 * Declares the contract for container locations, each addressed by a row number and a column
 * string within a PContainer. Implementations convert between PLocation presentation objects and
 * Location entities. They also find a location by its container and position, report whether it is
 * occupied and what it contains, and supply the next open location in a container.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Container;
import ca.gc.aafc.seqdb.entities.Location;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PLocation;

import java.sql.Timestamp;

import org.hibernate.HibernateException;

/**
 * This interface defines the methods provided by the LocationManagement class to manipulate Location data.
 */
public interface LocationManagementI {

	public abstract PLocation addLocation(Integer row, String col, Timestamp created, PContainer pContainer);
	public abstract Location addLocation(PLocation pLocation);
	public abstract PLocation addPLocation(PLocation pLocation);
	public abstract PLocation getPLocationByID(Integer id);
	public abstract Location getLocation(PLocation pLocation);
	/**
	 * Declared to throw HibernateException, so callers must be ready for persistence errors from
	 * this lookup.
	 */
	public abstract PLocation getLocationByExample(PContainer pContainer, Integer row, String col) throws HibernateException;
	public abstract boolean isLocationOccupied(PLocation pLocation);
	public abstract String getContents(PLocation pLocation);
	public abstract void removeLocation(PLocation pLocation);
	/**
	 * Overloaded for both the presentation object and the entity, separately from removeLocation.
	 */
	public abstract void deleteLocation(PLocation pLocation);
	public abstract void deleteLocation(Location location);
	public abstract Location updateLocation(PLocation pLocation);
	public abstract void addLocationToContainer(Location location, Container container);
	public abstract PLocation getNextOpenLocation(PContainer pcontainer);
	public abstract Location updateEntityLocation(Location location, PLocation pLocation);

}
