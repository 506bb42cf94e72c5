package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The MIxS details of a specimen; only its id is mapped so far.
 */
@Entity
@Table(name = "mixsspecifications")
public class MixsSpecification implements Serializable {

    private Integer mixsSpecificationId;

    public MixsSpecification() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getMixsSpecificationId() {
        return mixsSpecificationId;
    }

    public void setMixsSpecificationId(Integer mixsSpecificationId) {
        this.mixsSpecificationId = mixsSpecificationId;
    }
}
