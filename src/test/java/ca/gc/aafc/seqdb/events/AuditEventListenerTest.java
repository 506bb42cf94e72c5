/*
 * Registers a recording observer on the audit listener bean, then stores entities once with a
 * commit and once with a rollback, and checks what the observer was told each time.
 */
package ca.gc.aafc.seqdb.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.event.spi.PostInsertEvent;
import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Specimen;

/**
 * The observers of the audit listener hear of each committed audit row.
 */
public class AuditEventListenerTest extends ContextTestBase {

    @Test
    public void observersHearOfCommittedAuditRowsAndNothingOnRollback() {
        AuditEventListener listener = bean(AuditEventListener.class);
        final List<String> heard = new ArrayList<String>();
        // Records the entity name of each post-insert event it is handed, so the test can count
        // the audited inserts and check their kind.
        Observer observer = (source, event) -> heard.add(((PostInsertEvent) event).getPersister().getEntityName());
        listener.addObserver(observer);
        try {
            Group g = new Group();
            g.setGroupName("auditGroup-" + RUN);
            Specimen specimen = new Specimen();
            specimen.setGroup(g);
            Specimen second = new Specimen();
            // The group is stored before the specimen that refers to it; of three inserts only the
            // two specimens must yield events, both on Specimen_AUD, and the group none.
            save(g, specimen, second);
            assertEquals(2, heard.size());
            assertTrue(heard.get(0).endsWith("Specimen_AUD"));
            assertTrue(heard.get(1).endsWith("Specimen_AUD"));

            heard.clear();
            try (Session session = bean(SessionFactory.class).openSession()) {
                session.beginTransaction();
                Specimen other = new Specimen();
                other.setGroup(g);
                session.persist(other);
                // Flush sends the insert to the database before the rollback, so the zero count
                // below shows no event is passed on for a transaction that never commits.
                session.flush();
                session.getTransaction().rollback();
            }
            assertEquals(0, heard.size());
        } finally {
            // Removed in finally so the observer does not keep collecting events in later tests
            // that share the listener bean.
            listener.deleteObserver(observer);
        }
    }
}
