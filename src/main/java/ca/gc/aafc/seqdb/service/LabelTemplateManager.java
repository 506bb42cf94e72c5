/*
 * Converts between LabelTemplate entities and PLabelTemplate presentation objects, and carries out
 * their create, read, update, delete, count and paged listing. A template points to a
 * BarcodeableMap, a LabelFormat and an optional Group, so the manager keeps four EntityHome
 * objects, all built on the same session factory, and loads each referenced entity from its id
 * before saving. Outgoing objects are assembled by pLabelTemplateFactory, which reuses the group,
 * barcodeable map and label format factories of the other managers. Count and page queries are
 * both limited to the caller's group ids with the same restriction, so a count matches the rows
 * that can be paged.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.BarcodeableMap;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.LabelFormat;
import ca.gc.aafc.seqdb.entities.LabelTemplate;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.LabelTemplateManagementI;
import ca.gc.aafc.seqdb.presentation.PBarcodeableMap;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PLabelFormat;
import ca.gc.aafc.seqdb.presentation.PLabelTemplate;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Manager for the LabelTemplate class. Uses hibernate for persistence purposes
 */
public class LabelTemplateManager extends SequenceDBManager implements LabelTemplateManagementI{

    // handles all database activities related to LabelTemplate table
    private EntityHome<LabelTemplate> labelTemplateHome;
    // handles all database activities related to BarcodeableMap table
    private EntityHome<BarcodeableMap> barcodeableMapHome;
    // handles all database activities related to LabelFormat table
    private EntityHome<LabelFormat> labelFormatHome;
    // handles all database activities related to Group table
    private EntityHome<Group> groupHome;
    
    /**
     * Takes the init path with true, so the four homes are ready on return.
     */
    public LabelTemplateManager() {
        this(true);
    }
    
    /**
     * With false the homes stay null until setSessionFactory is called.
     */
    public LabelTemplateManager(boolean init) {
        if(init) init();
    }
    
    /**
     * All four homes are rebuilt here, so any home given through a setter is replaced whenever the
     * session factory is set again.
     */
    private void createHomeObject() {
        labelTemplateHome = new EntityHome<LabelTemplate>(new LabelTemplate());
        barcodeableMapHome = new EntityHome<BarcodeableMap>(new BarcodeableMap());
        labelFormatHome = new EntityHome<LabelFormat>(new LabelFormat());
        groupHome = new EntityHome<Group>(new Group());

        // Each home gets the same factory, so the lookups of referenced entities and the template
        // save use one factory.
        labelTemplateHome.setSessionFactory(fact);
        barcodeableMapHome.setSessionFactory(fact);
        labelFormatHome.setSessionFactory(fact);
        groupHome.setSessionFactory(fact);
    }

    private void init() {
        setSessionFactory(createOrGetTestSessionFactory());
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // fact must be set before createHomeObject, which reads it.
        fact = sessionFactory;
        createHomeObject();
    }
    
    /* entity home get/set */

    public EntityHome<LabelTemplate> getLabelTemplateHome() {
        return labelTemplateHome;
    }

    public void setLabelTemplateHome(EntityHome<LabelTemplate> labelTemplateHome) {
        this.labelTemplateHome = labelTemplateHome;
    }
    public EntityHome<BarcodeableMap> getBarcodeableMapHome() {
        return barcodeableMapHome;
    }

    public void setBarcodeableMapHome(EntityHome<BarcodeableMap> barcodeableMapHome) {
        this.barcodeableMapHome = barcodeableMapHome;
    }
    public EntityHome<Group> getGroupHome() {
        return groupHome;
    }

    public void setGroupHome(EntityHome<Group> groupHome) {
        this.groupHome = groupHome;
    }

    public EntityHome<LabelFormat> getLabelFormatHome() {
        return labelFormatHome;
    }

