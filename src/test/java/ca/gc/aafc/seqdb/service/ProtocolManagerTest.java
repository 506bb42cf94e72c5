/*
 * Exercises the protocol service: protocols with and without reaction components are added to one
 * group, read with and without their components, looked up by name, group and type, counted and
 * paged, then replaced and removed. An update that carries a stored protocol's id replaces the
 * stored name and components with those given. Adding a protocol whose group has no id fails with
 * a RuntimeException carrying a fixed message. The group comes from SampleManagerTest's helper, so
 * it holds only an id.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Protocol.ProtocolType;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ProtocolManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PReactionComponent;

/**
 * Protocols with their kit and reaction components.
 */
public class ProtocolManagerTest extends ContextTestBase {

    private final ProtocolManagementI protocols = bean(ProtocolManager.class);

    /**
     * Builds an unsaved protocol with one reaction component per given name, each with the text "1
     * mM", the value 2f and null id and remaining fields; with no names the component list is
     * empty rather than null.
     */
    private static PProtocol protocol(String name, ProtocolType type, PGroup group, String... components) {
        PProtocol p = new PProtocol();
        p.setName(name);
        p.setType(type);
        p.setGroup(group);
        PReactionComponent[] list = new PReactionComponent[components.length];
        for (int i = 0; i < components.length; i++) {
            list[i] = new PReactionComponent(null, components[i], "1 mM", 2f, null, null);
        }
        p.setReactionComponents(Arrays.asList(list));
        return p;
    }

    @Test
    public void addReadPageUpdateAndRemoveProtocols() throws Throwable {
        PGroup g = SampleManagerTest.group("protocolGroup");
        List<PGroup> groups = Collections.singletonList(g);
        // a carries two components and b none, so the component and per-type checks below can
        // separate them.
        PProtocol a = protocols.addProtocol(protocol("pA", ProtocolType.PCR_REACTION, g, "water", "buffer"));
        PProtocol b = protocols.addProtocol(protocol("pB", ProtocolType.SEQ_REACTION, g));
        // With false the components are loaded (two for a); with true they are left null, as the
        // next check shows.
        assertEquals(2, protocols.getPProtocolByID(a.getId(), false).getReactionComponents().size());
        assertNull(protocols.getPProtocolByID(a.getId(), true).getReactionComponents());
        assertEquals(b.getId(), protocols.getProtocolByNameAndGroup("pB", g, ProtocolType.SEQ_REACTION).getId());
        // The type narrows the list: only a is a PCR reaction.
        assertEquals(1, protocols.getPProtocolsByType(groups, ProtocolType.PCR_REACTION).size());
        // A null type and null filters count both protocols of the group.
        assertEquals(2, protocols.getPProtocolCount(null, groups, null));
        List<FilterUnit> pB = Arrays.<FilterUnit>asList(new FilterRow(FilterRowOperator.IS, "name", "pB", false));
        // The name filter for pB, on a five-row page from 0 sorted by name with direction 1, gives
        // b first.
        assertEquals(b.getId(), protocols.getPProtocols(0, 5, "name", 1, null, groups, pB).get(0).getId());
        // Here the id list is narrowed by type alone; only b is a sequencing reaction.
        assertEquals(Arrays.asList(b.getId()), protocols.getProtocolIds(0, 5, "name", 1, ProtocolType.SEQ_REACTION, groups, null));

        // The stored components are replaced by those given.
        PProtocol edit = protocol("pA2", ProtocolType.PCR_REACTION, g, "primer");
        // Reusing a's id points the update at a's stored row.
        edit.setId(a.getId());
        protocols.updateProtocol(edit);
        PProtocol read = protocols.getPProtocolByID(a.getId(), false);
        assertEquals("pA2", read.getName());
        assertEquals(1, read.getReactionComponents().size());
        // Only the new component remains: the earlier water and buffer components are gone.
        assertEquals("primer", read.getReactionComponents().get(0).getName());

        protocols.removeProtocol(a.getId());
        // After removal by id a read gives null.
        assertNull(protocols.getPProtocolByID(a.getId(), false));
        try {
            protocols.addProtocol(protocol("pC", ProtocolType.PCR_REACTION, new PGroup()));
            fail("a group without an id is refused");
        } catch (RuntimeException e) {
            assertEquals("Group doesn't have an id", e.getMessage());
        }
    }
}
