package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PPeopleGroup;

import java.util.List;
import java.util.Map;

/**
 * Defines the operations on the memberships of people in groups.
 */
public interface PeopleGroupManagementI {

	/**
	 * Gets a single membership by its own id.
	 */
	public abstract PPeopleGroup getPeopleGroupById(Integer id);

	/**
	 * Returns entities, not presentation objects.
	 */
	public abstract List<People> getPeopleByGroup(PGroup group);

	/**
	 * Returns every membership of the person, one per group.
	 */
	public abstract List<PPeopleGroup> getPeopleGroups(PPeople user);

	/**
	 * @return the names of the person's groups, each between "!" ("!A!!B!")
	 */
	public abstract String getGroupStr(PPeople user);

	/**
	 * Adds the person to the group, or returns the membership that exists.
	 */
	public abstract PPeopleGroup addPeopleToGroup(PPeople user, PGroup group);

	/**
	 * Removes the membership of this person in this group.
	 */
	public abstract void removePeopleFromGroup(PPeople user, PGroup group);

	/**
	 * Returns the membership that links this person to this group.
	 */
	public abstract PPeopleGroup getPPeopleGroup(PPeople user, PGroup group);

	/**
	 * @param gName group names as getGroupStr writes them
	 * @return the index names of the people of these groups mapped to their ids
	 */
	public abstract Map<String, Integer> getIndexGroupPeople(String gName);

	/**
	 * @return the person's group names mapped to the membership ids
	 */
	public abstract Map<String, Integer> getGroupMap(PPeople user);
}
