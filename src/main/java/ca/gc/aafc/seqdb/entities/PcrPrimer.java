/*
 * Maps one row of pcrprimers with only a generated id and the group the primer belongs to; Envers
 * audits it and records the group link without auditing Group.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A PCR primer; a sequence names the one it was sequenced with.
 */
@Entity
@Table(name = "pcrprimers")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class PcrPrimer implements Serializable {

    private Integer pcrPrimerId;
    private Group group;

    public PcrPrimer() {
    }

    /**
     * IDENTITY leaves the id null on a new primer until the database assigns it at insert time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getPcrPrimerId() {
        return pcrPrimerId;
    }

    public void setPcrPrimerId(Integer pcrPrimerId) {
        this.pcrPrimerId = pcrPrimerId;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
