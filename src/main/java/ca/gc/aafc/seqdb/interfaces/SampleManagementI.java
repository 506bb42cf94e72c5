package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.Product;
import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PSample;

import java.util.List;

/**
 * Defines the operations on samples.
 */
public interface SampleManagementI {

	public abstract PSample getPSampleByID(Integer id, boolean shallow);

	public abstract List<Sample> getSamplesByIds(List<Integer> ids);

	/**
	 * Maps a presentation object back to its Sample entity; null gives null.
	 */
	public abstract Sample getSample(PSample pSample);

	public abstract List<PSample> getPSamples();

	/**
	 * Overload of the one above, limited to samples of the given name.
	 */
	public abstract List<PSample> getPSamples(String name);

	public abstract PSample getPSampleByName(String name);

	public abstract List<PSample> getPSamplesByGroup(List<PGroup> groups);

	public abstract List<PSample> getPSamplesByProtocol(PProtocol protocol);

	public abstract List<PSample> getPSamplesBySpecimenReplicateId(Integer specimenReplicateId);

	public abstract PSample getPSampleByNameAndVersionAndGroup(String name, String version, PGroup group);

	public abstract Sample getSampleByNameAndVersionAndGroup(String name, String version, Group group);

	public abstract List<Sample> getSamplesBySpecIdAndRepName(int specimenId, String replicateName);

	public abstract List<Sample> getSamplesByMixedSpecimen(int mixedSpecimenId);

	/**
	 * The project tag, when given, matches samples linked to it or to any tag below it; a null
	 * sample type matches every type.
	 */
	public abstract int getPSampleCount(List<PGroup> groups, Integer projectTagId,
			List<FilterUnit> filters, Sample.SampleType sampleType) throws FilterException;

	/**
	 * Takes the same groups, project tag, filters and sample type as getPSampleCount. Pass the
	 * same values to both so the count matches the pages.
	 */
	public abstract List<PSample> getPSamples(int startingRecord, int pageSize, String sortColumn,
			int sortOrder, List<PGroup> groups, Integer projectTagId, List<FilterUnit> filters,
			Sample.SampleType sampleType) throws FilterException;

	/**
	 * The argument order differs from getPSamples: projectTagId comes before groups here, and
	 * there is no sample type.
	 */
	public abstract List<Integer> getSampleIds(int startingRecord, int pageSize, String sortColumn,
			int sortOrder, Integer projectTagId, List<PGroup> groups, List<FilterUnit> filters)
			throws FilterException;

	/**
	 * The related entities go in as separate arguments beside pSample. The stored sample comes
	 * back as a presentation object.
	 */
	public abstract PSample addSample(PSample pSample, SpecimenReplicate specimenReplicate,
			MixedSpecimen mixedSpecimen, Product kit, Protocol protocol, ProjectTag projectTag);

	public abstract PSample updateSample(PSample pSample, SpecimenReplicate specimenReplicate,
			MixedSpecimen mixedSpecimen, Product kit, Protocol protocol, ProjectTag projectTag);

	/**
	 * Overload that works on the entity directly and returns the entity.
	 */
	public abstract Sample updateSample(Sample sample);

	public abstract void removeSample(Integer sampleId);

	/**
	 * The samples of the named type in the groups of the account.
	 */
	public abstract List<PSample> getSampleExports(String sampleType, PAccount account);

	/**
	 * Names the fields that differ, each after a space; "" when none does.
	 */
	public abstract String compareSample(PSample dbSample, PSample sample);

	/**
	 * The version code the next sample of this name takes on the replicate of that name of the
	 * specimen: "a" for the first, then "b" and so on.
	 */
	public abstract String getNextVersionCodeForSpecimenReplicate(Integer specimenId,
			String replicateName, String sampleName);

	/**
	 * Counterpart of the method above for a mixed specimen instead of a specimen replicate.
	 */
	public abstract String getNextVersionCodeForMixedSpecimen(Integer mixedSpecimenId, String sampleName);
}
