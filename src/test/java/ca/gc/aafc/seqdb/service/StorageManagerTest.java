/*
 * Runs the storage services: storage units, the unit sections inside them, containers placed in
 * sections, and locations that are cells of a container's row and column grid. The main test
 * builds a tree of these and then removes it from the innermost level outward. The other two tests
 * cover locations that hold an entity and the lookups of unit sections. The type and container
 * helpers create stored parents so that a test needs only one call to get a usable container.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.ContainerType;
import ca.gc.aafc.seqdb.entities.Location;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.entities.Storage;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ContainerManagementI;
import ca.gc.aafc.seqdb.interfaces.LocationManagementI;
import ca.gc.aafc.seqdb.interfaces.StorageManagementI;
import ca.gc.aafc.seqdb.interfaces.UnitSectionManagementI;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PContainerType;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PLocation;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PSequence;
import ca.gc.aafc.seqdb.presentation.PStorage;
import ca.gc.aafc.seqdb.presentation.PUnitSection;

/**
 * Storage units, unit sections, containers and locations.
 */
public class StorageManagerTest extends ContextTestBase {

    private final StorageManagementI storages = bean(StorageManager.class);
    private final UnitSectionManagementI sections = bean(UnitSectionManager.class);
    private final ContainerManagementI containers = bean(ContainerManager.class);
    private final LocationManagementI locations = bean(LocationManager.class);
    /**
     * An empty filter list, passed where a query takes filters, so that nothing is filtered out.
     */
    private static final List<FilterUnit> NONE = Collections.emptyList();

    /**
     * A stored container type of the given grid.
     */
    private static PContainerType type(Integer rows, Integer columns) {
        // The container type is saved as an entity, and only its id is copied into the
        // presentation object.
        ContainerType type = new ContainerType();
        type.setName("box-" + RUN);
        type.setNumberOfRows(rows);
        type.setNumberOfColumns(columns);
        save(type);
        PContainerType pType = new PContainerType();
        pType.setId(type.getContainerTypeId());
        return pType;
    }

    private PContainer container(String name, PContainerType type, String groupName) {
        // Each call makes its own group, storage and section, so containers from different calls
        // never share a group.
        PGroup g = bean(GroupManager.class).createGroup(groupName + "-" + RUN);
        PUnitSection section = sections.addUnitSection(storages.addStorage("s-" + name + RUN, g));
        return containers.addContainer(name, type, section, g);
    }

