/*
 * Stores and queries Event records, each holding an entity name, a RevisionType operation, a
 * filter, an argument and an optional Task. pEventFactory converts events to PEvent objects.
 * Setting the session factory, directly or through the default constructor, builds three entity
 * homes bound to it, and this must happen before any data method is called. Lookups can match on
 * the entity and operation together or on the linked task.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Event;
import ca.gc.aafc.seqdb.entities.Task;
import ca.gc.aafc.seqdb.interfaces.EventManagementI;
import ca.gc.aafc.seqdb.presentation.PEvent;
import ca.gc.aafc.seqdb.presentation.PTask;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;
import org.hibernate.envers.RevisionType;

/**
 * @see EventManagementI
 */
public class EventManager extends SequenceDBManager implements
		EventManagementI {

	private EntityHome<Event> eventHome;
	private EntityHome<Account> accountHome;
	private EntityHome<Task> taskHome;

	/**
	 * Creates a new EventManager object, initializing the Session Factory if necessary.
	 */
	public EventManager() {
		this(true);
	}
	
	/**
	 * Optionally initializes the Session Factory.
	 *
	 * @param init If true, the Session Factory will be initialized; otherwise false.
	 */
	public EventManager(boolean init) {
		// With false, the homes stay null until setSessionFactory is called.
		if (init) {
			init();
		}
	}

	private void init() {
		setSessionFactory(createOrGetTestSessionFactory());
	}

	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		// Assigned before createHomeObject because each new home is bound to fact.
		fact = sessionFactory;
		createHomeObject();
	}

	private void createHomeObject() {
		eventHome = new EntityHome<Event>(new Event());
		accountHome = new EntityHome<Account>(new Account());
		taskHome = new EntityHome<Task>(new Task());
		
		eventHome.setSessionFactory(fact);
		accountHome.setSessionFactory(fact);
		taskHome.setSessionFactory(fact);
	}
        
    @Override
    @SuppressWarnings("rawtypes")
    protected Class getBaseClass() {
            return Event.class;
    }

	@Override
	public PEvent addEvent(PEvent pEvent) {
		// The task is optional; when the PTask is present, its Task entity is loaded by id and
		// attached to the new event.
		PTask pTask = pEvent.getTask();
		Task task = null;
		if (pTask != null) {
		    task = taskHome.findById(pTask.getId());
		}
		// The event id is taken from the PEvent and passed into the constructor, together with the
		// other fields.
		Event event =
			new Event(pEvent.getEventId(), pEvent.getEntity(), pEvent
					.getOperation(), pEvent.getFilter(), pEvent.getArgument(),
					task);
		eventHome.persist(event);
		return pEventFactory(event);
	}

	@Override
	public void updateEvent(PEvent pEvent) {
		// Copies entity, operation, filter and argument from the PEvent; the linked task is left
		// as it was.
		Event event = eventHome.findById(pEvent.getEventId());
		event.setEntity(pEvent.getEntity());
		event.setOperation(pEvent.getOperation());
		event.setFilter(pEvent.getFilter());
		event.setArgument(pEvent.getArgument());

		eventHome.attachDirty(event);
	}

	@Override
	public List<PEvent> getEventsByEntityAndOperation(String entityname,
			RevisionType operation) {
		// Builds a probe event with only the entity and operation set; Hibernate's Example ignores
		// null properties by default, so the other fields do not filter the query.
		Event event = new Event();
		event.setEntity(entityname);
		event.setOperation(operation);

		Criteria criteria = eventHome.createCriteria();
		criteria.add(Example.create(event));
		List<PEvent> events = new ArrayList<PEvent>();
		for (Object o : criteria.list()) {
			events.add(pEventFactory((Event) o));
		}
		return events;
	}

	@Override
	public PEvent getEventByTask(PTask pTask) {
		Criteria criteria = eventHome.createCriteria();
		// Joins the task association and filters on its taskId. uniqueResult returns null when
		// nothing matches, which gives a null PEvent, and throws if more than one event matches.
		criteria.createCriteria("task")
			.add(Restrictions.eq("taskId", pTask.getId()));
		return pEventFactory((Event) criteria.uniqueResult());
	}
	
	@Override
	public void removeEvent(Integer eventId) {
		Event event = eventHome.findById(eventId);
		eventHome.delete(event);
	}
	
	/**
	 * Returns null for a null event, and sets the PEvent's task only when the event has one,
	 * converting it with TaskManager.pTaskFactory.
	 */
	public static PEvent pEventFactory(Event event) {
		PEvent pEvent = null;
		if (event != null) {
			PTask pTask = null;
			if (event.getTask() != null) {
				pTask = TaskManager.pTaskFactory(event.getTask());
			}
			pEvent =
				new PEvent(event.getEventId(), event.getEntity(), event
						.getOperation(), event.getFilter(), event.getArgument(),
						pTask);
		}
		return pEvent;
	}	
}
