package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Group.
 */
public class PGroup implements Serializable {

    /**
     * Only a no-argument constructor exists, so every field starts null and is filled through
     * setters.
     */
    private Integer id;
    private String groupName;
    private String description;
    private String defaultRights;

    public PGroup() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the rights of accounts that are not members, "[01]{4}": read, write, delete, create
     */
    public String getDefaultRights() {
        return defaultRights;
    }

    /**
     * Stored as given; nothing here enforces the pattern described on the getter.
     */
    public void setDefaultRights(String defaultRights) {
        this.defaultRights = defaultRights;
    }
}
