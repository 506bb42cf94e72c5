package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
/**
 * Named by the manager interfaces as a type only; no job maps it yet.
 */
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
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
