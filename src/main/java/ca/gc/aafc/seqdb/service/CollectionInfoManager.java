/*
 * Keeps CollectionInfo entities in step with PCollectionInfo presentation objects through thirty
 * descriptive fields and a link to a Protocol. Both add paths and update rely on copy to move the
 * fields from presentation object to entity. Add and update by presentation object go through
 * saveCollectionInfo, which also resolves the protocol by id and stores with attachDirty. The
 * overload with separate arguments builds a presentation object, copies it and persists it with
 * the Protocol entity it is given. compareCollection reports which fields of two presentation
 * objects differ, and setSessionFactory must be called before any other method because it creates
 * both homes.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.CollectionInfo;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.interfaces.CollectionInfoManagementI;
import ca.gc.aafc.seqdb.presentation.PCollectionInfo;
import ca.gc.aafc.seqdb.presentation.PProtocol;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/**
 * Manager for the CollectionInfo class. Add and update take a null collection info as none and
 * return null.
 */
public class CollectionInfoManager extends SequenceDBManager implements CollectionInfoManagementI {

    /**
     * Both homes are created in setSessionFactory and stay null until then.
     */
    private EntityHome<CollectionInfo> collectionHome;
    private EntityHome<Protocol> protocolHome;

    public CollectionInfoManager() {
        this(true);
    }

    /**
     * With init false no home exists, so setSessionFactory must be called before any other method.
     */
    public CollectionInfoManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        collectionHome = new EntityHome<CollectionInfo>(new CollectionInfo());
        protocolHome = new EntityHome<Protocol>(new Protocol());
        collectionHome.setSessionFactory(fact);
        protocolHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object of the collection info, whose protocol carries its id only;
     *         null for null
     */
    public static PCollectionInfo pCollectionFactory(CollectionInfo c) {
        if (c == null) {
            return null;
        }
        PProtocol protocol = null;
        // Only the protocol id is carried, in a new PProtocol; the rest of the protocol is left
        // out.
        if (c.getCollectionProtocol() != null) {
            protocol = new PProtocol();
            protocol.setId(c.getCollectionProtocol().getId());
        }
        // The protocol and the last modified value are the final two arguments; the last modified
        // value is passed through unchanged.
        return new PCollectionInfo(c.getCollectionId(), c.getContinent(), c.getCountry(),
                c.getProvince(), c.getRegion(), c.getCity(), c.getSite(), c.getLatitude(),
                c.getLongitude(), c.getSector(), c.getElevation(), c.getGpsSource(), c.getCollector(),
                c.getYear(), c.getMonth(), c.getDay(), c.getNotes(), c.getDepth(), c.getEventTime(),
                c.getPreparations(), c.getEndYear(), c.getEndMonth(), c.getEndDay(), c.getHabitat(),
                c.getSampleSource(), c.getBasinName(), c.getRiverStreamName(), c.getStreamOrder(),
                c.getSiteCodes(), c.getAirTemperature(), c.getEcoRegions(),
                protocol, c.getLastModified());
    }

    @Override
    public CollectionInfo addCollectionInfo(PCollectionInfo pCollectionInfo) {
        if (pCollectionInfo == null) {
            return null;
        }
        // A new entity is stored through attachDirty in saveCollectionInfo, not persist, and the
        // entity itself is returned.
        return saveCollectionInfo(new CollectionInfo(), pCollectionInfo);
    }

    @Override
    public PCollectionInfo addCollectionInfo(String continent, String country, String province,
            String region, String city, String site, String latitude, String longitude,
            String sector, String elevation, String gpsSource, String collector, String year,
            String month, String day, String notes, String depth, String eventTime,
            String preparations, String endYear, String endMonth, String endDay, String habitat,
            String sampleSource, String basinName, String riverStreamName, Integer streamOrder,
            String siteCodes, String airTemperature, String ecoRegions,
            Protocol collectionProtocol) {
        // The id, protocol and last modified value are left null; the protocol is given as an
        // entity and set directly, without a lookup.
        PCollectionInfo p = new PCollectionInfo(null, continent, country, province, region, city,
                site, latitude, longitude, sector, elevation, gpsSource, collector, year, month, day,
                notes, depth, eventTime, preparations, endYear, endMonth, endDay, habitat, sampleSource,
                basinName, riverStreamName, streamOrder, siteCodes, airTemperature, ecoRegions, null,
                null);
        CollectionInfo c = new CollectionInfo();
        copy(c, p);
        c.setCollectionProtocol(collectionProtocol);
        collectionHome.persist(c);
        // Unlike the other overload, this one returns a presentation object.
        return pCollectionFactory(c);
    }

    /**
     * A collection info without an id is added.
     */
    @Override
    public CollectionInfo updateCollectionInfo(PCollectionInfo pCollectionInfo) {
        if (pCollectionInfo == null) {
            return null;
        }
        // With an id, the stored entity is fetched and its fields are all overwritten, nulls
        // included.
        return saveCollectionInfo(pCollectionInfo.getId() == null ? new CollectionInfo()
                : collectionHome.findById(pCollectionInfo.getId()), pCollectionInfo);
    }

    /**
     * The protocol is looked up by the id of the presentation object's protocol.
     */
    private CollectionInfo saveCollectionInfo(CollectionInfo c, PCollectionInfo p) {
        copy(c, p);
        // The protocol is resolved by id, and a null protocol removes the link.
        c.setCollectionProtocol(p.getCollectionProtocol() == null ? null
                : protocolHome.findById(p.getCollectionProtocol().getId()));
        // attachDirty stores the new entity as well as an existing one.
        collectionHome.attachDirty(c);
        return c;
    }

