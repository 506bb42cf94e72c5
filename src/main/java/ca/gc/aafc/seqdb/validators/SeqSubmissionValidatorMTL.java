/*
 * Checks that a submission's name is present and fits the Column length declared on the entity's
 * getName, read by reflection, and that the submitter is present. Failed checks append their error
 * arrays in order; an empty list means every check passed.
 */
package ca.gc.aafc.seqdb.validators;

import ca.gc.aafc.seqdb.entities.SeqSubmission;
import ca.gc.aafc.seqdb.interfaces.SeqSubmissionValidatorI;
import ca.gc.aafc.seqdb.presentation.PSeqSubmission;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SeqSubmissionValidatorMTL extends GenericValidator implements SeqSubmissionValidatorI{

	@Override
	public List<String[]> validateSeqSubmission(PSeqSubmission seqSubmission) throws SecurityException, NoSuchMethodException {

		List<String[]> errList = new ArrayList<String[]>();

		Method name = SeqSubmission.class.getDeclaredMethod("getName");
		accumulateErrList(errList, validateRequiredString(seqSubmission.getName(), "seqSubmission.name"));
		accumulateErrList(errList, validateStringLengthMax(getDBColumnMaxLength(name), seqSubmission.getName(), "seqSubmission.name", "errors.seqSubmissionName.length"));

		accumulateErrList(errList, validateRequiredString(seqSubmission.getSubmittedBy(), "seqSubmission.submittedBy"));

		return errList;

	}

	

}
