package ca.gc.aafc.seqdb.interfaces;

import java.util.List;

import ca.gc.aafc.seqdb.presentation.PRevision;

/**
 * The revision history of audited entities.
 */
public interface RevisionManagementI {

    /**
     * The number of revisions of one entity, deletions left out.
     */
    Integer getRevisionCountForEntity(Class<?> c, Integer entityId);

    /**
     * A page of the revisions of one entity, deletions left out.
     */
    List<PRevision> getRevisionsForEntity(Class<?> c, Integer entityId, int firstResult, int maxResults);

    /**
     * The presentation object of the entity as it was at the given revision.
     */
    Object getEntityAtRevision(Class<?> c, int revisionNumber, Integer entityId);
}
