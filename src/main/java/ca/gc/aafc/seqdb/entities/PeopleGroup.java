/*
 * Maps one row of peoplegroups, joining one person, held in the user property, to one group. Both
 * are many-to-one links, so a person can be in many groups and a group can have many members.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The membership of a person in a group.
 */
@Entity
@Table(name = "peoplegroups")
public class PeopleGroup implements Serializable {

    private Integer peopleGroupId;
    private People user;
    private Group group;

    public PeopleGroup() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getPeopleGroupId() {
        return peopleGroupId;
    }

    public void setPeopleGroupId(Integer peopleGroupId) {
        this.peopleGroupId = peopleGroupId;
    }

    /**
     * This class does not stop two rows from joining the same person and group.
     */
    @ManyToOne
    public People getUser() {
        return user;
    }

    public void setUser(People user) {
        this.user = user;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
