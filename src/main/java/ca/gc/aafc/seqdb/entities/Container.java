package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by the manager interfaces as a type with a group only; no job maps it yet.
 */
public class Container implements Serializable {

    private Group group;

    public Group getGroup() {
        return group;
    }
}
