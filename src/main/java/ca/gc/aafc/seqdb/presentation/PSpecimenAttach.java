/*
 * Ties the generic PEntityAttach holder to PSpecimen, passing every constructor argument unchanged
 * to the superclass. It adds a toString that lists the attachment's values after the superclass
 * text.
 */
package ca.gc.aafc.seqdb.presentation;

import java.sql.Date;

/**
 * File attached to a specimen.
 */
public class PSpecimenAttach extends PEntityAttach<PSpecimen> {

    public PSpecimenAttach() {
    }

    public PSpecimenAttach(Integer specimenAttachId, PSpecimen specimen,
            Date dateEntered, String fileTitle, String fileName, String location,
            String fileExtension, String notes, Integer width, Integer height) {

        // The arguments must keep the superclass's order, since several adjacent parameters share
        // the type String or Integer and a swap would still compile.
        super(specimenAttachId, specimen, dateEntered, fileTitle, fileName, location,
                fileExtension, notes, width, height);

    }

    @Override
    public String toString() {
        // The specimen id is read only when an entity is present, so a specimen-less attachment
        // prints "null" instead of throwing. The location value is not included in this text.
        return super.toString() + ": SpecimenAttachId=" + this.getAttachId() +
                " /SpecimenId=" + ((this.getEntity() != null) ? this.getEntity().getId() : "null") +
                " /DateEntered=" + this.getDateEntered() +
                " /FileTitle=" + this.getFileTitle() +
                " /FileName=" + this.getFileName() +
                " /FileExtension=" + this.getFileExtension() +
                " /Notes=" + this.getNotes() +
                " /Width=" + this.getWidth() +
                " /Height=" + this.getHeight();
    }

}
