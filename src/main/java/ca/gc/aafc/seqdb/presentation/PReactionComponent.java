package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * a PReactionComponent represents the chemicals used in a reaction.
 */
public class PReactionComponent implements Serializable {

    private Integer reactionComponentId;
    private String name;
    /**
     * Stored as text, so units and notation are kept as entered and are never parsed or checked.
     */
    private String concentration;
    /**
     * A boxed Float, so null means no quantity was given, as distinct from zero.
     */
    private Float quantity;
    private PProtocol protocol;
    private Timestamp lastModified;

    /**
     * Constructs a new object.
     */
    public PReactionComponent() {
    }

    /**
     * Takes every field, including the id and lastModified, so it can rebuild an existing record.
     */
    public PReactionComponent(Integer reactionComponentId, String name,
            String concentration, Float quantity, PProtocol protocol, Timestamp lastModified) {
        this.reactionComponentId = reactionComponentId;
        this.name = name;
        this.concentration = concentration;
        this.quantity = quantity;
        this.protocol = protocol;
        this.lastModified = lastModified;
    }

    /**
     * getId and getReactionComponentId read and write the same field; the two pairs are aliases.
     */
    public Integer getId() {
        // setId and setReactionComponentId both overwrite reactionComponentId, whichever is called
        // last wins.
        return this.reactionComponentId;
    }

    public void setId(Integer id) {
        this.reactionComponentId = id;
    }

    /**
     * @return the id
     */
    public Integer getReactionComponentId() {
        return reactionComponentId;
    }

    /**
     * @param id the id to set
     */
    public void setReactionComponentId(Integer id) {
        this.reactionComponentId = id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the concentration
     */
    public String getConcentration() {
        return concentration;
    }

    /**
     * @param concentration the concentration to set
     */
    public void setConcentration(String concentration) {
        this.concentration = concentration;
    }

    /**
     * @return the quantity
     */
    public Float getQuantity() {
        return quantity;
    }

    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    /**
     * @return the protocol
     */
    public PProtocol getProtocol() {
        return protocol;
    }

    /**
     * @param protocol the protocol to set
     */
    public void setProtocol(PProtocol protocol) {
        this.protocol = protocol;
    }

    /**
     * @return the lastModified
     */
    public Timestamp getLastModified() {
        return lastModified;
    }

    /**
     * @param lastModified the lastModified to set
     */
    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

}
