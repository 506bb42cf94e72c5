/*
 * Declares the contract for sequence work by combining the location, container, sequence, PCR,
 * sample, sequencing-batch, taxon and submission management interfaces into one type. Callers can
 * then reach all of them through a single reference. Objects go in and out as presentation types:
 * each add or update method takes one and returns a result of the same type, except
 * updateGRDISequence. Project-tag lookups take a sample or sequence database id, with a count
 * method and a list method for each.
 */
package ca.gc.aafc.seqdb;

import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.interfaces.AnnotationManagementI;
import ca.gc.aafc.seqdb.interfaces.ClusterManagementI;
import ca.gc.aafc.seqdb.interfaces.ContainerManagementI;
import ca.gc.aafc.seqdb.interfaces.ContainerTypeManagementI;
import ca.gc.aafc.seqdb.interfaces.FeatureManagementI;
import ca.gc.aafc.seqdb.interfaces.FragmentManagementI;
import ca.gc.aafc.seqdb.interfaces.GenotypeManagementI;
import ca.gc.aafc.seqdb.interfaces.IdentificationManagementI;
import ca.gc.aafc.seqdb.interfaces.LocationManagementI;
import ca.gc.aafc.seqdb.interfaces.PcrBatchAttachManagementI;
import ca.gc.aafc.seqdb.interfaces.PcrBatchManagementI;
import ca.gc.aafc.seqdb.interfaces.PcrPrimerManagementI;
import ca.gc.aafc.seqdb.interfaces.PcrProfileManagementI;
import ca.gc.aafc.seqdb.interfaces.PcrReactionManagementI;
import ca.gc.aafc.seqdb.interfaces.RegionManagementI;
import ca.gc.aafc.seqdb.interfaces.SampleManagementI;
import ca.gc.aafc.seqdb.interfaces.SeqBatchManagementI;
import ca.gc.aafc.seqdb.interfaces.SeqReactionManagementI;
import ca.gc.aafc.seqdb.interfaces.SeqSourceManagementI;
import ca.gc.aafc.seqdb.interfaces.SeqSubmissionConfigManagementI;
import ca.gc.aafc.seqdb.interfaces.SeqSubmissionManagementI;
import ca.gc.aafc.seqdb.interfaces.SequenceManagementI;
import ca.gc.aafc.seqdb.interfaces.SubmissionFacilityManagementI;
import ca.gc.aafc.seqdb.interfaces.TaxonManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PLibrary;
import ca.gc.aafc.seqdb.presentation.PPcrBatch;
import ca.gc.aafc.seqdb.presentation.PPcrPrimer;
import ca.gc.aafc.seqdb.presentation.PPcrProfile;
import ca.gc.aafc.seqdb.presentation.PPcrReaction;
import ca.gc.aafc.seqdb.presentation.PProject;
import ca.gc.aafc.seqdb.presentation.PProjectTag;
import ca.gc.aafc.seqdb.presentation.PRegion;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSeqBatch;
import ca.gc.aafc.seqdb.presentation.PSeqReaction;
import ca.gc.aafc.seqdb.presentation.PSequence;

import java.util.List;

/**
 * Every method of the extended interfaces becomes part of this type, so an implementation must
 * provide all of them as well as the methods declared below.
 */
public interface SequenceHandlingFacadeI
extends LocationManagementI, ContainerManagementI,
    ContainerTypeManagementI, SequenceManagementI,
    AnnotationManagementI, FeatureManagementI,
    PcrProfileManagementI, PcrPrimerManagementI,
    RegionManagementI, PcrBatchManagementI ,
    PcrBatchAttachManagementI, PcrReactionManagementI,
    SampleManagementI, SeqBatchManagementI, IdentificationManagementI,
    TaxonManagementI, ClusterManagementI, SeqSourceManagementI,
    SeqReactionManagementI, FragmentManagementI,
    GenotypeManagementI, SeqSubmissionManagementI, SubmissionFacilityManagementI,
    SeqSubmissionConfigManagementI{

    public PProject getProjectByName(String name);
    
    /**
     * Returns a list rather than a single object, unlike getProjectByName. The search is limited
     * to the given project.
     */
    public List<PLibrary> getLibrarybyName(String name, PProject project);
    
    public PPcrPrimer addPcrPrimer(PPcrPrimer pcrPrimer);
    
    public PPcrPrimer updatePcrPrimer(PPcrPrimer pcrPrimer);
    
    public PPcrBatch addPcrBatch(PPcrBatch pcrBatch);
    
    public PPcrReaction addPcrReaction(PPcrReaction pcrReaction);

    public PPcrReaction updatePcrReaction(PPcrReaction pcrReaction);

    public PPcrBatch updatePcrBatch(PPcrBatch pcrBatch);

    public PSeqBatch updateSeqBatch(PSeqBatch seqBatch);

    public PSample addSample(PSample sample);

    /**
     * This overload takes the ProjectTag entity, not the PProjectTag presentation type used by the
     * tag lookups below.
     */
    public PSample addSample(PSample sample, ProjectTag tag);

    public PSample updateSample(PSample pSample);

    /**
     * Like the tagged addSample overload, this takes the ProjectTag entity rather than a
     * presentation object.
     */
    public PSample updateSample(PSample pSample, ProjectTag projectTag);

    public PPcrProfile addPcrProfile(PPcrProfile pcrProfile);

    public PPcrProfile updatePcrProfile(PPcrProfile pcrProfile);
    
    public PSeqBatch addSeqBatch(PSeqBatch seqBatch);
    
    /**
     * The group comes first and the name second, the reverse of the order in the method name.
     */
    public PRegion getPRegionByNameandGroup(PGroup pgroup, String name);

    /**
     * Returns void, unlike the other update methods here, so a caller gets no updated object back.
     */
    public void updateGRDISequence(PSequence grdiSequence);
    
    public PSeqReaction addSeqReaction(PSeqReaction seqReaction);

    public PSeqReaction updateSeqReaction(PSeqReaction seqReaction);

    /**
     * Pairs with getPTagsBySample, which takes the same sample id and returns the tags themselves
     * instead of their number. The count is a boxed Integer.
     */
    public Integer getPTagCountBySample(Integer sampleID);
    
    public List<PProjectTag> getPTagsBySample(Integer sampleID);
    
    /**
     * The same count-and-list pair as for samples, keyed here by sequence id.
     */
    public Integer getPTagCountBySequence(Integer sequenceID);
    
    public List<PProjectTag> getPTagsBySequence(Integer sequenceID);
}
