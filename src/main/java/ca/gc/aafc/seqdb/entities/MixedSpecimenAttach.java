/*
 * Maps one row of mixedspecimenattachs: the attachment fields handed to EntityAttach, plus a
 * generated id and a many-to-one link to the mixed specimen the file belongs to. Because @Id sits
 * on a getter, JPA reads and writes each property through its getter and setter.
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
 * A file attached to a mixed specimen.
 */
@Entity
@Table(name = "mixedspecimenattachs")
public class MixedSpecimenAttach extends EntityAttach {

    private Integer mixedSpecimenAttachId;
    private MixedSpecimen mixedSpecimen;

    /**
     * JPA needs this no-argument constructor to build the entity before it fills the properties
     * through the setters.
     */
    public MixedSpecimenAttach() {
    }

    /**
     * Leaves the id null, because the database assigns it when the row is inserted.
     */
    public MixedSpecimenAttach(MixedSpecimen mixedSpecimen, Date dateEntered, String fileTitle, String fileName,
            String location, String fileExtension, String notes, Integer width, Integer height) {
        super(dateEntered, fileTitle, fileName, location, fileExtension, notes, width, height);
        this.mixedSpecimen = mixedSpecimen;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getMixedSpecimenAttachId() {
        return mixedSpecimenAttachId;
    }

    public void setMixedSpecimenAttachId(Integer mixedSpecimenAttachId) {
        this.mixedSpecimenAttachId = mixedSpecimenAttachId;
    }

    @ManyToOne
    public MixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(MixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }
}
