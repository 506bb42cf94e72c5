/*
 * Binds the generic PEntityAttach record to a PMixedSpecimen owner and adds no state; both
 * constructors only hand their arguments to the superclass.
 */
package ca.gc.aafc.seqdb.presentation;

import java.sql.Date;

/**
 * File attached to a mixed specimen.
 */
public class PMixedSpecimenAttach extends PEntityAttach<PMixedSpecimen> {

    public PMixedSpecimenAttach() {
    }

    public PMixedSpecimenAttach(Integer attachId, PMixedSpecimen entity, Date dateEntered, String fileTitle,
            String fileName, String location, String fileExtension, String notes, Integer width,
            Integer height) {
        // Forwards all ten values in the order received, so the argument order must match the
        // superclass constructor.
        super(attachId, entity, dateEntered, fileTitle, fileName, location, fileExtension, notes,
                width, height);
    }
}
