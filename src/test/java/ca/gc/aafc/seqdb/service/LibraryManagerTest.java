/*
 * Tests samples, each made from a stored specimen replicate; libraries, which join a sample to a
 * project; and the library-project links between them. The static helpers build a saved replicate
 * and a project owned by a new group. The first test adds, finds, links and updates a library,
 * then removes it from two owning projects in turn. The other tests pin the exact
 * IllegalArgumentException messages for refused libraries and samples.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.LibrariesProject;
import ca.gc.aafc.seqdb.entities.Library;
import ca.gc.aafc.seqdb.entities.Project;
import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.interfaces.LibraryManagementI;
import ca.gc.aafc.seqdb.presentation.PLibrary;
import ca.gc.aafc.seqdb.presentation.PLibraryProject;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;

/**
 * Libraries of samples in projects, their project links, and library samples.
 */
public class LibraryManagerTest extends ContextTestBase {

    private final LibraryManagementI libraries = bean(LibraryManager.class);

    /**
     * A new stored specimen replicate.
     */
    static PSpecimenReplicate replicate() {
        // The entity is saved first so it has an id, and the presentation object is then built
        // from it by the manager's factory.
        SpecimenReplicate replicate = new SpecimenReplicate();
        save(replicate);
        return SpecimenReplicateManager.pSpecimenReplicateFactory(replicate);
    }

    static PProject project(String name) {
        // The project name gets "-" plus RUN, and its group comes from ProjectManagerTest.group
        // with the same base name.
        return bean(ProjectManager.class).addProject(name + "-" + RUN, null, ProjectManagerTest.group(name));
    }

    @Test
    public void addFindLinkUpdateAndRemoveSamplesAndLibraries() {
        PProject p = project("libraryOwner");
        PSpecimenReplicate r = replicate();
        PSample s = libraries.addSample("treatedSample-" + RUN, "heat", r);
        assertEquals(r.getId(), libraries.getPSample(s.getId()).getSpecimenReplicate().getId());
        assertEquals("heat", libraries.getSamples("treatedSample-" + RUN).get(0).getTreatment());
        // Only "at least one" is checked, since other stored samples may exist.
        assertTrue(libraries.getSamples().size() >= 1);
        PLibrary l = libraries.addLibrary("sharedLibrary-" + RUN, "first", s, p);
        assertEquals(p.getId(), l.getProject().getId());
        assertEquals(s.getId(), l.getSample().getId());
        assertEquals(l.getId(), libraries.getPLibraries(p).get(0).getId());
        assertEquals(l.getId(), libraries.getPLibrariesByName("sharedLibrary-" + RUN, p).get(0).getId());
        assertEquals("first", libraries.getPLibraryById(l.getId()).getDescription());
        assertEquals(p.getId(), libraries.getPLibraryById(l.getId(), p).getProject().getId());
        assertTrue(libraries.getPLibraries().size() >= 1);

        // Adding the library made one link to p, which the next lines read back from the project
        // side and the library side.
        PLibraryProject link = libraries.getPLibraryProjectsByProject(p).get(0);
        assertEquals(l.getId(), link.getLibraryId());
        assertEquals(link.getId(), libraries.getPLibraryProjectsByLibrary(l).get(0).getId());
        assertEquals(p.getId(), libraries.getPLibraryProjectbyID(link.getId()).getProjectId());
        assertTrue(libraries.getPLibraryProjects().size() >= 1);

        l.setDescription("second");
        libraries.updateLibrary(l);
        assertEquals("second", libraries.getPLibraryById(l.getId()).getDescription());

        // A library that another project holds too is only unlinked from the first.
        PProject q = project("secondLibraryOwner");
        // A second link to project q is built by hand, using stub Library and Project objects that
        // carry only ids, and saved directly without the manager.
        LibrariesProject second = new LibrariesProject();
        second.setLibrary(new Library());
        second.getLibrary().setLibraryId(l.getId());
        second.setProject(new Project());
        second.getProject().setProjectId(q.getId());
        save(second);
        // With q still linked, removing from p drops only p's link; the library is kept, as the
        // lookup through q's link shows.
        libraries.removeLibrary(l, p);
        assertTrue(libraries.getPLibraryProjectsByProject(p).isEmpty());
        assertEquals(q.getId(), libraries.getPLibraryProjectsByLibrary(l).get(0).getProjectId());
        // Removing the last link deletes the library row itself.
        libraries.removeLibrary(l, q);
        assertNull(libraries.getPLibraryById(l.getId()));
        libraries.removeSample(s);
        assertNull(libraries.getPSample(s.getId()));
    }

    @Test
    public void aLibraryNeedsAStoredSampleThenANameThenAFreeName() {
        PProject p = project("libraryRulesOwner");
        PSample s = libraries.addSample("librarySample-" + RUN, null, replicate());
        libraries.addLibrary("takenLibrary-" + RUN, s, p);
        refused("Sample must not be null and must be persisted", null, new PSample(), p);
        refused("library name must not be null", null, s, p);
        refused("Library name must be unique", "takenLibrary-" + RUN, s, p);
    }

    /**
     * Expects addLibrary to throw IllegalArgumentException with exactly this message. A normal
     * return reaches fail(), whose AssertionError is not caught here.
     */
    private void refused(String message, String name, PSample s, PProject p) {
        try {
            libraries.addLibrary(name, s, p);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void aSampleKeepsItsOwnNameButTakesNoOtherSamplesName() {
        PSpecimenReplicate r = replicate();
        PSample s = libraries.addSample("keptSample-" + RUN, null, r);
        // Both samples share one replicate, so a replicate may back more than one sample.
        libraries.addSample("takenSample-" + RUN, null, r);
        s.setTreatment("dry");
        // Updating a sample that keeps its own name is accepted.
        assertEquals("dry", libraries.updateSample(s).getTreatment());
        s.setName("takenSample-" + RUN);
        try {
            libraries.updateSample(s);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Sample name must be unique", e.getMessage());
        }
        try {
            // A replicate object that was never saved, so has no id, is refused.
            libraries.addSample("orphanSample-" + RUN, null, new PSpecimenReplicate());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Specimen Replicate must not be null and must be persisted", e.getMessage());
        }
        // The refused rename changed only the object in memory; the stored name stays, while the
        // treatment from the accepted update is kept.
        assertEquals("keptSample-" + RUN, libraries.getPSample(s.getId()).getName());
        assertEquals("dry", libraries.getPSample(s.getId()).getTreatment());
    }
}
