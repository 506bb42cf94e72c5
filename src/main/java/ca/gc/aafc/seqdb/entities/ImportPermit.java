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
 * An import permit; only what its attachments reach is mapped so far.
 */
@Entity
@Table(name = "importpermits")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class ImportPermit implements Serializable {

    private Integer importPermitId;
    private Group group;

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

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
