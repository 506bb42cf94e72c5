/*
 * Stores project tags as a nested-set (lft/rgt) tree under one tag named root, and links tags to
 * specimens, mixed specimens, samples, sequences and fragments. A session factory must reach
 * setSessionFactory before any query, because every EntityHome and the inherited fact field are
 * set there; the default constructor does this with a test factory. Adding, removing and
 * re-parenting a tag shift the lft and rgt values of other rows with bulk HQL updates, and the
 * tree queries (paths, children, hierarchy listing, parent lookup) read those intervals back. Full
 * presentation tags come from the static factories, which find a session factory through the
 * statically held application context. The remaining methods count linked items per tag, usually
 * over a tag and its descendants, for charts, validation and workflow summaries.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Fragment;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.PcrReaction;
import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.SeqSource;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.TagFragment;
import ca.gc.aafc.seqdb.entities.TagMixedSpecimen;
import ca.gc.aafc.seqdb.entities.TagSample;
import ca.gc.aafc.seqdb.entities.TagSequence;
import ca.gc.aafc.seqdb.entities.TagSpecimen;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterGroup;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.TagManagementI;
import ca.gc.aafc.seqdb.interfaces.ValidationRuleManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProjectTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManagerFactory;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.hibernate.query.Query;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * This is a manager class for a tag tree. A set of tag entities should start with a single root tag and form a branching,
 * tree structure with the root at the top. This manager has used the MPTT (modified preorder tree traversal) 
 * algorithm.
 */
public class TagManager extends SequenceDBManager implements TagManagementI, ApplicationContextAware {

    /**
     * Data access for ProjectTag rows; it also supplies the criteria behind the paged, counted and
     * chart queries.
     */
    private EntityHome<ProjectTag> home;

    /**
     * Turns the group id carried by an incoming PGroup into the persisted Group when a tag is
     * added or updated.
     */
    private EntityHome<Group> groupHome;

    private EntityHome<Specimen> specimenHome;

    private EntityHome<MixedSpecimen> mixedSpecimenHome;

    /**
     * Queried by the workflow counters to find tagged specimens and mixed specimens that already
     * have samples.
     */
    private EntityHome<Sample> sampleHome;

    /**
     * Queried by the workflow counters to find which tagged specimens and mixed specimens reached
     * a PCR reaction through their samples.
     */
    private EntityHome<PcrReaction> pcrReactionHome;

    private EntityHome<Sequence> sequenceHome;

    private EntityHome<Fragment> fragmentHome;

    /**
     * SeqSource rows carry the specimen, mixedSpecimen, pcrReaction, sequence, group and
     * clusterCon fields that the sequence, workflow and linking counts filter on.
     */
    private EntityHome<SeqSource> seqSourceHome;

    /**
     * Each tag-link home manages a join entity whose composite id pairs a tag id with the linked
     * entity's id; these homes back the add and remove link methods and the per-tag counts.
     */
    private EntityHome<TagSpecimen> tagSpecimenHome;

    private EntityHome<TagMixedSpecimen> tagMixedSpecimenHome;

    private EntityHome<TagSample> tagSampleHome;

    private EntityHome<TagSequence> tagSequenceHome;

    /**
     * Fragment links are counted only in getProjectTagValidationCounts, and managed through
     * addTagFragment and removeTagFragment.
     */
    private EntityHome<TagFragment> tagFragmentHome;

    /**
     * The root is recognised only by this name, in isRoot, findOrCreateRoot and deleteRoot; the
     * count queries exclude it with the literal "root". Any other tag given this name would also
     * be treated as the root.
     */
    private static final String ROOT_NAME = "root";

    /**
     * Parent id that findParentId(PProjectTag) reports for a PProjectTag without a parentId.
     * updateTag compares it with the stored parent's real id, so the two match only when the root
     * row has this id.
     */
    private static final Integer ROOT_ID = 1;

    /**
     * Static so that the static factory methods can reach it. It is shared by every TagManager
     * instance, and the last call to setApplicationContext decides its value.
     */
    private static ApplicationContext context;

    @Autowired
    private ValidationRuleManagementI validationRuleManager;

    /**
     * Access the application context.
     * @return the application context, or null if none has been set
     */
    public static ApplicationContext getApplicationContext() {
        return TagManager.context;
    }

    @Override
    public void setApplicationContext(ApplicationContext ac) throws BeansException {
        // Spring calls this because the class implements ApplicationContextAware. Until that
        // happens, pTagFactory and pTagShallowFactory fall back to the test session factory.
        TagManager.context = ac;
    }

    /**
     * Default constructor.
     */
    public TagManager() {
        // Wiring eagerly means a TagManager created with new is usable at once, backed by the test
        // session factory.
        this( true );
    }

    /**
     * Configures possible hibernate ORM generation setting for test environment.
     * @param init true if the connection to the database should be setup during construction; useful
     * for unit testing.
     */
    public TagManager( boolean init ) {
        // With false every home field stays null, so setSessionFactory must be called before any
        // other method.
        if( init ) {
            init();
        }
    }

    private void init() {
        // The factory comes from the inherited createOrGetTestSessionFactory and goes through
        // setSessionFactory, so the homes are wired the same way as with an injected factory.
        SessionFactory sessionFactory = createOrGetTestSessionFactory();

        setSessionFactory( sessionFactory );
    }

    @Override
    public void setSessionFactory( SessionFactory sessionFactory ) {
        // fact is the inherited field that every HQL query and bulk update in this class reaches
        // through getCurrentSession, so they all run in whatever session the factory treats as
        // current.
        super.fact = sessionFactory;

        // Each EntityHome gets a fresh prototype instance of its entity type and the same factory;
        // calling this method again replaces all of them.
        home = new EntityHome<ProjectTag>( new ProjectTag() );
        home.setSessionFactory( sessionFactory );

        groupHome = new EntityHome<Group>( new Group() );
        groupHome.setSessionFactory( sessionFactory );

        specimenHome = new EntityHome<Specimen>( new Specimen() );
        specimenHome.setSessionFactory( sessionFactory );

        mixedSpecimenHome = new EntityHome<MixedSpecimen>( new MixedSpecimen() );
        mixedSpecimenHome.setSessionFactory( sessionFactory );

        sampleHome = new EntityHome<Sample>( new Sample() );
        sampleHome.setSessionFactory( sessionFactory );

        pcrReactionHome = new EntityHome<PcrReaction>( new PcrReaction() );
        pcrReactionHome.setSessionFactory( sessionFactory );

        sequenceHome = new EntityHome<Sequence>( new Sequence() );
        sequenceHome.setSessionFactory( sessionFactory );

        fragmentHome = new EntityHome<Fragment>( new Fragment() );
        fragmentHome.setSessionFactory( sessionFactory );

        seqSourceHome = new EntityHome<SeqSource>( new SeqSource() );
        seqSourceHome.setSessionFactory( sessionFactory );

        tagSpecimenHome = new EntityHome<TagSpecimen>( new TagSpecimen() );
        tagSpecimenHome.setSessionFactory( sessionFactory );

        tagMixedSpecimenHome = new EntityHome<TagMixedSpecimen>( new TagMixedSpecimen() );
        tagMixedSpecimenHome.setSessionFactory( sessionFactory );

        tagSampleHome = new EntityHome<TagSample>( new TagSample() );
        tagSampleHome.setSessionFactory( sessionFactory );

        tagSequenceHome = new EntityHome<TagSequence>( new TagSequence() );
        tagSequenceHome.setSessionFactory( sessionFactory );

        tagFragmentHome = new EntityHome<TagFragment>( new TagFragment() );
        tagFragmentHome.setSessionFactory( sessionFactory );
    }

    /**
     * Creates a PTag from the given ProjectTag.
     * @param tag the internal tag object
     * @return the equivalent PTag object
     */
    public static PProjectTag pTagFactory( ProjectTag tag ) {
        // Null in gives null out, so callers such as getPTagById can pass a lookup result straight
        // through.
        if( tag == null ) {
            return null;
        }

        // When a Spring context is present, the session factory comes from unwrapping its JPA
        // EntityManagerFactory bean; without one the static test factory is used, so this also
        // works outside the container.
        SessionFactory fact = null;
        if( TagManager.context != null ) {
            fact = context.getBean( EntityManagerFactory.class ).unwrap( SessionFactory.class );
        } else {
            fact = staticCreateOrGetTestSessionFactory();
        }

        // Unlike pTagShallowFactory, the group is fully converted through GroupManager.
        PGroup pGroup = GroupManager.groupFactory( tag.getGroup() );

        Integer parentId = null;
        String parentName = null;

        // The root has no parent. For any other tag the nearest enclosing interval gives the
        // parent id, but the parent's name is filled in only when that parent is not the root, so
        // a top-level tag reports the root's id with a null parentName.
        if( !isRoot( fact, tag ) ) {
            parentId = findParentId( fact, tag );
            if( parentId != null ) {
                if( !isRoot( fact, parentId ) ) {
                    parentName = findTagName( fact, parentId );
                }
            }
        }

        return new PProjectTag( tag.getTagId(), tag.getName(), tag.getDescription(), pGroup, tag.getLastModified(),
                parentId, parentName, tag.getTitle(), tag.getStatus(), tag.getFundingSource(), tag.getDurationFrom(), tag.getDurationUntil() );
    }

