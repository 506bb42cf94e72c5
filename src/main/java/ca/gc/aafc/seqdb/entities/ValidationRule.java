package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by the manager interfaces as a type only; no job maps it yet.
 */
public class ValidationRule implements Serializable {

    /**
     * Which results of the validation rules a list keeps.
     */
    public enum ValidationFilter {
        VALID
    }
}