    @Test
    public void storageUnitsUnitSectionsContainersAndLocations() throws Throwable {
        PGroup g = bean(GroupManager.class).createGroup("storageGroup-" + RUN);
        List<PGroup> gs = Arrays.asList(g);
        PStorage freezer = storages.addStorage("freezer-" + RUN, g);
        PStorage shelf = new PStorage();
        shelf.setName("shelf-" + RUN);
        shelf.setGroup(g);
        // The object form returns the stored copy, which carries the new id.
        shelf = storages.addPStorage(shelf);
        PStorage cabinet = new PStorage();
        cabinet.setName("cabinet-" + RUN);
        cabinet.setGroup(g);
        // This overload returns the entity, so its id is copied back into cabinet for the lookups
        // and the removal later on.
        Storage cabinetEntity = storages.addStorage(cabinet);
        cabinet.setId(cabinetEntity.getStorageId());
        assertEquals("freezer-" + RUN, storages.getStorageById(freezer.getId(), true).getName());
        assertEquals(freezer.getId(), storages.getStorageByName("freezer-" + RUN).getId());
        assertEquals(shelf.getId(), storages.getPStorageByNameAndGroup(g, "shelf-" + RUN).getId());
        assertEquals(3, storages.getStoragesByGroups(gs).size());
        assertEquals(3, storages.getPStorageCount(gs, NONE));
        // In ascending name order the group holds cabinet, freezer and shelf. Offset 2 therefore
        // returns only shelf.
        assertEquals(Arrays.asList(shelf.getId()), storages.getStorageIds(2, 5, "name", 1, gs, NONE));
        List<FilterUnit> byName = Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "name", "shelf-" + RUN, false));
        assertEquals(shelf.getId(), storages.getPStorages(0, 5, "name", 2, gs, byName).get(0).getId());
        try {
            // A null name must throw, and the count must stay at 3 afterwards, so a refused add
            // leaves no row behind.
            storages.addStorage(null, g);
            fail();
        } catch (RuntimeException e) {
            assertEquals(3, storages.getPStorageCount(gs, NONE));
        }
        shelf.setName("rack-" + RUN);
        // The renamed shelf is read back with the new name.
        storages.updatePStorage(shelf);
        assertEquals("rack-" + RUN, storages.getStorageById(shelf.getId(), false).getName());

        PUnitSection top = sections.addUnitSection("top", 1, 1, cabinetEntity);
        PUnitSection drawer = new PUnitSection();
        drawer.setName("drawer");
        // The section is added through the storage service, under the freezer.
        drawer = storages.addUnitSectionToStorage(drawer, freezer);
        assertEquals("top", sections.getPUnitSectionByID(top.getId()).getName());
        // Null row and column leave the lookup to the storage and the name.
        assertEquals(drawer.getId(), sections.getUnitSectionByExample(freezer, "drawer", null, null).getId());
        drawer.setRow(3);
        sections.updatePUnitSection(drawer);
        assertEquals(Integer.valueOf(3), sections.getUnitSection(drawer).getRow());

        // A grid of 1 row and 2 columns gives exactly two cells, 1A and 1B.
        PContainerType grid = type(1, 2);
        PContainer first = containers.addContainer("1", grid, drawer, g);
        PContainer second = containers.addContainer("2", grid, drawer, g);
        // With containers "1" and "2" in the group, the next identifier is "3".
        assertEquals("3", containers.getNextContainerIdentifier(gs));
        assertEquals(2, storages.getContainers(freezer).size());
        assertEquals(2, containers.getContainersByContainerTypeId(grid.getId()).size());
        assertEquals(2, containers.getPContainersByGroup(gs).size());
        assertEquals(2, containers.getPContainerCount(gs, NONE));
        // Offset 1 in ascending name order skips "1" and returns "2".
        assertEquals(second.getId(), containers.getPContainers(1, 5, "name", 1, gs, NONE).get(0).getId());
        // Sort code 2 reverses the name order.
        assertEquals(Arrays.asList(second.getId(), first.getId()), containers.getContainerIds(0, 5, "name", 2, gs, NONE));
        assertEquals(first.getId(), containers.getPContainerByNameAndGroup(g, "1").getId());
        second.setName("B");
        containers.updatePContainer(second);
        assertEquals("B", containers.getContainerById(second.getId(), false).getName());
        BarcodeFactory barcodes = bean(BarcodeFactory.class);
        // Encoding and then decoding a container or a storage returns an object with the same id.
        assertEquals(first.getId(), barcodes.decode(barcodes.encode(first)).getId());
        assertEquals(freezer.getId(), barcodes.decode(barcodes.encode(freezer)).getId());

        // The first open cell of the empty 1 by 2 grid is row 1, column A.
        PLocation open = locations.getNextOpenLocation(first);
        assertEquals("1A", open.getRow() + open.getCol());
        assertFalse(locations.isLocationOccupied(open));
        PLocation a = locations.addPLocation(open);
        assertTrue(locations.isLocationOccupied(a));
        // Once 1A is stored, the next open cell moves to 1B.
        open = locations.getNextOpenLocation(first);
        assertEquals("1B", open.getRow() + open.getCol());
        PLocation b = locations.addLocation(1, "B", null, first);
        // With both cells taken, no open location is left, and null comes back.
        assertNull(locations.getNextOpenLocation(first));
        assertEquals(b.getId(), locations.getLocationByExample(first, 1, "B").getId());
        // A location that holds nothing has empty contents.
        assertEquals("", locations.getContents(b));

        locations.removeLocation(a);
        locations.deleteLocation(b);
        assertNull(locations.getPLocationByID(a.getId()));
        // After both locations are gone, column A is the first open cell again.
        assertEquals("A", locations.getNextOpenLocation(first).getCol());
        // Containers go before their type, sections before their storage, and storages last.
        containers.removeContainer(first);
        containers.removeContainer(second);
        containers.removeContainerType(grid);
        sections.removeUnitSection(drawer);
        sections.removeUnitSection(top);
        storages.removeStorage(freezer);
        storages.removeStorage(shelf);
        storages.removeStorage(cabinet);
        assertNull(containers.getContainerById(first.getId(), true));
        assertNull(sections.getPUnitSectionByID(top.getId()));
        // All three storages of the group are gone.
        assertEquals(0, storages.getPStorageCount(gs, NONE));
    }

    @Test
    public void anEntityLocationIsAddedMovedAndDroppedWithWhatItHolds() {
        PContainer c = container("L", type(2, 2), "locationGroup");
        MixedSpecimen ms = new MixedSpecimen();
        save(ms);
        PMixedSpecimen pms = new PMixedSpecimen();
        pms.setId(ms.getMixedSpecimenId());
        // This location holds the mixed specimen at row 2, column A of the 2 by 2 container.
        PLocation p = new PLocation(null, 2, "A", null, c, pms, null);

        // With no existing location, the call creates one for the entity.
        Location added = locations.updateEntityLocation(null, p);
        // The contents name the held entity's type followed by its id.
        assertEquals("MixedSpecimen " + ms.getMixedSpecimenId(), locations.getContents(LocationManager.pLocationFactory(added)));

        p.setCol("B");
        // Moving to column B keeps the same location row, and the cell at 2A becomes empty.
        Location moved = locations.updateEntityLocation(added, p);
        assertEquals(added.getLocationId(), moved.getLocationId());
        assertNull(locations.getLocationByExample(c, 2, "A"));
        assertEquals(added.getLocationId(), locations.getLocationByExample(c, 2, "B").getId());
        PContainer m = container("M", null, "moveTargetGroup");
        // The location moves to container m and keeps its row 2, column B.
        locations.addLocationToContainer(moved, containers.updateContainer(m));
        assertEquals(moved.getLocationId(), locations.getLocationByExample(m, 2, "B").getId());

        p.setId(moved.getLocationId());
        p.setRow(1);
        // With a null first argument, p's own id picks the existing location, so no new one is
        // made.
        assertEquals(moved.getLocationId(), locations.updateEntityLocation(null, p).getLocationId());
        // A null second argument drops the location and returns null.
        assertNull(locations.updateEntityLocation(moved, null));
        assertNull(locations.getPLocationByID(moved.getLocationId()));
        assertNull(locations.getContents(p));
        // A container with no type has no grid, so it has no open location.
        assertNull(locations.getNextOpenLocation(container("T", null, "typelessGroup")));
        try {
            // A location without a container must be refused, with a message naming the missing
            // container.
            locations.addLocation(1, "A", null, null);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("without a Container"));
        }
    }

    @Test
    public void unitSectionLookupsAndSequencesOfAContainer() {
        PContainer c = container("D", type(1, 1), "sectionGroup");
        PStorage s = c.getUnitSection().getStorage();
        Storage entity = new Storage();
        entity.setStorageId(s.getId());
        // Section x has row 1 and no column, and it sits beside the nameless section that the
        // container helper made.
        PUnitSection x = sections.addUnitSection("x", 1, null, entity);
        PUnitSection nameless = c.getUnitSection();
        // All-null arguments match the nameless section, so nulls are compared as values here.
        assertEquals(nameless.getId(), sections.getUnitSectionByStorage(s, null, null, null).getId());
        assertEquals(x.getId(), sections.getUnitSectionByStorage(s, "x", 1, null).getId());
        // Asking for x with a null row misses x, whose row is 1.
        assertNull(sections.getUnitSectionByStorage(s, "x", null, null));
        // The example lookup does find x with null row and column, unlike the storage lookup.
        assertEquals(x.getId(), sections.getUnitSectionByExample(s, "x", null, null).getId());
        try {
            // A section without a storage must be refused, with a message naming the missing
            // storage.
            sections.addPUnitSection(new PUnitSection());
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("without a Storage"));
        }

        Sequence seq = new Sequence();
        seq.setContainer(containers.updateContainer(c));
        save(seq);
        PSequence pSeq = new PSequence();
        pSeq.setId(seq.getSequenceId());
        PContainer other = new PContainer();
        other.setId(-1);
        // The container id -1 does not match the sequence's container, so the sequence keeps its
        // container.
        containers.removeSequenceContainerSequence(pSeq, other);
        assertEquals(1, sequencesIn(c));
        // The matching container clears it, and c then holds no sequence.
        containers.removeSequenceContainerSequence(pSeq, c);
        assertEquals(0, sequencesIn(c));
    }

    private static long sequencesIn(PContainer c) {
        // The count is made straight through a Hibernate session, apart from the services under
        // test.
        try (Session session = bean(SessionFactory.class).openSession()) {
            return session.createQuery("select count(*) from Sequence where container.containerId = :id", Long.class)
                    .setParameter("id", c.getId()).uniqueResult();
        }
    }
}
