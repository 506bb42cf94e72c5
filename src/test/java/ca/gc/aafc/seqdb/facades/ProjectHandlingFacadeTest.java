/*
 * Drives the project facade through one flow: a project in a new group, a sample made from a saved
 * specimen replicate, and a library tying the two. Each is read back by id or name before the
 * library and then the project are removed.
 */
package ca.gc.aafc.seqdb.facades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.ProjectHandlingFacadeI;
import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PLibrary;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.service.GroupManager;
import ca.gc.aafc.seqdb.service.SpecimenReplicateManager;

/**
 * Projects, libraries and samples through the project facade taken from the context.
 */
public class ProjectHandlingFacadeTest extends ContextTestBase {

    private final ProjectHandlingFacadeI facade = bean(ProjectHandlingFacade.class);

    @Test
    public void projectsLibrariesAndSamplesThroughTheFacade() throws Throwable {
        PGroup g = bean(GroupManager.class).createGroup("facadeProjectGroup-" + RUN);
        PProject p = facade.addProject("facadeProject-" + RUN, g);
        // A project added with only a name and a group has no description.
        assertNull(facade.getProjectbyID(p.getId()).getDescription());
        assertEquals(p.getId(), facade.getProjectbyName("facadeProject-" + RUN, g).getId());
        assertEquals(p.getId(), facade.getPProjectbyName("facadeProject-" + RUN).get(0).getId());
        assertEquals(1, facade.getPProjectCount(Collections.singletonList(g), null));

        SpecimenReplicate r = new SpecimenReplicate();
        save(r);
        // The saved replicate entity is turned into its presentation form by the manager's static
        // factory before the sample is added under a name.
        PSample s = facade.addSample(SpecimenReplicateManager.pSpecimenReplicateFactory(r), "facadeSample-" + RUN);
        assertNull(s.getTreatment());
        assertEquals(s.getId(), facade.getSampleByName("facadeSample-" + RUN).getId());
        // An unknown sample name yields null.
        assertNull(facade.getSampleByName("none-" + RUN));

        PLibrary l = facade.addLibrary(p, s, "facadeLibrary-" + RUN, "desc");
        assertEquals("desc", facade.getPLibrarybyID(p, l.getId()).getDescription());
        assertEquals(l.getId(), facade.getLibrarybyName(p, "facadeLibrary-" + RUN).get(0).getId());
        assertEquals(p.getId(), facade.getPProjectsByLibrary(l).get(0).getId());
        assertEquals(l.getId(), facade.getPLibraryProjects(p).get(0).getLibraryId());

        // The library is removed before its project; afterwards the name lookup within the group
        // yields null.
        facade.removeLibrary(l, p);
        facade.removeProject(p);
        assertNull(facade.getProjectbyName("facadeProject-" + RUN, g));
    }
}
