package ca.gc.aafc.seqdb.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.envers.AuditReaderFactory;
import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;

/**
 * Each revision is dated and carries the database user of the settings.
 */
public class RevisionUserListenerTest extends ContextTestBase {

    @Test
    public void aRevisionHasItsDateAndTheSettingsDatabaseUser() {
        Specimen specimen = new Specimen();
        save(specimen);
        try (Session session = bean(SessionFactory.class).openSession()) {
            List<Number> numbers = AuditReaderFactory.get(session).getRevisions(Specimen.class, specimen.getSpecimenId());
            assertEquals(1, numbers.size());
            Revision revision = session.get(Revision.class, numbers.get(0).intValue());
            assertNotNull(revision.getRevisionDate());
            assertEquals(System.getProperty("jdbc.username", "seqdb"), revision.getUserName());
        }
    }
}
