/*
 * Converts between LabelFormat entities and PLabelFormat presentation objects, and carries out
 * their create, read, update, delete, count and paged listing through one EntityHome. The session
 * factory set on the manager is handed to that home when the home is built, so every query here
 * runs against whichever factory was set last. Entities come in from the home, are edited or
 * persisted, and go back out through pLabelFormatFactory, which gives a blank PLabelFormat for
 * null. Count and page queries start from a Criteria made by the home and pass the filters, and
 * for pages also the sort, to the inherited addSortAndFilterCriteria.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.LabelFormat;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.LabelFormatManagementI;
import ca.gc.aafc.seqdb.presentation.PLabelFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;

/**
 * Manager for the LabelFormat class. Handles all persistence duties.
 * 
 */
public class LabelFormatManager extends SequenceDBManager implements LabelFormatManagementI {

    // handles all database activities related to LabelFormat table
    private EntityHome<LabelFormat> labelFormatHome;

    /**
     * Builds a ready manager by taking the init path with true.
     */
    public LabelFormatManager() {
        this(true);
    }

    /**
     * With false no session factory is set and labelFormatHome stays null, so setSessionFactory
     * must be called before any data method.
     */
    public LabelFormatManager(boolean init) {
        if(init) init();
    }

    /**
     * A new home is built on every call, so a home put in with setLabelFormatHome is replaced the
     * next time the session factory is set.
     */
    private void createHomeObject() {
        labelFormatHome = new EntityHome<LabelFormat>(new LabelFormat());
        labelFormatHome.setSessionFactory(fact);
    }

    private void init() {
        setSessionFactory(createOrGetTestSessionFactory());
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // The factory is stored before the home is built because createHomeObject reads fact.
        fact = sessionFactory;
        createHomeObject();
    }

    /* entity home get/set */

    public EntityHome<LabelFormat> getLabelFormatHome() {
        return labelFormatHome;
    }

    /**
     * A later call to setSessionFactory overwrites the home given here.
     */
    public void setLabelFormatHome(EntityHome<LabelFormat> labelFormatHome) {
        this.labelFormatHome = labelFormatHome;
    }

    /* --------------------------------------------------- */

    /* LabelFormat */

    /**
     * Produces a PLabelFormat based on the given LabelFormat.
     * @param labelFormat
     * @return a PLabelFormat, blank if labelFormat is null
     */
    public static PLabelFormat pLabelFormatFactory(LabelFormat labelFormat) {
        // A null entity yields an empty PLabelFormat rather than null, so callers get an object
        // either way.
        if (labelFormat == null) {
            return new PLabelFormat();
        }

        return new PLabelFormat(labelFormat.getLabelFormatId(),
                labelFormat.getLabelFormatName(),
                labelFormat.getRibbonType(),
                labelFormat.getDescription(),
                labelFormat.getLastModified());
    }

    @Override
    public PLabelFormat addLabelFormat(PLabelFormat pLabelFormat) {

        // Only name, ribbon type and description are copied; the id and last-modified value of the
        // incoming object are not used, so a new entity is saved.
        LabelFormat labelFormat = new LabelFormat();

        labelFormat.setDescription(pLabelFormat.getDescription());
        labelFormat.setLabelFormatName(pLabelFormat.getLabelFormatName());
        labelFormat.setRibbonType(pLabelFormat.getRibbonType());

        // persistLabelFormat throws before any write when the name is null; the returned object is
        // built from the persisted entity.
        return pLabelFormatFactory(persistLabelFormat(labelFormat));
    }

    @Override
    public PLabelFormat updateLabelFormat(PLabelFormat updatedLabelFormat) {
        // The stored row is loaded by id and changed in place; its id and last-modified value are
        // kept and only the three editable fields are overwritten.
        LabelFormat labelFormat = getLabelFormatHome().findById(updatedLabelFormat.getId());
        labelFormat.setLabelFormatName(updatedLabelFormat.getLabelFormatName());
        labelFormat.setRibbonType(updatedLabelFormat.getRibbonType());
        labelFormat.setDescription(updatedLabelFormat.getDescription());
        // This goes to the private overload below, chosen by its LabelFormat argument type.
        return pLabelFormatFactory(updateLabelFormat(labelFormat));
    }

    /**
     * Handles the persistence of updated LabelFormat data
     * @param labelFormat
     *            updated LabelFormat data to persist
     * @return updated LabelFormat
     */
    private LabelFormat updateLabelFormat(LabelFormat labelFormat) {

        getLabelFormatHome().attachDirty(labelFormat);
        return labelFormat;
    }

    /**
     * Handles the persistence of the specified LabelFormat
     * @param labelFormat
     *            LabelFormat to persist
     * @return persisted LabelFormat
     */
    private LabelFormat persistLabelFormat(LabelFormat labelFormat) {

        // The name is the only field checked here; description and ribbon type may be null.
        if (labelFormat.getLabelFormatName() == null) {
            throw new RuntimeException("Tried to persist a LabelFormat without a Name");
        }
        getLabelFormatHome().persist(labelFormat);

        return labelFormat;
    }

    @Override
    public void removeLabelFormat(PLabelFormat pLabelFormat) {
        // The entity is loaded first so the home deletes the instance found for that id.
        LabelFormat labelFormat = getLabelFormatHome().findById(pLabelFormat.getId());
        getLabelFormatHome().delete(labelFormat);
    }

