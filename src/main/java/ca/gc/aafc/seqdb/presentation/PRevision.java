package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.util.Date;

/**
 * Presentation class of one revision of an entity: the revision, its type and the entity as it
 * was then.
 */
public class PRevision implements Serializable {

    private Integer revisionId;
    private Date revisionDate;
    private String revisionType;
    private String userName;
    /**
     * The entity is typed Object, so readers must cast it to the class they expect.
     */
    private Object entity;

    /**
     * This is the only constructor and there are no setters, so every field is fixed here.
     */
    public PRevision(Integer revisionId, Date revisionDate, String revisionType, String userName, Object entity) {
        this.revisionId = revisionId;
        this.revisionDate = revisionDate;
        this.revisionType = revisionType;
        this.userName = userName;
        this.entity = entity;
    }

    public Integer getRevisionId() {
        return revisionId;
    }

    public Date getRevisionDate() {
        return revisionDate;
    }

    public String getUserName() {
        return userName;
    }

    public Object getEntity() {
        return entity;
    }
}
