/*
 * Join record that links one PPeople to one PGroup under its own id; either reference may be null,
 * and changing the link updates neither side.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity PeopleGroup.
 */
public class PPeopleGroup implements Serializable {

    private Integer id;
    private PPeople user;
    private PGroup group;

    public PPeopleGroup() {
    }

    /**
     * Stores both references as given, so the objects stay shared with the caller.
     */
    public PPeopleGroup(Integer id, PPeople user, PGroup group) {
        this.id = id;
        this.user = user;
        this.group = group;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PPeople getUser() {
        return user;
    }

    public void setUser(PPeople user) {
        this.user = user;
    }

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
    }
}
