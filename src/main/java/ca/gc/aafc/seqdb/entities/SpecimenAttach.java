/*
 * Maps a row of specimenattachs to an entity that adds an identity-generated id and a ManyToOne
 * foreign key to its Specimen on top of the file metadata that EntityAttach keeps.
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
 * A file attached to a specimen.
 */
@Entity
@Table(name = "specimenattachs")
public class SpecimenAttach extends EntityAttach {

    private Integer specimenAttachId;
    private Specimen specimen;

    public SpecimenAttach() {
    }

    /**
     * Passes the file fields to the EntityAttach constructor and links the specimen. The id stays
     * null until the row is inserted.
     */
    public SpecimenAttach(Specimen specimen, Date dateEntered, String fileTitle, String fileName,
            String location, String fileExtension, String notes, Integer width, Integer height) {
        super(dateEntered, fileTitle, fileName, location, fileExtension, notes, width, height);
        this.specimen = specimen;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSpecimenAttachId() {
        return specimenAttachId;
    }

    public void setSpecimenAttachId(Integer specimenAttachId) {
        this.specimenAttachId = specimenAttachId;
    }

    @ManyToOne
    public Specimen getSpecimen() {
        return specimen;
    }

    public void setSpecimen(Specimen specimen) {
        this.specimen = specimen;
    }
}
