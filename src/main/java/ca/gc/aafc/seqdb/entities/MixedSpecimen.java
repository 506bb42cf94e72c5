package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A mixed specimen; only what its samples and attachments reach is mapped so far.
 */
@Entity
@Table(name = "mixedspecimens")
public class MixedSpecimen implements Serializable {

    private Integer mixedSpecimenId;
    private Group group;

    public MixedSpecimen() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getMixedSpecimenId() {
        return mixedSpecimenId;
    }

    public void setMixedSpecimenId(Integer mixedSpecimenId) {
        this.mixedSpecimenId = mixedSpecimenId;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
