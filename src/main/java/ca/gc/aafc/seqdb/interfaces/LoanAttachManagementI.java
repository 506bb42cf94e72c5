/*
 * Declares lookups of loan attachments by loan form id, as a list or as a single object, and the
 * addition of an attachment together with its file.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PLoanAttach;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface LoanAttachManagementI {

	public abstract List<PLoanAttach> getLoanAttachsByLoanFormId(int loanFormId);

	public abstract PLoanAttach getLoanAttachByLoanFormId(int loanFormId);

	public abstract void addLoanAttach(PLoanAttach pLoanAttach, File file) throws IOException;

	public abstract void loanAttachLetter(int loanFormId, String fileName);

}
