/*
 * Ties a file attachment to a PImportPermit by fixing the type parameter of PEntityAttach; all
 * state and accessors come from that base class.
 */
package ca.gc.aafc.seqdb.presentation;

import java.sql.Date;

/**
 * File attached to a import permit.
 */
public class PImportPermitAttach extends PEntityAttach<PImportPermit> {

    public PImportPermitAttach() {
    }

    public PImportPermitAttach(Integer attachId, PImportPermit entity, Date dateEntered, String fileTitle,
            String fileName, String location, String fileExtension, String notes, Integer width,
            Integer height) {
        // Forwards all ten arguments unchanged, in the same order, to the base constructor.
        super(attachId, entity, dateEntered, fileTitle, fileName, location, fileExtension, notes,
                width, height);
    }
}
