package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.SeqSource;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.interfaces.DataAccessManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountsGroup;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProjectTag;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSequence;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.service.DataAccessManager.AccessRights;

/**
 * J56: the rights an account holds on stored objects.
 */
public class DataAccessManagerTest extends ContextTestBase {

    private final DataAccessManagementI access = bean(DataAccessManager.class);

    private static Group group(String name) {
        Group g = new Group();
        g.setGroupName(name + "-" + RUN);
        g.setDefaultRights("1000");
        save(g);
        return g;
    }

    private static PGroup pGroup(Group g) {
        PGroup p = new PGroup();
        p.setId(g.getGroupId());
        return p;
    }

    private String rights(PAccount a, Class<?> type, Integer id) {
        return access.getAccessRights(a, type, id).toString();
    }

    @Test
    public void rightsOfAnAdminAMemberAndAnOutsiderOnEachKindOfObject() {
        Group g = group("g56");
        Specimen specimen = new Specimen();
        specimen.setGroup(g);
        Sample sample = new Sample();
        sample.setGroup(g);
        SeqSource sequence = new SeqSource();
        sequence.setGroup(g);
        ProjectTag tag = new ProjectTag();
        tag.setGroup(g);
        save(specimen, sample, sequence, tag);
        PAccount admin = GroupManagerTest.account("a56", Account.Type.ADMIN);
        PAccount member = GroupManagerTest.account("m56", Account.Type.USER);
        PAccount outsider = GroupManagerTest.account("o56", Account.Type.USER);
        PAccountsGroup link = bean(AccountsGroupManager.class).addAccountToGroup(member, pGroup(g),
                new AccessRights("1110"), false);

        Class<?>[] types = {PSpecimen.class, PSample.class, PSequence.class, PProjectTag.class};
        Integer[] ids = {specimen.getSpecimenId(), sample.getSampleId(), sequence.getSeqSourceId(), tag.getTagId()};
        for (int i = 0; i < types.length; i++) {
            assertEquals("1111", rights(admin, types[i], ids[i]));
            assertEquals("1110", rights(member, types[i], ids[i]));
            assertEquals("1000", rights(outsider, types[i], ids[i]));
        }
        assertEquals("1111", rights(admin, PAccountsGroup.class, link.getId()));
        assertEquals("1000", rights(member, PAccountsGroup.class, link.getId()));
        assertEquals("1000", rights(outsider, PAccountsGroup.class, link.getId()));
        try {
            rights(member, PAccount.class, member.getId());
            fail("an unsupported type is refused");
        } catch (IllegalArgumentException e) {
            assertEquals(true, e.getMessage().contains(PAccount.class.getName()));
        }
    }

    @Test
    public void objectFormGuestsUngroupedSequencesAndGroupAdminsOfMemberships() {
        Group g = group("h56");
        Specimen specimen = new Specimen();
        specimen.setGroup(g);
        Sample sample = new Sample();
        sample.setGroup(g);
        SeqSource ungrouped = new SeqSource();
        save(specimen, sample, ungrouped);
        PAccount user = GroupManagerTest.account("u56", Account.Type.USER);
        PAccount guest = GroupManagerTest.account("q56", Account.Type.GUEST);
        PAccountsGroup link = bean(AccountsGroupManager.class).addAccountToGroup(user, pGroup(g),
                new AccessRights("1100"), true);

        PSpecimen pSpecimen = new PSpecimen();
        pSpecimen.setId(specimen.getSpecimenId());
        PSample pSample = new PSample();
        pSample.setId(sample.getSampleId());
        assertEquals("1100", access.getAccessRights(user, pSpecimen).toString());
        assertEquals("1100", access.getAccessRights(user, pSample).toString());
        assertEquals("1000", access.getAccessRights(guest, pSample).toString());
        assertEquals("1000", rights(guest, PAccount.class, 0));
        assertEquals("1000", rights(user, PSequence.class, ungrouped.getSeqSourceId()));
        assertEquals("1111", rights(user, PAccountsGroup.class, link.getId()));
        for (Object[] wrong : new Object[][] {{null, pSample}, {new PAccount(), pSample}, {user, null}}) {
            try {
                access.getAccessRights((PAccount) wrong[0], wrong[1]);
                fail("an account with an id and an object are needed");
            } catch (IllegalArgumentException e) {
                // refused
            }
        }
    }
}