    /**
     * Copies all fields but the id, protocol and last modified value, which callers handle.
     */
    private void copy(CollectionInfo c, PCollectionInfo p) {
        c.setContinent(p.getContinent());
        c.setCountry(p.getCountry());
        c.setProvince(p.getProvince());
        c.setRegion(p.getRegion());
        c.setCity(p.getCity());
        c.setSite(p.getSite());
        c.setLatitude(p.getLatitude());
        c.setLongitude(p.getLongitude());
        c.setSector(p.getSector());
        c.setElevation(p.getElevation());
        c.setGpsSource(p.getGpsSource());
        c.setCollector(p.getCollector());
        c.setYear(p.getYear());
        c.setMonth(p.getMonth());
        c.setDay(p.getDay());
        c.setNotes(p.getNotes());
        c.setDepth(p.getDepth());
        c.setEventTime(p.getEventTime());
        c.setPreparations(p.getPreparations());
        c.setEndYear(p.getEndYear());
        c.setEndMonth(p.getEndMonth());
        c.setEndDay(p.getEndDay());
        c.setHabitat(p.getHabitat());
        c.setSampleSource(p.getSampleSource());
        c.setBasinName(p.getBasinName());
        c.setRiverStreamName(p.getRiverStreamName());
        c.setStreamOrder(p.getStreamOrder());
        c.setSiteCodes(p.getSiteCodes());
        c.setAirTemperature(p.getAirTemperature());
        c.setEcoRegions(p.getEcoRegions());
    }

    /**
     * A field is compared only when the database value is not null; the protocol is not compared.
     *
     * @return the names of the fields that differ, each preceded by a space; "" when none
     */
    @Override
    public String compareCollection(PCollectionInfo db, PCollectionInfo exported) {
        // For example, a database country of Canada against an exported canada, with a null
        // database notes value, gives " Country" alone; the names follow the order of the fields
        // here.
        String errors = "";
        errors += compareField(db.getContinent(), exported.getContinent(), " Continent");
        errors += compareField(db.getCountry(), exported.getCountry(), " Country");
        errors += compareField(db.getProvince(), exported.getProvince(), " Province");
        errors += compareField(db.getRegion(), exported.getRegion(), " Region");
        errors += compareField(db.getCity(), exported.getCity(), " City");
        errors += compareField(db.getSite(), exported.getSite(), " Site");
        errors += compareField(db.getLatitude(), exported.getLatitude(), " Latitude");
        errors += compareField(db.getLongitude(), exported.getLongitude(), " Longitude");
        errors += compareField(db.getSector(), exported.getSector(), " Sector");
        errors += compareField(db.getElevation(), exported.getElevation(), " Elevation");
        errors += compareField(db.getGpsSource(), exported.getGpsSource(), " GPS Source");
        errors += compareField(db.getCollector(), exported.getCollector(), " Collector");
        errors += compareField(db.getYear(), exported.getYear(), " Year");
        errors += compareField(db.getMonth(), exported.getMonth(), " Month");
        errors += compareField(db.getDay(), exported.getDay(), " Day");
        errors += compareField(db.getNotes(), exported.getNotes(), " Notes");
        errors += compareField(db.getDepth(), exported.getDepth(), " Depth");
        errors += compareField(db.getEventTime(), exported.getEventTime(), " Event Time");
        errors += compareField(db.getPreparations(), exported.getPreparations(), " Preparations");
        errors += compareField(db.getEndYear(), exported.getEndYear(), " End Year");
        errors += compareField(db.getEndMonth(), exported.getEndMonth(), " End Month");
        errors += compareField(db.getEndDay(), exported.getEndDay(), " End Day");
        errors += compareField(db.getHabitat(), exported.getHabitat(), " Habitat");
        errors += compareField(db.getSampleSource(), exported.getSampleSource(), " Sample Source");
        errors += compareField(db.getBasinName(), exported.getBasinName(), " Basin Name");
        errors += compareField(db.getRiverStreamName(), exported.getRiverStreamName(), " River Stream Name");
        errors += compareField(db.getStreamOrder(), exported.getStreamOrder(), " Stream Order");
        errors += compareField(db.getSiteCodes(), exported.getSiteCodes(), " Site Codes");
        errors += compareField(db.getAirTemperature(), exported.getAirTemperature(), " Air Temperature");
        errors += compareField(db.getEcoRegions(), exported.getEcoRegions(), " Eco Regions");
        return errors;
    }

    /**
     * @return name, preceded by a space, when the database value is set and differs from the
     *         exported one, else ""
     */
    static String compareField(Object dbValue, Object exportedValue, String name) {
        // equals compares by value, so an Integer stream order matches an equal Integer; an
        // exported null against a set database value counts as a difference.
        if (dbValue != null && !dbValue.equals(exportedValue)) {
            return name;
        }
        return "";
    }

    @Override
    public List<PCollectionInfo> getPCollectionInfosByProtocol(PProtocol pProtocol) {
        List<PCollectionInfo> result = new ArrayList<PCollectionInfo>();
        // Filters on the property path collectionProtocol.id, matching the presentation protocol's
        // id.
        for (Object c : collectionHome.createCriteria()
                .add(Restrictions.eq("collectionProtocol.id", pProtocol.getId())).list()) {
            result.add(pCollectionFactory((CollectionInfo) c));
        }
        return result;
    }

    @Override
    protected Class getBaseClass() {
        return CollectionInfo.class;
    }
}
