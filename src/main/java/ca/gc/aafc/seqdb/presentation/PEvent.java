/*
 * Holds one event record as a serializable bean: the entity name, an Envers revision type, filter
 * and argument strings, and the PTask it belongs to. eventId and task have getters but no setters,
 * so the six-argument constructor is the one place in this class that assigns them; after the
 * empty constructor both stay null.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

import org.hibernate.envers.RevisionType;

/**
 * Presentation class of the entity Event.
 */
public class PEvent implements Serializable {

    private Integer eventId;
    private String entity;
    /**
     * Hibernate Envers RevisionType, one of ADD, MOD or DEL.
     */
    private RevisionType operation;
    private String filter;
    private String argument;
    /**
     * Java serialization of a PEvent also writes this PTask, and throws NotSerializableException
     * if that object is not serializable.
     */
    private PTask task;

    public PEvent() {
    }

    public PEvent(Integer eventId, String entity, RevisionType operation, String filter, String argument, PTask task) {
        this.eventId = eventId;
        this.entity = entity;
        this.operation = operation;
        this.filter = filter;
        this.argument = argument;
        this.task = task;
    }

    public Integer getEventId() {
        return eventId;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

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

    public PTask getTask() {
        return task;
    }
}
