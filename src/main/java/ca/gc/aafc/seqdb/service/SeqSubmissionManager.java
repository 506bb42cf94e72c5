/*
 * Builds the presentation object of a sequence submission from its entity, copying the id, the
 * name, the submission-by value, the authorizing scientist and the group.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.SeqSubmission;
import ca.gc.aafc.seqdb.presentation.PSeqSubmission;

/**
 * Sequence submissions: their presentation.
 */
public class SeqSubmissionManager {

    /**
     * @return the presentation object of the entity, null for null
     */
    public static PSeqSubmission pSeqSubmissionFactory(SeqSubmission entity) {
        if (entity == null) {
            return null;
        }
        PSeqSubmission p = new PSeqSubmission();
        p.setId(entity.getSeqSubmissionId());
        p.setName(entity.getName());
        p.setRequiredSubmissionBy(entity.getRequiredSubmissionBy());
        p.setScientistAuthorized(entity.getScientistAuthorized());
        // GroupManager.groupFactory converts the group, so the submission's group appears in its
        // presentation form.
        p.setGroup(GroupManager.groupFactory(entity.getGroup()));
        return p;
    }
}
