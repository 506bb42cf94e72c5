/*
 * Checks the rights DataAccessManager reports, as four-character strings such as 1111, 1110 and
 * 1000. Objects are placed in a group whose default rights are 1000, and accounts are linked to it
 * through AccountsGroupManager with given rights and an admin flag. Admins get 1111, linked
 * members get the rights of their link, and outsiders and guests get the group default. A
 * membership link is fully open only to an admin or a group admin. Missing accounts or objects,
 * and an unsupported type for a member, raise IllegalArgumentException.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.Genotype;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Identification;
import ca.gc.aafc.seqdb.entities.LoanForm;
import ca.gc.aafc.seqdb.entities.PcrProfile;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.SeqReaction;
import ca.gc.aafc.seqdb.entities.SeqSource;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.Taxonomy;
import ca.gc.aafc.seqdb.interfaces.DataAccessManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountsGroup;
import ca.gc.aafc.seqdb.presentation.PGenotype;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PIdentification;
import ca.gc.aafc.seqdb.presentation.PLoanForm;
import ca.gc.aafc.seqdb.presentation.PPcrProfile;
import ca.gc.aafc.seqdb.presentation.PProjectTag;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSeqReaction;
import ca.gc.aafc.seqdb.presentation.PSequence;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PTaxonomy;
import ca.gc.aafc.seqdb.service.DataAccessManager.AccessRights;

/**
 * The rights an account holds on stored objects.
 */
public class DataAccessManagerTest extends ContextTestBase {

    private final DataAccessManagementI access = bean(DataAccessManager.class);

    /**
     * The default rights 1000 are what an account outside the group gets below.
     */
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

    /**
     * @return a sequence added by the sequence manager, its source in the group when one is given
     */
    private static PSequence sequence(Group g) {
        // The sequence is added through SequenceManager; then its SeqSource, read under the same
        // id, gets the group in a separate session whose transaction is committed, so later
        // lookups see the group.
        PSequence added = bean(SequenceManager.class)
                .addPSequence(SequenceManagerTest.pSequence("accessSequence-" + RUN, null, null));
        try (Session session = bean(SessionFactory.class).openSession()) {
            session.beginTransaction();
            session.get(SeqSource.class, added.getId()).setGroup(g);
            session.getTransaction().commit();
        }
        return added;
    }

    /**
     * Looks up rights by type and id and returns their string form.
     */
    private String rights(PAccount a, Class<?> type, Integer id) {
        return access.getAccessRights(a, type, id).toString();
    }

