package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by DataAccessManager as a type with a group only; no job maps it yet.
 */
public class ProjectTag implements Serializable {

    private Integer tagId;
    private Group group;

    public Integer getTagId() {
        return tagId;
    }

    public Group getGroup() {
        return group;
    }
}
