/*
 * Maps a group row and exposes two inverse collections, its account memberships and its mixed
 * specimens. Each set is filled from the rows on the other side that point back at this group.
 * Both sets start empty, so a new group hands out empty sets rather than null until a setter
 * replaces them. Group itself is not audited, and audited entities such as MixedSpecimen refer to
 * it without needing its history.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.util.Set;
import java.util.HashSet;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Column;
import javax.persistence.OneToMany;

/**
 * A group of accounts and people that owns data.
 */
@Entity
@Table(name = "groups")
public class Group implements Serializable {

    private Integer groupId;
    private String groupName;
    private String description;
    /**
     * Held as free text; this class gives it no format and no check.
     */
    private String defaultRights;
    private Set<AccountsGroup> accountsGroups = new HashSet<AccountsGroup>();
    private Set<MixedSpecimen> mixedSpecimens = new HashSet<MixedSpecimen>();

    public Group() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    /**
     * Marks the name column unique in the mapping, so two groups with the same name cannot both be
     * stored where the schema carries that constraint.
     */
    @Column(unique = true)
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

    public String getDefaultRights() {
        return defaultRights;
    }

    public void setDefaultRights(String defaultRights) {
        this.defaultRights = defaultRights;
    }

    /**
     * This is the inverse side of AccountsGroup.group. Adding or removing an element here changes
     * only this object, because the stored link is written from the AccountsGroup row.
     */
    @OneToMany(mappedBy = "group")
    public Set<AccountsGroup> getAccountsGroups() {
        return accountsGroups;
    }

    public void setAccountsGroups(Set<AccountsGroup> accountsGroups) {
        this.accountsGroups = accountsGroups;
    }

    /**
     * This is the inverse side of MixedSpecimen.group. To move a specimen to another group, call
     * setGroup on the specimen, since edits to this set are not written.
     */
    @OneToMany(mappedBy = "group")
    public Set<MixedSpecimen> getMixedSpecimens() {
        return mixedSpecimens;
    }

    public void setMixedSpecimens(Set<MixedSpecimen> mixedSpecimens) {
        this.mixedSpecimens = mixedSpecimens;
    }
}
