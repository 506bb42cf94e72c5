package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PCountry;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;

/**
 *
 * Manages the business logic of the country related services.
 *
 */
public interface CountryManagementI {

    /**
     * Gets the PCountry represented by the given raw id.
     *
     * @param id The PCountry id.
     * @return The PCountry.
     */
    PCountry getPCountryById(Integer id);

    /**
     * Creates countries from the given lines.
     *
     * @param lines
     * @return
     */
    String createCountriesFromFile(ArrayList<String> lines);

    /**
     * Gets the PCountry represented by the given raw name.
     *
     * @param name The country name.
     * @return The PCountry.
     */
    PCountry getPCountryByName(String name);

    /**
     * Gets the PCountry represented by the given abbreviation.
     *
     * @param abbrev
     * @return
     */
    PCountry getPCountryByAbbrev(String abbrev);

    /**
     * Adds a new country.
     *
     * @param pCountry
     */
    void createCountry(PCountry pCountry);

    /**
     * Update country in database
     *
     * @param pCountry
     */
    void updateCountry(PCountry pCountry);

    /**
     * Gets a map of Country Name mapped to country's IDs.
     *
     * @return The map of country names mapped to their IDs.
     */
    Map<String, Integer> getCountryMap();
    
    /**
     * Gets a map of countries and provinces.
     *
     * @return 
     */
    Map<String, String> getCountryProvinceMap();
    
    /**
     * Check if Nagoya protocol is required for this Country at the collected date
     * @param country
     * @param date
     * @return 
     */
    Boolean checkNagoyaProtocol(String country, LocalDate date);
}
