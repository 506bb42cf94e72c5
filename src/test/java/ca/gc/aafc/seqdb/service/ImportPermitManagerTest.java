/*
 * Tests import permits, which belong to a group, and import permit events, which belong to a
 * permit. Permits are added, then found by id, by CFIA number and by name, listed per group,
 * counted and paged with filters, updated and removed. Events are added to permits, read back,
 * counted and paged by a map or a filter list, updated and removed. The helpers fix every other
 * field, so only the name, the number or the description varies between rows.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.sql.Date;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ImportPermitEventManagementI;
import ca.gc.aafc.seqdb.interfaces.ImportPermitManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PImportPermit;
import ca.gc.aafc.seqdb.presentation.PImportPermitEvent;

/**
 * Import permits of groups and the events of each permit.
 */
public class ImportPermitManagerTest extends ContextTestBase {

    private final ImportPermitManagementI permits = bean(ImportPermitManager.class);
    private final ImportPermitEventManagementI events = bean(ImportPermitEventManager.class);
    private static final List<FilterUnit> NONE = Collections.emptyList();

    /**
     * Builds the permit with a null id and hands it to addImportPermit together with its group;
     * the returned permit carries the stored id.
     */
    private PImportPermit permit(String name, String cfia, PGroup group) {
        return permits.addImportPermit(new PImportPermit(null, name, cfia, "n", null, null), group);
    }

    /**
     * The event is added against whatever permits.getImportPermit returns for the given permit;
     * for a null permit that is null, which the last test expects adding to refuse.
     */
    private PImportPermitEvent event(String description, PImportPermit permit) {
        return events.addImportPermitEvent(new PImportPermitEvent(null, Date.valueOf("2020-01-02"),
                description, null, null), permits.getImportPermit(permit));
    }

    @Test
    public void addFindPageUpdateAndRemovePermits() throws Throwable {
        PGroup g = bean(GroupManager.class).createGroup("ip-" + RUN, "");
        List<PGroup> gs = Arrays.asList(g);
        PImportPermit a = permit("a-" + RUN, "cfia-a-" + RUN, g);
        PImportPermit b = permit("b-" + RUN, "cfia-b-" + RUN, g);
        assertEquals("cfia-a-" + RUN, permits.getPImportPermitByID(a.getId()).getCfiaNumber());
        assertEquals(g.getId(), permits.getPImportPermitByID(a.getId()).getGroup().getId());
        assertEquals(b.getId(), permits.getPImportPermitByCFIANumber("cfia-b-" + RUN).getId());
        assertEquals(a.getId(), permits.getPImportPermits("a-" + RUN).get(0).getId());
        // Both per-group lookups, by list and by single group, see the two permits of g.
        assertEquals(2, permits.getPImportPermitsByGroup(gs).size());
        assertEquals(2, permits.getPImportPermitsbyGroup(g).size());
        assertEquals(2, permits.getPImportPermitCount(gs, NONE));
        List<FilterUnit> onB = Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "name", "b-" + RUN, false));
        assertEquals(1, permits.getPImportPermitCount(gs, onB));
        assertEquals(b.getId(), permits.getPImportPermits(0, 5, "name", 1, gs, onB).get(0).getId());
        // With one row returned and the ordering on name, the first of the group's permits is a,
        // whose name sorts before b's.
        assertEquals(a.getId(), permits.getPImportPermits(0, 1, "name", 1, gs, NONE).get(0).getId());

        b.setNotes("changed");
        // updateImportPermit returns the updated permit, and a fresh read then confirms the change
        // was stored.
        assertEquals("changed", permits.updateImportPermit(b).getNotes());
        assertEquals("changed", permits.getPImportPermitByID(b.getId()).getNotes());
        permits.removeImportPermit(b);
        assertNull(permits.getPImportPermitByID(b.getId()));
        assertEquals(1, permits.getPImportPermitCount(gs, NONE));
    }

    @Test
    public void permitNeedsAStoredGroupAndUnknownNumbersGiveNull() {
        try {
            // A PGroup that was never stored has no id, and the permit is refused with this
            // message.
            permit("x-" + RUN, "cfia-x-" + RUN, new PGroup());
            fail();
        } catch (RuntimeException e) {
            assertEquals("Group doesn't have an id", e.getMessage());
        }
        assertNull(permits.getPImportPermitByCFIANumber("none-" + RUN));
        assertNull(permits.getImportPermit(null));
    }

    @Test
    public void addFindPageUpdateAndRemoveEventsOfPermits() throws Throwable {
        PGroup g = bean(GroupManager.class).createGroup("ipe-" + RUN, "");
        PImportPermit p = permit("e1-" + RUN, "cfia-e1-" + RUN, g);
        PImportPermit other = permit("e2-" + RUN, "cfia-e2-" + RUN, g);
        PImportPermitEvent first = event("first-" + RUN, p);
        PImportPermitEvent second = event("second-" + RUN, p);
        event("other-" + RUN, other);

        PImportPermitEvent read = events.getPImportPermitEventByID(first.getId());
        assertEquals("first-" + RUN, read.getDescription());
        assertEquals(p.getId(), read.getImportPermit().getId());
        Map<String, String> ofP = new HashMap<String, String>();
        // The map filter is keyed by the nested property path and takes the id as a string.
        ofP.put("importPermit.importPermitId", p.getId().toString());
        assertEquals(2, events.getPImportPermitEventCount(ofP));
        // Ordering by description with 2 in this position is expected to put second- ahead of
        // first-, the reverse of their alphabetical order.
        assertEquals(second.getId(),
                events.getPImportPermitEvents(0, 5, "description", 2, ofP).get(0).getId());
        List<FilterUnit> onSecond = Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "description", "second-" + RUN, false));
        assertEquals(1, events.getPImportPermitEventCount(onSecond));
        assertEquals(second.getId(),
                events.getPImportPermitEvents(0, 5, null, 0, onSecond).get(0).getId());
        // The total is taken after all three events exist, so the removal below must lower it by
        // exactly one.
        int all = events.getPImportPermitEvents().size();

        second.setDescription("moved-" + RUN);
        assertEquals("moved-" + RUN, events.updateImportPermitEvent(second).getDescription());
        // After the rename, the old description filter matches nothing.
        assertEquals(0, events.getPImportPermitEventCount(onSecond));
        events.removeImportPermitEvent(first);
        assertNull(events.getPImportPermitEventByID(first.getId()));
        assertEquals(all - 1, events.getPImportPermitEvents().size());
        try {
            // A null permit makes the helper pass null to addImportPermitEvent, which must throw
            // IllegalArgumentException.
            event("none-" + RUN, null);
            fail();
        } catch (IllegalArgumentException e) {
            // an event needs its permit
        }
    }
}
