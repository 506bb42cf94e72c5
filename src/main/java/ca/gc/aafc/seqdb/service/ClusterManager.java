/*
 * Creates, reads, updates and deletes cluster projects, clusters (ClusterCon) and cluster
 * sequences (ClusterSeq), converting entities into presentation objects through the static
 * factories. Each operation goes through one of the EntityHome instances built in
 * createHomeObject, with Hibernate criteria for joins, projections and paging, and the linkedTo
 * helper for lookups by an associated id. Presentation objects are resolved back to entities by id
 * through project, sequence, clusterCon and clusterProject. Adding a cluster under a project
 * without an id adds that project first, and adding or updating a cluster sequence requires its
 * cluster to be stored already. setSessionFactory must be called before anything else.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.ClusterCon;
import ca.gc.aafc.seqdb.entities.ClusterProject;
import ca.gc.aafc.seqdb.entities.ClusterSeq;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Project;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ClusterManagementI;
import ca.gc.aafc.seqdb.presentation.PCluster;
import ca.gc.aafc.seqdb.presentation.PClusterProject;
import ca.gc.aafc.seqdb.presentation.PClusterSequence;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PSequence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Manager of cluster projects, clusters (ClusterCon: a consensus with its qualities) and cluster
 * sequences (ClusterSeq: the member sequences aligned to a consensus).
 */
public class ClusterManager extends SequenceDBManager implements ClusterManagementI {

    /**
     * All five homes are built in createHomeObject and are null until setSessionFactory runs.
     */
    private EntityHome<ClusterProject> clusterProjectHome;
    private EntityHome<ClusterCon> clusterConHome;
    private EntityHome<ClusterSeq> clusterSeqHome;
    private EntityHome<Project> projectHome;
    private EntityHome<Sequence> sequenceHome;

    public ClusterManager() {
        this(true);
    }

