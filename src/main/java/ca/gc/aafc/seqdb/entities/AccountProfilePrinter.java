/*
 * Maps one printer setting of an account profile: for a barcodeable entity, named as text, it
 * joins the profile to a label template and a printer. Each of the three links is many-to-one and
 * owned here, so one profile may hold several such rows, and one printer or template may serve
 * many profiles.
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
 * The printer and label template an account profile prints an entity's labels with.
 */
@Entity
@Table(name = "accountprofileprinters")
public class AccountProfilePrinter implements Serializable {

    private Integer accountProfilePrinterId;
    /**
     * Plain text rather than a relation, so the mapping does not check it against the field of the
     * same name on BarcodeableMap.
     */
    private String barcodeableEntity;
    private AccountProfile accountProfile;
    private LabelTemplate labelTemplate;
    private Printer printer;
    private Timestamp lastModified;

    public AccountProfilePrinter() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getAccountProfilePrinterId() {
        return accountProfilePrinterId;
    }

    public void setAccountProfilePrinterId(Integer accountProfilePrinterId) {
        this.accountProfilePrinterId = accountProfilePrinterId;
    }

    public String getBarcodeableEntity() {
        return barcodeableEntity;
    }

    public void setBarcodeableEntity(String barcodeableEntity) {
        this.barcodeableEntity = barcodeableEntity;
    }

    /**
     * None of these links cascades, so saving or removing this row leaves the profile, template
     * and printer as they are.
     */
    @ManyToOne
    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }

    @ManyToOne
    public LabelTemplate getLabelTemplate() {
        return labelTemplate;
    }

    public void setLabelTemplate(LabelTemplate labelTemplate) {
        this.labelTemplate = labelTemplate;
    }

    @ManyToOne
    public Printer getPrinter() {
        return printer;
    }

    public void setPrinter(Printer printer) {
        this.printer = printer;
    }

    /**
     * Refreshed by Hibernate on insert and update.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
