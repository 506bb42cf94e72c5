/*
 * Maps Project entities to PProject presentation objects and back, reading and writing through two
 * EntityHome objects bound to one SessionFactory. setSessionFactory must run before any query: it
 * rebuilds both homes, and the no-argument and init-true constructors call it with the test
 * session factory. Group arguments given as PGroup are looked up by id into Group entities before
 * being stored or matched. The paged list and the count share groupCriteria and
 * addSortAndFilterCriteria, so a count matches the pages listed for the same groups and filters.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Project;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ProjectManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PLibraryProject;
import ca.gc.aafc.seqdb.presentation.PProject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Manager for the Project class. Projects belong to a group; libraries are linked to them by
 * LibraryManager.
 */
public class ProjectManager extends SequenceDBManager implements ProjectManagementI {

    /**
     * Both homes are rebuilt together in createHomeObject and stay null until setSessionFactory
     * has run.
     */
    private EntityHome<Project> projectHome;
    private EntityHome<Group> groupHome;

    public ProjectManager() {
        this(true);
    }

    /**
     * With init false nothing is bound, so setSessionFactory must be called before any other
     * method or the homes are null.
     */
    public ProjectManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // fact is set first because createHomeObject hands it to both homes.
        fact = sessionFactory;
        createHomeObject();
    }

    private void createHomeObject() {
        projectHome = new EntityHome<Project>(new Project());
        groupHome = new EntityHome<Group>(new Group());
        projectHome.setSessionFactory(fact);
        groupHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object of the project, null for null
     */
    public static PProject pProjectFactory(Project project) {
        if (project == null) {
            return null;
        }
        return new PProject(project.getProjectId(), GroupManager.groupFactory(project.getGroup()),
                project.getName(), project.getDescription());
    }

    /**
     * Each element is cast to Project, and list order and size are kept.
     */
    private static List<PProject> pProjectFactory(List<?> projects) {
        List<PProject> pProjects = new ArrayList<PProject>(projects.size());
        for (Object p : projects) {
            pProjects.add(pProjectFactory((Project) p));
        }
        return pProjects;
    }

    private Group group(PGroup pGroup) {
        // A null PGroup gives a null group, and only the PGroup's id is read.
        return pGroup == null ? null : groupHome.findById(pGroup.getId());
    }

    @Override
    public PProject addProject(String name, String description, PGroup group) {
        Project project = new Project();
        project.setName(name);
        project.setDescription(description);
        project.setGroup(group(group));
        projectHome.persist(project);
        return pProjectFactory(project);
    }

    @Override
    public PProject getPProject(Integer id) {
        return pProjectFactory(projectHome.findById(id));
    }

    @Override
    public List<PProject> getPProjects(PProject example) {
        // Only name, description and group are copied into the example; the example's id is left
        // unset.
        Project project = new Project();
        project.setName(example.getName());
        project.setDescription(example.getDescription());
        project.setGroup(group(example.getGroup()));
        return pProjectFactory(projectHome.findByExample(project));
    }

    @Override
    public List<PProject> getPProjects() {
        // The example has no properties set and is used to list projects.
        return pProjectFactory(projectHome.findByExample(new Project()));
    }

    /**
     * The projects of the groups, by group id.
     */
    private Criteria groupCriteria(List<PGroup> groups) {
        // Group ids are collected in list order; a null groups list throws NullPointerException.
        Collection<Integer> groupIDs = new ArrayList<Integer>(groups.size());
        for (PGroup g : groups) {
            groupIDs.add(g.getId());
        }
        Criteria c = projectHome.createCriteria();
        // The sub-criteria joins the project's group association and restricts that join to the
        // given ids.
        c.createCriteria("group").add(Restrictions.in("groupId", groupIDs));
        return c;
    }

    @Override
    public List<PProject> getPProjects(int startingRecord, int pageSize, String sortColumn,
            int sortOrder, List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
        // Paging is set before sorting and filtering; the Criteria only runs at list(), so the
        // order of these calls does not change the query.
        Criteria c = groupCriteria(groups).setFirstResult(startingRecord).setMaxResults(pageSize);
        addSortAndFilterCriteria(sortColumn, sortOrder, filters, c);
        return pProjectFactory(c.list());
    }

    @Override
    public int getPProjectCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
        Criteria c = groupCriteria(groups).setProjection(Projections.rowCount());
        // Counting passes no sort column and order 0, so only the filters are added; the rowCount
        // projection comes back as a Long and is narrowed to int.
        addSortAndFilterCriteria(null, 0, filters, c);
        return ((Long) c.uniqueResult()).intValue();
    }

    @Override
    public List<PProject> getPProjectsByLibraryProjects(List<PLibraryProject> libraryProjects) {
        List<PProject> pProjects = new ArrayList<PProject>(libraryProjects.size());
        for (PLibraryProject lp : libraryProjects) {
            // One findById per library project; an entry is null wherever findById returns null,
            // since pProjectFactory maps null to null.
            pProjects.add(pProjectFactory(projectHome.findById(lp.getProjectId())));
        }
        return pProjects;
    }

    @Override
    public PProject updateProject(PProject pProject) {
        // Name, description and group are all overwritten, so a null group in pProject clears the
        // project's group.
        Project project = projectHome.findById(pProject.getId());
        project.setName(pProject.getName());
        project.setDescription(pProject.getDescription());
        project.setGroup(group(pProject.getGroup()));
        projectHome.attachDirty(project);
        return pProjectFactory(project);
    }

    @Override
    public void removeProject(PProject pProject) {
        // Only the id of pProject is used to find the entity to delete.
        projectHome.delete(projectHome.findById(pProject.getId()));
    }

    @Override
    protected Class<Project> getBaseClass() {
        return Project.class;
    }
}
