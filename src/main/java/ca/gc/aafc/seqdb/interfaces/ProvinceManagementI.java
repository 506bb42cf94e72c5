package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PProvince;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Defines the operations on the provinces of countries.
 */
public interface ProvinceManagementI {

	/**
	 * Returns null when no province has this id is not promised here; callers should check what
	 * the implementation gives back.
	 */
	public abstract PProvince getPProvinceById(Integer id);

	/**
	 * The country is given by its id here and as a string in the overload below; keep the two in
	 * step.
	 */
	public abstract PProvince getPProvinceByNameCountry(String name, Integer countryId);

	/**
	 * Matches on the abbreviation rather than the name, within the same country id.
	 */
	public abstract PProvince getPProvinceByAbbrevCountry(String abbrev, Integer countryId);

	public abstract PProvince getPProvinceByNameCountry(String name, String country);

	public abstract void createProvince(PProvince pProvince);

	public abstract void updateProvince(PProvince pProvince);

	/**
	 * Creates provinces from the lines of a file.
	 *
	 * @return "" when all were created, else an error key
	 */
	public abstract String createProvincesFromFile(ArrayList<String> lines);

	public abstract List<PProvince> getAllPProvince();

	public abstract Map<String, Integer> getProvinceMap();

	public abstract List<PProvince> getPProvinceByName(String name);

	public abstract Map<String, Integer> getProvinceMapByCountryId(Integer countryId);
}
