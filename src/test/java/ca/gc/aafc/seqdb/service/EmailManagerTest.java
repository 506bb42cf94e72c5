/*
 * Exercises the e-mail address service against stored people: it creates addresses of several
 * types, reads them back by type, by owner id and by address id, then updates one in place and
 * removes it. People come from GroupManagerTest.person, so each address belongs to a freshly saved
 * row.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.interfaces.EmailManagementI;
import ca.gc.aafc.seqdb.presentation.PEmail;
import ca.gc.aafc.seqdb.presentation.PEmail.EmailType;
import ca.gc.aafc.seqdb.presentation.PPeople;

/**
 * E-mail addresses of people.
 */
public class EmailManagerTest extends ContextTestBase {

    private final EmailManagementI manager = bean(EmailManager.class);

    @Test
    public void createUpdateListAndRemove() {
        PPeople ann = GroupManagerTest.person(null, null);
        // The first address created for a person is expected to come back marked primary, as
        // asserted below.
        PEmail work = manager.createEmailAddr("ann@work", EmailType.WORK, ann);
        manager.createEmailAddr("ann@home", EmailType.HOME, ann);
        // This address belongs to a different person, so the per-person queries below must leave
        // it out.
        manager.createEmailAddr("bob@work", EmailType.WORK, GroupManagerTest.person(null, null));
        assertTrue(work.isPrimaryEmail());
        List<PEmail> annWork = manager.getUserEmailAddrsOfType(ann, EmailType.WORK);
        assertEquals(1, annWork.size());
        assertEquals("ann@work", annWork.get(0).getEmailAddr());
        assertEquals(2, manager.getEmailAddrsByPeopleId(ann.getId()).size());

        // Type, address and primary flag all change on the same object before one update call, and
        // a fresh lookup then reads each of them back.
        work.setEmailType(EmailType.COMPANY);
        work.setEmailAddr("ann@company");
        work.setPrimaryEmail(false);
        manager.updateEmailAddr(work);
        PEmail got = manager.getEmailAddrById(work.getId());
        assertEquals("ann@company", got.getEmailAddr());
        assertFalse(got.isPrimaryEmail());
        assertEquals(ann.getId(), got.getUser().getId());
        assertEquals(got.getId(), manager.getUserEmailAddrsOfType(ann, EmailType.COMPANY).get(0).getId());
        assertEquals(EmailType.COMPANY, got.getEmailType());

        manager.removeEmailAddr(got);
        assertNull(manager.getEmailAddrById(work.getId()));
        assertEquals(1, manager.getEmailAddrsByPeopleId(ann.getId()).size());
    }

    /**
     * A null type must be refused with IllegalArgumentException instead of being treated as any
     * type.
     */
    @Test(expected = IllegalArgumentException.class)
    public void aNullTypeIsRefused() {
        manager.getUserEmailAddrsOfType(GroupManagerTest.person(null, null), null);
    }
}
