/*
 * Checks the revision service on a specimen whose history Hibernate Envers records; each committed
 * transaction that inserts, updates or deletes it adds one revision. The tests store a specimen,
 * change it twice through fresh sessions, then read back revision counts, pages of revisions,
 * their user names and dates, and the specimen as it was at a given revision. Deletion revisions
 * are left out of counts and lists, and asking for a nonexistent entity at a revision throws
 * NoResultException. A static factory turns a raw entity and revision into a presentation object,
 * giving no entity for an unmapped type and no result without a revision.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.List;

import javax.persistence.NoResultException;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.envers.RevisionType;
import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Revision;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.interfaces.RevisionManagementI;
import ca.gc.aafc.seqdb.presentation.PRevision;
import ca.gc.aafc.seqdb.presentation.PSpecimen;

/**
 * The revision history of an audited entity.
 */
public class RevisionManagerTest extends ContextTestBase {

    private final RevisionManagementI revisions = bean(RevisionManager.class);

    /** Stores a change to a stored entity, or its removal, in a transaction of its own. */
    private static void change(Object entity, boolean remove) {
        // A separate session and commit per call gives each change its own revision; merge copies
        // the detached specimen's state onto the stored row.
        try (Session session = bean(SessionFactory.class).openSession()) {
            session.beginTransaction();
            if (remove) {
                session.delete(entity);
            } else {
                session.merge(entity);
            }
            session.getTransaction().commit();
        }
    }

    private static Specimen specimenChangedTwice() {
        Group group = new Group();
        // The nanosecond time keeps group names distinct when both tests in one run create a
        // group.
        group.setGroupName("revisionGroup-" + RUN + System.nanoTime());
        Specimen specimen = new Specimen();
        specimen.setGroup(group);
        specimen.setNotes("first");
        save(group, specimen);
        specimen.setNotes("second");
        change(specimen, false);
        specimen.setNotes("third");
        // Three committed states in total: the insert with "first" and the two merges, which the
        // tests expect as three revisions.
        change(specimen, false);
        return specimen;
    }

    @Test
    public void aSpecimenAddedThenUpdatedTwiceHasThreeRevisions() {
        Specimen specimen = specimenChangedTwice();
        Integer id = specimen.getSpecimenId();

        assertEquals(Integer.valueOf(3), revisions.getRevisionCountForEntity(Specimen.class, id));
        List<PRevision> all = revisions.getRevisionsForEntity(Specimen.class, id, 0, 10);
        assertEquals(3, all.size());
        String[] notes = {"first", "second", "third"};
        for (int i = 0; i < 3; i++) {
            PRevision r = all.get(i);
            // Each revision's user matches the jdbc.username system property, or "seqdb" when it
            // is unset.
            assertEquals(System.getProperty("jdbc.username", "seqdb"), r.getUserName());
            assertEquals(notes[i], ((PSpecimen) r.getEntity()).getNotes());
            // Revisions are listed oldest first: no date may precede the one before it.
            assertFalse(i > 0 && r.getRevisionDate().before(all.get(i - 1).getRevisionDate()));
        }
        // Offset 1 with page size 1 returns only the second revision.
        List<PRevision> page = revisions.getRevisionsForEntity(Specimen.class, id, 1, 1);
        assertEquals(1, page.size());
        assertEquals(all.get(1).getRevisionId(), page.get(0).getRevisionId());
        // The specimen as of the first revision still carries its first notes.
        PSpecimen atFirst = (PSpecimen) revisions.getEntityAtRevision(Specimen.class, all.get(0).getRevisionId(), id);
        assertEquals(id, atFirst.getId());
        assertEquals("first", atFirst.getNotes());
    }

    @Test
    public void deletionsAreLeftOutAndAnUnknownEntityFindsNothing() {
        Specimen specimen = specimenChangedTwice();
        Integer id = specimen.getSpecimenId();
        // Id of the earliest revision, kept for the lookup after deletion.
        int first = revisions.getRevisionsForEntity(Specimen.class, id, 0, 1).get(0).getRevisionId();
        change(specimen, true);
        // The delete is committed, yet the count stays 3 and the list keeps three entries.
        assertEquals(Integer.valueOf(3), revisions.getRevisionCountForEntity(Specimen.class, id));
        assertEquals(3, revisions.getRevisionsForEntity(Specimen.class, id, 0, 10).size());
        try {
            // No specimen has id -1, so the lookup at that revision finds nothing and throws.
            revisions.getEntityAtRevision(Specimen.class, first, -1);
            fail("no specimen matches");
        } catch (NoResultException e) {
            // Envers finds no row
        }
    }

    @Test
    public void aRevisionOfAnUnlistedTypeHasNoEntityAndNoRevisionGivesNone() {
        Revision revision = new Revision();
        revision.setId(7);
        // Object is not a type the factory maps, so the result keeps the revision id but has no
        // entity.
        PRevision p = RevisionManager.PRevisionFactory(new Object(), revision, RevisionType.ADD);
        assertEquals(Integer.valueOf(7), p.getRevisionId());
        assertNull(p.getEntity());
        // Without a revision the factory gives null.
        assertNull(RevisionManager.PRevisionFactory(new Specimen(), null, RevisionType.ADD));
    }
}
