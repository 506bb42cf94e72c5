/*
 * Declares product operations: lookups by id, by name within a group and by a list of groups,
 * adding, updating and removing, and a filtered count and page scoped to a list of groups. A
 * caller paging products should pass the same groups and filters to getPProductCount and
 * getPProducts so the count matches the pages.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Product;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProduct;

import java.util.List;

/**
 * Defines the operations on products.
 */
public interface ProductManagementI {

	public abstract PProduct getPProductById(Integer id, boolean shallow);

	public abstract PProduct addProduct(PProduct pProduct);

	public abstract PProduct updateProduct(PProduct pProduct);

	public abstract void removeProduct(PProduct pProduct);

	/**
	 * Maps a presentation object back to its Product entity; null gives null.
	 */
	public abstract Product getProduct(PProduct pProduct);

	public abstract PProduct getPProductByNameAndGroup(String name, PGroup group);

	public abstract List<PProduct> getPProductsByGroup(List<PGroup> groups);

	public abstract int getPProductCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException;

	/**
	 * startingRecord and pageSize select a slice of the list after it is filtered and sorted by
	 * sortColumn and sortOrder.
	 */
	public abstract List<PProduct> getPProducts(int startingRecord, int pageSize, String sortColumn,
			int sortOrder, List<PGroup> groups, List<FilterUnit> filters) throws FilterException;
}
