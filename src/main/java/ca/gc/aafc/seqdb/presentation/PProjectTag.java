/*
 * Extends PTag with project data (title, status, funding source and a date range), so a project
 * tag carries the tag's own fields plus these. The twelve-argument constructor passes its first
 * seven values to the PTag constructor and keeps the last five here. getId maps to the tag id
 * rather than to a separate field.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity ProjectTag.
 */
public class PProjectTag extends PTag implements Serializable {

    private String title;
    private String status;
    private String fundingSource;
    /**
     * Two java.sql.Date bounds with no ordering check: durationFrom may fall after durationUntil,
     * and either may be null.
     */
    private Date durationFrom;
    private Date durationUntil;

    public PProjectTag() {
    }

    public PProjectTag(Integer tagId, String name, String description, PGroup pGroup, Timestamp lastModified,
            Integer parentId, String parentName, String title, String status, String fundingSource,
            Date durationFrom, Date durationUntil) {
        // The super call must come first, so PTag holds its values before this class sets its own
        // five.
        super(tagId, name, description, pGroup, lastModified, parentId, parentName);
        this.title = title;
        this.status = status;
        this.fundingSource = fundingSource;
        this.durationFrom = durationFrom;
        this.durationUntil = durationUntil;
    }

    /**
     * @return the tag id, the id DataAccessManager reads from a presented object
     */
    public Integer getId() {
        // This class has no setId, so the returned value follows whatever the tag id holds.
        return getTagId();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFundingSource() {
        return fundingSource;
    }

    public void setFundingSource(String fundingSource) {
        this.fundingSource = fundingSource;
    }

    public Date getDurationFrom() {
        return durationFrom;
    }

    public void setDurationFrom(Date durationFrom) {
        this.durationFrom = durationFrom;
    }

    public Date getDurationUntil() {
        return durationUntil;
    }

    public void setDurationUntil(Date durationUntil) {
        this.durationUntil = durationUntil;
    }
}
