/*
 * Maps one row of pcrbatchs: a generated id, the plate size and the owning group. Envers audits
 * the batch and records its group link without needing Group itself to be audited.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A batch of PCR reactions on one plate.
 */
@Entity
@Table(name = "pcrbatchs")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class PcrBatch implements Serializable {

    /**
     * The plate a batch runs on: 96 wells (8 rows by 12 columns) or 384 (16 by 24).
     */
    public enum PcrBatchPlateSize {
        PLATE_NUMBER_96, PLATE_NUMBER_384
    }

    private Integer pcrBatchId;
    private PcrBatchPlateSize plateSize;
    private Group group;

    public PcrBatch() {
    }

    /**
     * The id stays null on a new batch until the database assigns it at insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getPcrBatchId() {
        return pcrBatchId;
    }

    public void setPcrBatchId(Integer pcrBatchId) {
        this.pcrBatchId = pcrBatchId;
    }

    /**
     * Stored as the constant's name, such as PLATE_NUMBER_384, so renaming a constant breaks rows
     * that hold the old name, while reordering the constants does not.
     */
    @Enumerated(EnumType.STRING)
    public PcrBatchPlateSize getPlateSize() {
        return plateSize;
    }

    public void setPlateSize(PcrBatchPlateSize plateSize) {
        this.plateSize = plateSize;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
