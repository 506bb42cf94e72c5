/*
 * Maps one row of the containertypes table: the name of a kind of container, its grid size, its
 * capacity and the group it belongs to. The mapping annotations sit on the getters, so each getter
 * and setter pair is a column. Envers keeps every revision of the row but stores only the id of
 * the group.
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
 * A kind of container with its grid of rows and columns.
 */
@Entity
@Table(name = "containertypes")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class ContainerType implements Serializable {

    private Integer containerTypeId;
    private String name;
    private String adjective;
    private Integer numberOfColumns;
    private Integer numberOfRows;
    /**
     * Kept apart from the grid size. Nothing here computes it or keeps it equal to rows times
     * columns, so a type of 8 rows by 12 columns may hold any capacity, not just 96.
     */
    private Integer capacity;
    private Group group;
    private Timestamp lastModified;

    public ContainerType() {
    }

    /**
     * The database assigns the id on insert, so the id is null before the type is stored.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getContainerTypeId() {
        return containerTypeId;
    }

    public void setContainerTypeId(Integer containerTypeId) {
        this.containerTypeId = containerTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdjective() {
        return adjective;
    }

    public void setAdjective(String adjective) {
        this.adjective = adjective;
    }

    public Integer getNumberOfColumns() {
        return numberOfColumns;
    }

    public void setNumberOfColumns(Integer numberOfColumns) {
        this.numberOfColumns = numberOfColumns;
    }

    public Integer getNumberOfRows() {
        return numberOfRows;
    }

    public void setNumberOfRows(Integer numberOfRows) {
        this.numberOfRows = numberOfRows;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Hibernate sets this to the current time whenever the row is inserted or updated, so a value
     * set by hand is overwritten.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