    @Override
    public PLabelFormat getLabelFormatByID(Integer id) {
        LabelFormat labelFormat = getLabelFormatHome().findById(id);
        // Unlike getLabelFormatByName, a missing row gives null here, not a blank object.
        if (labelFormat == null) {
            return null;
        }
        return pLabelFormatFactory(labelFormat);
    }

    @Override
    public LabelFormat getLabelFormat(PLabelFormat pLabelFormat) {
        // A null argument returns null without any lookup.
        if (pLabelFormat == null) {
            return null;
        }
        return getLabelFormatHome().findById(pLabelFormat.getId());
    }

    @Override
    protected Class getBaseClass() {
        return LabelFormat.class;
    }

    @Override
    public int getLabelFormatCount(Map<String, String> filters)  throws FilterException {
        Criteria criteria = labelFormatHome.createCriteria();
        // The row-count projection makes the query return a single number instead of entities.
        criteria.setProjection(Projections.rowCount());
        // No sort column and order 0 are passed because sorting cannot change a count; only the
        // filters narrow it.
        addSortAndFilterCriteria(null, 0, filters, criteria);
        LOGGER.debug(criteria.toString());
        // The count is the first and only list element; going through toString keeps the parse
        // independent of the numeric type the query returns.
        return Integer.parseInt(criteria.list().get(0).toString());
    }

    @Override
    public int getLabelFormatCount(List<FilterUnit> filters)  throws FilterException {
        // Same count as the map-based overload, with the filters given as FilterUnit objects.
        Criteria criteria = labelFormatHome.createCriteria();
        criteria.setProjection(Projections.rowCount());
        addSortAndFilterCriteria(null, 0, filters, criteria);
        LOGGER.debug(criteria.toString());
        return Integer.parseInt(criteria.list().get(0).toString());

    }
    @Override
    public List<PLabelFormat> getPLabelFormats(int startingRecord, int pageSize, String sortColumn, int sortOrder, List<FilterUnit> filters)  throws FilterException {
        Criteria criteria = labelFormatHome.createCriteria();
        // Paging example: startingRecord 20 and pageSize 10 skip the first 20 matching rows and
        // return at most the next 10.
        criteria.setMaxResults(pageSize);
        criteria.setFirstResult(startingRecord);
        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);

        // pageSize only sets the starting capacity of the list; a negative pageSize makes this
        // constructor throw IllegalArgumentException.
        List<PLabelFormat> labelFormats = new ArrayList<PLabelFormat>(pageSize);
        for (Object p : criteria.list()) {
            labelFormats.add(pLabelFormatFactory((LabelFormat) p));
        }
        return labelFormats;

    }

    /**
     * Interface for Get Method for LabelFormat.
     * 
     * @return a List containing all LabelFormats as PLabelFormat
     */
    @Override
    public List<PLabelFormat> getLabelFormats() {
        // No field of the example is set, so no field value narrows the lookup.
        LabelFormat example = new LabelFormat();
        List<LabelFormat> dbLabelFormats = getLabelFormatHome().findByExample(example);

        List<PLabelFormat> labelFormats = new ArrayList<PLabelFormat>();
        for (LabelFormat p : dbLabelFormats) {
            labelFormats.add(pLabelFormatFactory(p));
        }
        return labelFormats;
    }

    /**
     * Get the labelFormat that matches name.
     * 
     * @param name
     *            to match labelFormat search on
     * @throws IllegalArgumentException
     *             on null name
     * @throws RuntimeException
     *             on multiple LabelFormats found, indicates a violation of the unique
     *             name key design
     * @return PLabelFormat for name, or a blank PLabelFormat if not found
     */
    @Override
    public PLabelFormat getLabelFormatByName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        LabelFormat example = new LabelFormat();
        // Only the name is set on the example, so the match is on name alone.
        example.setLabelFormatName(name);
        List<LabelFormat> labelFormats = getLabelFormatHome().findByExample(example);
        // More than one match is treated as a broken unique-name rule and stops with an exception
        // instead of picking one.
        if (labelFormats.size() > 1) {
            throw new RuntimeException(
                    "Unique constraint violated, should never be more than one labelFormat with the same name: " + name);
        }
        LabelFormat p = (labelFormats.size() > 0 ? labelFormats.get(0) : null);
        if (p == null) {
            LOGGER.debug("labelFormat not found with name: " + name);
        }
        // When nothing matched, p is null and the factory gives a blank PLabelFormat, so callers
        // must test the returned fields rather than test for null.
        return pLabelFormatFactory(p);
    }

    /**
     * Creates a new PLabelFormat object based on the LabelFormat object given.
     * 
     * @param lT
     * 
     * @return PLabelFormat built from lT, blank if lT is null.
     */
    protected static PLabelFormat labelFormatFactory(LabelFormat lT) {
        // Builds the same PLabelFormat as pLabelFormatFactory, from the same five fields.
        if (lT == null) {
            return new PLabelFormat(); // Blank
        }
        return new PLabelFormat(lT.getLabelFormatId(), lT.getLabelFormatName(),
                lT.getRibbonType(), lT.getDescription(),lT.getLastModified());
    }

}
