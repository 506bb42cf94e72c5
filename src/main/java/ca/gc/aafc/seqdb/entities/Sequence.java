package ca.gc.aafc.seqdb.entities;

import org.hibernate.envers.NotAudited;
import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Transient;
import org.hibernate.annotations.UpdateTimestamp;
import ca.gc.aafc.seqdb.interfaces.TagToEntityLinker;
import ca.gc.aafc.seqdb.interfaces.Taggable;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A sequence; only what the tag counts, links and validation reach is mapped so far.
 */
@Entity
@Table(name = "sequences")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Sequence implements Serializable, Taggable {

    private Integer sequenceId;
    private Container container;
    private SeqSource seqSource;
    private Timestamp lastModified;
    private Set<TagSequence> tags = new HashSet<TagSequence>();

    public Sequence() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(Integer sequenceId) {
        this.sequenceId = sequenceId;
    }

    @ManyToOne
    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    @OneToOne(mappedBy = "sequence")
    public SeqSource getSeqSource() {
        return seqSource;
    }

    public void setSeqSource(SeqSource seqSource) {
        this.seqSource = seqSource;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    @Transient
    @Override
    public Integer getId() {
        return sequenceId;
    }

    @Override
    public void setId(Integer id) {
        this.sequenceId = id;
    }

    @NotAudited
    @OneToMany(mappedBy = "sequence")
    public Set<TagSequence> getTags() {
        return tags;
    }

    public void setTags(Set<TagSequence> tags) {
        this.tags = tags;
    }

    @Transient
    @Override
    public Set<TagToEntityLinker> getGenericTags() {
        return new HashSet<TagToEntityLinker>(tags);
    }
}
