/*
 * Maps one read of the sequences table: sequence and quality strings in text columns, file
 * location, INSDC submission data, and many-to-one links to its PCR reaction, batch, primer and
 * container, audited by Envers with those related rows kept as ids. Its SeqSource is a one-to-one
 * row that shares its key, and its tags and features are collections owned by the other side and
 * left out of revisions. As a Taggable, getId and setId alias the mapped key and getGenericTags
 * copies the TagSequence links into the common type.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.UpdateTimestamp;

import ca.gc.aafc.seqdb.interfaces.TagToEntityLinker;
import ca.gc.aafc.seqdb.interfaces.Taggable;
import org.hibernate.envers.NotAudited;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A read sequence with its qualities, its file, its submission to the INSDC and its features.
 */
@Entity
@Table(name = "sequences")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Sequence implements Serializable, Taggable {

    private Integer sequenceId;
    private Integer readNum;
    private String name;
    private String accession;
    private String seq;
    private String quality;
    private String fileName;
    private String fileDir;
    private Short direction;
    private Timestamp creationDate;
    private Timestamp lastModified;
    private String sequenceType;
    private String result;
    private String genBankAccession;
    private String genBankVersion;
    private String genBankGI;
    private String note;
    private Date submittedToInsdcDate;
    private Boolean submittedToInsdc;
    private String seqQualityCheck;
    private String seqMeth;
    private PcrReaction pcrReaction;
    private SeqBatch seqBatch;
    private PcrPrimer sequencingPrimer;
    private SeqSource seqSource;
    /**
     * Both sets start empty so a new Sequence never hands out null from getTags, getFeatures or
     * getGenericTags unless a setter stores null.
     */
    private Set<TagSequence> tags = new HashSet<TagSequence>();
    private Set<Feature> features = new HashSet<Feature>();
    private Container container;

    public Sequence() {
    }

    /**
     * Short form for a new read: readNum is boxed from the int, and every other field, including
     * lastModified and the id, stays null; the tag and feature sets stay empty.
     */
    public Sequence(int readNum, String name, String seq, String seqType) {
        this.readNum = readNum;
        this.name = name;
        this.seq = seq;
        this.sequenceType = seqType;
    }

    /**
     * Takes every mapped field but the id and container, which stay null; the arguments are stored
     * as given, so non-null sets passed in are shared with the caller, not copied.
     */
    public Sequence(Integer readNum, String name, String accession, String seq, String quality,
            String fileName, String fileDir, Short direction, Timestamp creationDate,
            Timestamp lastModified, String seqType, String result, String genBankAccession,
            String genBankVersion, String genBankGI, String note, Date submittedToInsdcDate,
            Boolean submittedToInsdc, String seqQualityCheck, String seqMeth,
            PcrReaction pcrReaction, SeqBatch seqBatch, PcrPrimer sequencingPrimer,
            SeqSource seqSource, Set<TagSequence> tags, Set<Feature> features) {
        this.readNum = readNum;
        this.name = name;
        this.accession = accession;
        this.seq = seq;
        this.quality = quality;
        this.fileName = fileName;
        this.fileDir = fileDir;
        this.direction = direction;
        this.creationDate = creationDate;
        // A lastModified given here is replaced by Hibernate's timestamp when the row is written.
        this.lastModified = lastModified;
        this.sequenceType = seqType;
        this.result = result;
        this.genBankAccession = genBankAccession;
        this.genBankVersion = genBankVersion;
        this.genBankGI = genBankGI;
        this.note = note;
        this.submittedToInsdcDate = submittedToInsdcDate;
        this.submittedToInsdc = submittedToInsdc;
        this.seqQualityCheck = seqQualityCheck;
        this.seqMeth = seqMeth;
        this.pcrReaction = pcrReaction;
        this.seqBatch = seqBatch;
        this.sequencingPrimer = sequencingPrimer;
        this.seqSource = seqSource;
        // A null set would make getGenericTags throw when it copies tags, so null keeps the empty
        // set made at the field.
        if (tags != null) {
            this.tags = tags;
        }
        // The same guard for features, so callers can pass null for a sequence with none.
        if (features != null) {
            this.features = features;
        }
    }

    /**
     * Null until the database identity column assigns it on insert; getId and setId read and write
     * this same field.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(Integer sequenceId) {
        this.sequenceId = sequenceId;
    }

    /**
     * Transient so the key is mapped only once, through getSequenceId.
     */
    @Transient
    @Override
    public Integer getId() {
        return sequenceId;
    }

    @Override
    public void setId(Integer id) {
        this.sequenceId = id;
    }

    public Integer getReadNum() {
        return readNum;
    }

    public void setReadNum(Integer readNum) {
        this.readNum = readNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccession() {
        return accession;
    }

    public void setAccession(String accession) {
        this.accession = accession;
    }

    /**
     * The text column type lifts the 255-character default of a string column, since a read can
     * run long.
     */
    @Column(columnDefinition = "text")
    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    /**
     * Held in the same unbounded text type as seq.
     */
    @Column(columnDefinition = "text")
    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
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

    public Short getDirection() {
        return direction;
    }

    public void setDirection(Short direction) {
        this.direction = direction;
    }

    public Timestamp getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Hibernate puts the current time here on each insert and update.
     */
    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    public String getSequenceType() {
        return sequenceType;
    }

    public void setSequenceType(String sequenceType) {
        this.sequenceType = sequenceType;
    }

    /**
     * Writes the same field as setSequenceType; with no matching getter it is not a mapped
     * property of its own.
     */
    public void setSeqType(String seqType) {
        this.sequenceType = seqType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * The flag and this date are independent fields; setting one does not set the other.
     */
    public Date getSubmittedToInsdcDate() {
        return submittedToInsdcDate;
    }

    public void setSubmittedToInsdcDate(Date submittedToInsdcDate) {
        this.submittedToInsdcDate = submittedToInsdcDate;
    }

    /**
     * A Boolean, so it can be null as well as true or false.
     */
    public Boolean getSubmittedToInsdc() {
        return submittedToInsdc;
    }

    public void setSubmittedToInsdc(Boolean submittedToInsdc) {
        this.submittedToInsdc = submittedToInsdc;
    }

    public String getSeqQualityCheck() {
        return seqQualityCheck;
    }

    public void setSeqQualityCheck(String seqQualityCheck) {
        this.seqQualityCheck = seqQualityCheck;
    }

    public String getSeqMeth() {
        return seqMeth;
    }

    public void setSeqMeth(String seqMeth) {
        this.seqMeth = seqMeth;
    }

    @ManyToOne
    public PcrReaction getPcrReaction() {
        return pcrReaction;
    }

    public void setPcrReaction(PcrReaction pcrReaction) {
        this.pcrReaction = pcrReaction;
    }

    @ManyToOne
    public SeqBatch getSeqBatch() {
        return seqBatch;
    }

    public void setSeqBatch(SeqBatch seqBatch) {
        this.seqBatch = seqBatch;
    }

    /**
     * The sequencing primer is a PcrPrimer row; many sequences may share it.
     */
    @ManyToOne
    public PcrPrimer getSequencingPrimer() {
        return sequencingPrimer;
    }

    public void setSequencingPrimer(PcrPrimer sequencingPrimer) {
        this.sequencingPrimer = sequencingPrimer;
    }

    /**
     * The source goes with the sequence when the sequence is deleted.
     */
    @OneToOne(mappedBy = "sequence", cascade = CascadeType.REMOVE)
    public SeqSource getSeqSource() {
        return seqSource;
    }

    public void setSeqSource(SeqSource seqSource) {
        this.seqSource = seqSource;
    }

    /**
     * TagSequence holds the foreign key, so only changes on that side are saved; tag changes are
     * not recorded in revisions.
     */
    @NotAudited
    @OneToMany(mappedBy = "sequence")
    public Set<TagSequence> getTags() {
        return tags;
    }

    public void setTags(Set<TagSequence> tags) {
        this.tags = tags;
    }

    /**
     * Likewise owned by Feature.sequence and left out of revisions; adding a Feature here without
     * setting its sequence stores no link.
     */
    @NotAudited
    @OneToMany(mappedBy = "sequence")
    public Set<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(Set<Feature> features) {
        this.features = features;
    }

    /**
     * The container link is set only through the setter; neither constructor fills it.
     */
    @ManyToOne
    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    /**
     * Builds a new set of the same TagSequence objects each call, so changes to the returned set
     * leave tags unchanged.
     */
    @Transient
    @Override
    public Set<TagToEntityLinker> getGenericTags() {
        return new HashSet<TagToEntityLinker>(tags);
    }
}