    @Test
    public void rightsOfAnAdminAMemberAndAnOutsiderOnEachKindOfObject() {
        Group g = group("accessGroup");
        Specimen specimen = new Specimen();
        specimen.setGroup(g);
        Sample sample = new Sample();
        sample.setGroup(g);
        SeqReaction reaction = new SeqReaction();
        reaction.setGroup(g);
        PcrProfile profile = new PcrProfile();
        profile.setGroup(g);
        LoanForm loanForm = new LoanForm();
        loanForm.setGroup(g);
        Genotype genotype = new Genotype();
        genotype.setGroup(g);
        // An identification of a sequence, and its taxonomy, take the rights of the sequence.
        Sequence sequence = new Sequence();
        // The entity carries only the id of a stored sequence, which is enough for the
        // identification to refer to it.
        sequence.setSequenceId(sequence(g).getId());
        Taxonomy taxonomy = new Taxonomy();
        Identification identification = new Identification();
        identification.setSequence(sequence);
        identification.setTaxonomy(taxonomy);
        save(specimen, sample, reaction, profile, loanForm, genotype, taxonomy, identification);
        PProjectTag tag = TagManagerTest.tag("accessTag", g, null);
        PAccount admin = GroupManagerTest.account("accessAdmin", Account.Type.ADMIN);
        PAccount member = GroupManagerTest.account("accessMember", Account.Type.USER);
        PAccount outsider = GroupManagerTest.account("accessOutsider", Account.Type.USER);
        // member gets 1110 on the group; the false here, against true in the other test, decides
        // whether the link itself is open to that member.
        PAccountsGroup link = bean(AccountsGroupManager.class).addAccountToGroup(member, pGroup(g),
                new AccessRights("1110"), false);

        Class<?>[] types = {PSpecimen.class, PSample.class, PSequence.class, PProjectTag.class, PSeqReaction.class,
                PPcrProfile.class, PLoanForm.class, PGenotype.class, PIdentification.class, PTaxonomy.class};
        // types and ids are paired by position; sequence(g) is called again here, so that row
        // checks a second sequence in the group.
        Integer[] ids = {specimen.getSpecimenId(), sample.getSampleId(), sequence(g).getId(), tag.getTagId(),
                reaction.getSeqReactionId(), profile.getPcrProfileId(), loanForm.getLoanFormId(), genotype.getGenotypeId(),
                identification.getIdentificationId(), taxonomy.getTaxonomyId()};
        for (int i = 0; i < types.length; i++) {
            // For each object: admin 1111, member the link's 1110, outsider the group default
            // 1000.
            assertEquals("1111", rights(admin, types[i], ids[i]));
            assertEquals("1110", rights(member, types[i], ids[i]));
            assertEquals("1000", rights(outsider, types[i], ids[i]));
        }
        // On the link itself only the admin gets full rights; the member, not linked as group
        // admin, gets 1000.
        assertEquals("1111", rights(admin, PAccountsGroup.class, link.getId()));
        assertEquals("1000", rights(member, PAccountsGroup.class, link.getId()));
        assertEquals("1000", rights(outsider, PAccountsGroup.class, link.getId()));
        try {
            // PAccount is not a supported type for this user, and the message must name the class.
            rights(member, PAccount.class, member.getId());
            fail("an unsupported type is refused");
        } catch (IllegalArgumentException e) {
            assertEquals(true, e.getMessage().contains(PAccount.class.getName()));
        }
    }

    @Test
    public void objectFormGuestsUngroupedSequencesAndGroupAdminsOfMemberships() {
        Group g = group("objectAccessGroup");
        Specimen specimen = new Specimen();
        specimen.setGroup(g);
        Sample sample = new Sample();
        sample.setGroup(g);
        save(specimen, sample);
        PProjectTag tag = TagManagerTest.tag("objectAccessTag", g, null);
        PAccount user = GroupManagerTest.account("objectAccessUser", Account.Type.USER);
        PAccount guest = GroupManagerTest.account("objectAccessGuest", Account.Type.GUEST);
        // Linked with 1100 and the flag true, which the name of this test calls group admin.
        PAccountsGroup link = bean(AccountsGroupManager.class).addAccountToGroup(user, pGroup(g),
                new AccessRights("1100"), true);

        PSpecimen pSpecimen = new PSpecimen();
        pSpecimen.setId(specimen.getSpecimenId());
        PSample pSample = new PSample();
        pSample.setId(sample.getSampleId());
        assertEquals("1100", access.getAccessRights(user, pSpecimen).toString());
        assertEquals("1100", access.getAccessRights(user, pSample).toString());
        // A guest gets only 1000, even for PAccount with id 0, a type refused for a member in the
        // other test.
        assertEquals("1000", access.getAccessRights(guest, pSample).toString());
        assertEquals("1000", rights(guest, PAccount.class, 0));
        assertEquals("1100", access.getAccessRights(user, tag).toString());
        // A sequence whose source has no group gives the member only 1000.
        assertEquals("1000", access.getAccessRights(user, sequence(null)).toString());
        // As group admin the user gets 1111 on the membership link.
        assertEquals("1111", rights(user, PAccountsGroup.class, link.getId()));
        // Each row lacks one thing: the account, the account's id, or the object.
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
