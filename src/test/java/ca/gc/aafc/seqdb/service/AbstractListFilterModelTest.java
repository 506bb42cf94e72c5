/*
 * Gives the abstract model a subclass whose init hooks only clear, then checks that simple filters
 * and ranges can be added, read back and cleared, and that a model holding a range serializes.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * A list's simple and range filters, kept by a caller's subclass.
 */
public class AbstractListFilterModelTest {

    /**
     * initFilters and initRange reset the model only by calling the matching clear method, which
     * the test relies on.
     */
    static class PrinterListModel extends AbstractListFilterModel {
        @Override
        public void initFilters() {
            clearFilters();
        }

        @Override
        public void initRange() {
            clearRanges();
        }
    }

    @Test
    public void keepsSimpleAndRangeFilters() throws Exception {
        PrinterListModel model = new PrinterListModel();
        model.addFilter("printerName", "lab%");
        assertTrue(model.hasFilters());
        assertEquals("lab%", model.getFilters().get("printerName"));
        model.initFilters();
        assertFalse(model.hasFilters());

        // Key id stores low 1, high 9 and the field printerId, each read back by that key.
        model.addRange("id", 1, 9, "printerId");
        assertTrue(model.hasRange());
        assertEquals(Arrays.asList("id"), model.getRangeKeys());
        assertEquals(1, model.getRangeLow("id"));
        assertEquals(9, model.getRangeHigh("id"));
        assertEquals("printerId", model.getRangeField("id"));
        // The model goes with a serialized session, its ranges included.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(model);
        model.initRange();
        assertFalse(model.hasRange());
    }

    /**
     * A range with neither bound is refused with a RuntimeException.
     */
    @Test(expected = RuntimeException.class)
    public void rangeWithoutBoundsIsRefused() {
        new PrinterListModel().addRange("id", null, null, "printerId");
    }
}
