/*
 * Maps one row of products with a name, description, owning group and last-modified time. Protocol
 * links to a product as its kit through a many-to-one, so one product can serve many protocols.
 * Envers keeps a revision of each change and records the group link without auditing Group.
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

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * A product of a group, such as the kit a protocol or sample uses.
 */
@Entity
@Table(name = "products")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Product implements Serializable {

    private Integer productId;
    private String name;
    private String description;
    private Group group;
    private Timestamp lastModified;

    public Product() {
    }

    /**
     * The id is null on a new product and is set by the database when the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Hibernate sets this on each insert and update, replacing any value given to the setter.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
