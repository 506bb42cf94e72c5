/*
 * Maps one row of the events table. A row ties a kind of change to entities of a given name, with
 * a filter text and an argument text, to the task that change starts. The operation uses Envers'
 * revision type, so it names an add, a modification or a deletion.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.envers.RevisionType;

/**
 * A change to entities of one name that starts a task.
 */
@Entity
@Table(name = "events")
public class Event implements Serializable {

    private Integer eventId;
    private String entity;
    /**
     * Stored by constant name as text. Rows still read correctly if the constants are reordered,
     * but not if one is renamed.
     */
    private RevisionType operation;
    private String filter;
    private String argument;
    private Task task;

    public Event() {
    }

    /**
     * Sets every column in one call, the id included.
     */
    public Event(Integer eventId, String entity, RevisionType operation, String filter, String argument,
            Task task) {
        this.eventId = eventId;
        this.entity = entity;
        this.operation = operation;
        this.filter = filter;
        this.argument = argument;
        this.task = task;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    @Enumerated(EnumType.STRING)
    public RevisionType getOperation() {
        return operation;
    }

    public void setOperation(RevisionType operation) {
        this.operation = operation;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getArgument() {
        return argument;
    }

    public void setArgument(String argument) {
        this.argument = argument;
    }

    /**
     * This many-to-one side holds the foreign key of the task, so setting it here is what links
     * the event.
     */
    @ManyToOne
    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }
}
