/*
 * Ties the generic PEntityAttach record to a PProtocol owner; it adds no fields, and its
 * constructors only forward to the superclass.
 */
package ca.gc.aafc.seqdb.presentation;

import java.sql.Date;

/**
 * File attached to a protocol.
 */
public class PProtocolAttach extends PEntityAttach<PProtocol> {

    public PProtocolAttach() {
    }

    public PProtocolAttach(Integer attachId, PProtocol entity, Date dateEntered, String fileTitle,
            String fileName, String location, String fileExtension, String notes, Integer width,
            Integer height) {
        // Forwards all ten values unchanged and in order.
        super(attachId, entity, dateEntered, fileTitle, fileName, location, fileExtension, notes,
                width, height);
    }
}
