/*
 * Maps one row of reactioncomponents: a named chemical with its concentration as free text and its
 * quantity as a float, tied to one Protocol, with a change time Hibernate fills.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * A chemical of a protocol's reaction, with its concentration and quantity.
 */
@Entity
@Table(name = "reactioncomponents")
public class ReactionComponent implements Serializable {

    private Integer id;
    private String name;
    /**
     * A string, so the unit can be written with the number; the code does no arithmetic on it.
     */
    private String concentration;
    /**
     * A nullable Float, so a missing quantity stays null rather than zero.
     */
    private Float quantity;
    private Protocol protocol;
    private Timestamp lastModified;

    public ReactionComponent() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConcentration() {
        return concentration;
    }

    public void setConcentration(String concentration) {
        this.concentration = concentration;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    /**
     * Many components may point at one protocol.
     */
    @ManyToOne
    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    /**
     * Hibernate sets this to the current time on each insert and update.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
