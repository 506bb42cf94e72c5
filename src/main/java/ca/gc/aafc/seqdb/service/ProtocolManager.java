/*
 * Stores, finds, pages, counts, updates and deletes Protocol entities and turns them into
 * PProtocol presentation objects. A session factory must be set first, either by the no-argument
 * or true constructor or by setSessionFactory, because that call builds the four EntityHome
 * objects that every query and write goes through. Reads build Hibernate Criteria on the protocol
 * home, restrict them to a list of group ids and optionally a protocol type, then pass them
 * through the inherited addSortAndFilterCriteria for filtering and sorting. Writes copy PProtocol
 * fields onto entities, look the group and kit up by id, and rebuild the reaction components from
 * the presentation list.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Product;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.ReactionComponent;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ProtocolManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProduct;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PReactionComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Class in charge of creating and making the interactions between the business
 * layer and the data access layer
 * 
 */
public class ProtocolManager extends SequenceDBManager implements
        ProtocolManagementI {

    /**
     * Data access objects for each entity type used here; all four are rebuilt together from one
     * session factory whenever setSessionFactory runs.
     */
    private EntityHome<Protocol> protocolHome;
    private EntityHome<ReactionComponent> reactionComponentHome;
    private EntityHome<Group> groupHome;
    private EntityHome<Product> productHome;

    /**
     * Defaults to initialising, so a manager built this way is ready for queries at once.
     */
    public ProtocolManager() {
        this(true);
    }

    /**
     * With init false no session factory is set and the homes stay null, so setSessionFactory must
     * be called before any other method.
     */
    public ProtocolManager(boolean init) {
        if (init) {
            init();
        }
    }

    /**
     * Must run only after fact is assigned, since each home receives the factory held at this
     * moment; setSessionFactory keeps that order.
     */
    private void createHomeObject() {
        protocolHome = new EntityHome<Protocol>(new Protocol());
        reactionComponentHome = new EntityHome<ReactionComponent>(new ReactionComponent());
        groupHome = new EntityHome<Group>(new Group());
        productHome = new EntityHome<Product>(new Product());
        
        protocolHome.setSessionFactory(fact);
        reactionComponentHome.setSessionFactory(fact);
        groupHome.setSessionFactory(fact);
        productHome.setSessionFactory(fact);
    }

    /**
     * Takes whatever factory createOrGetTestSessionFactory returns and goes through
     * setSessionFactory so the homes get built too.
     */
    private void init() {
        this.setSessionFactory(createOrGetTestSessionFactory());
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        this.fact = sessionFactory;
        createHomeObject();
    }

    /**
     * Utility function only used by other functions in thsi package.
     * Resposible for taking a protocol and getting all needed presentation
     * properties and objects.
     * 
     * @param be
     *            the bottom level protocol object
     * @return the presentation protocol, or null if be is null
     */
    @SuppressWarnings("boxing")
    static public PProtocol pProtocolFactory(Protocol be) {
        // Group and kit go through the GroupManager and ProductManager factories, so they carry
        // full presentation data; a null list of reaction components gives an empty list, not
        // null.
        if (be == null) {
            return null;
        }

        PGroup pgroup = GroupManager.groupFactory(be.getGroup());
        PProduct pkit = ProductManager.pProductFactory(be.getKit());
        List<ReactionComponent> reactionComponents = be.getReactionComponents();
        List<PReactionComponent> pReactonComponents = new ArrayList<PReactionComponent>();
        if (reactionComponents != null) {
            for (ReactionComponent reactionComponent: reactionComponents) {
                // Each component is copied field by field, with null passed as the fifth
                // constructor argument.
                pReactonComponents.add(new PReactionComponent(reactionComponent.getId(), 
                        reactionComponent.getName(), reactionComponent.getConcentration(), 
                        reactionComponent.getQuantity(), null, reactionComponent.getLastModified()));
            }
        }
        return new PProtocol(be.getId(), be.getType(),
                be.getName(), be.getVersion(),
                be.getDescription(), be.getSteps(),
                be.getNotes(), be.getReference(), 
                be.getEquipment(), 
                be.getForwardPrimerConcentration(),
                be.getReversePrimerConcentration(), 
                be.getReactionMixVolume(), be.getReactionMixVolumePerTube(),
                pgroup, pkit, pReactonComponents,
                be.getLastModified());
    }
    
    /**
     * Lighter variant of pProtocolFactory: group and kit become bare objects holding only their
     * ids, and the PProtocol gets null for its reaction components, so callers needing names or
     * components must use the full factory.
     */
    @SuppressWarnings("boxing")
    static public PProtocol pProtocolShallowFactory(Protocol be) {
        if (be == null) {
            return null;
        }

        // Only the id is copied, so the group's other fields are not read; a null group stays
        // null.
        PGroup pgroup = null;
        if(be.getGroup() != null){
            pgroup = new PGroup();
            pgroup.setId(be.getGroup().getGroupId());
        }
        PProduct pkit = null;
        if(be.getKit() != null){
            pkit = new PProduct();
            pkit.setId(be.getKit().getProductId());
        }
        List<ReactionComponent> reactionComponents = be.getReactionComponents();
        List<PReactionComponent> pReactonComponents = new ArrayList<PReactionComponent>();
        if (reactionComponents != null) {
            for (ReactionComponent reactionComponent: reactionComponents) {
                pReactonComponents.add(new PReactionComponent(reactionComponent.getId(), 
                        reactionComponent.getName(), reactionComponent.getConcentration(), 
                        reactionComponent.getQuantity(), null, reactionComponent.getLastModified()));
            }
        }
        return new PProtocol(be.getId(), be.getType(),
                be.getName(), be.getVersion(),
                be.getDescription(), be.getSteps(),
                be.getNotes(), be.getReference(), 
                be.getEquipment(), 
                be.getForwardPrimerConcentration(),
                be.getReversePrimerConcentration(), 
                be.getReactionMixVolume(), be.getReactionMixVolumePerTube(),
                pgroup, pkit, null,
                be.getLastModified());
    }

    @Override
    public PProtocol getPProtocolByID(Integer id, boolean shallow) {
        // A missing id gives null; otherwise the shallow flag picks which factory builds the
        // result.
        Protocol prot = protocolHome.findById(id);
        if (prot == null) {
            return null;
        } else {
            if (shallow) {
                return pProtocolShallowFactory(prot);
            } else {
                return pProtocolFactory(prot);
            }
        }
    }

    @Override
    public PProtocol getProtocolByNameAndGroup(String name, PGroup group, Protocol.ProtocolType type) {
        // uniqueResult gives null when nothing matches, which pProtocolFactory passes through, and
        // throws Hibernate's NonUniqueResultException if several protocols share the name, group
        // and type.
        Criteria c = protocolHome.createCriteria();
        c.add(Restrictions.eq("group.groupId", group.getId()));
        c.add(Restrictions.eq("name", name));
        c.add(Restrictions.eq("type", type));
        return pProtocolFactory((Protocol) c.uniqueResult());
    }
    
    @Override
    public Protocol getProtocolByNameAndGroup(String name, Group group, Protocol.ProtocolType type) {
        // Same lookup as the PGroup overload but returns the entity itself, filtering on the
        // property path group.id with the entity's groupId value.
        return (Protocol) protocolHome.createCriteria()
                .add(Restrictions.eq("group.id", group.getGroupId()))
                .add(Restrictions.eq("name", name))
                .add(Restrictions.eq("type", type))
                .uniqueResult();
    }

    @Override
    public List<PProtocol> getPProtocolsByType(List<PGroup> groups,
            Protocol.ProtocolType type) {
        // Only the ids are needed for the IN restriction below.
        Collection<Integer> groupIDs = new ArrayList<Integer>();
        for (PGroup g : groups) {
            groupIDs.add(g.getId());
        }
        Criteria c = protocolHome.createCriteria();
        // The sub-criteria joins the group association so the IN test applies to the group's
        // groupId property.
        c.createCriteria("group").add(
                Restrictions.in("groupId", groupIDs));
        c.add(Restrictions.eq("type", type));
        List<PProtocol> returnValue = new ArrayList<PProtocol>();
        // Every matching protocol is converted with the full factory, so each result has its
        // group, kit and components filled in.
        for (Object s : c.list()) {
            returnValue.add(pProtocolFactory((Protocol) s));
        }
        return returnValue;
    }

    @SuppressWarnings("boxing")
    @Override
    public int getPProtocolCount(Protocol.ProtocolType type, List<PGroup> groups, 
            List<FilterUnit> filterOptions) throws FilterException {
        Collection<Integer> groupIDs = new ArrayList<Integer>();
        for (PGroup g : groups) {
            groupIDs.add(g.getId());
        }
        Criteria c = protocolHome.createCriteria();
        // The row-count projection makes uniqueResult return a single Long, which is narrowed to
        // int below.
        c.setProjection(Projections.rowCount());
        c.createCriteria("group").add(
                Restrictions.in("groupId", groupIDs));
        // A null type counts protocols of every type.
        if (type != null) {
            c.add(Restrictions.eq("type", type));
        }
        // Passed a null sort column and order 0, as a count needs filtering only; the declared
        // FilterException can only come from this call.
        addSortAndFilterCriteria(null, 0, filterOptions, c);
        return ((java.lang.Long) c.uniqueResult()).intValue();
    }

    @Override
    public List<PProtocol> getPProtocols(int startingRecord,
            int pageSize, String sortColumn, int sortOrder, Protocol.ProtocolType type, List<PGroup> groups, List<FilterUnit> filterOptions) throws FilterException {
        Collection<Integer> groupIDs = new ArrayList<Integer>();
        for (PGroup g : groups) {
            groupIDs.add(g.getId());
        }
        Criteria c = protocolHome.createCriteria();
        // Paging: setFirstResult is a zero-based offset, so startingRecord 20 with pageSize 10
        // returns the 21st to 30th matches in the chosen sort order.
        c.setMaxResults(pageSize);
        c.setFirstResult(startingRecord);
        
        c.createCriteria("group").add(
                Restrictions.in("groupId", groupIDs));
        
        // As in the count, a null type leaves all types in; these restrictions must stay matched
        // with getPProtocolCount so page totals agree with page contents.
        if (type != null) {
            c.add(Restrictions.eq("type", type));
        }
        
        // Sorting can be added after the paging limits because the criteria turns into a query
        // only when list() runs.
        addSortAndFilterCriteria(sortColumn, sortOrder, filterOptions, c);
        
        List<PProtocol> returnValue = new ArrayList<PProtocol>();
        for (Object s : c.list()) {
            returnValue.add(pProtocolFactory((Protocol) s));
        }
        return returnValue;
    }
    
    @Override
    public List<Integer> getProtocolIds(
        int startingRecord
        , int pageSize
        , String sortColumn
        , int sortOrder
        , Protocol.ProtocolType type
        , List<PGroup> groups
        , List<FilterUnit> filterOptions
      ) throws FilterException {
      
      Collection<Integer> groupIDs = new ArrayList<Integer>();
      for (PGroup g : groups) {
          groupIDs.add(g.getId());
      }
      Criteria c = protocolHome.createCriteria();
      c.setMaxResults(pageSize);
      c.setFirstResult(startingRecord);
      // The id projection makes list() return protocol ids instead of entities, so no presentation
      // objects are built.
      c.setProjection(Projections.id());
      c.createCriteria("group").add(
              Restrictions.in("groupId", groupIDs));
      
      if (type != null) {
          c.add(Restrictions.eq("type", type));
      }
      
      addSortAndFilterCriteria(sortColumn, sortOrder, filterOptions, c);
      return c.list();
    }

    /**
     * Adds a protocol to the SeqDB, together with its reaction components.
     * The protocol's group must have an id.
     * 
     * @return the presentation form of the stored protocol
     * @param protocolToAdd
     *            protocol to be added
     */
    @SuppressWarnings("boxing")
    @Override
    public PProtocol addProtocol(PProtocol protocolToAdd) {
        
        // The group id is required and checked before any lookup; the kit is optional.
        PGroup pGroup = protocolToAdd.getGroup();
        Group group = null;
        
        if (pGroup.getId() == null) {
            throw new RuntimeException("Group doesn't have an id");
        } 
        
        group =  groupHome.findById(pGroup.getId());
        
        PProduct pKit = protocolToAdd.getKit();
        Product kit = null;

        // A kit with no id is treated as no kit, leaving the protocol's kit null.
        if (pKit != null && pKit.getId() != null) { 
            kit = productHome.findById(pKit.getId());
        }
        
        

        Protocol protocol = new Protocol();
        protocol.setType(protocolToAdd.getType());
        protocol.setName(protocolToAdd.getName());
        protocol.setVersion(protocolToAdd.getVersion());
        protocol.setDescription(protocolToAdd.getDescription());
        protocol.setSteps(protocolToAdd.getSteps());
        protocol.setNotes(protocolToAdd.getNotes());
        protocol.setReference(protocolToAdd.getReference());
        protocol.setEquipment(protocolToAdd.getEquipment());
        protocol.setForwardPrimerConcentration(protocolToAdd.getForwardPrimerConcentration());
        protocol.setReversePrimerConcentration(protocolToAdd.getReversePrimerConcentration());
        protocol.setReactionMixVolume(protocolToAdd.getReactionMixVolume());
        protocol.setReactionMixVolumePerTube(protocolToAdd.getReactionMixVolumePerTube());
        protocol.setGroup(group);
        protocol.setKit(kit);
        
        // The protocol is persisted before its components, since each component is linked to this
        // protocol object.
        protocolHome.persist(protocol);
        
        List<PReactionComponent> pReactionComponents = protocolToAdd.getReactionComponents();
        // A null or empty component list adds nothing and leaves the entity's list as it was.
        if (pReactionComponents != null && !pReactionComponents.isEmpty()) {
            List<ReactionComponent> reactionComponents = new ArrayList<ReactionComponent>();
            for (PReactionComponent pReactionComponent: pReactionComponents) {
                ReactionComponent reactionComponent = new ReactionComponent();
                reactionComponent.setName(pReactionComponent.getName());
                reactionComponent.setQuantity(pReactionComponent.getQuantity());
                reactionComponent.setConcentration(pReactionComponent.getConcentration());
                reactionComponent.setProtocol(protocol);
                reactionComponents.add(reactionComponent); 
            }
            // After the batch is stored, the same list is set on the protocol so the returned
            // PProtocol includes the new components.
            reactionComponentHome.persistBatch(reactionComponents);
            protocol.setReactionComponents(reactionComponents);
        }
        return pProtocolFactory(protocol);

    }

    /**
     * Updates a stored protocol with the passed values, replacing its group,
     * kit and reaction components.
     * 
     * @return the presentation form of the updated protocol
     * @param protocolToEdit
     *            protcol information.
     */
    @SuppressWarnings("boxing")
    @Override
    public PProtocol updateProtocol(PProtocol protocolToEdit) {
        // Protocol and group are looked up by id, so the passed group must be non-null.
        Protocol protocol = protocolHome.findById(protocolToEdit.getId());
        Group group = groupHome.findById(protocolToEdit.getGroup().getId());
        
        Product kit = null;
        // A missing kit or kit id clears the stored kit rather than keeping the old one.
        if (protocolToEdit.getKit() != null && protocolToEdit.getKit().getId() != null) {
            kit = productHome.findById(protocolToEdit.getKit().getId());
        }
        
        List<PReactionComponent> pReactionComponents = protocolToEdit.getReactionComponents();
        // Components are built as new objects without ids, even ones that already existed; a null
        // or empty list empties the protocol's components.
        List<ReactionComponent> reactionComponents = new ArrayList<ReactionComponent>();
        if (pReactionComponents != null && !pReactionComponents.isEmpty()) {
            for (PReactionComponent pReactionComponent: pReactionComponents) {
                ReactionComponent reactionComponent = new ReactionComponent();
                reactionComponent.setName(pReactionComponent.getName());
                reactionComponent.setQuantity(pReactionComponent.getQuantity());
                reactionComponent.setConcentration(pReactionComponent.getConcentration());
                reactionComponent.setProtocol(protocol);
                reactionComponents.add(reactionComponent); 
            }
        }
        
        protocol.setType(protocolToEdit.getType());
        protocol.setName(protocolToEdit.getName());
        protocol.setVersion(protocolToEdit.getVersion());
        protocol.setDescription(protocolToEdit.getDescription());
        protocol.setSteps(protocolToEdit.getSteps());
        protocol.setNotes(protocolToEdit.getNotes());
        protocol.setReference(protocolToEdit.getReference());
        protocol.setEquipment(protocolToEdit.getEquipment());
        protocol.setForwardPrimerConcentration(protocolToEdit.getForwardPrimerConcentration());
        protocol.setReversePrimerConcentration(protocolToEdit.getReversePrimerConcentration());
        protocol.setReactionMixVolume(protocolToEdit.getReactionMixVolume());
        protocol.setReactionMixVolumePerTube(protocolToEdit.getReactionMixVolumePerTube());
        protocol.setGroup(group);
        protocol.setKit(kit);
        // The stored list is refilled, not replaced: the components left out are deleted as orphans.
        protocol.getReactionComponents().clear();
        protocol.getReactionComponents().addAll(reactionComponents);
        
        // attachDirty gets the changed entity written back; the returned value is built from the
        // in-memory protocol.
        protocolHome.attachDirty(protocol);
            
        return pProtocolFactory(protocol);
    }

    /**
     * Removes a protocol from the DB
     * 
     * @param id
     *            id of the protocol
     */
    @Override
    public void removeProtocol(Integer id) {
        // Looked up first because delete takes the entity, not its id.
        Protocol p = protocolHome.findById(id);
        protocolHome.delete(p);
    }

    @Override
    public Protocol getProtocol(PProtocol protocol) {
        // Maps a presentation protocol back to its stored entity through its id; a null argument
        // gives null.
        if (protocol == null) {
            return null;
        }
        return protocolHome.findById(protocol.getId());
    }

    @Override
    protected Class getBaseClass() {
        return Protocol.class;
    }

}
