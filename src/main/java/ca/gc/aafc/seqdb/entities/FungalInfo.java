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
@Table(name = "fungalinfos")
public class FungalInfo implements Serializable {

    private Integer fungalInfoId;

    public FungalInfo() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getFungalInfoId() {
        return fungalInfoId;
    }

    public void setFungalInfoId(Integer fungalInfoId) {
        this.fungalInfoId = fungalInfoId;
    }
}
