/*
 * Adds two label formats and three printers named with this run's prefix, then counts printers
 * through PrinterManager for each kind of filter unit, checks sorting on a joined field and
 * paging, and ends with the map filter LabelFormatManager counts by. Each filter is joined with a
 * partial match on the run's prefix, so rows from other runs never count.
 */
package ca.gc.aafc.seqdb.filters;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.filters.FilterGroup.FilterGroupOperator;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterRow.SearchType;
import ca.gc.aafc.seqdb.presentation.PLabelFormat;
import ca.gc.aafc.seqdb.presentation.PPrinter;
import ca.gc.aafc.seqdb.service.LabelFormatManager;
import ca.gc.aafc.seqdb.service.PrinterManager;

/**
 * A printer list filtered, sorted and paged, and the older map filter on label formats.
 */
public class PrinterListFilterTest extends ContextTestBase {

    private final PrinterManager printers = bean(PrinterManager.class);
    private final LabelFormatManager labelFormats = bean(LabelFormatManager.class);

    @Test
    public void filterSortAndPage() throws Throwable {
        String run = "f" + RUN;
        PLabelFormat a = labelFormats.addLabelFormat(new PLabelFormat(null, run + "-a", null, null, null));
        PLabelFormat b = labelFormats.addLabelFormat(new PLabelFormat(null, run + "-b", null, null, null));
        List<Integer> ids = new ArrayList<Integer>();
        // Only p1 has an asset tag; p2 uses format a while p1 and p3 use b, which gives the counts
        // and orders below.
        for (int i = 1; i <= 3; i++) {
            ids.add(printers.addPrinter(new PPrinter(null, run + "-p" + i, null, null, null, null,
                    i == 1 ? "tag" : null, i == 2 ? a : b, null)).getId());
        }

        assertEquals(1, count(new FilterRow(FilterRowOperator.IS, "printerName", run + "-p2", SearchType.EXACT)));
        // An exact match needs the whole name, so the bare suffix finds nothing.
        assertEquals(0, count(new FilterRow(FilterRowOperator.IS, "printerName", "-p2", SearchType.EXACT)));
        // NOT with PARTIAL drops p2, leaving two; BLANK on assetTag finds p2 and p3.
        assertEquals(2, count(new FilterRow(FilterRowOperator.NOT, "printerName", "p2", SearchType.PARTIAL)));
        assertEquals(2, count(new FilterRow(FilterRowOperator.IS, "assetTag", null, SearchType.BLANK)));
        // A dotted path filters across the label format association; false gives an exact match,
        // here p1 and p3.
        assertEquals(2, count(new FilterRow(FilterRowOperator.IS, "labelFormat.labelFormatName", run + "-b", false)));
        // The range runs from p1's id to p2's id and the test expects exactly those two.
        assertEquals(2, count(new FilterRow(FilterRowOperator.IS, "printerId#range",
                ids.get(0) + "-" + ids.get(1), SearchType.EXACT)));
        assertEquals(2, count(new FilterGroup(FilterGroupOperator.OR, Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "printerId", "" + ids.get(0), SearchType.EXACT),
                new FilterRow(FilterRowOperator.IS, "printerId", "" + ids.get(2), SearchType.EXACT)))));

        // Direction 1 sorts the joined format name ascending, 2 descending.
        assertEquals(Arrays.asList(run + "-a", run + "-b", run + "-b"),
                formatNames(printers.getPrinters(0, 10, "labelFormat.labelFormatName", 1, ofRun(run))));
        assertEquals(Arrays.asList(run + "-b", run + "-b", run + "-a"),
                formatNames(printers.getPrinters(0, 10, "labelFormat.labelFormatName", 2, ofRun(run))));
        // Descending names give p3, p2, p1; skipping one and taking one leaves p2.
        List<PPrinter> page = printers.getPrinters(1, 1, "printerName", 2, ofRun(run));
        assertEquals(1, page.size());
        assertEquals(run + "-p2", page.get(0).getPrinterName());

        Map<String, String> old = new HashMap<String, String>();
        // The % in the name acts as a wildcard, and the empty description entry leaves both
        // formats counted.
        old.put("labelFormatName", run + "-%");
        old.put("description", "");
        assertEquals(2, labelFormats.getLabelFormatCount(old));
    }

    /**
     * Appends the unit to a fresh run filter, so every count is limited to this run's printers.
     */
    private int count(FilterUnit unit) throws FilterException {
        List<FilterUnit> filters = ofRun("f" + RUN);
        filters.add(unit);
        return printers.getPrinterCount(filters);
    }

    /**
     * Returns a mutable copy so count can append its unit after the run filter.
     */
    private static List<FilterUnit> ofRun(String run) {
        return new ArrayList<FilterUnit>(Collections.singletonList(
                new FilterRow(FilterRowOperator.IS, "printerName", run + "-", SearchType.PARTIAL)));
    }

    private static List<String> formatNames(List<PPrinter> list) {
        List<String> names = new ArrayList<String>();
        for (PPrinter p : list) {
            names.add(p.getLabelFormat().getLabelFormatName());
        }
        return names;
    }
}
