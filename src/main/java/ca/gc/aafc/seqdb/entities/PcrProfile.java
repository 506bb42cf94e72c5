/*
 * Maps one row of pcrprofiles to a generated id and a many-to-one group link, with Envers keeping
 * a revision of each change.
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
 * A PCR profile.
 * Only its id and group are mapped: DataAccessManager gives its rights by the group.
 */
@Entity
@Table(name = "pcrprofiles")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class PcrProfile implements Serializable {

    private Integer pcrProfileId;
    private Group group;

    /**
     * The empty constructor lets JPA build the profile before it sets the id and group through the
     * setters.
     */
    public PcrProfile() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getPcrProfileId() {
        return pcrProfileId;
    }

    public void setPcrProfileId(Integer pcrProfileId) {
        this.pcrProfileId = pcrProfileId;
    }

    /**
     * Many profiles can share one group, and the audit records this link without requiring Group
     * to be audited.
     */
    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
