/*
 * Checks three sequence submission validators against a fully filled submission and against faulty
 * ones, and checks the GenericValidator helpers through a small subclass. Each error is a string
 * array made of a field key, any limits and a message key. errors() renders a whole list with
 * deepToString so that it can be compared as one string.
 */
package ca.gc.aafc.seqdb.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

import ca.gc.aafc.seqdb.interfaces.SeqSubmissionValidatorI;
import ca.gc.aafc.seqdb.presentation.PSeqSubmission;

/**
 * The sequence submission validators on a good and a faulty submission, and a validator a
 * caller writes on GenericValidator.
 */
public class SeqSubmissionValidatorTest {

    /**
     * Every checked field is set, and none of the three validators reports an error on this
     * submission.
     */
    private static PSeqSubmission good() {
        PSeqSubmission s = new PSeqSubmission();
        s.setName("Run 1");
        s.setSubmittedBy("AB");
        s.setSubmittingInstitute("Lab");
        s.setRequiredSubmissionBy("2024-05-01");
        s.setScientistAuthorized("Dr Who");
        s.setTelephone("555-0100");
        s.setEmail("ab@lab.ca");
        return s;
    }

    private static String errors(List<String[]> errs) {
        return Arrays.deepToString(errs.toArray());
    }

    @Test
    public void goodAndFaultySubmissions() throws Exception {
        for (SeqSubmissionValidatorI v : Arrays.<SeqSubmissionValidatorI>asList(
                new SeqSubmissionValidatorDefault(), new SeqSubmissionValidatorMTL(), new SeqSubmissionValidatorPBI())) {
            assertTrue(v.validateSeqSubmission(good()).isEmpty());
        }
        PSeqSubmission bad = good();
        // A 101-character name is over the limit of 100; the default validator reports only the
        // name and lets "ABC" in submittedBy pass.
        bad.setName(StringUtils.repeat("n", 101));
        bad.setSubmittedBy("ABC");
        assertEquals("[[seqSubmission.name, 100, errors.seqSubmissionName.length]]",
                errors(new SeqSubmissionValidatorDefault().validateSeqSubmission(bad)));
        // The MTL validator reports a null name and a null submittedBy as required.
        bad.setName(null);
        bad.setSubmittedBy(null);
        assertEquals("[[seqSubmission.name, errors.required], [seqSubmission.submittedBy, errors.required]]",
                errors(new SeqSubmissionValidatorMTL().validateSeqSubmission(bad)));

        // This submission is built anew so that institute, required-by date and telephone are all
        // null for the PBI validator.
        bad = new PSeqSubmission();
        bad.setName("Run 2");
        bad.setSubmittedBy("ABC");
        bad.setScientistAuthorized(StringUtils.repeat("s", 51));
        bad.setEmail("nowhere");
        // The PBI validator wants submittedBy to be 2 to 2 characters, reports the missing date
        // with its own message key rather than the required key, caps the scientist at 50
        // characters and puts the email pattern into the error.
        assertEquals("[[seqSubmission.submittedBy, 2, 2, errors.seqSubmissionSubmittedBy], "
                + "[seqSubmission.submittingInstitute, errors.required], "
                + "[seqSubmission.requiredSubmissionBy, errors.seqSubmissionRequiredSubmissionBy], "
                + "[seqSubmission.scientistAuthorized, 50, errors.maxlength], "
                + "[seqSubmission.telephone, errors.required], "
                + "[seqSubmission.email, .+@.+\\..+, errors.email]]",
                errors(new SeqSubmissionValidatorPBI().validateSeqSubmission(bad)));
    }

    /**
     * A primer as a caller validates it on the generic checks.
     */
    private static class PrimerValidator extends GenericValidator {
        /**
         * Each generic check returns errors, and accumulateErrList appends them to the one list in
         * the order the checks run.
         */
        List<String[]> validate(String seq, String length, java.sql.Date made) {
            List<String[]> errs = new ArrayList<String[]>();
            accumulateErrList(errs, validateRequiredString(seq, "primer.seq"));
            // The error shows an upper-case set of letters, so "acgt" fails while "ACGTN" passes.
            accumulateErrList(errs, validateRegex(CommonRegex.NUCLEOTIDE_ONLY, seq, "primer.seq"));
            // The range is inclusive: "40" passes and "41" fails.
            accumulateErrList(errs, validateIntRange(10, 40, length, "primer.length"));
            // Month 0 is rendered as 2000-01-01, so the month is counted from zero; a date of
            // 1999-12-31 fails.
            accumulateErrList(errs, validateDateMin(2000, 0, 1, made, "primer.made"));
            return errs;
        }
    }

    @Test
    public void callerWrittenValidator() {
        PrimerValidator v = new PrimerValidator();
        assertTrue(v.validate("ACGTN", "40", java.sql.Date.valueOf("2010-01-01")).isEmpty());
        assertEquals("[[primer.seq, [AGCTRMWKSYHBDNVI]+, errors.regex.nucleotides], "
                + "[primer.length, 10, 40, errors.int], [primer.made, 2000-01-01, errors.dateAfter]]",
                errors(v.validate("acgt", "41", java.sql.Date.valueOf("1999-12-31"))));
        // With every input null, only the required error is reported, so the pattern, range and
        // date checks pass null values.
        assertEquals("[[primer.seq, errors.required]]", errors(v.validate(null, null, null)));
    }
}
