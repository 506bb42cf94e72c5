/*
 * Declares how loan acts are created, updated and looked up; they are grouped by loan form id and
 * can be read back as a list or as one string.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PLoanAct;

import java.util.List;

public interface LoanActManagementI {

	public abstract void createLoanAct(PLoanAct pLoanAct);

	public abstract void updateLoanAct(PLoanAct pLoanAct);

	public abstract List<PLoanAct> getLoanActsByLoanFormId(int loanFormId);

	public abstract String getLoanActsStrByLoanFormId(int loanFormId);

	public abstract PLoanAct getPLoanActById(Integer id);

}
