package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.SeqReaction;
import ca.gc.aafc.seqdb.presentation.PSeqReaction;

/**
 * Sequencing reactions: their presentation.
 */
public class SeqReactionManager {

    /**
     * @return the presentation object of the entity, null for null
     */
    public static PSeqReaction pSeqReactionFactory(SeqReaction entity) {
        // A null entity gives null before any getter is called.
        if (entity == null) {
            return null;
        }
        // Only the group is carried into the presentation object; its id is not set here.
        PSeqReaction p = new PSeqReaction();
        p.setGroup(GroupManager.groupFactory(entity.getGroup()));
        return p;
    }
}
