package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by PValidationField as a type only; no job maps it yet.
 */
public class ValidationField implements Serializable {

    /**
     * When a field must be filled.
     */
    public enum Requirements {
        REQUIRED_FOR_CREATION, REQUIRED_FOR_PROJECT_END
    }
}
