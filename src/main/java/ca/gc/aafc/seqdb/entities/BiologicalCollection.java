package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A biological collection of a group; mixed specimens belong to one.
 */
@Entity
@Table(name = "biologicalcollections")
public class BiologicalCollection implements Serializable {

    private Integer biologicalCollectionId;
    private String name;
    private Group group;

    public BiologicalCollection() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getBiologicalCollectionId() {
        return biologicalCollectionId;
    }

    public void setBiologicalCollectionId(Integer biologicalCollectionId) {
        this.biologicalCollectionId = biologicalCollectionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
