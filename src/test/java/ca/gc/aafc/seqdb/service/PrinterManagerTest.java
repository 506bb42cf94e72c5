/*
 * Tests the printer service. It first makes a label format and then a printer tied to it. The
 * printer is read back by id, name and alias, found by its format, counted, and paged through a
 * name filter. It is then updated and removed, and the list size returns to the starting count. A
 * second test expects a printer whose label format has no id to be refused.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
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
import ca.gc.aafc.seqdb.interfaces.PrinterManagementI;
import ca.gc.aafc.seqdb.presentation.PLabelFormat;
import ca.gc.aafc.seqdb.presentation.PPrinter;

/**
 * Printers.
 */
public class PrinterManagerTest extends ContextTestBase {

    private final PrinterManagementI manager = bean(PrinterManager.class);
    private final LabelFormatManagementI labelFormats = bean(LabelFormatManager.class);

    @Test
    public void addGetUpdateCountPageRemove() throws Throwable {
        PLabelFormat format = labelFormats.addLabelFormat(new PLabelFormat(null, "labPrinterFormat-" + RUN, null, null, null));
        // Baseline count, so later checks allow for printers made elsewhere.
        int all = manager.getPrinterCount(Collections.<FilterUnit>emptyList());
        PPrinter added = manager.addPrinter(new PPrinter(null, "labPrinter-" + RUN, "labPrinterAlias-" + RUN, "/dev/p",
                "lab", "127.0.0.1", "T1", format, null));

        // The path given at creation is read back unchanged.
        assertEquals("/dev/p", manager.getPrinterByID(added.getId()).getPath());
        assertEquals(added.getId(), manager.getPrinterByName("labPrinter-" + RUN).getId());
        assertEquals(added.getId(), manager.getPrinterByAlias("labPrinterAlias-" + RUN).getId());
        // An unknown alias is expected to give back an object with a null id, not null itself.
        assertNull(manager.getPrinterByAlias("none-" + RUN).getId());
        // getPrinter takes the presentation object and returns a record whose label format carries
        // the format's id.
        assertEquals(format.getId(), manager.getPrinter(added).getLabelFormat().getLabelFormatId());
        List<PPrinter> byFormat = manager.getPrintersByLabelFormat(format);
        assertEquals(1, byFormat.size());
        assertEquals("labPrinterFormat-" + RUN, byFormat.get(0).getLabelFormat().getLabelFormatName());
        assertEquals(all + 1, manager.getPrinterCount(Collections.<FilterUnit>emptyList()));
        List<FilterUnit> ofRun = Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "printerName", "labPrinter-" + RUN, false));
        // Page 0 with a size of 5, sorted by name, is expected to start with the printer added
        // here.
        assertEquals(added.getId(), manager.getPrinters(0, 5, "printerName", 1, ofRun).get(0).getId());

        added.setLocation("office");
        manager.updatePrinter(added);
        assertEquals("office", manager.getPrinterByID(added.getId()).getLocation());

        manager.removePrinter(added);
        assertNull(manager.getPrinterByID(added.getId()));
        // After removal, the full list is back to the baseline size taken with the empty filter.
        assertEquals(all, manager.getPrinters().size());
    }

    /**
     * Any RuntimeException passes, so this does not pin down which check refuses the format.
     */
    @Test(expected = RuntimeException.class)
    public void labelFormatWithoutIdIsRefused() {
        manager.addPrinter(new PPrinter(null, "formatlessPrinter-" + RUN, null, null, null, null, null, new PLabelFormat(), null));
    }
}
