/*
 * Looks up, creates, updates and bulk-imports Province entities and turns them into PProvince
 * presentation objects. A session factory must be set, by the default constructor or
 * setSessionFactory, to build the province and country homes before any call. Lookups by country
 * name and the file import also need a CountryManagementI supplied through setCountryManager,
 * since they resolve country names through it. The import checks every line in one pass and writes
 * provinces in a second pass only when no error was found.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.GeneralUtils;
import ca.gc.aafc.seqdb.entities.Country;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Province;
import ca.gc.aafc.seqdb.interfaces.CountryManagementI;
import ca.gc.aafc.seqdb.interfaces.ProvinceManagementI;
import ca.gc.aafc.seqdb.presentation.PCountry;
import ca.gc.aafc.seqdb.presentation.PProvince;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

public class ProvinceManager extends SequenceDBManager implements
        ProvinceManagementI {

    private EntityHome<Province> provinceHome;
    private EntityHome<Country> countryHome;
    /**
     * Set only through setCountryManager; the constructors leave it null.
     */
    private CountryManagementI countryManager;

    public ProvinceManager() {
        this(true);
    }

    /**
     * With init false, setSessionFactory must be called before use, since the homes are built
     * there.
     */
    public ProvinceManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory SF) {
        this.fact = SF;
        createHomeObject();
    }

    private void createHomeObject() {
        provinceHome = new EntityHome<Province>(new Province());
        countryHome = new EntityHome<Country>(new Country());
        provinceHome.setSessionFactory(fact);
        countryHome.setSessionFactory(fact);
    }

    @Override
    public PProvince getPProvinceById(Integer id) {
        Province p = getProvinceHome().findById(id);
        if (p == null) {
            return null;
        } else {
            return pProvinceFactory(p);
        }
    }

    /**
     * With no wildcards in name, ilike acts as a case-insensitive equality, so "ontario" finds
     * "Ontario"; a null name gives null, and only the first of several matches is returned.
     */
    @SuppressWarnings("unchecked")
    @Override
    public PProvince getPProvinceByNameCountry(String name, Integer cId) {
        PProvince pP = null;
        if (name != null) {
            List<Province> provinces = provinceHome.createCriteria()
                    .add(Restrictions.eq("countryId.countryId", cId))
                    .add(Restrictions.ilike("name", name)).list();
            if (!provinces.isEmpty()) {
                pP = pProvinceFactory(provinces.get(0));
            }
        }
        return pP;
    }

    /**
     * Same lookup as by name, but on the abbreviation within one country.
     */
    @SuppressWarnings("unchecked")
    @Override
    public PProvince getPProvinceByAbbrevCountry(String abbrev, Integer cId) {
        PProvince pP = null;
        if (abbrev != null) {
            List<Province> provinces = provinceHome.createCriteria()
                    .add(Restrictions.eq("countryId.countryId", cId))
                    .add(Restrictions.ilike("abbreviation", abbrev)).list();
            if (!provinces.isEmpty()) {
                pP = pProvinceFactory(provinces.get(0));
            }
        }
        return pP;
    }

    /**
     * Resolves the country name to an id first; an unknown country or a null argument gives null.
     */
    @Override
    public PProvince getPProvinceByNameCountry(String name, String country) {
        PProvince pP = null;
        if (name != null && country != null) {
            PCountry pC = countryManager.getPCountryByName(country);
            if (pC != null) {
                pP = getPProvinceByNameCountry(name, pC.getCountryId());
            }
        }
        return pP;
    }

    @Override
    public void createProvince(PProvince pP) {
        // The country is looked up by the PCountry's id; name, note and abbreviation are passed
        // unchanged.
        Province p = new Province(countryHome.findById(pP.getCountryId()
                .getCountryId()), pP.getName(), pP.getNote(), pP
                .getAbbreviation());
        provinceHome.persist(p);
    }

    @Override
    public void updateProvince(PProvince pProvince) {
        // Every editable field, including the country, is overwritten from pProvince before
        // attachDirty writes the entity back.
        Province province = provinceHome.findById(pProvince.getProvinceId());
        province.setName(pProvince.getName());
        province.setNote(pProvince.getNote());
        province.setAbbreviation(pProvince.getAbbreviation());
        province.setCountryId(countryHome.findById(pProvince.getCountryId().getCountryId()));
        provinceHome.attachDirty(province);
    }

    @Override
    @SuppressWarnings("boxing")
    public String createProvincesFromFile(ArrayList<String> aList) {
        // error holds a message key, optionally followed by * and the offending country or line;
        // the empty string means success.
        String error = "";
        PCountry country = null;
        String c = "";
        String name = "";
        String abbrev = "";
        String note = "";
        Integer i = 0;

        // VALIDATE!
        if (aList.size() > 0) {
            // The first line must contain provinces#, otherwise the whole list is rejected with a
            // format key; lines containing it are skipped as headers.
            if (aList.get(0).indexOf("provinces#") < 0) {
                error = "country.error.format";
            } else {
                for (String s : aList) {
                    s = s.trim();
                    // Blank lines, after trimming, are skipped in both passes.
                    if (s.indexOf("provinces#") < 0 && !s.matches("")) {
                        c = GeneralUtils.getSubStr(s, 1, "/").trim();
                        name = GeneralUtils.getSubStr(s, 2, "/").trim();

                        country = countryManager.getPCountryByName(c);
                        // Checking continues after an error, so only the last problem found is
                        // reported.
                        if (country == null) {
                            error = "country.error.countryNotFound*" + c;
                        } else {
                            if (getPProvinceByNameCountry(name,
                                    country.getCountryId()) != null) {
                                error = "country.error.duplicated*" + s;
                            } else {
                                i++;
                            }
                        }
                    }
                }
            }
        }
        // Nothing is written unless every line passed; an empty list returns the empty string
        // without writes.
        if (!error.matches("")) {
            return error;
        }

        // Second pass: each country was found during checking, so its lookup is expected to
        // succeed here.
        for (String s : aList) {
            s = s.trim();
            if (s.indexOf("provinces#") < 0 && !s.matches("")) {
                // getting the fields
                c = GeneralUtils.getSubStr(s, 1, "/").trim();
                name = GeneralUtils.getSubStr(s, 2, "/").trim();
                abbrev = GeneralUtils.getSubStr(s, 3, "/").trim();
                note = GeneralUtils.getSubStr(s, 4, "/").trim();

                country = countryManager.getPCountryByName(c);
                // Checked again before each create, so a province already stored for that country
                // is skipped rather than duplicated.
                if (getPProvinceByNameCountry(name, country.getCountryId()) == null) {
                    PProvince pP = new PProvince();
                    pP.setCountryId(country);
                    pP.setName(name);
                    // The regex matches exactly the two characters backslash and N, which are
                    // stored as a null abbreviation; any other value, including empty, is kept.
                    if (abbrev.matches("\\\\N")) {
                        pP.setAbbreviation(null);
                    } else {
                        pP.setAbbreviation(abbrev);
                    }
                    pP.setNote(note);
                    createProvince(pP);
                }
            }
        }
        return error;
    }

    @SuppressWarnings({ "unchecked", "boxing" })
    @Override
    public List<PProvince> getAllPProvince() {
        List<Province> lP = provinceHome.createCriteria().list();
        List<PProvince> aPP = new ArrayList<PProvince>();
        for (Province p : lP) {
            aPP.add(pProvinceFactory(p));
        }
        return aPP;
    }

    @SuppressWarnings({ "unchecked", "boxing" })
    @Override
    public Map<String, Integer> getProvinceMap() {
        List<Province> lP = provinceHome.createCriteria().list();
        // Keys are country name, >, province name; the case-insensitive order means two keys
        // differing only in case share one entry, the later province overwriting the earlier.
        Map<String, Integer> m = new TreeMap<String, Integer>(
                String.CASE_INSENSITIVE_ORDER);
        for (Province p : lP) {
            m.put(p.getCountryId().getName() + ">" + p.getName(),
                    p.getProvinceId());
        }
        return m;
    }

    @SuppressWarnings({ "unchecked", "boxing" })
    @Override
    public List<PProvince> getPProvinceByName(String name) {
        List<Province> lP = provinceHome.createCriteria()
                .add(Restrictions.eq("name", name)).list();
        List<PProvince> aPP = new ArrayList<PProvince>();
        for (Province p : lP) {
            aPP.add(pProvinceFactory(p));
        }
        return aPP;
    }

    @SuppressWarnings({ "unchecked", "boxing" })
    @Override
    public Map<String, Integer> getProvinceMapByCountryId(Integer id) {
        List<Province> lP = provinceHome.createCriteria()
                .add(Restrictions.eq("countryId.countryId", id)).list();

        Map<String, Integer> m = new TreeMap<String, Integer>(
                String.CASE_INSENSITIVE_ORDER);
        for (Province p : lP) {
            m.put(p.getName(), p.getProvinceId());
        }
        // A non-empty map also gets an entry from the empty string to 0, which sorts first; a
        // country with no provinces yields an empty map.
        if (m.size() > 0) {
            m.put("", 0);
        }
        return m;
    }

    @SuppressWarnings("boxing")
    public static PProvince pProvinceFactory(Province p){
        // A null province yields an empty PProvince rather than null, unlike getPProvinceById,
        // which returns null.
        if (p == null) {
            return new PProvince();
        } else {
            PCountry pC = CountryManager.pCountryFactory(p.getCountryId());
            return new PProvince(p.getProvinceId(), pC, p.getName(),
                    p.getNote(), p.getAbbreviation(), p.getLastModified());
        }
    }
    
    public EntityHome<Province> getProvinceHome() {
        return provinceHome;
    }

    public void setProvinceHome(EntityHome<Province> provinceHome) {
        this.provinceHome = provinceHome;
    }

    public EntityHome<Country> getCountryHome() {
        return countryHome;
    }

    public void setCountryHome(EntityHome<Country> countryHome) {
        this.countryHome = countryHome;
    }

    public CountryManagementI getCountryManager() {
        return countryManager;
    }

    public void setCountryManager(CountryManagementI countryManager) {
        this.countryManager = countryManager;
    }

    /**
     * Province is the entity class this manager reports to its superclass.
     */
    @Override
    protected Class<Province> getBaseClass() {
        return Province.class;
    }
}
