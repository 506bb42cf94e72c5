/*
 * Maps one attached file of a protocol to the protocolattachs table, keeping its generated key and
 * its protocol link here while the file fields live in EntityAttach.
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
 * A file attached to a protocol.
 */
@Entity
@Table(name = "protocolattachs")
public class ProtocolAttach extends EntityAttach {

    private Integer protocolAttachId;
    private Protocol protocol;

    public ProtocolAttach() {
    }

    public ProtocolAttach(Protocol protocol, Date dateEntered, String fileTitle, String fileName,
            String location, String fileExtension, String notes, Integer width, Integer height) {
        // The eight file fields go up to EntityAttach in the same order; only the protocol is
        // stored by this class.
        super(dateEntered, fileTitle, fileName, location, fileExtension, notes, width, height);
        this.protocol = protocol;
    }

    /**
     * The database assigns the id on insert, so it stays null until the attachment is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getProtocolAttachId() {
        return protocolAttachId;
    }

    public void setProtocolAttachId(Integer protocolAttachId) {
        this.protocolAttachId = protocolAttachId;
    }

    @ManyToOne
    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }
}
