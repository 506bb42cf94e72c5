/*
 * Exercises the project service against a shared database: projects are created in two groups,
 * then read back, searched by example, counted and paged within a list of groups, updated and
 * removed. Project names carry the RUN suffix, so counts scoped to a group or a name stay exact,
 * while the unscoped list can only be bounded from below. The single test depends on its statement
 * order, since the update and removal at its end act on the project created first.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ProjectManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProject;

/**
 * Projects of groups.
 */
public class ProjectManagerTest extends ContextTestBase {

    private final ProjectManagementI projects = bean(ProjectManager.class);

    /**
     * Stores a new group through the group service, with "-" and the RUN suffix appended to the
     * given name.
     */
    static PGroup group(String name) {
        return bean(GroupManager.class).createGroup(name + "-" + RUN);
    }

    /**
     * A filter list with one IS row on the name column, used to narrow counts to a single project
     * name.
     */
    private static List<FilterUnit> named(String name) {
        return Arrays.<FilterUnit>asList(new FilterRow(FilterRowOperator.IS, "name", name, false));
    }

    @Test
    public void addFindListPageCountUpdateAndRemoveProjects() throws Throwable {
        PGroup g = group("projectOwner");
        PProject p = projects.addProject("project-" + RUN, "first", g);
        // A null description is stored as null, as the check below expects.
        PProject bare = projects.addProject("undescribedProject-" + RUN, null, g);
        // Same name in a second group, so the searches below can tell a name match from a group
        // match.
        PProject elsewhere = projects.addProject("project-" + RUN, null, group("otherProjectOwner"));
        List<PGroup> groups = Collections.singletonList(g);
        assertEquals("first", projects.getPProject(p.getId()).getDescription());
        assertEquals(g.getId(), projects.getPProject(p.getId()).getGroup().getId());
        assertNull(projects.getPProject(bare.getId()).getDescription());
        // The example has no group, so only the name is matched: p and elsewhere give 2, while
        // bare's name differs.
        assertEquals(2, projects.getPProjects(new PProject(null, null, "project-" + RUN, null)).size());
        // Setting the group as well narrows the match to p alone.
        List<PProject> inG = projects.getPProjects(new PProject(null, g, "project-" + RUN, null));
        assertEquals(1, inG.size());
        assertEquals(p.getId(), inG.get(0).getId());
        // Other tests add projects to the same database, so only a lower bound holds for the
        // unscoped list.
        assertTrue(projects.getPProjects().size() >= 2);
        // With no filters both projects of g, p and bare, are counted.
        assertEquals(2, projects.getPProjectCount(groups, null));
        assertEquals(1, projects.getPProjectCount(groups, named("project-" + RUN)));
        // Widening the group list to both owners brings elsewhere back in, so the name filter now
        // matches 2.
        assertEquals(2, projects.getPProjectCount(Arrays.asList(g, elsewhere.getGroup()), named("project-" + RUN)));
        // On a one-row page sorted on name with 2 as the direction argument, bare comes first;
        // "undescribedProject-…" sorts after "project-…", so 2 gives descending order here.
        assertEquals(bare.getId(), projects.getPProjects(0, 1, "name", 2, groups, null).get(0).getId());

        p.setDescription("second");
        projects.updateProject(p);
        assertEquals("second", projects.getPProject(p.getId()).getDescription());
        // After removal a lookup by the old id gives null rather than throwing.
        projects.removeProject(p);
        assertNull(projects.getPProject(p.getId()));
    }
}
