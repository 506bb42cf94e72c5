/*
 * Ties the generic PEntityAttach record to a PSample owner; the class adds no fields and only
 * forwards its constructor arguments to the superclass.
 */
package ca.gc.aafc.seqdb.presentation;

import java.sql.Date;

/**
 * File attached to a sample.
 */
public class PSampleAttach extends PEntityAttach<PSample> {

    public PSampleAttach() {
    }

    public PSampleAttach(Integer attachId, PSample entity, Date dateEntered, String fileTitle,
            String fileName, String location, String fileExtension, String notes, Integer width,
            Integer height) {
        // Passes the ten values on in the order received.
        super(attachId, entity, dateEntered, fileTitle, fileName, location, fileExtension, notes,
                width, height);
    }
}
