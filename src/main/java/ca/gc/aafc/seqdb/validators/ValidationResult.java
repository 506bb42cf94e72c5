/*
 * Immutable outcome of a validation: the shared SUCCESSFUL_VALIDATION instance has no problem
 * text, while every public construction is a failure carrying its problem message.
 */
package ca.gc.aafc.seqdb.validators;

public class ValidationResult {

    private final String problem;
    private final boolean success;
    public static final ValidationResult SUCCESSFUL_VALIDATION = new ValidationResult();

    private ValidationResult() {
        this.success = true;
        this.problem = null;
    }

    public ValidationResult(String problem) {
        this.success = false;
        this.problem = problem;
    }


    public String getProblem() {
        return problem;
    }

    public boolean isSuccessful() {
        return success;
    }
}