    public void setLabelFormatHome(EntityHome<LabelFormat> labelFormatHome) {
        this.labelFormatHome = labelFormatHome;
    }
    /* --------------------------------------------------- */

    
    /* LabelTemplate */
    /**
     * Produces a PLabelTemplate based on the given LabelTemplate.
     * @param labelTemplate
     * @return a PLabelTemplate, blank if labelTemplate is null
     */
    public static PLabelTemplate pLabelTemplateFactory(LabelTemplate labelTemplate) {
        // A null template gives a blank PLabelTemplate, not null.
        if (labelTemplate == null) {
            return new PLabelTemplate();
        }
        PGroup group = null;
        // The group is optional; without one, the result's group stays null.
        if (labelTemplate.getGroup() != null) {
            group = GroupManager.groupFactory(labelTemplate.getGroup());
        }
        // The map and format are passed on even when null; LabelFormatManager.pLabelFormatFactory
        // turns a null format into a blank PLabelFormat.
        PBarcodeableMap barcodeableMap = BarcodeableMapManager.pBarcodeableMapFactory(labelTemplate.getBarcodeableMap());
        PLabelFormat labelFormat = LabelFormatManager.pLabelFormatFactory(labelTemplate.getLabelFormat()); 

        PLabelTemplate pLabelTemplate = new PLabelTemplate(labelTemplate.getLabelTemplateId(),labelTemplate.getLabelTemplateName(),labelTemplate.getDescription(),
                labelTemplate.getLabelFile(),barcodeableMap, labelFormat,labelTemplate.getLastModified());
        // The group is set after construction because the constructor takes no group.
        pLabelTemplate.setGroup(group);
        
        return pLabelTemplate;
    }
    @Override
    public PLabelTemplate addLabelTemplate(PLabelTemplate pLabelTemplate) {
        // The barcodeable map and the label format must already be stored: each is looked up by
        // the id carried on its presentation object, and a missing id stops the add before
        // anything is written.
        PBarcodeableMap pBarcodeableMap = pLabelTemplate.getBarcodeableMap();
        BarcodeableMap barcodeableMap = null;
        if(pBarcodeableMap.getId() == null) {
            throw new RuntimeException("BarcodeableMap doesn't have an id");
        }else{
            barcodeableMap = getBarcodeableMapHome().findById(pBarcodeableMap.getId());
        }
        PLabelFormat pLabelFormat =  pLabelTemplate.getLabelFormat();
        LabelFormat labelFormat = null;
        if(pLabelFormat.getId() == null) {
            throw new RuntimeException("LabelFormat doesn't have an id");
        }else{
            labelFormat = getLabelFormatHome().findById(pLabelFormat.getId());
        }
        Group group = null;
        if(pLabelTemplate.getGroup() != null) {
            // The group is looked up only when one is given; otherwise the template is saved with
            // no group.
            group = groupHome.findById(pLabelTemplate.getGroup().getId());
        }
     
        // The new entity gets its fields only from the incoming object and the loaded references;
        // the incoming id is not copied, so a new entity is saved.
        LabelTemplate labelTemplate = new LabelTemplate();
        labelTemplate.setBarcodeableMap(barcodeableMap);
        labelTemplate.setLabelTemplateName(pLabelTemplate.getLabelTemplateName());
        labelTemplate.setDescription(pLabelTemplate.getDescription());
        labelTemplate.setLabelFile(pLabelTemplate.getLabelFile());
        labelTemplate.setLabelFormat(labelFormat);
        labelTemplate.setGroup(group);
        
        // persistLabelTemplate rejects a null name; the result is rebuilt from the persisted
        // entity.
        return pLabelTemplateFactory(persistLabelTemplate(labelTemplate));
    }

    @Override
    public PLabelTemplate updateLabelTemplate(PLabelTemplate updatedLabelTemplate) {
        // The stored template is loaded by id and edited in place.
        LabelTemplate labelTemplate = getLabelTemplateHome().findById(
                updatedLabelTemplate.getId());
        // The map and format are loaded again from their ids on every update, so changing either
        // id on the presentation object points the template at another map or format.
        BarcodeableMap barcodeableMap = getBarcodeableMapHome().findById(updatedLabelTemplate.getBarcodeableMap().getId());
        Group group = null;
        if(updatedLabelTemplate.getGroup() != null) {
            group = groupHome.findById(updatedLabelTemplate.getGroup().getId());
        }
        labelTemplate.setBarcodeableMap(barcodeableMap);
        labelTemplate.setLabelTemplateName(updatedLabelTemplate.getLabelTemplateName());
        labelTemplate.setDescription(updatedLabelTemplate.getDescription());
        labelTemplate.setLabelFile(updatedLabelTemplate.getLabelFile());
        labelTemplate.setLabelFormat(getLabelFormatHome().findById(updatedLabelTemplate.getLabelFormat().getId()));
        // A null group in the update clears the template's group.
        labelTemplate.setGroup(group);

        // Goes to the private overload that takes a LabelTemplate.
        return pLabelTemplateFactory(updateLabelTemplate(labelTemplate));
    }
    
    /**
     * Handles the persistence of updated labelTemplate data
     * 
     * @param labelTemplate
     *            updated LabelTemplate data to persist
     * 
     * @return updated LabelTemplate
     * 
     */
    private LabelTemplate updateLabelTemplate(LabelTemplate labelTemplate) {

        getLabelTemplateHome().attachDirty(labelTemplate);
        return labelTemplate;
    }
    
    /**
     * Handles the persistence of the specified LabelTemplate
     * 
     * @param labelTemplate
     *            LabelTemplate to persist
     * 
     * @return persisted LabelTemplate
     */
    private LabelTemplate persistLabelTemplate(LabelTemplate labelTemplate) {

        // The name is the only required field checked before saving.
        if (labelTemplate.getLabelTemplateName() == null) {
            throw new RuntimeException("Tried to persist a LabelTemplate without a Name");
        }
        getLabelTemplateHome().persist(labelTemplate);

        return labelTemplate;
    }

    @Override
    public void removeLabelTemplate(PLabelTemplate pLabelTemplate) {
        // The entity for the id is loaded first so the home can delete it.
        LabelTemplate labelTemplate = getLabelTemplateHome().findById(pLabelTemplate.getId());
        getLabelTemplateHome().delete(labelTemplate);
    }