    /**
     * With init false no home exists, so the caller must call setSessionFactory before any other
     * method.
     */
    public ClusterManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        // fact is set first because createHomeObject binds every home to it.
        createHomeObject();
    }

    private void createHomeObject() {
        clusterProjectHome = new EntityHome<ClusterProject>(new ClusterProject());
        clusterConHome = new EntityHome<ClusterCon>(new ClusterCon());
        clusterSeqHome = new EntityHome<ClusterSeq>(new ClusterSeq());
        projectHome = new EntityHome<Project>(new Project());
        sequenceHome = new EntityHome<Sequence>(new Sequence());
        clusterProjectHome.setSessionFactory(fact);
        clusterConHome.setSessionFactory(fact);
        clusterSeqHome.setSessionFactory(fact);
        projectHome.setSessionFactory(fact);
        sequenceHome.setSessionFactory(fact);
    }

    /**
     * The shallow form (deep false) gives the project with its id only.
     *
     * @return the presentation object of the cluster project, null for null
     */
    public static PClusterProject pClusterProjectFactory(ClusterProject cp, boolean deep) {
        if (cp == null) {
            return null;
        }
        Project p = cp.getProject();
        // The deep form delegates to ProjectManager; the shallow form builds a stub holding only
        // the project id, and null when there is no project.
        PProject pProject = deep ? ProjectManager.pProjectFactory(p)
                : p == null ? null : new PProject(p.getProjectId(), null, null, null);
        return new PClusterProject(cp.getClusterProjectId(), cp.getName(), cp.getDescription(),
                pProject);
    }

    /**
     * The shallow form (deep false) gives the cluster project with its id only.
     *
     * @return the presentation object of the cluster, null for null
     */
    public static PCluster pClusterFactory(ClusterCon c, boolean deep) {
        if (c == null) {
            return null;
        }
        ClusterProject cp = c.getClusterProject();
        // Deep nesting chains: a deep cluster carries a deep cluster project, which in turn
        // carries a deep project.
        PClusterProject pcp = deep ? pClusterProjectFactory(cp, true)
                : cp == null ? null : new PClusterProject(cp.getClusterProjectId(), null, null, null);
        return new PCluster(c.getClusterConId(), c.getName(), c.getSeq(), c.getQualities(), pcp);
    }

    /**
     * The sequence is given by its id; the shallow form (deep false) gives the cluster with its
     * id only, the deep one the cluster without its project's details.
     *
     * @return the presentation object of the cluster sequence, null for null
     */
    public static PClusterSequence pClusterSequenceFactory(ClusterSeq s, boolean deep) {
        if (s == null) {
            return null;
        }
        ClusterCon c = s.getClusterCon();
        Sequence q = s.getSequence();
        // The sequence is always an id-only stub whatever deep is, and a deep cluster sequence
        // holds a shallow cluster, so at most three levels are filled.
        return new PClusterSequence(s.getClusterSeqId(), s.getName(), s.getSeq(),
                q == null ? null : new PSequence(q.getSequenceId(), null, null, null),
                s.getStrand(), s.getStart(), s.getAlignedStart(), s.getAlignedEnd(),
                deep ? pClusterFactory(c, false)
                        : c == null ? null : new PCluster(c.getClusterConId(), null, null, null, null));
    }

    /**
     * Hibernate lists are untyped, so each element is cast; an element of another type throws
     * ClassCastException. All list conversions here use the deep form.
     */
    private static List<PClusterProject> pClusterProjects(List<?> cps) {
        List<PClusterProject> list = new ArrayList<PClusterProject>(cps.size());
        for (Object cp : cps) {
            list.add(pClusterProjectFactory((ClusterProject) cp, true));
        }
        return list;
    }

    private static List<PCluster> pClusters(List<?> cs) {
        List<PCluster> list = new ArrayList<PCluster>(cs.size());
        for (Object c : cs) {
            list.add(pClusterFactory((ClusterCon) c, true));
        }
        return list;
    }

    private static List<PClusterSequence> pClusterSequences(List<?> ss) {
        List<PClusterSequence> list = new ArrayList<PClusterSequence>(ss.size());
        for (Object s : ss) {
            list.add(pClusterSequenceFactory((ClusterSeq) s, true));
        }
        return list;
    }

    /**
     * @return a criteria on the home's entity, for the rows whose association has this id
     */
    private static Criteria linkedTo(EntityHome<?> home, String association, String idProperty,
            Integer id) {
        Criteria c = home.createCriteria();
        // For example, linkedTo(clusterSeqHome, "clusterCon", "clusterConId", 5) selects the
        // cluster sequences of cluster 5; callers may add a projection before listing.
        c.createCriteria(association).add(Restrictions.eq(idProperty, id));
        return c;
    }

    private Project project(PProject p) {
        // A null presentation object maps to no project, which lets callers clear a link by
        // passing null.
        return p == null ? null : projectHome.findById(p.getId());
    }

    private Sequence sequence(PSequence s) {
        return s == null ? null : sequenceHome.findById(s.getId());
    }

    private ClusterCon clusterCon(PCluster c) {
        return c == null ? null : clusterConHome.findById(c.getId());
    }

    /**
     * @return the stored cluster project; one without an id is added first
     */
    private ClusterProject clusterProject(PClusterProject p) {
        // A null project leaves the cluster without a project.
        if (p == null) {
            return null;
        }
        if (p.getId() == null) {
            // Adds the project first, then fetches the entity by its new id, because
            // addClusterProject returns a presentation object.
            return clusterProjectHome.findById(addClusterProject(p).getId());
        }
        return clusterProjectHome.findById(p.getId());
    }

    /**
     * A cluster sequence belongs to a stored cluster.
     */
    private ClusterCon storedCluster(PCluster c) {
        // Fails when the presentation cluster is null or findById gives null, before anything is
        // persisted or changed.
        ClusterCon con = clusterCon(c);
        if (con == null) {
            throw new IllegalArgumentException("A cluster sequence needs a stored cluster");
        }
        return con;
    }

    @Override
    public List<PClusterProject> getPClusterProject() {
        // An example with no fields set, so no field narrows the search.
        return pClusterProjects(clusterProjectHome.findByExample(new ClusterProject()));
    }

    @Override
    public List<String> getClusterProjectNameList() {
        // The names come out in the same order as the projects.
        return names(getPClusterProject());
    }

    private static List<String> names(List<PClusterProject> cps) {
        List<String> names = new ArrayList<String>(cps.size());
        for (PClusterProject cp : cps) {
            names.add(cp.getName());
        }
        return names;
    }

    @Override
    public void removeClusterProject(PClusterProject clusterProject) {
        // The entity is fetched by id first because delete takes an entity, not a presentation
        // object.
        clusterProjectHome.delete(clusterProjectHome.findById(clusterProject.getId()));
    }

    @Override
    public PClusterProject getPClusterProjectById(Integer id, boolean deep) {
        return pClusterProjectFactory(clusterProjectHome.findById(id), deep);
    }

    @Override
    public ClusterProject getClusterProjectById(Integer id) {
        return clusterProjectHome.findById(id);
    }

    @Override
    public List<PClusterProject> getPClusterProjectByName(String name) {
        ClusterProject example = new ClusterProject();
        example.setName(name);
        return pClusterProjects(clusterProjectHome.findByExample(example));
    }

    /**
     * @param sortOrder 0 for none, 1 for ascending, 2 for descending
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<Integer> getClusterProjectIds(int first, int max, String sort, int sortOrder,
            List<FilterUnit> filters) throws FilterException {
        // Paging is applied to a projection of ids only, so no full entities are loaded.
        Criteria c = clusterProjectHome.createCriteria().setFirstResult(first).setMaxResults(max)
                .setProjection(Projections.id());
        addSortAndFilterCriteria(sort, sortOrder, filters, c);
        return c.list();
    }

    @Override
    public List<PClusterProject> getPClusterProjectByPProject(PProject pProject) {
        return pClusterProjects(
                linkedTo(clusterProjectHome, "project", "projectId", pProject.getId()).list());
    }

    @Override
    public int getPClusterProjectCount(List<FilterUnit> filters) throws FilterException {
        // Uses the same filters with no sort, so the count matches the full set that
        // getClusterProjectIds pages through.
        Criteria c = clusterProjectHome.createCriteria().setProjection(Projections.rowCount());
        addSortAndFilterCriteria(null, 0, filters, c);
        // Hibernate's row count is a Long, narrowed here to int.
        return ((Long) c.uniqueResult()).intValue();
    }

    /**
     * @return the clusters that hold the sequence as a member
     */
    @Override
    public List<PCluster> getPSequencePClusters(PSequence pSequence) {
        // The join through members repeats a cluster once per matching member, which the distinct
        // root transformer removes.
        Criteria c = clusterConHome.createCriteria();
        c.createCriteria("clusterSeqs").createCriteria("sequence")
                .add(Restrictions.eq("sequenceId", pSequence.getId()));
        c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        return pClusters(c.list());
    }

    @Override
    public PClusterProject getPClusterProjectByCluster(PCluster pCluster) {
        ClusterCon c = clusterCon(pCluster);
        // Null when the cluster is not found; a cluster without a project also gives null, through
        // the factory.
        return c == null ? null : pClusterProjectFactory(c.getClusterProject(), true);
    }

    @Override
    public PClusterProject addClusterProject(PClusterProject pClusterProject) {
        ClusterProject cp = new ClusterProject();
        cp.setName(pClusterProject.getName());
        cp.setDescription(pClusterProject.getDescription());
        // The project is resolved by its id; a null project stores the cluster project without
        // one.
        cp.setProject(project(pClusterProject.getProject()));
        clusterProjectHome.persist(cp);
        // The result is built from the just persisted entity, in the deep form.
        return pClusterProjectFactory(cp, true);
    }

    @Override
    public List<String> getClusterProjectNameListByPProject(PProject project) {
        return names(getPClusterProjectByPProject(project));
    }

    /**
     * @return the cluster projects under projects of the groups
     */
    @Override
    public List<PClusterProject> getPClusterProjectsByGroup(List<PGroup> group) {
        List<Integer> groupIds = new ArrayList<Integer>(group.size());
        for (PGroup g : group) {
            groupIds.add(g.getId());
        }
        Criteria c = clusterProjectHome.createCriteria();
        // Joins twice, from cluster project to project and from project to group, keeping projects
        // whose group id is in the list.
        c.createCriteria("project").createCriteria("group").add(Restrictions.in("groupId", groupIds));
        return pClusterProjects(c.list());
    }

    /**
     * Shared by both addPCluster overloads and addClusterCon, so each of them persists a cluster
     * the same way.
     */
    private ClusterCon newClusterCon(String name, String seq, String qualities,
            ClusterProject clusterProject) {
        ClusterCon c = new ClusterCon();
        c.setName(name);
        c.setSeq(seq);
        c.setQualities(qualities);
        c.setClusterProject(clusterProject);
        clusterConHome.persist(c);
        return c;
    }

    /**
     * @param clusterProject the cluster project; one without an id is added with the cluster
     */
    @Override
    public PCluster addPCluster(String name, String consensus, String qualities,
            PClusterProject clusterProject) {
        // The project is resolved, and added if new, before the cluster is created, so the cluster
        // links to a stored project.
        return pClusterFactory(newClusterCon(name, consensus, qualities,
                clusterProject(clusterProject)), true);
    }

    @Override
    public PCluster getPClusterById(Integer id, boolean deep) {
        return pClusterFactory(clusterConHome.findById(id), deep);
    }

    @Override
    public List<PCluster> getPClustersByName(String cluster) {
        ClusterCon example = new ClusterCon();
        example.setName(cluster);
        return pClusters(clusterConHome.findByExample(example));
    }

    @Override
    public List<PCluster> getPClustersByPClusterProject(PClusterProject clusterProject) {
        return pClusters(linkedTo(clusterConHome, "clusterProject", "clusterProjectId",
                clusterProject.getId()).list());
    }

    /**
     * Every field set on the example must match, the sequence and the cluster by id.
     */
    @Override
    public List<PClusterSequence> getPClusterSequences(PClusterSequence pClusterSequence) {
        ClusterSeq example = new ClusterSeq();
        // copy sets every field, nulls included, and resolves the sequence by id; the cluster is
        // set separately because copy leaves it out.
        copy(pClusterSequence, example);
        example.setClusterCon(clusterCon(pClusterSequence.getCluster()));
        return pClusterSequences(clusterSeqHome.findByExample(example));
    }

    @Override
    public void removePCluster(PCluster cluster) {
        clusterConHome.delete(clusterConHome.findById(cluster.getId()));
    }

    @Override
    public Integer addClusterCon(PCluster pCluster) {
        // Unlike addPCluster, only the new id is returned.
        return newClusterCon(pCluster.getName(), pCluster.getSeq(), pCluster.getQualities(),
                clusterProject(pCluster.getClusterProject())).getClusterConId();
    }

    @Override
    public void updateClusterCon(ClusterCon con) {
        // The given entity is stored as is, without a lookup.
        clusterConHome.attachDirty(con);
    }

    /**
     * The cluster is not copied; each caller sets it after copy.
     */
    private void copy(PClusterSequence from, ClusterSeq to) {
        to.setName(from.getName());
        to.setSeq(from.getSeq());
        to.setSequence(sequence(from.getSequence()));
        to.setStrand(from.getStrand());
        to.setStart(from.getStart());
        to.setAlignedStart(from.getAlignedStart());
        to.setAlignedEnd(from.getAlignedEnd());
    }

    /**
     * @param strand 1, or -1 when complemented
     * @param start the start on the consensus
     * @throws IllegalArgumentException when the cluster is not stored
     */
    @Override
    public PClusterSequence addPClusterSequence(String name, String seq, PSequence pSequence,
            Integer strand, Integer start, Integer alignedStart, Integer alignedEnd,
            PCluster pCluster) {
        ClusterSeq s = new ClusterSeq();
        // Builds a temporary presentation object with no id and no cluster only to reuse copy.
        copy(new PClusterSequence(null, name, seq, pSequence, strand, start, alignedStart,
                alignedEnd, null), s);
        // The cluster check runs before persist, so nothing is stored when the cluster is missing.
        s.setClusterCon(storedCluster(pCluster));
        clusterSeqHome.persist(s);
        return pClusterSequenceFactory(s, true);
    }

    /**
     * As the overload with the strand, the strand given as "U" (uncomplemented, 1) or "C"
     * (complemented, -1).
     *
     * @throws IllegalArgumentException for any other value, or when the cluster is not stored
     */
    @Override
    public PClusterSequence addPClusterSequence(String name, String seq, PSequence pSequence,
            String complemented, Integer start, Integer alignedStart, Integer alignedEnd,
            PCluster pCluster) {
        Integer strand;
        // The test ignores case, so u and c are accepted too; a null value fails with a message
        // ending in null.
        if ("U".equalsIgnoreCase(complemented)) {
            strand = 1;
        } else if ("C".equalsIgnoreCase(complemented)) {
            strand = -1;
        } else {
            throw new IllegalArgumentException("Complemented is U or C, not " + complemented);
        }
        return addPClusterSequence(name, seq, pSequence, strand, start, alignedStart, alignedEnd,
                pCluster);
    }

    @Override
    public PClusterSequence addPClusterSequence(PCluster pCluster) {
        // The cast selects the Integer strand overload, since a bare null would match both it and
        // the String one.
        return addPClusterSequence(null, null, null, (Integer) null, null, null, null, pCluster);
    }

    @Override
    public PClusterSequence addPClusterSeq(PClusterSequence p) {
        return addPClusterSequence(p.getName(), p.getSeq(), p.getSequence(), p.getStrand(),
                p.getStart(), p.getAlignedStart(), p.getAlignedEnd(), p.getCluster());
    }

    @Override
    public List<PClusterSequence> getPClusterSequences() {
        return pClusterSequences(clusterSeqHome.findByExample(new ClusterSeq()));
    }

    @Override
    public PClusterSequence getPClusterSequenceById(Integer id, boolean deep) {
        return pClusterSequenceFactory(clusterSeqHome.findById(id), deep);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Integer> getClusterSequenceIds(PCluster pCluster) {
        // Projects the ids only, so no cluster sequence entity is loaded.
        return linkedTo(clusterSeqHome, "clusterCon", "clusterConId", pCluster.getId())
                .setProjection(Projections.id()).list();
    }

    /**
     * @param name the name of the cluster sequences
     */
    @Override
    public List<PClusterSequence> getPClusterSequences(String name) {
        ClusterSeq example = new ClusterSeq();
        example.setName(name);
        return pClusterSequences(clusterSeqHome.findByExample(example));
    }

    @Override
    public List<PClusterSequence> getPClusterSequencesByCluster(PCluster cluster) {
        return pClusterSequences(
                linkedTo(clusterSeqHome, "clusterCon", "clusterConId", cluster.getId()).list());
    }

    @Override
    public void removePClusterSequence(PClusterSequence sequence) {
        clusterSeqHome.delete(clusterSeqHome.findById(sequence.getId()));
    }

    @Override
    public PClusterSequence updatePClusterSequence(PClusterSequence sequence) {
        // The stored entity's fields are all overwritten, so a null in the presentation object
        // clears that field.
        ClusterSeq s = clusterSeqHome.findById(sequence.getId());
        copy(sequence, s);
        // The cluster check comes after copy, but the update is still abandoned before attachDirty
        // when it fails.
        s.setClusterCon(storedCluster(sequence.getCluster()));
        clusterSeqHome.attachDirty(s);
        return pClusterSequenceFactory(s, true);
    }

    @Override
    public PCluster updatePCluster(PCluster cluster) {
        ClusterCon c = clusterConHome.findById(cluster.getId());
        c.setName(cluster.getName());
        c.setSeq(cluster.getSeq());
        c.setQualities(cluster.getQualities());
        // A project without an id is added, and a null project unlinks the cluster.
        c.setClusterProject(clusterProject(cluster.getClusterProject()));
        clusterConHome.attachDirty(c);
        return pClusterFactory(c, true);
    }

    /**
     * @param clusterProject the cluster project; one without an id is added with the cluster
     */
    @Override
    public PCluster addPCluster(PClusterProject clusterProject) {
        // The new cluster has only its project set; name, consensus and qualities stay null.
        return pClusterFactory(newClusterCon(null, null, null, clusterProject(clusterProject)), true);
    }

    @Override
    public PClusterProject updatePClusterProject(PClusterProject clProject) {
        ClusterProject cp = clusterProjectHome.findById(clProject.getId());
        cp.setName(clProject.getName());
        cp.setDescription(clProject.getDescription());
        // A null project removes the link to a project.
        cp.setProject(project(clProject.getProject()));
        clusterProjectHome.attachDirty(cp);
        return pClusterProjectFactory(cp, true);
    }

    @Override
    public void addClusterCons(ArrayList<ClusterCon> cons) {
        // Each entity is persisted as given, with no lookups or presentation conversion.
        for (ClusterCon c : cons) {
            clusterConHome.persist(c);
        }
    }

    @Override
    public void addClusterSeqs(ArrayList<ClusterSeq> clusterSeqs) {
        for (ClusterSeq s : clusterSeqs) {
            clusterSeqHome.persist(s);
        }
    }

    /**
     * @return the clusters by name; of clusters sharing a name, one is kept
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, ClusterCon> getClusterConsByNames(ArrayList<String> clusterNames) {
        Map<String, ClusterCon> map = new HashMap<String, ClusterCon>();
        // An empty list gives an empty map without running a query.
        if (clusterNames.isEmpty()) {
            return map;
        }
        for (ClusterCon c : (List<ClusterCon>) clusterConHome.createCriteria()
                .add(Restrictions.in("name", clusterNames)).list()) {
            // For a repeated name, the cluster the query returns last overwrites the earlier ones;
            // the query sets no order.
            map.put(c.getName(), c);
        }
        return map;
    }

    @Override
    protected Class<ClusterProject> getBaseClass() {
        return ClusterProject.class;
    }
}
