/*
 * Validates a submission's presentation data field by field, appending each failed check's error
 * array to a list in check order. Name, submitter, submitting institute, required-submission-by,
 * authorizing scientist, telephone and email must all be present. Three of these fields are also
 * capped at the length declared on the matching entity getter's Column annotation, which is read
 * by reflection.
 */
package ca.gc.aafc.seqdb.validators;

import ca.gc.aafc.seqdb.entities.SeqSubmission;
import ca.gc.aafc.seqdb.interfaces.SeqSubmissionValidatorI;
import ca.gc.aafc.seqdb.presentation.PSeqSubmission;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SeqSubmissionValidatorPBI extends GenericValidator implements SeqSubmissionValidatorI{

	@Override
	public List<String[]> validateSeqSubmission(PSeqSubmission seqSubmission) throws SecurityException, NoSuchMethodException {

		List<String[]> errList = new ArrayList<String[]>();

		Method name = SeqSubmission.class.getDeclaredMethod("getName");
		accumulateErrList(errList, validateRequiredString(seqSubmission.getName(), "seqSubmission.name"));
		accumulateErrList(errList, validateStringLengthMax(getDBColumnMaxLength(name), seqSubmission.getName(), "seqSubmission.name", "errors.seqSubmissionName.length"));

		accumulateErrList(errList, validateRequiredString(seqSubmission.getSubmittedBy(), "seqSubmission.submittedBy"));
		// A range of 2 to 2 requires exactly two characters: "AB" passes, while "ABC" adds {field,
		// "2", "2", "errors.seqSubmissionSubmittedBy"}. An empty value adds only the required
		// error above.
		accumulateErrList(errList, validateStringLengthRange(2,2, seqSubmission.getSubmittedBy(), "seqSubmission.submittedBy", "errors.seqSubmissionSubmittedBy"));

		accumulateErrList(errList, validateRequiredString(seqSubmission.getSubmittingInstitute(), "seqSubmission.submittingInstitute"));

		Method requiredSubmissionBy = SeqSubmission.class.getDeclaredMethod("getRequiredSubmissionBy");
		accumulateErrList(errList, validateRequiredString(seqSubmission.getRequiredSubmissionBy(), "seqSubmission.requiredSubmissionBy", "errors.seqSubmissionRequiredSubmissionBy"));
		accumulateErrList(errList, validateStringLengthMax(getDBColumnMaxLength(requiredSubmissionBy), seqSubmission.getRequiredSubmissionBy(), "seqSubmission.requiredSubmissionBy"));

		Method scientistAuthorized = SeqSubmission.class.getDeclaredMethod("getScientistAuthorized");
		accumulateErrList(errList, validateRequiredString(seqSubmission.getScientistAuthorized(), "seqSubmission.scientistAuthorized", "errors.seqSubmissionScientistAuthorized"));
		accumulateErrList(errList, validateStringLengthMax(getDBColumnMaxLength(scientistAuthorized), seqSubmission.getScientistAuthorized(), "seqSubmission.scientistAuthorized"));

		accumulateErrList(errList, validateRequiredString(seqSubmission.getTelephone(), "seqSubmission.telephone"));

		accumulateErrList(errList, validateRequiredString(seqSubmission.getEmail(), "seqSubmission.email"));
		// A null or empty email gets only the required error, since the regex check skips such
		// values. "a@b" fails the pattern because it has no dot after the @.
		accumulateErrList(errList, validateEmail(seqSubmission.getEmail(), "seqSubmission.email"));

		return errList;

	}

	

}