    @Override
    public PLabelTemplate getLabelTemplateByID(Integer id) {
        LabelTemplate labelTemplate = getLabelTemplateHome().findById(id);
        // A missing id returns null, whereas getLabelTemplateByName returns a blank object.
        if (labelTemplate == null) {
            return null;
        }
        return pLabelTemplateFactory(labelTemplate);
    }

    @Override
    protected Class getBaseClass() {
        return LabelTemplate.class;
    }
    @Override
    public int getLabelTemplateCount(List<FilterUnit> filters, List<Integer> groupIds)throws FilterException {
        Criteria criteria = labelTemplateHome.createCriteria();
        // The row-count projection makes the result one number instead of entities.
        criteria.setProjection(Projections.rowCount());
        // The same group restriction as getPLabelTemplates, so the count covers the rows paged.
        criteria.add(Restrictions.in("group.id", groupIds));
        // No sort is applied to a count; the filters only add to the group restriction.
        addSortAndFilterCriteria(null, 0, filters, criteria);
        LOGGER.debug(criteria.toString());
        // The single result is parsed through toString so its numeric type does not matter.
        return Integer.parseInt(criteria.list().get(0).toString());
    }
    @Override
    public List<PLabelTemplate> getPLabelTemplates(int startingRecord, int pageSize, String sortColumn, int sortOrder, List<FilterUnit> filters, List<Integer> groupIds) throws FilterException {
        Criteria criteria = labelTemplateHome.createCriteria();
        // Paging example: startingRecord 40 and pageSize 20 skip the first 40 matching rows and
        // return at most the next 20.
        criteria.setMaxResults(pageSize);
        criteria.setFirstResult(startingRecord);
        
        // Only templates whose group id is in groupIds come back; a template with no group has no
        // group id and does not match.
        criteria.add(Restrictions.in("group.id", groupIds));
        addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
        List<PLabelTemplate> labelTemplates = new ArrayList<PLabelTemplate>();
        // Each row is converted with pLabelTemplateFactory, which also converts its group, map and
        // format.
        for (Object lt : criteria.list()) {
            labelTemplates.add(pLabelTemplateFactory((LabelTemplate) lt));
        }

        return labelTemplates;
    }
    /**
     * Interface for Get Method for LabelTemplate.
     * 
     * @return a List containing all LabelTemplates as PLabelTemplate
     */

    @Override
    public List<PLabelTemplate> getLabelTemplates() {
        // No field of the example is set, so no field value narrows the lookup.
        LabelTemplate example = new LabelTemplate();
        List<LabelTemplate> dbLabelTemplates = getLabelTemplateHome().findByExample(example);

        List<PLabelTemplate> labelTemplates = new ArrayList<PLabelTemplate>();
        for (LabelTemplate p : dbLabelTemplates) {
            labelTemplates.add(pLabelTemplateFactory(p));
        }
        return labelTemplates;
    }

    /**
     * Get the labelTemplate that matches name.
     * 
     * @param name
     *            to match labelTemplate search on
     * @throws IllegalArgumentException
     *             on null name
     * @throws RuntimeException
     *             on multiple LabelTemplates found, indicates a violation of the unique
     *             name key design
     * @return PLabelTemplate for name, or a blank PLabelTemplate if not found
     */
    @Override
    public PLabelTemplate getLabelTemplateByName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        LabelTemplate example = new LabelTemplate();
        // Only the name is set on the example, so the match is on name alone.
        example.setLabelTemplateName(name);
        List<LabelTemplate> labelTemplates = getLabelTemplateHome().findByExample(example);
        // Two or more matches break the unique-name rule and raise an exception instead of picking
        // one.
        if (labelTemplates.size() > 1) {
            throw new RuntimeException(
                    "Unique constraint violated, should never be more than one labelTemplate with the same name: " + name);
        }
        LabelTemplate p = (labelTemplates.size() > 0 ? labelTemplates.get(0) : null);
        if (p == null) {
            LOGGER.debug("LabelTemplate not found with name: " + name);
        }
        // With no match, p is null and the factory returns a blank PLabelTemplate.
        return pLabelTemplateFactory(p);
    }

    @Override
    public List<PLabelTemplate> getLabelTemplatesByBarcodeableMap(PBarcodeableMap barcodeableMap) {
        // A null map is rejected up front; only its id is used for the lookup.
        if (barcodeableMap == null) {
            throw new IllegalArgumentException("barcodeableMap cannot be null");
        }

        // Templates are read from the loaded map's own collection instead of through a separate
        // query.
        BarcodeableMap b = barcodeableMapHome.findById(barcodeableMap.getId());

        // The list is sized to the collection, one entry per template.
        List<PLabelTemplate> labelTemplates = new ArrayList<PLabelTemplate>(b.getLabelTemplates().size());

        for (LabelTemplate l : b.getLabelTemplates()) {
            labelTemplates.add(pLabelTemplateFactory(l));
        }
        return labelTemplates;
    }

}
