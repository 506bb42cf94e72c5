package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by the manager interfaces as a type with a tag only; no job maps it yet.
 */
public class ValidationRule implements Serializable {

    /**
     * Which results of the validation rules a list keeps.
     */
    public enum ValidationFilter {
        VALID
    }

    /**
     * The kinds of entity a rule checks; no constant is named yet.
     */
    public enum EntityType {
    }

    private ProjectTag tag;

    public ProjectTag getTag() {
        return tag;
    }
}
