/*
 * Presents one Sample record as a serializable bean that also implements Barcodeable. A sample
 * links to a specimen replicate, a mixed specimen, a kit product, a protocol and a group, and has
 * a SampleType taken from the Sample entity. There are two filling constructors: a short one for
 * summary data and a full one that sets every field. lastModified has no setter, so only a
 * constructor sets it.
 */
package ca.gc.aafc.seqdb.presentation;

import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.interfaces.Barcodeable;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is the presentation class of entity Sample.
 */
public class PSample implements Serializable, Barcodeable {

    private Integer id;
    private String name;
    private String version;
    private String treatment;
    private Sample.SampleType sampleType;
    /**
     * specimenReplicate and mixedSpecimen are separate optional references; nothing here requires
     * exactly one of them, so both may be null or both may be set.
     */
    private PSpecimenReplicate specimenReplicate;
    private PMixedSpecimen mixedSpecimen;
    private PProduct kit;
    private PProtocol protocol;
    private PGroup group;
    private Timestamp lastModified;

    public PSample() {
    }

    /**
     * Sets only id, name, treatment, lastModified and specimenReplicate; version, sampleType,
     * mixedSpecimen, kit, protocol and group stay null. Its order also differs from the full
     * constructor, with lastModified before specimenReplicate.
     */
    public PSample(Integer id, String name, String treatment, Timestamp lastModified,
            PSpecimenReplicate specimenReplicate) {
        this.id = id;
        this.name = name;
        this.treatment = treatment;
        this.lastModified = lastModified;
        this.specimenReplicate = specimenReplicate;
    }

    /**
     * Fills all eleven fields, with parameters in field order.
     */
    public PSample(Integer id, String name, String version, String treatment,
            Sample.SampleType sampleType, PSpecimenReplicate specimenReplicate,
            PMixedSpecimen mixedSpecimen, PProduct kit, PProtocol protocol, PGroup group,
            Timestamp lastModified) {
        this.id = id;
        this.name = name;
        this.version = version;
        this.treatment = treatment;
        this.sampleType = sampleType;
        this.specimenReplicate = specimenReplicate;
        this.mixedSpecimen = mixedSpecimen;
        this.kit = kit;
        this.protocol = protocol;
        this.group = group;
        this.lastModified = lastModified;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public Sample.SampleType getSampleType() {
        return sampleType;
    }

    public void setSampleType(Sample.SampleType sampleType) {
        this.sampleType = sampleType;
    }

    public PSpecimenReplicate getSpecimenReplicate() {
        return specimenReplicate;
    }

    public void setSpecimenReplicate(PSpecimenReplicate specimenReplicate) {
        this.specimenReplicate = specimenReplicate;
    }

    public PMixedSpecimen getMixedSpecimen() {
        return mixedSpecimen;
    }

    public void setMixedSpecimen(PMixedSpecimen mixedSpecimen) {
        this.mixedSpecimen = mixedSpecimen;
    }

    public PProduct getKit() {
        return kit;
    }

    public void setKit(PProduct kit) {
        this.kit = kit;
    }

    public PProtocol getProtocol() {
        return protocol;
    }

    public void setProtocol(PProtocol protocol) {
        this.protocol = protocol;
    }

    public PGroup getGroup() {
        return group;
    }

    public void setGroup(PGroup group) {
        this.group = group;
    }

    public Timestamp getLastModified() {
        // There is no matching setter, so a sample built with the no-argument constructor keeps
        // this null.
        return lastModified;
    }
}
