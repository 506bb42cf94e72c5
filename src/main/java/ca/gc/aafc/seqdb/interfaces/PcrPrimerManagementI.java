package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PPcrPrimer;

/**
 * Defines the operations on PCR primers.
 */
public interface PcrPrimerManagementI {

	/**
	 * Returns the primer with this id in presentation form.
	 */
	public abstract PPcrPrimer getPPcrPrimerByID(Integer id, boolean shallow);
}
