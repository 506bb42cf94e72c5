/*
 * A mutable, serializable bean for one sequence read: its bases and quality string, orientation
 * and read number, source file location, GenBank and INSDC submission details, and links to its
 * PCR reaction, batch, sequencing primer and source. Each of the four constructors fills a
 * different subset of fields, and fields it skips stay null. The two short constructors chain into
 * the full one. The id and lastModified accessors override the HasLastModified and UniqueObj
 * interface methods. getLength is computed from seq, and toString prints name, id, bases and
 * qualities.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.interfaces.HasLastModified;
import ca.gc.aafc.seqdb.interfaces.UniqueObj;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Java serialization writes every non-transient field, so each non-null PPcrReaction, PSeqBatch,
 * PPcrPrimer or PSeqSource held here must itself be serializable, or writing the object fails with
 * NotSerializableException.
 */
public class PSequence implements HasLastModified, UniqueObj, Serializable {

	private Integer id;
	private String name;
	private String seq;
	private String qualities;
	private Short orientation;
	private Integer readNum;
	/**
	 * No constructor sets this field; it stays null until setSeqType is called. It is a separate
	 * value from the String sequenceType field.
	 */
	private Character seqType;
	private String result;
	private String note;
	private Date submittedToInsdcDate;
	private Boolean submittedToInsdc;
	private String seqMeth;
	private String seqQualityCheck;
	private Timestamp creationDate;
	private Timestamp lastModified;
	private String sequenceType;
	/**
	 * Set only through setAccession; the constructors leave it null. It is kept apart from
	 * genBankAccession.
	 */
	private String accession;
	private String genBankAccession;
	private String genBankVersion;
	private String genBankGI;
	private String project;

	private String fileName;
	private String fileDir;
	private String pcrPrimerForwardName;
	private String pcrPrimerReverseName;
	private PPcrReaction pcrReaction;
	private PSeqBatch seqBatch;
	private PPcrPrimer sequencingPrimer;
	/**
	 * Like seqType and accession, this is reachable only through its setter.
	 */
	private PSeqSource seqSource;

	public PSequence() {

	}

	/**
	 * Chains through the seven-argument constructor, so orientation, read number and qualities are
	 * null and submittedToInsdc ends up Boolean.FALSE.
	 */
	public PSequence(Integer id, String name, String sequence, String sequenceType) {
		this(id, name, null, null, sequence, null, sequenceType);
	}

	public PSequence(Integer id, String name, Short orientation, Integer readNumber,
			String seq, String qualities, String sequenceType) {

		// Arguments are positional, so the long run of nulls must keep its count. The 13th
		// argument, false, makes submittedToInsdc Boolean.FALSE on this path, while the no-arg and
		// ten-argument constructors leave it null. sequenceType goes in the 24th slot, and
		// creationDate and lastModified stay null.
		this(id, name, orientation, readNumber, seq, qualities, null, null, null, null, null, null,
				false, null, null, null, null, null, null, null, null, null, null, sequenceType, null, null);
	}

	/**
	 * Assigns fields directly instead of chaining. result, the GenBank fields, creationDate,
	 * submittedToInsdc, primers, batch and project all stay null.
	 */
	public PSequence(Integer sequenceId, String seqName,
			Short sequenceOrientation, Integer readNum, String sequence, String qualities,
			String fileDir, String fileName, Timestamp lastModified, String sequenceType) {
		this.id = sequenceId;
		this.name = seqName;
		this.orientation = sequenceOrientation;
		this.readNum = readNum;
		this.seq = sequence;
		this.qualities = qualities;
		this.fileDir = fileDir;
		this.fileName = fileName;
		this.lastModified = lastModified;
		this.sequenceType = sequenceType;
	}

