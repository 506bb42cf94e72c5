/*
 * Ties a file attachment to one import permit. The file's metadata is handled by EntityAttach, and
 * this class adds its own generated key and a many-to-one link to the permit. It is not audited,
 * unlike the permit it points to.
 */
package ca.gc.aafc.seqdb.entities;

import java.sql.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A file attached to a import permit.
 */
@Entity
@Table(name = "importpermitattachs")
public class ImportPermitAttach extends EntityAttach {

    private Integer importPermitAttachId;
    private ImportPermit importPermit;

    /**
     * JPA needs a no-argument constructor to build the object when it loads a row.
     */
    public ImportPermitAttach() {
    }

    /**
     * Hands the eight file values to the superclass in the same order and keeps the permit. The
     * key stays null until the row is inserted.
     */
    public ImportPermitAttach(ImportPermit importPermit, Date dateEntered, String fileTitle, String fileName,
            String location, String fileExtension, String notes, Integer width, Integer height) {
        super(dateEntered, fileTitle, fileName, location, fileExtension, notes, width, height);
        this.importPermit = importPermit;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getImportPermitAttachId() {
        return importPermitAttachId;
    }

    public void setImportPermitAttachId(Integer importPermitAttachId) {
        this.importPermitAttachId = importPermitAttachId;
    }

    @ManyToOne
    public ImportPermit getImportPermit() {
        return importPermit;
    }

    public void setImportPermit(ImportPermit importPermit) {
        this.importPermit = importPermit;
    }
}
