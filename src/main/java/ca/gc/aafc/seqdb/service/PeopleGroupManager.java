/*
 * Keeps the links between people and groups as PeopleGroup rows through Hibernate and hands them
 * out as presentation objects. setSessionFactory, called by the default constructor or later by
 * the caller, builds the three EntityHome objects that every query and write uses; until then the
 * homes are null. Queries build a Criteria on the PeopleGroup home, restricted by user.peopleId
 * and/or group.groupId. getGroupStr writes group names as a "!"-delimited string of the kind
 * getIndexGroupPeople reads back, and getIndexGroupPeople also needs setGroupManager to have been
 * called.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.entities.PeopleGroup;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.interfaces.GroupManagementI;
import ca.gc.aafc.seqdb.interfaces.PeopleGroupManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PPeopleGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class PeopleGroupManager extends SequenceDBManager implements 
                                                   PeopleGroupManagementI {

    /**
     * Home for Group rows; addPeopleToGroup and removePeopleFromGroup load groups by id through
     * it.
     */
    private EntityHome<Group> groupHome;
    private EntityHome<People> peopleHome;
    /**
     * Home for the link rows; every Criteria in this class is built from it.
     */
    private EntityHome<PeopleGroup> peopleGroupHome;
    /**
     * Only getIndexGroupPeople uses it, to resolve group names, and nothing here sets it except
     * setGroupManager.
     */
    private GroupManagementI groupManager;

    /** Constructor with default session factory for testing.  it's
     *  important to call setSessionFactory with the real session if
     *  not running a test. */
    public PeopleGroupManager() {
        // Passing true makes the no-argument constructor fetch the test session factory at once.
        this(true);
    }

    /** Constructor with option to not init the session factory.  Same
     *  rule as the other constructor applies-- must call
     *  setSessionFactory to get the manager to be useful in
     *  production.
     *  @param init if false, don't get a sessionFact */
    public PeopleGroupManager(boolean init) {
        if (init)
            init();
    }

    private void init() {
        setSessionFactory(createOrGetTestSessionFactory());
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        // fact is inherited from SequenceDBManager.
        fact = sessionFactory;
        // The homes are rebuilt against the new factory, so any homes set earlier through the
        // setters are replaced.
        createHomeObjects();
    }


    private void createHomeObjects() {
        groupHome = new EntityHome<Group> (new Group());
        peopleHome = new EntityHome<People> (new People());
        peopleGroupHome = new EntityHome<PeopleGroup> (new PeopleGroup());
        groupHome.setSessionFactory(fact);
        peopleHome.setSessionFactory(fact);
        peopleGroupHome.setSessionFactory(fact);
    }


    /**
     * A null id returns null, but an unknown id returns an empty PPeopleGroup, because findById's
     * null goes through pPeopleGroupFactory.
     */
    public PPeopleGroup getPeopleGroupById (Integer id) {
        if (id == null)
            return null;
        PeopleGroup pg = getPeopleGroupHome().findById(id);
        return createPresentationObject(pg, PPeopleGroup.class);
    }

    /**
     * A null link becomes an empty PPeopleGroup rather than null, and callers pass that result on
     * as it is.
     */
    private static PPeopleGroup pPeopleGroupFactory (PeopleGroup ag) {
        if (ag == null) {
            return new PPeopleGroup();
        }
        PPeople user = UserManager.peopleFactory(ag.getUser());
        PGroup group = GroupManager.groupFactory (ag.getGroup());
        return new PPeopleGroup (ag.getPeopleGroupId(), user, group);
    }

    /**
     * A null object is accepted and yields an empty PPeopleGroup. Only PPeopleGroup.class is
     * supported as the target, and the cast to P is unchecked.
     */
    public <P> P createPresentationObject(Object object, Class<P> presentationType) {
        if (object != null && !(object instanceof PeopleGroup)) {
            throw new IllegalArgumentException("unsupported entity type");
        }
        if (presentationType == PPeopleGroup.class) {
            return (P)pPeopleGroupFactory ((PeopleGroup)object);
        } else {
            throw new IllegalArgumentException("unsupported Ptype");
        }
    }

    public int getPPeopleGroupCount(Map<String,String> filters) 
        throws FilterException {
        
        // The rowCount projection makes the query return a single count row, whose toString is
        // parsed back to an int.
        Criteria criteria = peopleGroupHome.createCriteria();
    	criteria.setProjection(Projections.rowCount());
        // A null sort column and order 0 mean only the filters shape the count.
        addSortAndFilterCriteria(null,0,filters,criteria);
        LOGGER.debug (criteria.toString());
        return Integer.parseInt(criteria.list().get(0).toString());
    }
	
    public List<PPeopleGroup> getPPeopleGroups(int startingRecord,
                                                int pageSize, 
                                                String sortColumn, 
                                                int sortOrder,
                                                Map<String,String> filters
                                                ) throws FilterException {
        Criteria criteria = peopleGroupHome.createCriteria();
        // Paging is zero-based. For example, startingRecord 20 with pageSize 10 returns result
        // rows 20 to 29.
        criteria.setMaxResults(pageSize);
        criteria.setFirstResult(startingRecord);
        addSortAndFilterCriteria(sortColumn,sortOrder,filters,criteria);

        List<PPeopleGroup> peopleGroups = new ArrayList<PPeopleGroup>
            (pageSize);
        for (Object ag : criteria.list()) {
            peopleGroups.add
                (createPresentationObject (ag, PPeopleGroup.class));
        }
        return peopleGroups;
	}
	
    /**
     * Returns the People entities themselves, not presentation objects, in the order Hibernate
     * returns the links.
     */
    public List<People> getPeopleByGroup (PGroup group) {
        if (group.getId() == null) {
            throw new IllegalArgumentException ("group.id cannot be null");
        }
        
        Criteria criteria = peopleGroupHome.createCriteria()
            .add(Restrictions.eq("group.groupId", group.getId()));
			List<People> people = new ArrayList<People>();
			if (criteria.list().size() > 0) {
				for (Object s : criteria.list()) {
					PeopleGroup pg = (PeopleGroup) s;
					people.add(pg.getUser());
				}
			}
			return people;
    }
	
    /**
     * Each link found for the user is turned into a PPeopleGroup that carries both the user and
     * the group.
     */
    public List<PPeopleGroup> getPeopleGroups (PPeople user) {
        if (user ==null || user.getId() == null) {
            throw new IllegalArgumentException ("people cannot be null and people.id must be valid");
        }
			
			Criteria criteria = peopleGroupHome.createCriteria()
                    .add(Restrictions.eq("user.peopleId", user.getId()));
			List<PPeopleGroup> lg = new ArrayList<PPeopleGroup>();
			for(Object s: criteria.list()){
				lg.add(pPeopleGroupFactory((PeopleGroup)s));	
			}
			return lg;
			
	}
	
    /**
     * Each group name is wrapped in "!" on both sides. Groups A and B give "!A!!B!", and a user
     * with no groups gives an empty string.
     */
    public String getGroupStr (PPeople user) {
        if (user == null || user.getId() == null) {
            throw new IllegalArgumentException ("people cannot be null and people.id must be valid");
        }

			
			List<PPeopleGroup> lpg = getPeopleGroups (user);
                        String s = "";
			for (PPeopleGroup pg : lpg) {
                            s = s + "!" + pg.getGroup().getGroupName() + "!";
			}
			return s;
    }
	
	
    /**
     * Both ids must name existing rows, otherwise a RuntimeException is thrown. When the pair is
     * already linked, the existing link is returned and no second row is persisted.
     */
    public PPeopleGroup addPeopleToGroup (PPeople user, PGroup group) {
        if (user == null || user.getId() == null) {
            throw new IllegalArgumentException ("people cannot be null and people.id must be a valid id");
        }
        if (group == null || group.getId() == null) {
            throw new IllegalArgumentException ("group cannot by null and group.id must be a valid id");
        }

        People p = getPeopleHome().findById(user.getId()); 
        Group g = getGroupHome().findById(group.getId());
			

        if (p == null) {
            throw new RuntimeException("People can not be null");
        }
        if (g == null) {
            throw new RuntimeException("Group can not be null");
        }
        PeopleGroup pg = new PeopleGroup();
                    
        if (findPeopleGroup (p, g) != null) {
            pg = findPeopleGroup (p, g);
        } else {
            pg.setUser(p);
            pg.setGroup(g);
            getPeopleGroupHome().persist(pg);
        }
        return createPresentationObject (pg, PPeopleGroup.class);
    }
    
    
    /**
     * Unlike addPeopleToGroup, it does not check user or group for null before reading their ids.
     */
    public void removePeopleFromGroup(PPeople user, PGroup group) {
        if (user.getId() == null) {
            throw new IllegalArgumentException ("user.id cannot be null");
        }
        if (group.getId() == null) {
            throw new IllegalArgumentException ("group.id cannot be null");
        }

        People p = getPeopleHome().findById(user.getId()); 
        Group g = getGroupHome().findById(group.getId());

			PeopleGroup pg = findPeopleGroup(p, g); 
                        if (pg == null) {
                            // A missing link is an error here, not a no-op.
                            throw new RuntimeException("The user is not a member of the group");
                        }
                        
			getPeopleGroupHome().delete(pg);
	}

	
    /**
     * Gives the first matching link, or null when there is none. The arguments are used without a
     * null check.
     */
    public PPeopleGroup getPPeopleGroup(PPeople user, PGroup group) {
        Criteria criteria = peopleGroupHome.createCriteria()
            .add(Restrictions.eq("user.peopleId", user.getId()))
            .add(Restrictions.eq("group.groupId", group.getId()));
			
        if (criteria.list().size() == 0) {
            return null;
        }
        PeopleGroup pg = (PeopleGroup)criteria.list().get(0);
			

        return createPresentationObject (pg, PPeopleGroup.class);
	}

	
        /**
         * Entity-level counterpart of getPPeopleGroup, used by the add and remove methods. It
         * returns null when the pair has no link.
         */
        private PeopleGroup findPeopleGroup(People user, Group group){
		
		
        Criteria criteria = peopleGroupHome.createCriteria()
            .add(Restrictions.eq("user.peopleId", user.getPeopleId()))
            .add(Restrictions.eq("group.groupId", group.getGroupId()));
			
        if (criteria.list().size() == 0) {
            return null;
        }

			return (PeopleGroup)criteria.list().get(0);
			
	}
	
        public Map<String,Integer> getIndexGroupPeople(String gName){
			
		// Splitting "!A!!B!" also yields empty entries before and between the names. They are
		// looked up as well, and a group adds people only when it comes back with a non-null id.
		String[] groupNames = gName.split("!");
		// The map is keyed case-insensitively, so names that differ only in case share one entry,
		// and the person added last wins.
		Map<String,Integer> aList = new TreeMap<String,Integer>(String.CASE_INSENSITIVE_ORDER);
		for (int i=0 ; i<groupNames.length ; i++){		
			PGroup group = groupManager.getGroupByName(groupNames[i]);
			if(group != null && group.getId() != null) {
					List<People> lP = getPeopleByGroup(group);
					for(People p :lP){
						aList.put(p.indexName(), p.getPeopleId());
					}
				}
		}
		// When at least one person was found, a single-space key mapped to 0 is added. It sorts
		// ahead of names that start with a letter or digit.
		if(aList.size() > 0) {aList.put(" ",0);}
		return aList;
		
	}

        /**
         * Maps each of the user's group names to the id of the link row, not the group id. A null
         * user or id gives an empty map instead of the exception getPeopleGroups would throw.
         */
        public Map<String,Integer> getGroupMap(PPeople user){
		Map<String,Integer> aList = new TreeMap<String,Integer>(String.CASE_INSENSITIVE_ORDER);
		if(user != null && user.getId() != null){
		List<PPeopleGroup> lpg = getPeopleGroups(user);
		for(PPeopleGroup pg :lpg){
			aList.put(pg.getGroup().getGroupName(),pg.getId()); 
		}
		}
		
		return aList;
	}
	
    public EntityHome<Group> getGroupHome() {
        return groupHome;
    }

    public void setGroupHome(EntityHome<Group> groupHome) {
        this.groupHome = groupHome;
    }

    public EntityHome<People> getPeopleHome() {
        return peopleHome;
    }

    public void setPeopleHome(EntityHome<People> peopleHome) {
        this.peopleHome = peopleHome;
    }

    public EntityHome<PeopleGroup> getPeopleGroupHome() {
        return peopleGroupHome;
    }

    public void setPeopleGroupHome(EntityHome<PeopleGroup> peopleGroupHome) {
        this.peopleGroupHome = peopleGroupHome;
    }

    public GroupManagementI getGroupManager() {
        return groupManager;
    }

    public void setGroupManager(GroupManagementI groupManager) {
        this.groupManager = groupManager;
    }

    protected Class getBaseClass() {
        return PeopleGroup.class;
    }
	
}
