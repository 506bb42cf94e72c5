/*
 * Exercises the country and province services: lookups by name and abbreviation, the name-to-id
 * maps, updates, the Nagoya protocol date check and bulk creation from text lines. Lookups by name
 * or abbreviation find rows whatever their letter case, while the maps are keyed by the stored
 * spelling. Imported lines use "/" between fields, a header line naming the kind and \N for a null
 * field. An import returns an empty string on success, or an error key, sometimes followed by "*"
 * and the offending item. A file with a bad line stores none of its lines.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.interfaces.CountryManagementI;
import ca.gc.aafc.seqdb.interfaces.ProvinceManagementI;
import ca.gc.aafc.seqdb.presentation.PCountry;
import ca.gc.aafc.seqdb.presentation.PProvince;

/**
 * Countries and provinces.
 */
public class ProvinceManagerTest extends ContextTestBase {

    private final ProvinceManagementI provinces = bean(ProvinceManager.class);
    private final CountryManagementI countries = bean(CountryManager.class);

    @Test
    public void createUpdateLookUpAndMap() {
        String c = "Country-" + RUN;
        // The date given here is the one the Nagoya check compares against below.
        countries.createCountry(new PCountry(null, c, "X" + RUN, Date.valueOf("2014-10-12"), null));
        PCountry country = countries.getPCountryByName(c.toLowerCase());
        Integer id = country.getCountryId();
        assertEquals(id, countries.getPCountryByAbbrev("x" + RUN).getCountryId());
        // The country map is keyed by the name as stored, not lowercased.
        assertEquals(id, countries.getCountryMap().get(c));
        provinces.createProvince(new PProvince(null, country, "Province-" + RUN, "n", "PA", null));
        PProvince p = provinces.getPProvinceByNameCountry("province-" + RUN, c);
        assertEquals(p.getProvinceId(), provinces.getPProvinceByAbbrevCountry("pa", id).getProvinceId());
        // The all-province map joins country and province names with ">", e.g.
        // "Country-…>Province-…".
        assertEquals(p.getProvinceId(), provinces.getProvinceMap().get(c + ">Province-" + RUN));
        assertEquals(p.getProvinceId(), provinces.getProvinceMapByCountryId(id).get("Province-" + RUN));
        // Besides the real provinces, the per-country map holds an empty-name entry mapped to 0.
        assertEquals(Integer.valueOf(0), provinces.getProvinceMapByCountryId(id).get(""));
        assertEquals(1, provinces.getPProvinceByName("Province-" + RUN).size());
        // With one province, the country-to-province map gives that province's name.
        assertEquals("Province-" + RUN, countries.getCountryProvinceMap().get(c));

        p.setNote("changed");
        provinces.updateProvince(p);
        assertEquals("changed", provinces.getPProvinceById(p.getProvinceId()).getNote());
        country.setAbbreviation("Y" + RUN);
        countries.updateCountry(country);
        // The new abbreviation now finds the country.
        assertEquals(c, countries.getPCountryByAbbrev("Y" + RUN).getName());

        // On the stored date the check passes; a day earlier it fails, and an unknown country also
        // fails.
        assertTrue(countries.checkNagoyaProtocol(c, LocalDate.of(2014, 10, 12)));
        assertFalse(countries.checkNagoyaProtocol(c, LocalDate.of(2014, 10, 11)));
        assertFalse(countries.checkNagoyaProtocol("none-" + RUN, LocalDate.now()));
    }

    @Test
    public void importLinesWithTheirFormatAndErrors() {
        String c = "ImportedCountry-" + RUN;
        // Map size before the import, so the one new entry can be counted despite rows from other
        // tests.
        int n = countries.getCountryMap().size();
        // The same line twice after the "countries#" header is accepted, stored once, and returns
        // "" for success.
        assertEquals("", countries.createCountriesFromFile(lines("countries#", c + "/\\N", c + "/\\N")));
        assertNull(countries.getPCountryByName(c).getAbbreviation());
        assertEquals(n + 1, countries.getCountryMap().size());
        // A country that already exists is refused with the duplicated key followed by "*" and the
        // line.
        assertEquals("country.error.duplicated*" + c + "/X", countries.createCountriesFromFile(lines("countries#", c + "/X")));

        // Without a "provinces#" header the input is rejected as a format error.
        assertEquals("country.error.format", provinces.createProvincesFromFile(lines(c + "/A")));
        assertEquals("country.error.countryNotFound*none" + RUN,
                provinces.createProvincesFromFile(lines("provinces#", c + "/A/a/n", "none" + RUN + "/B")));
        // The valid first line was not kept, since the file failed on its unknown country.
        assertNull(provinces.getPProvinceByNameCountry("A", c));
        // Duplicate lines are merged and the blank line causes no error; a line giving only a name
        // is accepted too.
        assertEquals("", provinces.createProvincesFromFile(lines("provinces#", c + "/A/\\N/n", c + "/A/\\N/n", "", c + "/B")));
        // 3 entries: A, B and the empty-name entry mapped to 0.
        assertEquals(3, provinces.getProvinceMapByCountryId(countries.getPCountryByName(c).getCountryId()).size());
        assertNull(provinces.getPProvinceByNameCountry("A", c).getAbbreviation());
        assertEquals("country.error.duplicated*" + c + "/B", provinces.createProvincesFromFile(lines("provinces#", c + "/B")));
    }

    private static ArrayList<String> lines(String... lines) {
        return new ArrayList<String>(Arrays.asList(lines));
    }
}
