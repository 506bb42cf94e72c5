package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PProduct;

/**
 * Defines the operations on products.
 */
public interface ProductManagementI {

	public abstract PProduct getPProductById(Integer id, boolean shallow);
}
