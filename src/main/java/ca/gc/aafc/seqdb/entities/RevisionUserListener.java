package ca.gc.aafc.seqdb.entities;

import org.hibernate.envers.RevisionListener;
import org.springframework.beans.factory.annotation.Value;

/**
 * Fills the user name of each new revision: no account is known to the service layer, so it is
 * the database user of the settings.
 */
public class RevisionUserListener implements RevisionListener {

    @Value("${jdbc.username}")
    private String userName;

    /**
     * Envers calls this once per new revision; the cast holds because Revision names this
     * listener.
     */
    public void newRevision(Object revisionEntity) {
        ((Revision) revisionEntity).setUserName(userName);
    }
}