        /**
         * Sets every field except seqType, accession and seqSource. The submission date arrives as
         * the parameter submittedtoInsdcDate.
         */
        public PSequence(Integer sequenceId, String seqName, Short sequenceOrientation,
                Integer readNum, String sequence, String qualities, String result,
                String genBankAccession, String genBankVersion, String genBankGI, String note,
                Date submittedtoInsdcDate, Boolean submittedToInsdc, String seqMeth,
                String seqQualityCheck, String fileDir, String fileName, String pcrPrimerForwardName,
                String pcrPrimerReverseName, PPcrReaction pcrReaction, PSeqBatch seqBatch,
                PPcrPrimer sequencingPrimer, String project, String sequenceType,
                Timestamp creationDate, Timestamp lastModified) {
		this.id = sequenceId;
		this.name = seqName;
		this.orientation = sequenceOrientation;
		this.readNum = readNum;
		this.seq = sequence;
		this.qualities = qualities;
		this.result = result;
		this.genBankAccession = genBankAccession;
		this.genBankVersion = genBankVersion;
		this.genBankGI = genBankGI;
                this.note = note;
                this.submittedToInsdcDate = submittedtoInsdcDate;
                this.submittedToInsdc = submittedToInsdc;
                this.seqMeth = seqMeth;
                this.seqQualityCheck = seqQualityCheck;
                this.fileDir = fileDir;
                this.fileName = fileName;
		this.pcrPrimerForwardName = pcrPrimerForwardName;
		this.pcrPrimerReverseName = pcrPrimerReverseName;
		this.pcrReaction = pcrReaction;
		this.seqBatch = seqBatch;
		this.sequencingPrimer = sequencingPrimer;
		this.project = project;
                this.sequenceType = sequenceType;
		this.creationDate = creationDate;
		this.lastModified = lastModified;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSeq() {
		return seq;
	}

	public Character getSeqType() {
		return seqType;
	}

	public void setSeq(String seq) {

		this.seq = seq;
	}

	public Short getOrientation() {
		return orientation;
	}

	public void setQualities(String qualities) {
		this.qualities = qualities;
	}

	public String getQualities() {
		return qualities;
	}

	public Integer getReadNum() {
		return readNum;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrientation(Short orientation) {
		this.orientation = orientation;
	}

	public void setReadNum(Integer readNum) {
		this.readNum = readNum;
	}

	public void setSeqType(Character seqType) {
		this.seqType = seqType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileDir() {
		return fileDir;
	}

	public void setFileDir(String fileDir) {
		this.fileDir = fileDir;
	}

	public String getPcrPrimerForwardName() {
		return pcrPrimerForwardName;
	}

	public void setPcrPrimerForwardName(String pcrPrimerForwardName) {
		this.pcrPrimerForwardName = pcrPrimerForwardName;
	}

	public String getPcrPrimerReverseName() {
		return pcrPrimerReverseName;
	}

	public void setPcrPrimerReverseName(String pcrPrimerReverseName) {
		this.pcrPrimerReverseName = pcrPrimerReverseName;
	}

	public PPcrReaction getPcrReaction() {
		return pcrReaction;
	}

	public void setPcrReaction(PPcrReaction pcrReaction) {
		this.pcrReaction = pcrReaction;
	}

	public PSeqBatch getSeqBatch() {
		return seqBatch;
	}

	public void setSeqBatch(PSeqBatch seqBatch) {
		this.seqBatch = seqBatch;
	}

	public PPcrPrimer getSequencingPrimer() {
		return sequencingPrimer;
	}

	public void setSequencingPrimer(PPcrPrimer sequencingPrimer) {
		this.sequencingPrimer = sequencingPrimer;
	}

	/**
	 * Derived on each call rather than stored, so it follows any setSeq change. It returns null
	 * when seq is null, otherwise the character count; for example, "ACGT" gives 4. It does not
	 * check that qualities has the same length.
	 */
	public Integer getLength() {

		if (seq == null) {
			return null;
		}

		return seq.length();
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}	
        
    /**
     * May return null depending on which constructor built the object, so unboxing it directly in
     * a condition can throw NullPointerException.
     */
    public Boolean getSubmittedToInsdc() {
        return submittedToInsdc;
    }

    public void setSubmittedToInsdc(Boolean submittedToInsdc) {
        this.submittedToInsdc = submittedToInsdc;
    }

    public String getSeqMeth() {
        return seqMeth;
    }

    public void setSeqMeth(String seqMeth) {
        this.seqMeth = seqMeth;
    }

    public String getSeqQualityCheck() {
        return seqQualityCheck;
    }

    public void setSeqQualityCheck(String seqQualityCheck) {
        this.seqQualityCheck = seqQualityCheck;
    }
    
        	@Override
	public Timestamp getLastModified() {
		return lastModified;
	}

	@Override
	public void setLastModified(Timestamp lastModified) {
		this.lastModified = lastModified;
    }

    public String getSequenceType() {
        return sequenceType;
    }

    public void setSequenceType(String sequenceType) {
        this.sequenceType = sequenceType;
    }

        public String getAccession() {
                return accession;
        }

	public void setAccession(String accession) {
		this.accession = accession;
	}

	public String getGenBankAccession() {
		return genBankAccession;
	}

	public void setGenBankAccession(String genBankAccession) {
		this.genBankAccession = genBankAccession;
	}

	public String getGenBankVersion() {
		return genBankVersion;
	}

	public void setGenBankVersion(String genBankVersion) {
		this.genBankVersion = genBankVersion;
	}

	public String getGenBankGI() {
		return genBankGI;
	}

	public void setGenBankGI(String genBankGI) {
		this.genBankGI = genBankGI;
	}

	public Date getSubmittedToInsdcDate() {
		return submittedToInsdcDate;
	}

	public void setSubmittedToInsdcDate(Date submittedToInsdcDate) {
		this.submittedToInsdcDate = submittedToInsdcDate;
	}

	public Timestamp getCreationDate() {
                return creationDate;
        }

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public PSeqSource getSeqSource() {
		return seqSource;
	}

	public void setSeqSource(PSeqSource seqSource) {
		this.seqSource = seqSource;
	}

	@Override
	public String toString() {
		// Null parts print as the text "null". For example, name "r1", id 5, seq "ACGT" and no
		// qualities give "Sequence r1 (5) ACGT null". The whole base string is included, so long
		// reads yield long output.
		return "Sequence " + getName() + " (" + getId() + ") " + seq + " "
				+ qualities;

	}



}
