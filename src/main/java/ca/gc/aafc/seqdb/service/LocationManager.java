package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Container;
import ca.gc.aafc.seqdb.entities.ContainerType;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Location;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.interfaces.LocationManagementI;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PLocation;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/**
 * Manager of the locations: a row and a column in a container. A location is stored when
 * something is placed there, so a stored location is an occupied one. Columns are letters, "A"
 * for the first.
 */
public class LocationManager extends SequenceDBManager implements LocationManagementI {

    /**
     * All three homes are built by setSessionFactory and stay null until it has run.
     */
    private EntityHome<Location> locationHome;
    private EntityHome<Container> containerHome;
    private EntityHome<MixedSpecimen> mixedSpecimenHome;

    public LocationManager() {
        this(true);
    }

    /**
     * With init false, the caller must call setSessionFactory before any query.
     */
    public LocationManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        locationHome = new EntityHome<Location>(new Location());
        containerHome = new EntityHome<Container>(new Container());
        mixedSpecimenHome = new EntityHome<MixedSpecimen>(new MixedSpecimen());
        locationHome.setSessionFactory(fact);
        containerHome.setSessionFactory(fact);
        mixedSpecimenHome.setSessionFactory(fact);
    }

    @Override
    protected Class getBaseClass() {
        return Location.class;
    }

    /**
     * The container is presented in full, the mixed specimen by its id only.
     *
     * @return the presentation object of the location, null for null
     */
    public static PLocation pLocationFactory(Location location) {
        if (location == null) {
            return null;
        }
        return new PLocation(location.getLocationId(), location.getRow(), location.getCol(),
                location.getDateCreated(), ContainerManager.pContainerFactory(location.getContainer(), true),
                pMixedSpecimenId(location.getMixedSpecimen()), location.getLastModified());
    }

    /**
     * Like pLocationFactory, but the container carries its id only.
     */
    public static PLocation pLocationShallowFactory(Location location) {
        if (location == null) {
            return null;
        }
        // The container stays null when the location has none.
        PContainer container = null;
        if (location.getContainer() != null) {
            container = new PContainer();
            container.setId(location.getContainer().getContainerId());
        }
        return new PLocation(location.getLocationId(), location.getRow(), location.getCol(),
                location.getDateCreated(), container, pMixedSpecimenId(location.getMixedSpecimen()),
                location.getLastModified());
    }

    private static PMixedSpecimen pMixedSpecimenId(MixedSpecimen mixedSpecimen) {
        if (mixedSpecimen == null) {
            return null;
        }
        PMixedSpecimen pMixedSpecimen = new PMixedSpecimen();
        pMixedSpecimen.setId(mixedSpecimen.getMixedSpecimenId());
        return pMixedSpecimen;
    }

    @Override
    public PLocation addLocation(Integer row, String col, Timestamp created, PContainer pContainer) {
        // Id, mixed specimen and last-modified time start null, so the new location holds nothing.
        return addPLocation(new PLocation(null, row, col, created, pContainer, null, null));
    }

    /**
     * The container must carry an id; the mixed specimen, when given, is reloaded by its id.
     */
    @Override
    public Location addLocation(PLocation pLocation) {
        Location location = new Location();
        // The container check comes after copy because copy resolves the container from its id. A
        // location passed without a container fails here, before persist.
        copy(pLocation, location);
        if (location.getContainer() == null) {
            throw new RuntimeException("Tried to persist a Location without a Container");
        }
        locationHome.persist(location);
        return location;
    }

    private void copy(PLocation pLocation, Location location) {
        location.setRow(pLocation.getRow());
        location.setCol(pLocation.getCol());
        location.setDateCreated(pLocation.getDateCreated());
        // Only the ids of the container and mixed specimen are used. Row, column and creation date
        // are always overwritten, null values included.
        location.setContainer(pLocation.getContainer() == null ? null
                : containerHome.findById(pLocation.getContainer().getId()));
        location.setMixedSpecimen(pLocation.getMixedSpecimen() == null ? null
                : mixedSpecimenHome.findById(pLocation.getMixedSpecimen().getId()));
    }

    @Override
    public PLocation addPLocation(PLocation pLocation) {
        return pLocationFactory(addLocation(pLocation));
    }

    @Override
    public PLocation getPLocationByID(Integer id) {
        return pLocationFactory(locationHome.findById(id));
    }

    @Override
    public Location getLocation(PLocation pLocation) {
        return pLocation == null ? null : locationHome.findById(pLocation.getId());
    }

    /**
     * @return the location stored at this row and column of the container, null when there is none
     */
    @Override
    public PLocation getLocationByExample(PContainer pContainer, Integer row, String col)
            throws HibernateException {
        // pContainer must not be null.
        return pLocationFactory(findAt(pContainer.getId(), row, col));
    }

    private Location findAt(Integer containerId, Integer row, String col) {
        // With at most one row fetched, uniqueResult does not throw when several locations share a
        // place; one of them is returned.
        return (Location) locationHome.createCriteria()
                .add(Restrictions.eq("container.containerId", containerId))
                .add(Restrictions.eq("row", row))
                .add(Restrictions.eq("col", col))
                .setMaxResults(1).uniqueResult();
    }

    /**
     * A place is occupied when a location is stored at its container, row and column.
     */
    @Override
    public boolean isLocationOccupied(PLocation pLocation) {
        // Container, row and column must be set. The location's own id is not compared, so a
        // stored location reports its own place as occupied.
        return findAt(pLocation.getContainer().getId(), pLocation.getRow(), pLocation.getCol()) != null;
    }

    /**
     * @return "MixedSpecimen" and the id of the mixed specimen kept at the location, an empty
     *         string when the location keeps no known object, null when the location is not stored
     */
    @Override
    public String getContents(PLocation pLocation) {
        Location location = getLocation(pLocation);
        if (location == null) {
            return null;
        }
        if (location.getMixedSpecimen() != null) {
            // For example, mixed specimen 42 gives "MixedSpecimen 42".
            return "MixedSpecimen " + location.getMixedSpecimen().getMixedSpecimenId();
        }
        return "";
    }

    @Override
    public void removeLocation(PLocation pLocation) {
        locationHome.delete(locationHome.findById(pLocation.getId()));
    }

    @Override
    public void deleteLocation(PLocation pLocation) {
        // A null pLocation yields null here, which the overload below ignores.
        deleteLocation(getLocation(pLocation));
    }

    /**
     * A null location is ignored, as an entity without a location passes its null here.
     */
    @Override
    public void deleteLocation(Location location) {
        if (location != null) {
            locationHome.delete(location);
        }
    }

    @Override
    public Location updateLocation(PLocation pLocation) {
        Location location = locationHome.findById(pLocation.getId());
        // copy replaces row, column, date, container and mixed specimen from the presentation
        // object.
        copy(pLocation, location);
        locationHome.attachDirty(location);
        return location;
    }

    @Override
    public void addLocationToContainer(Location location, Container container) {
        // Only the container changes; row and column are kept.
        location.setContainer(container);
        locationHome.attachDirty(location);
    }

    /**
     * Walks the grid of the container's type row by row, column by column.
     *
     * @return an unstored location at the first place where none is stored, null when the
     *         container is full or its type gives no grid
     */
    @Override
    public PLocation getNextOpenLocation(PContainer pcontainer) {
        Container container = containerHome.findById(pcontainer.getId());
        ContainerType type = container.getContainerType();
        // Without both dimensions there is no grid to walk.
        if (type == null || type.getNumberOfRows() == null || type.getNumberOfColumns() == null) {
            return null;
        }
        Set<String> taken = new HashSet<String>();
        for (Location location : container.getLocations()) {
            // The key is the row number followed by the column letter: row 3, column "B" gives
            // "3B". The check below builds the same form.
            taken.add(location.getRow() + location.getCol());
        }
        // Rows count from 1. Columns count from 0 and map to letters, so column index 2 is "C".
        for (int row = 1; row <= type.getNumberOfRows(); row++) {
            for (int c = 0; c < type.getNumberOfColumns(); c++) {
                String col = String.valueOf((char) ('A' + c));
                if (!taken.contains(row + col)) {
                    // The returned location is not stored and has a null id. Its container is
                    // presented in full.
                    return new PLocation(null, row, col, null,
                            ContainerManager.pContainerFactory(container, true), null, null);
                }
            }
        }
        return null;
    }

    /**
     * Stores the new location of an entity: its values are copied onto the old location, or onto
     * the stored one the new location names, or a location is added when there is neither. A null new location deletes the old one, which nothing keeps
     * any more.
     *
     * @return the stored location, null for a null new location
     */
    @Override
    public Location updateEntityLocation(Location location, PLocation pLocation) {
        if (pLocation == null) {
            // A null location passed here is ignored by deleteLocation.
            deleteLocation(location);
            return null;
        }
        if (location == null) {
            // With no old location, one stored under the id of pLocation is used.
            location = getLocation(pLocation);
        }
        if (location == null) {
            return addLocation(pLocation);
        }
        // copy overwrites every value of the kept location.
        copy(pLocation, location);
        locationHome.attachDirty(location);
        return location;
    }
}