    /**
     * Shallow creates a PTag from the given ProjectTag.
     * @param tag the internal tag object
     * @return the equivalent PTag object
     */
    public static PProjectTag pTagShallowFactory( ProjectTag tag ) {
        if( tag == null ) {
            return null;
        }

        SessionFactory fact = null;
        if( TagManager.context != null ) {
            // Here the factory is fetched by the bean name sessionFactory, whereas pTagFactory
            // unwraps the EntityManagerFactory bean.
            fact = (SessionFactory) context.getBean( "sessionFactory" );
        } else {
            fact = staticCreateOrGetTestSessionFactory();
        }

        // Only the group id is copied. A caller that needs the group name or other group fields
        // must use pTagFactory.
        PGroup pGroup = null;
        if( tag.getGroup() != null ) {
            pGroup = new PGroup();
            pGroup.setId( tag.getGroup().getGroupId() );
        }

        Integer parentId = null;
        String parentName = null;

        if( !isRoot( fact, tag ) ) {
            parentId = findParentId( fact, tag );
            if( parentId != null ) {
                if( !isRoot( fact, parentId ) ) {
                    parentName = findTagName( fact, parentId );
                }
            }
        }
        return new PProjectTag( tag.getTagId(), tag.getName(), tag.getDescription(), pGroup, tag.getLastModified(),
                parentId, parentName, tag.getTitle(), tag.getStatus(), tag.getFundingSource(), tag.getDurationFrom(), tag.getDurationUntil() );
    }

