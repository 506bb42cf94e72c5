package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.GeneralUtils;
import ca.gc.aafc.seqdb.entities.Country;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Province;
import ca.gc.aafc.seqdb.interfaces.CountryManagementI;
import ca.gc.aafc.seqdb.presentation.PCountry;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Manager for the Country class. Names and abbreviations are looked up without regard to case.
 */
public class CountryManager extends SequenceDBManager implements CountryManagementI {

    private EntityHome<Country> countryHome;
    private EntityHome<Province> provinceHome;

    /**
     * With init false, the caller must call setSessionFactory before any query.
     */
    public CountryManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        createHomeObject();
    }

    private void createHomeObject() {
        countryHome = new EntityHome<Country>(new Country());
        provinceHome = new EntityHome<Province>(new Province());
        countryHome.setSessionFactory(fact);
        provinceHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object of the country, null for null
     */
    public static PCountry pCountryFactory(Country c) {
        if (c == null) {
            return null;
        }
        return new PCountry(c.getCountryId(), c.getName(), c.getAbbreviation(), c.getNagoyaDate(),
                c.getLastModified());
    }

    @Override
    public PCountry getPCountryById(Integer id) {
        return pCountryFactory(countryHome.findById(id));
    }

    /**
     * @return the first country whose property matches the value without regard to case, null
     *         for a null value or no match
     */
    private Country findCountry(String property, String value) {
        if (value == null) {
            return null;
        }
        // No ordering is set, so when several countries match, the first row the database returns
        // is taken.
        List<?> countries = countryHome.createCriteria().add(Restrictions.ilike(property, value))
                .list();
        return countries.isEmpty() ? null : (Country) countries.get(0);
    }

    @Override
    public PCountry getPCountryByName(String name) {
        return pCountryFactory(findCountry("name", name));
    }

    @Override
    public PCountry getPCountryByAbbrev(String abbrev) {
        return pCountryFactory(findCountry("abbreviation", abbrev));
    }

    @Override
    public void createCountry(PCountry pCountry) {
        Country c = new Country();
        c.setName(pCountry.getName());
        c.setAbbreviation(pCountry.getAbbreviation());
        c.setNagoyaDate(pCountry.getNagoyaDate());
        countryHome.persist(c);
    }

    @Override
    public void updateCountry(PCountry pCountry) {
        Country c = countryHome.findById(pCountry.getCountryId());
        c.setName(pCountry.getName());
        c.setAbbreviation(pCountry.getAbbreviation());
        c.setNagoyaDate(pCountry.getNagoyaDate());
        // The stored instance is loaded and changed in place, then written by attachDirty.
        countryHome.attachDirty(c);
    }

    /**
     * Reads lines as ProvinceManager.createProvincesFromFile does: the first line holds the
     * "countries#" header, the others "name/abbreviation", where an abbreviation written \N is
     * stored as null. All lines are checked first; if one fails, nothing is created and the last
     * error is returned ("country.error.format" or "country.error.duplicated*line"), else "".
     */
    @Override
    public String createCountriesFromFile(ArrayList<String> lines) {
        String error = "";
        if (lines.size() > 0) {
            // Only the first line must hold the header. Every header line, wherever it is, is
            // skipped in the loops below, and so are blank lines.
            if (lines.get(0).indexOf("countries#") < 0) {
                error = "country.error.format";
            } else {
                // Duplicates are checked only against stored countries. A name repeated within the
                // file is handled while creating.
                for (String s : lines) {
                    s = s.trim();
                    if (s.indexOf("countries#") < 0 && !s.isEmpty()
                            && findCountry("name", GeneralUtils.getSubStr(s, 1, "/").trim()) != null) {
                        // Each duplicate overwrites the error, so only the last one is reported.
                        // Any duplicate stops the whole file from being stored.
                        error = "country.error.duplicated*" + s;
                    }
                }
            }
        }
        if (!error.isEmpty()) {
            return error;
        }
        for (String s : lines) {
            s = s.trim();
            if (s.indexOf("countries#") < 0 && !s.isEmpty()) {
                PCountry pC = new PCountry();
                pC.setName(GeneralUtils.getSubStr(s, 1, "/").trim());
                String abbrev = GeneralUtils.getSubStr(s, 2, "/").trim();
                // The literal is a backslash followed by N, the marker for a null abbreviation.
                pC.setAbbreviation(abbrev.equals("\\N") ? null : abbrev);
                // A line repeated in the file creates one country.
                if (findCountry("name", pC.getName()) == null) {
                    createCountry(pC);
                }
            }
        }
        return error;
    }

    @Override
    public Map<String, Integer> getCountryMap() {
        // Keys ignore case, so names that differ only in case share one entry, and the id of the
        // later country wins.
        Map<String, Integer> m = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        for (Country c : countryHome.findByExample(new Country())) {
            m.put(c.getName(), c.getCountryId());
        }
        return m;
    }

    /**
     * @return each country name mapped to the names of its provinces in order, joined by "/"
     *         ("" for a country without provinces)
     */
    @Override
    public Map<String, String> getCountryProvinceMap() {
        Map<String, String> m = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (Country c : countryHome.findByExample(new Country())) {
            // Every country is seeded with "" so that a country without provinces still appears
            // and the isEmpty test below holds. Because all countries are seeded, the lookup for a
            // province's country never returns null.
            m.put(c.getName(), "");
        }
        // Provinces are read in name order, so each joined list is alphabetical, for example
        // "Alberta/Ontario".
        for (Object o : provinceHome.createCriteria().addOrder(Order.asc("name")).list()) {
            Province p = (Province) o;
            String provinces = m.get(p.getCountryId().getName());
            m.put(p.getCountryId().getName(),
                    provinces.isEmpty() ? p.getName() : provinces + "/" + p.getName());
        }
        return m;
    }

    /**
     * The protocol is required when the country has a Nagoya date and the material was collected
     * on or after it; an unknown country does not require it.
     */
    @Override
    public Boolean checkNagoyaProtocol(String country, LocalDate date) {
        Country c = findCountry("name", country);
        // A collection on the Nagoya date itself requires the protocol, since the test is "not
        // before". The date must be non-null whenever the country has a Nagoya date.
        return c != null && c.getNagoyaDate() != null
                && !date.isBefore(c.getNagoyaDate().toLocalDate());
    }

    @Override
    protected Class<Country> getBaseClass() {
        return Country.class;
    }
}
