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
import javax.persistence.Transient;
import org.hibernate.annotations.UpdateTimestamp;
import ca.gc.aafc.seqdb.interfaces.TagToEntityLinker;
import ca.gc.aafc.seqdb.interfaces.Taggable;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A mixed specimen; only what the tag counts and links reach is mapped so far.
 */
@Entity
@Table(name = "mixedspecimens")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class MixedSpecimen implements Serializable, Taggable {

    private Integer mixedSpecimenId;
    private Group group;
    private Timestamp lastModified;
    private Set<TagMixedSpecimen> tags = new HashSet<TagMixedSpecimen>();

    public MixedSpecimen() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getMixedSpecimenId() {
        return mixedSpecimenId;
    }

    public void setMixedSpecimenId(Integer mixedSpecimenId) {
        this.mixedSpecimenId = mixedSpecimenId;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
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
        return mixedSpecimenId;
    }

    @Override
    public void setId(Integer id) {
        this.mixedSpecimenId = id;
    }

    @NotAudited
    @OneToMany(mappedBy = "mixedSpecimen")
    public Set<TagMixedSpecimen> getTags() {
        return tags;
    }

    public void setTags(Set<TagMixedSpecimen> tags) {
        this.tags = tags;
    }

    @Transient
    @Override
    public Set<TagToEntityLinker> getGenericTags() {
        return new HashSet<TagToEntityLinker>(tags);
    }
}
