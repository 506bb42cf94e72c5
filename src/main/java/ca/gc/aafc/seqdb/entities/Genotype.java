/*
 * Keeps a database-generated key and a many-to-one link to the owning Group. With no other state,
 * a genotype's owner is read only through getGroup, which stays null until a group is set.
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
 * A genotype.
 * Only its id and group are mapped: DataAccessManager gives its rights by the group.
 */
@Entity
@Table(name = "genotypes")
public class Genotype implements Serializable {

    private Integer genotypeId;
    private Group group;

    public Genotype() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getGenotypeId() {
        return genotypeId;
    }

    public void setGenotypeId(Integer genotypeId) {
        this.genotypeId = genotypeId;
    }

    /**
     * The default many-to-one mapping leaves the foreign key nullable. Group keeps no collection
     * of genotypes, so this is the only place the link is changed.
     */
    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
