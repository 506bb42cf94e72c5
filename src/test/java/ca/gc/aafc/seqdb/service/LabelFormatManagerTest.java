/*
 * Exercises the label format service against the shared test context: two formats are added, read
 * back by id and by name, one is updated, a name filter is paged, and one is removed before
 * recounting. Count checks are made relative to a starting total, so rows already stored do not
 * change the result. A second test expects adding a format that has no name to throw.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.LabelFormatManagementI;
import ca.gc.aafc.seqdb.presentation.PLabelFormat;

/**
 * Label formats.
 */
public class LabelFormatManagerTest extends ContextTestBase {

    private final LabelFormatManagementI manager = bean(LabelFormatManager.class);

    @Test
    public void addGetUpdateCountPageRemove() throws Throwable {
        // The final count in this test expects the "-b" format to match this filter even though
        // the value lacks the "-b" suffix, so IS here does not compare for exact equality.
        List<FilterUnit> ofRun = Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "labelFormatName", "labelFormat-" + RUN, true));
        // Baseline over an empty filter list; later counts add to it rather than assume an empty
        // table.
        int all = manager.getLabelFormatCount(Collections.<FilterUnit>emptyList());

        PLabelFormat added = manager.addLabelFormat(
                new PLabelFormat(null, "labelFormat-" + RUN + "-a", "wax", "small", null));
        manager.addLabelFormat(new PLabelFormat(null, "labelFormat-" + RUN + "-b", "resin", null, null));
        assertNotNull(added.getId());
        assertNotNull(added.getLastModified());
        assertEquals("wax", manager.getLabelFormatByID(added.getId()).getRibbonType());
        assertEquals(added.getId(), manager.getLabelFormatByName("labelFormat-" + RUN + "-a").getId());
        // An unknown name is expected to give back an object with a null id, not null itself, so
        // callers must check getId().
        assertNull(manager.getLabelFormatByName("labelFormat-" + RUN + "-none").getId());
        assertEquals(all + 2, manager.getLabelFormatCount(Collections.<FilterUnit>emptyList()));

        added.setDescription("large");
        manager.updateLabelFormat(added);
        assertEquals("large", manager.getLabelFormatByID(added.getId()).getDescription());

        // The test expects the single row on page 1, with a page size of 1 and sorted by name, to
        // be the "-b" format.
        List<PLabelFormat> page = manager.getPLabelFormats(1, 1, "labelFormatName", 1, ofRun);
        assertEquals(1, page.size());
        assertEquals("labelFormat-" + RUN + "-b", page.get(0).getLabelFormatName());

        manager.removeLabelFormat(added);
        // After removal, lookup by id returns null, unlike the lookup by a missing name above.
        assertNull(manager.getLabelFormatByID(added.getId()));
        assertEquals(1, manager.getLabelFormatCount(ofRun));
    }

    /**
     * Any RuntimeException passes, so this does not pin down which check refuses the null name.
     */
    @Test(expected = RuntimeException.class)
    public void formatWithoutNameIsRefused() {
        manager.addLabelFormat(new PLabelFormat(null, null, "wax", null, null));
    }
}
