package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PEvent;
import ca.gc.aafc.seqdb.presentation.PTask;

import java.util.List;

import org.hibernate.envers.RevisionType;

/**
 * Service interface to handle event related activities.
 *
 */
public interface EventManagementI {

    /**
     * Adds an event.
     * @param pEvent
     * @return
     */
    PEvent addEvent(PEvent pEvent);
    
    /**
     * Updates an event.
     * @param pEvent
     */
    void updateEvent(PEvent pEvent);
    
    /**
     * Gets events by entity name and revisionType
     * @param entityName
     * @param type
     * @return 
     */
    List<PEvent> getEventsByEntityAndOperation(String entityName, RevisionType type);
    
    /**
     * Gets event by task.
     * @param task
     * @return 
     */
    PEvent getEventByTask(PTask task);    
    
    /**
     * Removes the given event by id
     *
     * @param id
     */
    void removeEvent(Integer id);    
}
