/*
 * Tests the product service against one group from SampleManagerTest. Two products are added, then
 * read back by id with and without their group loaded. Both are also found by name within the
 * group, listed by group, counted with a name filter and paged. One is then updated and removed.
 * Finally, a product whose group has no id is expected to be refused with a fixed message.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ProductManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProduct;

/**
 * Products.
 */
public class ProductManagerTest extends ContextTestBase {

    private final ProductManagementI products = bean(ProductManager.class);

    @Test
    public void addReadPageUpdateAndRemoveProducts() throws Throwable {
        PGroup g = SampleManagerTest.group("productGroup");
        List<PGroup> groups = Collections.singletonList(g);
        PProduct a = products.addProduct(new PProduct(null, "kitA", "first", g, null));
        PProduct b = products.addProduct(new PProduct(null, "kitB", null, g, null));
        assertEquals("first", products.getPProductById(a.getId(), false).getDescription());
        // With true, the group is loaded with the product; the reads with false are used for plain
        // fields only.
        assertEquals(g.getId(), products.getPProductById(a.getId(), true).getGroup().getId());
        assertEquals(b.getId(), products.getPProductByNameAndGroup("kitB", g).getId());
        assertEquals(2, products.getPProductsByGroup(groups).size());
        List<FilterUnit> kitB = Arrays.<FilterUnit>asList(new FilterRow(FilterRowOperator.IS, "name", "kitB", false));
        // The name filter narrows the group's two products to the single "kitB".
        assertEquals(1, products.getPProductCount(groups, kitB));
        // A null filter list is accepted here, and the test expects "kitB" first on page 1 when
        // sorted by name.
        assertEquals(b.getId(), products.getPProducts(1, 5, "name", 1, groups, null).get(0).getId());

        b.setDescription("second");
        products.updateProduct(b);
        assertEquals("second", products.getPProductById(b.getId(), false).getDescription());
        products.removeProduct(b);
        // Reading a removed product by id returns null.
        assertNull(products.getPProductById(b.getId(), false));
        try {
            // A group object that was never saved, so has no id, is refused before anything is
            // stored.
            products.addProduct(new PProduct(null, "kitC", null, new PGroup(), null));
            fail("a group without an id is refused");
        } catch (RuntimeException e) {
            assertEquals("Group doesn't have an id", e.getMessage());
        }
    }
}
