package ca.gc.aafc.seqdb.entities;

import org.hibernate.envers.NotAudited;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import ca.gc.aafc.seqdb.interfaces.TagToEntityLinker;
import ca.gc.aafc.seqdb.interfaces.Taggable;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;
/**
 * A specimen; only its group is mapped so far.
 */
@Entity
@Table(name = "specimens")
@Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
public class Specimen implements Serializable, Taggable {

    private Integer specimenId;
    private Group group;
    private Set<TagSpecimen> tags = new HashSet<TagSpecimen>();

    public Specimen() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSpecimenId() {
        return specimenId;
    }

    public void setSpecimenId(Integer specimenId) {
        this.specimenId = specimenId;
    }

    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    @Transient
    @Override
    public Integer getId() {
        return specimenId;
    }

    @Override
    public void setId(Integer id) {
        this.specimenId = id;
    }

    @NotAudited
    @OneToMany(mappedBy = "specimen")
    public Set<TagSpecimen> getTags() {
        return tags;
    }

    public void setTags(Set<TagSpecimen> tags) {
        this.tags = tags;
    }

    @Transient
    @Override
    public Set<TagToEntityLinker> getGenericTags() {
        return new HashSet<TagToEntityLinker>(tags);
    }
}
