/*
 * Validates a submission, returning rows of strings; may throw SecurityException or
 * NoSuchMethodException.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PSeqSubmission;

import java.util.List;

public interface SeqSubmissionValidatorI {

    List<String[]> validateSeqSubmission(PSeqSubmission pSeqSubmission) 
            throws SecurityException, NoSuchMethodException;
}
