package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.SeqSource;
import ca.gc.aafc.seqdb.presentation.PSeqSource;

/**
 * Sources of sequences: their presentation, with the id and the group.
 */
public class SeqSourceManager {

    /**
     * @return the presentation object of the entity, null for null
     */
    public static PSeqSource pSeqSourceFactory(SeqSource entity) {
        // A null entity gives null before any getter is called.
        if (entity == null) {
            return null;
        }
        PSeqSource p = new PSeqSource();
        p.setId(entity.getSeqSourceId());
        // The group is rebuilt through GroupManager's factory, not passed on as the entity's
        // group.
        p.setGroup(GroupManager.groupFactory(entity.getGroup()));
        return p;
    }
}
