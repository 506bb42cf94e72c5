/*
 * Tests links between a person and groups. Repeating an add returns the existing link. The tests
 * also cover lookups from either side, the group string built for a person, and the name index
 * built from that string. Removal is checked too, and a second removal throws because the person
 * is no longer a member.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.interfaces.GroupManagementI;
import ca.gc.aafc.seqdb.interfaces.PeopleGroupManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PPeopleGroup;

/**
 * People in groups.
 */
public class PeopleGroupManagerTest extends ContextTestBase {

    private final PeopleGroupManagementI manager = bean(PeopleGroupManager.class);
    private final GroupManagementI groups = bean(GroupManager.class);

    @Test
    public void addListMapAndRemovePeople() {
        PPeople ann = GroupManagerTest.person("Ann", "Lee" + RUN);
        PGroup a = groups.createGroup("peopleGroupA-" + RUN);
        PGroup b = groups.createGroup("peopleGroupB-" + RUN);

        PPeopleGroup link = manager.addPeopleToGroup(ann, a);
        // A second add of the same person and group returns the existing link's id instead of a
        // new one.
        assertEquals(link.getId(), manager.addPeopleToGroup(ann, a).getId());
        manager.addPeopleToGroup(ann, b);
        assertEquals(link.getId(), manager.getPPeopleGroup(ann, a).getId());
        assertEquals("Ann", manager.getPeopleGroupById(link.getId()).getUser().getFirstName());
        assertEquals(ann.getId(), manager.getPeopleByGroup(a).get(0).getPeopleId());
        assertEquals(2, manager.getPeopleGroups(ann).size());
        // Each group name is wrapped in "!" on both sides. The two names have the same length, so
        // the length check shows nothing else is added: each adds its name plus two characters.
        String groupStr = manager.getGroupStr(ann);
        assertTrue(groupStr, groupStr.contains("!peopleGroupA-" + RUN + "!") && groupStr.contains("!peopleGroupB-" + RUN + "!"));
        assertEquals(2 * ("!!peopleGroupA-" + RUN).length(), groupStr.length());
        // From the group string, the index maps "last, first" in lower case to the person's id,
        // and it also holds a " " entry that maps to 0. With one person, that makes two entries.
        Map<String, Integer> index = manager.getIndexGroupPeople(groupStr);
        assertEquals(2, index.size());
        assertEquals(ann.getId(), index.get("lee" + RUN + ", ann"));
        assertEquals(Integer.valueOf(0), index.get(" "));
        // The group map is keyed by group name in upper case and maps to the link id.
        assertEquals(link.getId(), manager.getGroupMap(ann).get("PEOPLEGROUPA-" + RUN));

        manager.removePeopleFromGroup(ann, a);
        assertNull(manager.getPPeopleGroup(ann, a));
        // Removing a membership that does not exist throws instead of doing nothing.
        try {
            manager.removePeopleFromGroup(ann, a);
            fail();
        } catch (RuntimeException e) {
            assertEquals("The user is not a member of the group", e.getMessage());
        }
    }
}
