package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
/**
 * Named by the manager interfaces as a type with a group only; no job maps it yet.
 */
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
@Entity
@Table(name = "importpermits")
public class ImportPermit implements Serializable {

    private Group group;

    private Integer importPermitId;

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public ImportPermit() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getImportPermitId() {
        return importPermitId;
    }

    public void setImportPermitId(Integer importPermitId) {
        this.importPermitId = importPermitId;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