    /**
     * Simple default persist method
     * @param tag the ProjectTag to persist
     */
    private void persistEntity( ProjectTag tag ) {
        // Only the name is checked; every other field may be null. The exception is raised before
        // the row is written, but by then addTag has already run its bulk lft/rgt shifts.
        if( tag.getName() == null ) {
            throw new RuntimeException( "Can not persist a ProjectTag without a Name." );
        }

        home.persist( tag );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ProjectTag getTagById( Integer tagId ) {
        // No root filtering is applied, so the root tag can be returned here.
        return home.findById( tagId );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PProjectTag getPTagById( Integer tagId, boolean shallow ) {
        PProjectTag pTag = null;

        // If findById yields null, both factories return null, and so does this method.
        ProjectTag tag = home.findById( tagId );

        // The shallow form replaces the full group with one that carries only its id; the parent
        // lookup is the same in both forms.
        if( shallow ) {
            pTag = TagManager.pTagShallowFactory( tag );
        } else {
            pTag = TagManager.pTagFactory( tag );
        }

        return pTag;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ProjectTag getTagByName( String name ) {
        // uniqueResult returns null when no tag has the name and throws when more than one does.
        Criteria criteria = home.createCriteria();
        return (ProjectTag) criteria.add( Restrictions.eq( "name", name ) ).uniqueResult();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PProjectTag addTag( PProjectTag pTag ) {

        // check if Group is already persisted:
        PGroup pGroup = pTag.getGroup();
        Group group = null;
        // A PGroup without an id is refused with a RuntimeException; otherwise the id is resolved
        // to the persisted Group.
        if( pGroup.getId() == null ) {
            throw new RuntimeException( "Can not add tag. Associated Group doesn't have an id." );
        } else {
            group = groupHome.findById( pGroup.getId() );
        }

        ProjectTag tag = new ProjectTag();
        // StringUtils.strip trims leading and trailing whitespace and passes null through, so
        // padded text is stored trimmed and a null name reaches persistEntity, which rejects it.
        tag.setName( StringUtils.strip( pTag.getName() ) );
        tag.setDescription( StringUtils.strip( pTag.getDescription() ) );
        tag.setTitle( StringUtils.strip( pTag.getTitle() ) );
        tag.setStatus( StringUtils.strip( pTag.getStatus() ) );
        tag.setFundingSource( StringUtils.strip( pTag.getFundingSource() ) );
        tag.setDurationFrom( pTag.getDurationFrom() );
        tag.setDurationUntil( pTag.getDurationUntil() );
        tag.setGroup( group );

        ProjectTag parent;
        // With no parentId the tag goes directly under the root, which is created on first use.
        if( pTag.getParentId() == null ) {
            parent = this.findOrCreateRoot();
        } else {
            parent = home.findById( pTag.getParentId() );
        }

        // The new tag becomes the parent's last child. It takes the slot at the parent's current
        // rgt, and everything at or to the right of that point moves two places right to make
        // room.
        int parentRgt = parent.getRgt();

        // rgt uses >= so that the parent's own rgt grows and still encloses the new child; lft
        // uses > so that the parent's lft and every node to its left stay put. Example: from root
        // (1,2), adding A under root gives parentRgt 2, root becomes (1,4) and A (2,3); adding B
        // under A then gives parentRgt 3, A becomes (2,5), root (1,6) and B (3,4).
        String updateRgts = "update ProjectTag t set t.rgt = t.rgt + 2 where t.rgt >= " + parentRgt;
        String updateLfts = "update ProjectTag t set t.lft = t.lft + 2 where t.lft > " + parentRgt;

        // Bulk HQL updates do not change entities already loaded in the session, so the new tag's
        // own lft and rgt are set from the parentRgt value read before the shift.
        fact.getCurrentSession().createQuery( updateRgts ).executeUpdate();
        fact.getCurrentSession().createQuery( updateLfts ).executeUpdate();

        tag.setLft( parentRgt );
        tag.setRgt( parentRgt + 1 );

        this.persistEntity( tag );

        // The full factory is used, so the result carries the converted group and the parent id
        // found through the lft/rgt intervals.
        return pTagFactory( tag );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeTag( Integer tagId ) {
        // removeAllSpecimens runs and the tag is reattached before the delete, so its association
        // changes are written with the removal.
        ProjectTag tag = home.findById( tagId );

        // update associations
        tag.removeAllSpecimens();
        home.attachDirty( tag );

        // lft and rgt are captured before the delete because the closing-up updates need the
        // removed interval.
        int deletedLft = tag.getLft();
        int deletedRgt = tag.getRgt();
        home.delete( tag );

        // Closing the gap takes three steps. Descendants strictly inside the interval move one
        // place left, which lifts them one level to the removed tag's parent; then every rgt, and
        // separately every lft, beyond the removed rgt moves two places left. Example: from root
        // (1,6), A (2,5), B (3,4), removing A gives B (2,3) and root (1,4), so B becomes a direct
        // child of root.
        String deleteRftRgtUpdate1 = "update ProjectTag t set t.rgt = t.rgt - 1, t.lft = t.lft - 1 where t.lft > :deletedLft and t.rgt < :deletedRgt";
        String deleteRftRgtUpdate2 = "update ProjectTag t set t.rgt = t.rgt - 2 where t.rgt > " + deletedRgt;
        String deleteRftRgtUpdate3 = "update ProjectTag t set t.lft = t.lft - 2 where t.lft > " + deletedRgt;

        Query deleteRftRgtUpdate1Qry = fact.getCurrentSession().createQuery( deleteRftRgtUpdate1 );
        deleteRftRgtUpdate1Qry.setParameter( "deletedLft", deletedLft );
        deleteRftRgtUpdate1Qry.setParameter( "deletedRgt", deletedRgt );
        deleteRftRgtUpdate1Qry.executeUpdate();

        fact.getCurrentSession().createQuery( deleteRftRgtUpdate2 ).executeUpdate();
        fact.getCurrentSession().createQuery( deleteRftRgtUpdate3 ).executeUpdate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PProjectTag updateTag( PProjectTag pTag ) {
        // The current parent is read from the stored intervals before anything changes, so the
        // comparison below sees the old position.
        ProjectTag tag = home.findById( pTag.getTagId() );
        Integer existinTagParentId = findParentId( fact, tag );

        // Every descriptive field and the group are overwritten from pTag, so any field left null
        // in pTag becomes null on the tag.
        tag.setName( StringUtils.strip( pTag.getName() ) );
        tag.setDescription( StringUtils.strip( pTag.getDescription() ) );
        tag.setTitle( StringUtils.strip( pTag.getTitle() ) );
        tag.setStatus( StringUtils.strip( pTag.getStatus() ) );
        tag.setFundingSource( StringUtils.strip( pTag.getFundingSource() ) );
        tag.setDurationFrom( pTag.getDurationFrom() );
        tag.setDurationUntil( pTag.getDurationUntil() );
        tag.setGroup( groupHome.findById( pTag.getGroup().getId() ) );

        // findParentId(pTag) maps a missing parentId to ROOT_ID. When the parent differs, the
        // removal and insertion steps run on this single tag: its descendants stay in place and
        // become children of its old parent, and the tag arrives as a leaf under the new one.
        if( !existinTagParentId.equals( findParentId( pTag ) ) ) {

            ProjectTag parent;
            if( pTag.getParentId() == null ) {
                parent = this.findOrCreateRoot();
            } else {
                parent = home.findById( pTag.getParentId() );
            }

            int numRowsUpdated;

            // The new parent's bounds are read before the removal shifts and corrected afterwards,
            // since those shifts may move them.
            int parentRgt = parent.getRgt();
            int parentLft = parent.getLft();

            int deletedLft = tag.getLft();
            int deletedRgt = tag.getRgt();

            // These are the same three closing-up steps as in removeTag, applied as if the tag
            // were deleted; the tag row keeps its old lft/rgt until they are set at the end.
            String deleteRftRgtUpdate1 = "update ProjectTag t set t.rgt = t.rgt - 1, t.lft = t.lft - 1 where t.lft > :deletedLft and t.rgt < :deletedRgt";
            String deleteRftRgtUpdate2 = "update ProjectTag t set t.rgt = t.rgt - 2 where t.rgt > " + deletedRgt;
            String deleteRftRgtUpdate3 = "update ProjectTag t set t.lft = t.lft - 2 where t.lft > " + deletedRgt;

            Query deleteRftRgtUpdate1Qry = fact.getCurrentSession().createQuery( deleteRftRgtUpdate1 );
            deleteRftRgtUpdate1Qry.setParameter( "deletedLft", deletedLft );
            deleteRftRgtUpdate1Qry.setParameter( "deletedRgt", deletedRgt );

            numRowsUpdated = deleteRftRgtUpdate1Qry.executeUpdate();
            numRowsUpdated = fact.getCurrentSession().createQuery( deleteRftRgtUpdate2 ).executeUpdate();
            numRowsUpdated = fact.getCurrentSession().createQuery( deleteRftRgtUpdate3 ).executeUpdate();

            // This corrects the saved parentRgt for the shift just applied. A new parent that was
            // a descendant of the moved tag moved one place left, one whose rgt lay beyond the
            // removed interval moved two places, and one wholly to the left did not move. Example:
            // from root (1,8), A (2,5), B (3,4), C (6,7), moving A under C turns C's rgt 7 into 5;
            // the insert then gives C (4,7) and A (5,6), with B now (2,3) under root.
            if( (parentRgt < deletedRgt) && (parentLft > deletedLft) ) {
                parentRgt--;
            } else if( parentRgt > deletedRgt ) {
                parentRgt = parentRgt - 2;
            }

            // The insertion then mirrors addTag, using the corrected parentRgt.
            String updateRgts = "update ProjectTag t set t.rgt = t.rgt + 2 where t.rgt >= " + parentRgt;
            String updateLfts = "update ProjectTag t set t.lft = t.lft + 2 where t.lft > " + parentRgt;

            numRowsUpdated = fact.getCurrentSession().createQuery( updateRgts ).executeUpdate();
            numRowsUpdated = fact.getCurrentSession().createQuery( updateLfts ).executeUpdate();

            tag.setLft( parentRgt );
            tag.setRgt( parentRgt + 1 );
        }

        // attachDirty saves the field changes and flush writes them now, before pTagFactory runs
        // its tree queries.
        home.attachDirty( tag );
        fact.getCurrentSession().flush();

        return pTagFactory( tag );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<PProjectTag> getTagHierarchyList() {

        ArrayList<PProjectTag> result = new ArrayList<PProjectTag>();

        // Each node is paired with every tag whose interval strictly contains the node's lft. The
        // root, which nothing contains, is therefore left out, and COUNT(parent.name) counts
        // ancestors; subtracting one gives the root's children depth 0. Ordering by lft is
        // preorder, so each tag follows its parent.
        String retrieveFullTreeWithHierarchyQueryString = "SELECT node.id, COUNT(parent.name) - 1,  node.name, node.lft "
                + " FROM ProjectTag AS node, "
                + "ProjectTag AS parent "
                + " WHERE node.lft > parent.lft AND node.lft < parent.rgt "
                + " GROUP BY node.name,node.id ORDER BY node.lft";

        Session currentSession = fact.getCurrentSession();
        Query retrieveFullTreeWithHierarchyQuery = currentSession.createQuery( retrieveFullTreeWithHierarchyQueryString );
        List<Object[]> resultList = retrieveFullTreeWithHierarchyQuery.list();

        Iterator<Object[]> iterator = resultList.iterator();

        while( iterator.hasNext() ) {

            Object[] resultTuple = iterator.next();

            Integer tagId = (Integer) resultTuple[0];
            // The depth arrives as a Long from COUNT, and each level adds one "- ". Example: a tag
            // under a top-level tag has two ancestors (the root and its parent), depth 1, and is
            // shown as "- name".
            String indent = StringUtils.repeat( "- ", ((Long) resultTuple[1]).intValue() );

            String tagName = (String) resultTuple[2];
            String indentedTagName = indent + tagName;

            // Only the id and the indented name are set; every other PProjectTag field stays at
            // its default.
            PProjectTag pTag = new PProjectTag();
            pTag.setTagId( tagId );
            pTag.setIndentedName( indentedTagName );

            result.add( pTag );
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getTagSinglePath( final Integer tagId ) {

        List<String> result = new ArrayList<String>();

        // BETWEEN is inclusive, so the ancestors found include both the root and the tag itself.
        // An unknown id gives no rows and so an empty list.
        String retrieveSinglePathQueryString = "SELECT parent.name "
                + "FROM ProjectTag AS node, "
                + "ProjectTag AS parent "
                + "WHERE node.lft BETWEEN parent.lft AND parent.rgt AND node.tagId = :id "
                + "ORDER BY parent.lft";

        Session currentSession = fact.getCurrentSession();
        Query singlePathQuery = currentSession.createQuery( retrieveSinglePathQueryString );
        singlePathQuery.setParameter( "id", tagId );
        List<Object> resultList = singlePathQuery.list();

        // Rows come root first, so starting at 1 leaves the root out: the path runs from the
        // top-level ancestor down to the tag itself.
        for( int i = 1; i < resultList.size(); i++ ) {
            result.add( (String) resultList.get( i ) );
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getTagImmediateChildren( final Integer tagId ) {

        List<String> result = new ArrayList<String>();

        // 1st we have to know the depth of the tree where we would have the parent id
        String retrieveTagDepthQueryString = "SELECT node.name, (COUNT(parent.name) - 1) "
                + "FROM ProjectTag AS node, "
                + "ProjectTag AS parent "
                + "WHERE node.lft BETWEEN parent.lft AND parent.rgt AND node.tagId = :id "
                + "GROUP BY node.name, node.lft "
                + "ORDER BY node.lft";

        Session currentSession = fact.getCurrentSession();
        Query tagDepthQuery = currentSession.createQuery( retrieveTagDepthQueryString );
        tagDepthQuery.setParameter( "id", tagId );
        List<Object[]> depthResult = tagDepthQuery.list();

        // An id that matches no tag yields no rows and an empty list.
        if( (depthResult == null) || (depthResult.isEmpty()) ) {
            return result;
        }

        // Depth is the inclusive ancestor count minus one, so the root is 0 and its children 1.
        // Going through toString and parseInt accepts whatever numeric type the COUNT arithmetic
        // returns.
        Integer tagDepth = Integer.parseInt( depthResult.get( 0 )[1].toString() );

        // form the query to retrieve the nodes exactly one level below the tag
        String retrieveImmediateChildrenQueryString = "SELECT node.name, (COUNT(parent.name) - (:tagDepth + 1)) "
                + "FROM ProjectTag AS node, "
                + "ProjectTag AS parent, "
                + "ProjectTag AS sub_parent "
                + "WHERE node.lft BETWEEN parent.lft AND parent.rgt AND node.lft BETWEEN sub_parent.lft AND sub_parent.rgt AND sub_parent.tagId = :tagId "
                + "GROUP BY node.name, node.lft "
                + "HAVING (COUNT(parent.name) - (:tagDepth + 1)) = 1 "
                + "ORDER BY node.lft";

        // Every node inside the tag's interval, the tag included, is grouped with its inclusive
        // ancestor count, and only nodes where that count minus (tagDepth + 1) equals 1 are kept.
        // Example: for a tag at depth 1, a child has three inclusive ancestors (root, tag,
        // itself), so 3 - 2 = 1 and it is kept, while a grandchild gives 2 and the tag itself 0.
        // Names, not ids, are returned, in lft order.
        Query immediateChildrenQuery = currentSession.createQuery( retrieveImmediateChildrenQueryString );
        immediateChildrenQuery.setParameter( "tagDepth", tagDepth );
        immediateChildrenQuery.setParameter( "tagId", tagId );
        List<Object[]> immediateChildrenList = immediateChildrenQuery.list();

        for( Object[] row : immediateChildrenList ) {
            result.add( (String) row[0] );
        }
 
        return result;
    }

    @Override
    protected Class getBaseClass() {
        return ProjectTag.class;
    }

    /**
     * Returns true if the given tag is the root tag, false otherwise.
     */
    public static boolean isRoot( SessionFactory fact, ProjectTag tag ) {
        // The session factory is not used. The test looks only at the tag's name, and a tag with a
        // null name is not the root.
        return ROOT_NAME.equals( tag.getName() );
    }

    /**
     * Returns true if the tag with specified id is root.
     *
     * @param tagId ProjectTag ID
     * @return true if specified tag is root
     */
    public static boolean isRoot( SessionFactory fact, Integer tagId ) {
        // A null id is refused rather than treated as not the root.
        if( tagId == null ) {
            throw new RuntimeException( "Cand establish if tag is a root. ProjectTag ID is null." );
        }

        // findTagName returns the name of the tag with this id, so this tests the tag's own name.
        String tagName = findTagName( fact, tagId );

        return ROOT_NAME.equals( tagName );
    }

    /**
     * Return a list of children of a ProjectTag given the ProjectTag id.
     *
     * @param tagId ProjectTag id for which the children will be obtained
     * @return List of ProjectTag ids
     */
    @Override
    public List<Integer> getChildrenIds( Integer tagId ) {

        // The strict interval test returns every descendant at any depth, not only direct
        // children, and leaves the tag itself out; callers add the tag id themselves to cover a
        // whole subtree.
        ProjectTag tag = getTagById( tagId );

        // Every descendant has an rgt below childRight, so ordering by rgt - childRight ascending
        // is ordering by rgt, which lists deeper nodes before the nodes that enclose them.
        // Example: under A (2,7) with B (3,6) and C (4,5), the order is C, then B.
        String getChildrenQryStr = "select t2.tagId from ProjectTag as t2 "
                + "where t2.lft > :childLeft and t2.rgt < :childRight "
                + "order by (t2.rgt - :childRight ) asc";

        Session currentSession = fact.getCurrentSession();
        Query getChildrenIdsQry = currentSession.createQuery( getChildrenQryStr );
        getChildrenIdsQry.setParameter( "childRight", tag.getRgt() );
        getChildrenIdsQry.setParameter( "childLeft", tag.getLft() );

        return getChildrenIdsQry.list();
    }

    /**
     * Finds the root tag. If the root doesn't exist it will be created.
     *
     * @return root tag
     */
    protected ProjectTag findOrCreateRoot() {
        ProjectTag root = null;

        // The root is looked up by name; if several rows carry that name, the first one returned
        // is used.
        List resultList = fact.getCurrentSession().createQuery( "from ProjectTag as t where t.name = '"
                + ROOT_NAME + "'" ).list();
        // if there's no root tag - should never happen
        if( resultList.isEmpty() ) {
            // A fresh root spans (1,2), which is the empty tree; addTag's shifts grow it from
            // there.
            root = new ProjectTag();
            root.setName( ROOT_NAME );
            root.setLft( 1 );
            root.setRgt( 2 );

            this.persistEntity( root );
        } // end if(resultList.isEmpty())
        else {
            root = (ProjectTag) resultList.get( 0 );
        }

        return root;
    }

    /**
     * Deletes the root tag.
     *
     * @return true if exactly one row was deleted
     */
    protected boolean deleteRoot() {
        // A bulk HQL delete works on rows directly, not through EntityHome or loaded entities. A
        // false result does not mean nothing was deleted, since more than one matching row also
        // gives false.
        String deleteRoot = "delete from ProjectTag where name = '" + ROOT_NAME + "'";

        int rowsAffected = fact.getCurrentSession().createQuery( deleteRoot ).executeUpdate();

        if( rowsAffected != 1 ) {
            return false;
        }

        return true;
    }

    private Integer findParentId( PProjectTag pTag ) {
        // A missing parentId is reported as ROOT_ID so that updateTag can compare it with the
        // stored parent id.
        if( pTag.getParentId() == null ) {
            return ROOT_ID;
        }

        return pTag.getParentId();
    }

    /**
     * Helper method to return the parent Id of the given tag.
     *
     * @param tag the tag whose parent is looked up
     * @return return id of the parent tag or null if no parent exists
     */
    private static Integer findParentId( SessionFactory fact, ProjectTag tag ) {
        Integer parentId = null;

        // Under the nested-set numbering the outermost node, the root, is the one with lft 1, and
        // it has no parent.
        if( tag.getLft() == 1 ) {
            return null;
        }

        // Ancestors are the tags whose interval strictly encloses the child's. Sorting by how far
        // their rgt lies beyond the child's rgt puts the nearest one, the parent, first. Example:
        // for B (3,4) inside A (2,5) inside root (1,6), the differences are 1 for A and 2 for
        // root, so A is returned.
        String getParentQryStr = "select t2.tagId from ProjectTag as t2 "
                + "where t2.lft < :childLeft and t2.rgt > :childRight "
                + "order by (t2.rgt - :childRight ) asc";

        Session currentSession = fact.getCurrentSession();
        Query getParentIdQry = currentSession.createQuery( getParentQryStr );
        getParentIdQry.setParameter( "childRight", tag.getRgt() );
        getParentIdQry.setParameter( "childLeft", tag.getLft() );

        List<Integer> resultList = getParentIdQry.list();

        // No enclosing interval leaves the result null, as it is for the root.
        if( !resultList.isEmpty() ) {
            parentId = resultList.get( 0 );
        }

        return parentId;
    }

    /**
     * Helper method to return the name of the tag with given Id.
     *
     * @param tagId id of the tag
     * @return name of the tag or null if the id is null
     */
    private static String findTagName( SessionFactory fact, Integer tagId ) {
        if( tagId == null ) {
            return null;
        }

        String tagName = null;

        String getTagNameQryStr = "select t2.name from ProjectTag as t2 where t2.tagId = " + tagId;

        Session currentSession = fact.getCurrentSession();
        Query getTagNameQry = currentSession.createQuery( getTagNameQryStr );

        List<String> resultList = getTagNameQry.list();
        // get(0) throws IndexOutOfBoundsException when no tag has this id, so callers must pass an
        // existing id.
        tagName = resultList.get( 0 );

        return tagName;
    }

    @Override
    public List<PProjectTag> getPTags() {
        ArrayList<PProjectTag> pTags = new ArrayList<PProjectTag>();

        // Every tag is loaded and the root is dropped in memory; each remaining tag also costs the
        // parent lookups made in pTagFactory.
        List tags = home.createCriteria().list();

        for( Object o : tags ) {
            ProjectTag currentTag = (ProjectTag) o;
            if( !isRoot( fact, currentTag ) ) {
                pTags.add( pTagFactory( currentTag ) );
            }
        }

        return pTags;
    }

    @Override
    public List<PProjectTag> getPTags(List<PGroup> groups) {
        // Only group ids are used. Tags whose group is not among them, or that have no group, are
        // left out by the inner join on group.
        Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
        for (PGroup g : groups) {
            groupIds.add(g.getId());
        }

        Criteria criteria = home.createCriteria();
        criteria.createCriteria("group").add(Restrictions.in("groupId", groupIds));

        List<PProjectTag> tags = new ArrayList<PProjectTag>();

        for (Object s : criteria.list()) {
            ProjectTag currentTag = (ProjectTag) s;
            if (!isRoot(fact, currentTag)) {
                tags.add(pTagFactory( currentTag));
            }
        }

        return tags;
    }

    @Override
    public List<PProjectTag> getPTags( int startingRecord, int pageSize,
            String sortColumn, int sortOrder, List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
       
        Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
        for (PGroup g : groups) {
            groupIds.add(g.getId());
        }

        // create search criteria
        Criteria criteria = home.createCriteria();
        // Paging is applied in the query, but the root is removed afterwards, so a page that
        // happened to contain the root would return one element fewer than pageSize.
        criteria.setMaxResults( pageSize );
        criteria.setFirstResult( startingRecord );
        criteria.createCriteria("group").add(Restrictions.in("groupId", groupIds));

        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);

        List<PProjectTag> tags = new ArrayList<PProjectTag>();

        for (Object s : criteria.list()) {
            ProjectTag currentTag = (ProjectTag) s;
            if (!isRoot(fact, currentTag)) {
                tags.add(pTagFactory( currentTag));
            }
        }

        return tags;
    }

    @Override
    public Integer getTagCount( List<PGroup> groups, List<FilterUnit> filters )
            throws FilterException {

        Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
        for (PGroup g : groups) {
            groupIds.add(g.getId());
        }

        Criteria criteria = home.createCriteria();
        // The row-count projection makes the list hold a single Long. No name test is applied
        // here, unlike the root check in getPTags.
        criteria.setProjection( Projections.rowCount() );
        criteria.createCriteria("group").add(Restrictions.in("groupId", groupIds));

        // No sort column is passed because only the count is needed.
        addSortAndFilterCriteria(null, 0, filters, criteria);

        List results = criteria.list();
        return ((Long) results.get( 0 )).intValue();
    }

    @Override
    public List<Integer> getTagIds(  int startingRecord, int pageSize,
            String sortColumn, int sortOrder, List<PGroup> groups, List<FilterUnit> filters)
            throws FilterException {

        Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
        for(PGroup g : groups) {
            groupIds.add(g.getId());
        }

        Criteria criteria = home.createCriteria();
        criteria.setMaxResults( pageSize );
        criteria.setFirstResult( startingRecord );
        // Projections.id returns ids only, with the same paging, group restriction and filters as
        // the paged getPTags but without its root check.
        criteria.setProjection( Projections.id() );
        criteria.createCriteria("group").add(Restrictions.in("groupId", groupIds));

        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);

        return criteria.list();
    }

    @Override
    public Integer getPTagCountBySpecimen( Integer specimenId ) {
        Criteria criteria = tagSpecimenHome.createCriteria();
        // This matches on the specimen half of the composite link id, so each link row for the
        // specimen counts once.
        criteria.add( Restrictions.eq( "tagSpecimenId.specimenId", specimenId ) );

        criteria.setProjection( Projections.rowCount() );

        // The single row-count element is read through toString and parseInt rather than a cast.
        return Integer.parseInt( criteria.list().get( 0 ).toString() );
    }

    @Override
    public List<PProjectTag> getPTagsBySpecimen( Integer specimenId ) {
        Criteria criteria = tagSpecimenHome.createCriteria();
        criteria.add( Restrictions.eq( "tagSpecimenId.specimenId", specimenId ) );

        // Projecting the tag property returns the linked ProjectTag entities themselves, which are
        // then converted.
        criteria.setProjection( Projections.property( "tag" ) );

        List<PProjectTag> tags = new ArrayList<PProjectTag>();

        for( Object s : criteria.list() ) {
            ProjectTag currentTag = (ProjectTag) s;
            if( !isRoot( fact, currentTag ) ) {
                tags.add( pTagFactory( currentTag ) );
            }
        }

        return tags;
    }

    @Override
    public Integer getPTagCountByMixedSpecimen( Integer mixedSpecimenId ) {
        Criteria criteria = tagMixedSpecimenHome.createCriteria();
        // This follows the same pattern as the specimen variant, keyed on the mixed-specimen half
        // of the link id; uniqueResult yields the Long row count.
        criteria.add( Restrictions.eq( "tagMixedSpecimenId.mixedSpecimenId", mixedSpecimenId ) );

        criteria.setProjection( Projections.rowCount() );

        return ((Long) criteria.uniqueResult()).intValue();
    }

    @Override
    public List<PProjectTag> getPTagsByMixedSpecimen( Integer mixedSpecimenId ) {
        Criteria criteria = tagMixedSpecimenHome.createCriteria();
        criteria.add( Restrictions.eq( "tagMixedSpecimenId.mixedSpecimenId", mixedSpecimenId ) );

        criteria.setProjection( Projections.property( "tag" ) );

        List<PProjectTag> tags = new ArrayList<PProjectTag>();

        for( Object s : criteria.list() ) {
            ProjectTag currentTag = (ProjectTag) s;
            if( !isRoot( fact, currentTag ) ) {
                tags.add( pTagFactory( currentTag ) );
            }
        }

        return tags;
    }

    @Override
    public Integer getPTagCountBySample( Integer sampleId ) {
        Criteria criteria = tagSampleHome.createCriteria();
        // This follows the same pattern, keyed on the sample half of the link id.
        criteria.add( Restrictions.eq( "tagSampleId.sampleId", sampleId ) );

        criteria.setProjection( Projections.rowCount() );

        return ((Long) criteria.uniqueResult()).intValue();
    }

    @Override
    public List<PProjectTag> getPTagsBySample( Integer sampleId ) {
        Criteria criteria = tagSampleHome.createCriteria();
        criteria.add( Restrictions.eq( "tagSampleId.sampleId", sampleId ) );

        criteria.setProjection( Projections.property( "tag" ) );

        List<PProjectTag> tags = new ArrayList<PProjectTag>();

        for( Object s : criteria.list() ) {
            ProjectTag currentTag = (ProjectTag) s;
            if( !isRoot( fact, currentTag ) ) {
                tags.add( pTagFactory( currentTag ) );
            }
        }

        return tags;
    }

    @Override
    public Integer getPTagCountBySequence( Integer sequenceId ) {
        Criteria criteria = tagSequenceHome.createCriteria();
        // This follows the same pattern, keyed on the sequence half of the link id.
        criteria.add( Restrictions.eq( "tagSequenceId.sequenceId", sequenceId ) );

        criteria.setProjection( Projections.rowCount() );

        return ((Long) criteria.uniqueResult()).intValue();
    }

    @Override
    public List<PProjectTag> getPTagsBySequence( Integer sequenceId ) {
        Criteria criteria = tagSequenceHome.createCriteria();
        criteria.add( Restrictions.eq( "tagSequenceId.sequenceId", sequenceId ) );

        criteria.setProjection( Projections.property( "tag" ) );

        List<PProjectTag> tags = new ArrayList<PProjectTag>();

        for( Object s : criteria.list() ) {
            ProjectTag currentTag = (ProjectTag) s;
            if( !isRoot( fact, currentTag ) ) {
                tags.add( pTagFactory( currentTag ) );
            }
        }

        return tags;
    }

    @Override
    public Integer getSpecimenCount( Integer tagId, List<FilterUnit> filters, List<String> groupNames )
            throws FilterException {
        // The tag's whole subtree is counted: every descendant from getChildrenIds plus the tag
        // itself. Link rows are counted, not distinct specimens, so a specimen tagged with both a
        // tag and one of its descendants counts twice.
        List<Integer> tagIds = getChildrenIds( tagId );
        tagIds.add( tagId );

        Criteria criteria = tagSpecimenHome.createCriteria();
        // The aliases give the group restriction and the filters specimen and group paths to refer
        // to; as inner joins they also leave out specimens without a group.
        criteria.createAlias( "specimen", "specimen" );
        criteria.createAlias( "specimen.group", "group" );

        criteria.add( Restrictions.in( "tag.tagId", tagIds ) );

        // A null list means no group restriction at all.
        if( groupNames != null ) {
            criteria.add( Restrictions.in( "group.groupName", groupNames ) );
        }

        addSortAndFilterCriteria( null, 0, filters, criteria );

        criteria.setProjection( Projections.rowCount() );

        return ((Long) criteria.uniqueResult()).intValue();
    }

    @Override
    public Integer getMixedSpecimenCount( Integer tagId, List<FilterUnit> filters, List<String> groupNames )
            throws FilterException {
        List<Integer> tagIds = this.getChildrenIds( tagId );
        tagIds.add( tagId );

        Criteria criteria = tagMixedSpecimenHome.createCriteria();

        // When groupNames is null the join through mixedSpecimen to group is not created.
        if( groupNames != null ) {
            criteria.createCriteria( "mixedSpecimen" ).createCriteria( "group" ).add(
                    Restrictions.in( "groupName", groupNames ) );
        }

        criteria.add( Restrictions.in( "tag.tagId", tagIds ) ).setProjection( Projections.rowCount() );

        addSortAndFilterCriteria( null, 0, filters, criteria );

        Long count = (Long) criteria.uniqueResult();
        return count.intValue();
    }

    @Override
    public Integer getSampleCount( Integer tagId, List<FilterUnit> filters, List<String> groupNames )
            throws FilterException {
        List<Integer> tagIds = this.getChildrenIds( tagId );
        tagIds.add( tagId );

        Criteria criteria = tagSampleHome.createCriteria();

        if( groupNames != null ) {
            // When groupNames is null the join through sample to group is not created.
            criteria.createCriteria( "sample" ).createCriteria( "group" ).add(
                Restrictions.in( "groupName", groupNames ) );
        }

        criteria.add( Restrictions.in( "tag.tagId", tagIds ) ).setProjection( Projections.rowCount() );

        addSortAndFilterCriteria( null, 0, filters, criteria );

        Long count = (Long) criteria.uniqueResult();
        return count.intValue();

    }

    @Override
    public Integer getSequenceCount( Integer tagId ) {

        Criteria criteria = home.createCriteria();
        // This joins the tag's sequences collection and counts the joined rows for this single
        // tag, so descendants are not included, unlike the filtered overload below.
        criteria.createAlias( "sequences", "sequence" );
        criteria.add( Restrictions.eq( "tagId", tagId ) ).setProjection( Projections.rowCount() );

        Long count = (Long) criteria.uniqueResult();
        return count.intValue();
    }

    @Override
    public Integer getSequenceCount( Integer tagId, boolean consensus, List<FilterUnit> filters, List<String> groupNames ) throws FilterException {
        List<Integer> tagIds = this.getChildrenIds( tagId );
        tagIds.add( tagId );

        Criteria criteria = seqSourceHome.createCriteria();
        // Only emptiness is tested, so a null list fails here. getTagChartCounts passes an empty
        // list whenever it is not given exactly one group, and that removes the group restriction.
        if( !groupNames.isEmpty() ) {
            criteria.createCriteria( "group" ).add( Restrictions.in( "groupName", groupNames ) );
        }

        // SeqSource rows are counted through their sequence's tag links, matched on the tag id
        // part of each link's composite id, so a sequence linked to several tags in the subtree
        // counts once per link.
        criteria.createAlias("sequence", "s");
        criteria.createAlias("s.tags", "tag");
        criteria.add( Restrictions.in("tag.tagSequenceId.tagId", tagIds)).setProjection( Projections.rowCount() );

        // A set clusterCon selects the consensus count and an unset one the non-consensus count;
        // together the two cover every matching row.
        if( consensus ) {
            criteria.add( Restrictions.isNotNull("clusterCon"));
        } else {
            criteria.add( Restrictions.isNull("clusterCon"));
        }

        addSortAndFilterCriteria( null, 0, filters, criteria );

        Long count = (Long) criteria.uniqueResult();
        return count.intValue();
    }

    /**
     * Returns a map of counts (values) per project tags (keys). The counts are an array
     * containing the following counts for the tag: Specimen, MixedSpecimen, Sample,
     * Sequence and Consensus Sequence.
     * @return
     */
    @Override
    public Map<String, Integer[]> getTagChartCounts( List<PGroup> groups, Integer projectTagId, List<FilterUnit> filters ) throws FilterException {

        // The specimen, mixed specimen and sample counts are restricted to all of these group
        // names.
        List<String> groupNames = new ArrayList<String>( groups.size() );
        for( PGroup g : groups ) {
            groupNames.add( g.getGroupName() );
        }

        List<String> seqGroupNames = new ArrayList<String>();
        // Sequence counts get the group names only when exactly one group is given; otherwise the
        // empty list makes getSequenceCount skip the group restriction.
        if (groups.size() == 1) {
            seqGroupNames = groupNames;
        }

        final Criteria criteria = home.createCriteria();
        criteria.add( Restrictions.ne( "name", "root" ) );

        // With a projectTagId the chart covers that tag and its descendants; without one it covers
        // every tag except the root.
        if( projectTagId != null ) {
            List<Integer> projectTagIds = this.getChildrenIds( projectTagId );
            projectTagIds.add( projectTagId );
            criteria.add( Restrictions.in( "tagId", projectTagIds ) );
        }

        List<ProjectTag> tags = criteria.list();

        Map<String, Integer[]> tagCounts = new LinkedHashMap<String, Integer[]>();
        // Each tag's counts cover its whole subtree, so a parent's numbers include its children's
        // and the same item appears under several keys. Keys are tag names in query order, and two
        // tags with the same name share one entry, with the later one overwriting the earlier.
        for( final ProjectTag tag : tags ) {
            Integer[] counts = new Integer[5];
            // Filters name the linked entity's attributes, so they are re-rooted for each query:
            // specimen counts use the specimen path and mixed specimen counts the mixedSpecimen
            // path.
            counts[0] = this.getSpecimenCount( tag.getTagId(), updateFilters(filters, "specimen"), groupNames );
            counts[1] = this.getMixedSpecimenCount( tag.getTagId(), updateFilters(filters, "mixedSpecimen"), groupNames );

            // Samples and sequences can come from either a specimen or a mixed specimen, so their
            // filters are re-rooted on both paths and combined with OR.
            counts[2] = this.getSampleCount( tag.getTagId(), combineSpecimenAndMixedSpecimenFilters(filters, 
                    new String[]{"sample.specimenReplicate.specimen", "sample.mixedSpecimen"}), groupNames);
            counts[3] = this.getSequenceCount( tag.getTagId(), false, combineSpecimenAndMixedSpecimenFilters(filters, 
                    new String[]{"specimen", "mixedSpecimen"}), seqGroupNames);
            counts[4] = this.getSequenceCount( tag.getTagId(), true, combineSpecimenAndMixedSpecimenFilters(filters, 
                    new String[]{"specimen", "mixedSpecimen"}), seqGroupNames);

            tagCounts.put( tag.getName(), counts );
        }

        return tagCounts;
    }

    /**
     * Example: for one filter row on collectionName with roots specimen and mixedSpecimen, the
     * result is a single OR group holding the rows specimen.collectionName and
     * mixedSpecimen.collectionName. An empty filter list gives an OR group with no members.
     */
    private List<FilterUnit> combineSpecimenAndMixedSpecimenFilters( List<FilterUnit> filters, String[] filterRoots ) {
        List<FilterUnit> modifiedFilters = new ArrayList<FilterUnit>();
        for (String filterRoot : filterRoots) {
            modifiedFilters.addAll(updateFilters( filters, filterRoot ) );
        }
        FilterGroup filterGroup = new FilterGroup(FilterGroup.FilterGroupOperator.OR, modifiedFilters);
        modifiedFilters = new ArrayList<FilterUnit>();
        modifiedFilters.add(filterGroup);
        return modifiedFilters;
    }

    // since filters have filter rows with the filter text 
    // 'root.attibuteName' for example specimen.collectionName and
    // mixed specimens are a different entity the filter root must
    // be updated for queries on different entities
    private List<FilterUnit> updateFilters( List<FilterUnit> filters, String rootEntity ) {

        // Prefixing is applied to createCopy results rather than to the caller's units, because
        // getTagChartCounts reuses the same list for five queries per tag across many tags.
        // Prefixing the originals would stack roots, for example turning collectionName into
        // mixedSpecimen.specimen.collectionName.
        List<FilterUnit> filterCopy = new ArrayList<FilterUnit>();
        for( FilterUnit filterUnit : filters ) {
            filterCopy.add( filterUnit.createCopy() );
        }

        for( FilterUnit filter : filterCopy ) {

            // Inside a FilterGroup every row is prefixed; any unit that is not a FilterGroup is
            // cast to FilterRow.
            if( filter instanceof FilterGroup ) {
                ((FilterGroup) filter).iterateOverFilterRows(
                        filterRow -> filterRow.setFilter( rootEntity + "." + filterRow.getFilter() ) );
            } else {
                ((FilterRow) filter).setFilter( rootEntity + "." + ((FilterRow) filter).getFilter() );
            }
        }

        return filterCopy;

    }

    @Override
    public int[] getProjectTagValidationCounts( List<PGroup> groupFilter, List<PGroup> readableGroups, Integer projectTagId ) {
        // The slots come in pairs per entity type, with the valid count at the even index and the
        // validated count at the odd index after it: 0/1 specimens, 2/3 mixed specimens, 4/5
        // samples, 6/7 sequences, 8/9 fragments.
        int[] results = new int[10];

        // groupFilter limits which linked items are counted, while readableGroups limits which
        // tags are considered.
        List<Integer> groupFilterIds = groupFilter.stream().map( PGroup::getId ).collect( Collectors.toList() );
        List<Integer> readableGroupIds = readableGroups.stream().map( PGroup::getId ).collect( Collectors.toList() );

        // get tags
        final Criteria criteria = home.createCriteria();
        criteria.add( Restrictions.ne( "name", "root" ) );
        criteria.createCriteria( "group" ).add( Restrictions.in( "groupId", readableGroupIds ) );

        if( projectTagId != null ) {
            List<Integer> projectTagIds = this.getChildrenIds( projectTagId );
            projectTagIds.add( projectTagId );
            criteria.add( Restrictions.in( "tagId", projectTagIds ) );
        }

        List<ProjectTag> tags = criteria.list();

        // Each link is counted only for the tag it names directly. The subtree is covered because
        // the tag list itself includes the descendants, so a link counts once per tag, not once
        // per ancestor.
        for( ProjectTag tag : tags ) {

            // specimens
            Criteria specimenCriteria = tagSpecimenHome.createCriteria();
            specimenCriteria.add( Restrictions.eq( "tag.id", tag.getId() ) );
            // The group test is on the linked item's own group, not on the tag's.
            specimenCriteria.createCriteria( "specimen" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );

            // validated counts
            specimenCriteria.add( Restrictions.isNotNull( "valid" ) );
            specimenCriteria.setProjection( Projections.rowCount() );
            // Order matters here. The same criteria is queried first with valid not null, then
            // narrowed to valid = true and queried again, so the second count is a subset of the
            // first. Example: three links with valid true, false and null add 1 to index 0 and 2
            // to index 1.
            results[1] += (Long) specimenCriteria.uniqueResult();

            // valid counts
            specimenCriteria.add( Restrictions.eq( "valid", true ) );
            results[0] += (Long) specimenCriteria.uniqueResult();

            // mixed specimens
            Criteria mixedSpecimenCriteria = tagMixedSpecimenHome.createCriteria();
            mixedSpecimenCriteria.add( Restrictions.eq( "tag.id", tag.getId() ) );
            mixedSpecimenCriteria.createCriteria( "mixedSpecimen" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );

            // validated counts
            mixedSpecimenCriteria.add( Restrictions.isNotNull( "valid" ) );
            mixedSpecimenCriteria.setProjection( Projections.rowCount() );
            results[3] += (Long) mixedSpecimenCriteria.uniqueResult();

            // valid counts
            mixedSpecimenCriteria.add( Restrictions.eq( "valid", true ) );
            results[2] += (Long) mixedSpecimenCriteria.uniqueResult();

            // samples
            Criteria sampleCriteria = tagSampleHome.createCriteria();
            sampleCriteria.add( Restrictions.eq( "tag.id", tag.getId() ) );
            sampleCriteria.createCriteria( "sample" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );

            // validated counts
            sampleCriteria.add( Restrictions.isNotNull( "valid" ) );
            sampleCriteria.setProjection( Projections.rowCount() );
            results[5] += (Long) sampleCriteria.uniqueResult();

            // valid counts
            sampleCriteria.add( Restrictions.eq( "valid", true ) );
            results[4] += (Long) sampleCriteria.uniqueResult();

            // sequences
            Criteria sequenceCriteria = tagSequenceHome.createCriteria();
            sequenceCriteria.add( Restrictions.eq( "tag.id", tag.getId() ) );
            // A sequence reaches a group only through its seqSource, so that chain is joined.
            sequenceCriteria.createCriteria( "sequence" ).createCriteria( "seqSource" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );

            // validated counts
            sequenceCriteria.add( Restrictions.isNotNull( "valid" ) );
            sequenceCriteria.setProjection( Projections.rowCount() );
            results[7] += (Long) sequenceCriteria.uniqueResult();

            // valid counts
            sequenceCriteria.add( Restrictions.eq( "valid", true ) );
            results[6] += (Long) sequenceCriteria.uniqueResult();

            // fragments
            Criteria fragmentCriteria = tagFragmentHome.createCriteria();
            fragmentCriteria.add( Restrictions.eq( "tag.id", tag.getId() ) );
            fragmentCriteria.createCriteria( "fragment" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );
            // Fragments follow the same validated-then-valid order, filling slots 9 and 8.
            fragmentCriteria.add( Restrictions.isNotNull( "valid" ) );
            fragmentCriteria.setProjection( Projections.rowCount() );
            results[9] += (Long) fragmentCriteria.uniqueResult();

            fragmentCriteria.add( Restrictions.eq( "valid", true ) );
            results[8] += (Long) fragmentCriteria.uniqueResult();
        }

        return results;
    }

    @Override
    public int[] getWorkflowProgress( List<PGroup> groupFilter, List<PGroup> readableGroups, Integer projectTagId ) {
        // There are four slots per entity type, 0-3 for mixed specimens and 4-7 for specimens:
        // items tagged but without a sample, with a sample but no PCR reaction, with a PCR
        // reaction but no PCR-linked sequence source, and the number with any sequence source.
        int[] results = new int[8];

        // In every helper below, groupFilter is applied to the tag's group, unlike the validation
        // counts, which test the linked item's group.
        List<Integer> groupFilterIds = groupFilter.stream().map( PGroup::getId ).collect( Collectors.toList() );
        List<Integer> readableGroupIds = readableGroups.stream().map( PGroup::getId ).collect( Collectors.toList() );

        // get tags
        final Criteria criteria = home.createCriteria();
        criteria.add( Restrictions.ne( "name", "root" ) );
        criteria.createCriteria( "group" ).add( Restrictions.in( "groupId", readableGroupIds ) );

        if( projectTagId != null ) {
            List<Integer> projectTagIds = this.getChildrenIds( projectTagId );
            projectTagIds.add( projectTagId );
            criteria.add( Restrictions.in( "tagId", projectTagIds ) );
        }

        List<ProjectTag> tags = criteria.list();

        for( ProjectTag tag : tags ) {

            // The helpers count only direct links to this tag; descendants contribute in their own
            // iteration when they are in the tag list.
            int tagId = tag.getId();
            int totalMixedSpecimens = this.getMixedSpecimenCount( tagId, groupFilterIds );
            int mixedSpecimenWithSamples = this.getMixedSpecimenWithSampleCount( tagId, groupFilterIds );
            int mixedSpecimenWithPcrReactions = this.getMixedSpecimenWithPcrCount( tagId, groupFilterIds );
            int mixedSpecimenWithPcrReactionsAndSequences = this.getMixedSpecimenWithPcrAndSequenceCount (tagId, groupFilterIds);
            int mixedSpecimenWithSequences = this.getMixedSpecimenWithSequenceCount( tagId, groupFilterIds );

            int totalSpecimens = this.getSpecimenCount( tagId, groupFilterIds );
            int specimenWithSamples = this.getSpecimenWithSampleCount( tagId, groupFilterIds );
            int specimenWithPcrReactions = this.getSpecimenWithPcrCount( tagId, groupFilterIds );
            int specimenWithPcrReactionsAndSequences = this.getSpecimenWithPcrAndSequenceCount (tagId, groupFilterIds);
            int specimenWithSequences = this.getSpecimenWithSequenceCount( tagId, groupFilterIds );

            // Each slot holds the drop between successive stage counts. Example: 10 tagged mixed
            // specimens, 7 with samples, 4 with PCR reactions and 3 with PCR-linked sequence
            // sources add 3, 3 and 1 to slots 0 to 2.
            results[0] += totalMixedSpecimens - mixedSpecimenWithSamples;
            results[1] += mixedSpecimenWithSamples - mixedSpecimenWithPcrReactions;
            results[2] += mixedSpecimenWithPcrReactions - mixedSpecimenWithPcrReactionsAndSequences;
            // Unlike the other slots, this one holds the raw count of items with any sequence
            // source, PCR-linked or not.
            results[3] += mixedSpecimenWithSequences;

            results[4] += totalSpecimens - specimenWithSamples;
            results[5] += specimenWithSamples - specimenWithPcrReactions;
            results[6] += specimenWithPcrReactions - specimenWithPcrReactionsAndSequences;
            results[7] += specimenWithSequences;

        }
        return results;
    }
    
    /**
     * This counts link rows to this tag when the tag's group is in groupFilterIds. Because the
     * group test is on the tag, either all of the tag's links count or none do.
     */
    private Integer getMixedSpecimenCount( Integer tagId, List<Integer> groupFilterIds ) {
        Criteria criteria = tagMixedSpecimenHome.createCriteria();
        criteria.add( Restrictions.eq( "tag.tagId", tagId ) );
        criteria.createCriteria( "tag" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );

        criteria.setProjection( Projections.rowCount() );

        Long count = (Long) criteria.uniqueResult();
        return count.intValue();
    }    

    /**
     * The detached subquery yields the ids of mixed specimens linked to the tag. Samples whose
     * mixed specimen is among them are projected to distinct mixed specimen ids, so the list size
     * is the number of mixed specimens with at least one sample.
     */
    private Integer getMixedSpecimenWithSampleCount (Integer tagId, List<Integer> groupFilterIds) {
        DetachedCriteria mixedSpecimenCriteria = DetachedCriteria.forClass( TagMixedSpecimen.class );
        mixedSpecimenCriteria.add( Restrictions.eq( "tag.tagId", tagId ) );
        mixedSpecimenCriteria.createCriteria( "tag" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );
        mixedSpecimenCriteria.setProjection( Projections.property( "tagMixedSpecimenId.mixedSpecimenId" ) );

        Criteria criteria = sampleHome.createCriteria();
        criteria.createCriteria("mixedSpecimen").add(Subqueries.propertyIn( "mixedSpecimenId", mixedSpecimenCriteria ) );
        criteria.setProjection(Projections.distinct( Projections.property( "mixedSpecimen.mixedSpecimenId" ) ) );

        return criteria.list().size();
    }

    /**
     * There are three nested levels: tagged mixed specimen ids, then the ids of samples taken from
     * them, then the PCR reactions on those samples, projected to distinct mixed specimen ids. The
     * result counts mixed specimens with at least one PCR reaction, not reactions.
     */
    private Integer getMixedSpecimenWithPcrCount( Integer tagId, List<Integer> groupFilterIds ) {
        DetachedCriteria mixedSpecimenCriteria = DetachedCriteria.forClass( TagMixedSpecimen.class );
        mixedSpecimenCriteria.add( Restrictions.eq( "tag.tagId", tagId ) );
        mixedSpecimenCriteria.createCriteria( "tag" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );
        mixedSpecimenCriteria.setProjection( Projections.property( "tagMixedSpecimenId.mixedSpecimenId" ) );

        DetachedCriteria sampleCritieria = DetachedCriteria.forClass( Sample.class );
        sampleCritieria.createCriteria("mixedSpecimen").add(Subqueries.propertyIn( "mixedSpecimenId", mixedSpecimenCriteria));
        sampleCritieria.setProjection( Projections.id() );

        Criteria criteria = pcrReactionHome.createCriteria();
        criteria.createCriteria( "sample").add( Subqueries.propertyIn( "sampleId", sampleCritieria));
        // The alias through sample lets the distinct projection name
        // mixedSpecimen.mixedSpecimenId.
        criteria.createAlias("sample.mixedSpecimen", "mixedSpecimen");
        criteria.setProjection( Projections.distinct(Projections.property( "mixedSpecimen.mixedSpecimenId" )));
        
        return criteria.list().size();
    }
    
    /**
     * This counts tagged mixed specimens that have a sequence source with a PCR reaction set,
     * going from SeqSource straight to mixedSpecimen rather than through samples.
     */
    private Integer getMixedSpecimenWithPcrAndSequenceCount( Integer tagId, List<Integer> groupFilterIds ) {
        DetachedCriteria mixedSpecimenCriteria = DetachedCriteria.forClass( TagMixedSpecimen.class );
        mixedSpecimenCriteria.add( Restrictions.eq( "tag.tagId", tagId ) );
        mixedSpecimenCriteria.createCriteria( "tag" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );
        mixedSpecimenCriteria.setProjection( Projections.property( "tagMixedSpecimenId.mixedSpecimenId" ) );

        Criteria criteria = seqSourceHome.createCriteria();
        criteria.add( Restrictions.isNotNull("pcrReaction"));
        criteria.createCriteria("mixedSpecimen").add(Subqueries.propertyIn( "mixedSpecimenId", mixedSpecimenCriteria ) );
        criteria.setProjection(Projections.distinct( Projections.property( "mixedSpecimen.mixedSpecimenId" ) ) );

        return criteria.list().size();
    }
    
    /**
     * This is the previous helper without the pcrReaction test, so any sequence source counts.
     */
    private Integer getMixedSpecimenWithSequenceCount( Integer tagId, List<Integer> groupFilterIds ) {
        DetachedCriteria mixedSpecimenCriteria = DetachedCriteria.forClass( TagMixedSpecimen.class );
        mixedSpecimenCriteria.add( Restrictions.eq( "tag.tagId", tagId ) );
        mixedSpecimenCriteria.createCriteria( "tag" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );
        mixedSpecimenCriteria.setProjection( Projections.property( "tagMixedSpecimenId.mixedSpecimenId" ) );

        Criteria criteria = seqSourceHome.createCriteria();
        criteria.createCriteria("mixedSpecimen").add(Subqueries.propertyIn( "mixedSpecimenId", mixedSpecimenCriteria ) );
        criteria.setProjection(Projections.distinct( Projections.property( "mixedSpecimen.mixedSpecimenId" ) ) );

        return criteria.list().size();
    }
    
    /**
     * This is the specimen counterpart of the private getMixedSpecimenCount, separate from the
     * public filtered getSpecimenCount overload.
     */
    private Integer getSpecimenCount( Integer tagId, List<Integer> groupFilterIds ) {
        Criteria criteria = tagSpecimenHome.createCriteria();
        criteria.add( Restrictions.eq( "tag.tagId", tagId ) );
        criteria.createCriteria( "tag" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );

        criteria.setProjection( Projections.rowCount() );

        Long count = (Long) criteria.uniqueResult();
        return count.intValue();
    }

    /**
     * Specimens are reached from samples through specimenReplicate, so a specimen counts when any
     * of its replicates has a sample.
     */
    private Integer getSpecimenWithSampleCount( Integer tagId, List<Integer> groupFilterIds ) {
        DetachedCriteria specimenCriteria = DetachedCriteria.forClass( TagSpecimen.class );
        specimenCriteria.add( Restrictions.eq( "tag.tagId", tagId ) );
        specimenCriteria.createCriteria( "tag" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );
        specimenCriteria.setProjection( Projections.property( "tagSpecimenId.specimenId" ) );

        Criteria criteria = sampleHome.createCriteria();
        criteria.createCriteria( "specimenReplicate" );
        criteria.createAlias( "specimenReplicate.specimen", "specimen" );
        criteria.add( Subqueries.propertyIn( "specimen.specimenId", specimenCriteria ) );
        criteria.setProjection( Projections.distinct( Projections.property( "specimen.specimenId" ) ) );

        return criteria.list().size();
    }

    /**
     * This uses the same three-level chain as the mixed specimen version, going through
     * specimenReplicate to the specimen.
     */
    private Integer getSpecimenWithPcrCount( Integer tagId, List<Integer> groupFilterIds ) {
        DetachedCriteria specimenCriteria = DetachedCriteria.forClass( TagSpecimen.class );
        specimenCriteria.add( Restrictions.eq( "tag.tagId", tagId ) );
        specimenCriteria.createCriteria( "tag" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );
        specimenCriteria.setProjection( Projections.property( "tagSpecimenId.specimenId" ) );

        DetachedCriteria sampleCritieria = DetachedCriteria.forClass( Sample.class );
        sampleCritieria.createCriteria( "specimenReplicate" );
        sampleCritieria.createAlias( "specimenReplicate.specimen", "specimen" );
        sampleCritieria.add( Subqueries.propertyIn( "specimen.specimenId", specimenCriteria ) );
        sampleCritieria.setProjection( Projections.id() );

        Criteria criteria = pcrReactionHome.createCriteria();
        criteria.createCriteria( "sample" ).add( Subqueries.propertyIn( "sampleId", sampleCritieria ) );
        // Both aliases are needed so that the distinct projection can name specimen.specimenId.
        criteria.createAlias( "sample.specimenReplicate", "specimenReplicate" );
        criteria.createAlias( "sample.specimenReplicate.specimen", "specimen" );
        criteria.setProjection( Projections.distinct( Projections.property( "specimen.specimenId" ) ) );

        return criteria.list().size();
    }

    /**
     * This counts tagged specimens whose sequence source has a PCR reaction set, joined directly
     * from SeqSource to specimen.
     */
    private Integer getSpecimenWithPcrAndSequenceCount( Integer tagId, List<Integer> groupFilterIds ) {
        DetachedCriteria specimenCriteria = DetachedCriteria.forClass( TagSpecimen.class );
        specimenCriteria.add( Restrictions.eq( "tag.tagId", tagId ) );
        specimenCriteria.createCriteria( "tag" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );
        specimenCriteria.setProjection( Projections.property( "tagSpecimenId.specimenId" ) );

        Criteria criteria = seqSourceHome.createCriteria();
        criteria.add( Restrictions.isNotNull("pcrReaction"));
        criteria.createCriteria("specimen").add(Subqueries.propertyIn( "specimenId", specimenCriteria ) );
        criteria.setProjection(Projections.distinct( Projections.property( "specimen.specimenId" ) ) );

        return criteria.list().size();
    }

    /**
     * Without the pcrReaction test, any sequence source linked to a tagged specimen counts.
     */
    private Integer getSpecimenWithSequenceCount ( Integer tagId, List<Integer> groupFilterIds ) {
        DetachedCriteria specimenCriteria = DetachedCriteria.forClass( TagSpecimen.class );
        specimenCriteria.add( Restrictions.eq( "tag.tagId", tagId ) );
        specimenCriteria.createCriteria( "tag" ).createCriteria( "group" ).add( Restrictions.in( "groupId", groupFilterIds ) );
        specimenCriteria.setProjection( Projections.property( "tagSpecimenId.specimenId" ) );

        Criteria criteria = seqSourceHome.createCriteria();
        criteria.createCriteria("specimen").add(Subqueries.propertyIn( "specimenId", specimenCriteria ) );
        criteria.setProjection(Projections.distinct( Projections.property( "specimen.specimenId" ) ) );

        return criteria.list().size();
    }

    /**
     * Two element array containing 1) a count of seq source entities linked to a specimen or mixed specimen
     * 2) total number of seq source entities
     * @return
     */
    @Override
    public int[] getLinkingProgress() {
        int[] results = new int[2];

        Criteria criteria = seqSourceHome.createCriteria();
        // Index 0 counts seq sources that have a specimen or a mixed specimen. A fresh criteria is
        // built for index 1 because the first one already carries the OR restriction.
        criteria.add( Restrictions.or(Restrictions.isNotNull( "specimen" ), Restrictions.isNotNull( "mixedSpecimen")));
        criteria.setProjection( Projections.rowCount() );
        results[0] = ((Long) criteria.uniqueResult()).intValue();

        criteria = seqSourceHome.createCriteria();        
        criteria.setProjection( Projections.rowCount() );
        results[1] = ((Long) criteria.uniqueResult()).intValue();

        return results;
    }

    /**
     * Returns a tag depth; currently always zero.
     * @return zero
     */
    public static int getDepth() {
        return 0;
    }

    /**
     * Returns a parent id; currently always zero.
     *
     * @return zero
     */
    public static Integer getParentId() {
        return 0;
    }

    @Override
    public void addTagSpecimen( Integer tagId, Integer specimenId ) {
        // The link is persisted without checking for an existing one, unlike addTagSequence.
        TagSpecimen tagSpecimen = new TagSpecimen( tagId, specimenId );
        tagSpecimenHome.persist( tagSpecimen );
    }

    @Override
    public void removeTagSpecimen( Integer tagId, Integer specimenId ) {
        // The transient link only serves to build the composite id; the persisted row is then
        // loaded by that id and deleted. If no such link exists, uniqueResult gives null and that
        // null is passed to delete.
        TagSpecimen tagSpecimen = new TagSpecimen( tagId, specimenId );
        Criteria criteria = tagSpecimenHome.createCriteria().add( Restrictions.idEq( tagSpecimen.getTagSpecimenId() ) );
        tagSpecimen = (TagSpecimen) criteria.uniqueResult();
        tagSpecimenHome.delete( tagSpecimen );
    }

    @Override
    public void addTagMixedSpecimen( Integer tagId, Integer mixedSpecimenId ) {
        TagMixedSpecimen tagMixedSpecimen = new TagMixedSpecimen( tagId, mixedSpecimenId );
        tagMixedSpecimenHome.persist( tagMixedSpecimen );
    }

    @Override
    public void removeTagMixedSpecimen( Integer tagId, Integer mixedSpecimenId ) {
        // This uses the same load-by-composite-id-then-delete sequence as removeTagSpecimen.
        TagMixedSpecimen tagMixedSpecimen = new TagMixedSpecimen( tagId, mixedSpecimenId );
        Criteria criteria = tagMixedSpecimenHome.createCriteria().add( Restrictions.idEq( tagMixedSpecimen.getTagMixedSpecimenId() ) );
        tagMixedSpecimen = (TagMixedSpecimen) criteria.uniqueResult();
        tagMixedSpecimenHome.delete( tagMixedSpecimen );
    }

    @Override
    public void addTagSample( Integer tagId, Integer sampleId ) {
        TagSample tagSample = new TagSample( tagId, sampleId );
        tagSampleHome.persist( tagSample );
    }

    @Override
    public void removeTagSample( Integer tagId, Integer sampleId ) {
        // This uses the same load-by-composite-id-then-delete sequence as removeTagSpecimen.
        TagSample tagSample = new TagSample( tagId, sampleId );
        Criteria criteria = tagSampleHome.createCriteria().add( Restrictions.idEq( tagSample.getTagSampleId() ) );
        tagSample = (TagSample) criteria.uniqueResult();
        tagSampleHome.delete( tagSample );
    }

    @Override
    public void addTagSequence( Integer tagId, Integer sequenceId ) {
        TagSequence tagSequence = new TagSequence( tagId, sequenceId );
        // An existing link with the same composite id is looked up first, so adding a duplicate
        // tag-sequence link does nothing.
        if ( tagSequenceHome.createCriteria().add( Restrictions.idEq( tagSequence.getTagSequenceId() ) ).uniqueResult() == null ) {
            tagSequenceHome.persist( tagSequence );
        }
    }

    @Override
    public void removeTagSequence( Integer tagId, Integer sequenceId ) {
        TagSequence tagSequence = new TagSequence( tagId, sequenceId );
        // This uses the same load-by-composite-id-then-delete sequence as removeTagSpecimen.
        Criteria criteria = tagSequenceHome.createCriteria().add( Restrictions.idEq( tagSequence.getTagSequenceId() ) );
        tagSequence = (TagSequence) criteria.uniqueResult();
        tagSequenceHome.delete( tagSequence );
    }

    @Override
    public void addTagFragment( Integer tagId, Integer fragmentId ) {
        // There is no duplicate check here, as with the specimen, mixed specimen and sample links.
        TagFragment tagFragment = new TagFragment( tagId, fragmentId );
        tagFragmentHome.persist( tagFragment );
    }

    @Override
    public void removeTagFragment( Integer tagId, Integer fragmentId ) {
        TagFragment tagFragment = new TagFragment( tagId, fragmentId );
        // This uses the same load-by-composite-id-then-delete sequence as removeTagSpecimen.
        Criteria criteria = tagFragmentHome.createCriteria().add( Restrictions.idEq( tagFragment.getTagFragmentId() ) );
        tagFragment = (TagFragment) criteria.uniqueResult();
        tagFragmentHome.delete( tagFragment );
    }
}
