/*
 * Holds a usage string together with its id and the user and time of its last change, with no
 * logic beyond the accessors. The no-arg constructor leaves all four fields null for later
 * setting.
 */
package ca.gc.aafc.seqdb.presentation;

import java.sql.Timestamp;

/**
 * Declares no interfaces, so its lastModified accessors are plain methods and cannot be reached
 * through HasLastModified as they are in PSequence.
 */
public class PUsageKeys  {

	private Integer usageKeysId;
	private String usageStr;
	private String lastModifiedBy;
	private Timestamp lastModified;


	public PUsageKeys(){
		
	}
	
	public PUsageKeys(Integer usageKeysId, String usageStr, String lastModifiedBy, Timestamp lastModified) {
		
		this.usageKeysId = usageKeysId;
		this.usageStr = usageStr;	
		this.lastModifiedBy = lastModifiedBy;
		this.lastModified = lastModified;

	}


	public Integer getUsageKeysId() {
		return usageKeysId;
	}

	public void setUsageKeysId(Integer usageKeysId) {
		this.usageKeysId = usageKeysId;
	}


	public String getUsageStr() {
		return usageStr;
	}


	public void setUsageStr(String usageStr) {
		this.usageStr = usageStr;
	}

	public String getLastModifiedBy() {
		return lastModifiedBy;
	}


	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	public Timestamp getLastModified() {
		return lastModified;
	}

	public void setLastModified(Timestamp lastModified) {
		this.lastModified = lastModified;
	}
}
