/*
 * Stores, updates, deletes and queries export templates through one entity home bound to the
 * manager's session factory. Setting the session factory, either directly or through the default
 * constructor, builds that home. The write methods hand the entity straight to the home and return
 * the same instance. The queries filter templates by group id and, optionally, by export type.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityExportTemplate;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.interfaces.EntityExportManagerI;

import java.util.List;
import java.util.Objects;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

public class EntityExportManager extends SequenceDBManager implements EntityExportManagerI {
    private EntityHome<EntityExportTemplate> entityExportTemplateHome;

    public EntityExportManager(){
        this(true);
    }

    /**
     * With false, the home stays null until setSessionFactory is called.
     */
    public EntityExportManager(boolean init){
        if(init){
            init();
        }
    }

    private void init(){
        setSessionFactory(createOrGetTestSessionFactory());
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory){
        // fact must be set first because createHomeObject binds the new home to it.
        this.fact = sessionFactory;
        createHomeObject();
    }

    private void createHomeObject(){
        entityExportTemplateHome = new EntityHome<>(new EntityExportTemplate());

        entityExportTemplateHome.setSessionFactory(fact);
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected Class getBaseClass() {
        return EntityExportManager.class;
    }

    //EntityExportTemplate functions
    @Override
    public EntityExportTemplate addEntityExportTemplate(EntityExportTemplate entityExportTemplate) {
        // Returns the same instance that was passed in, after it has been persisted.
        entityExportTemplateHome.persist(entityExportTemplate);

        return entityExportTemplate;
    }

    @Override
    public EntityExportTemplate deleteEntityExportTemplate(EntityExportTemplate entityExportTemplate) {
        entityExportTemplateHome.delete(entityExportTemplate);

        return entityExportTemplate;
    }

    @Override
    public EntityExportTemplate updateEntityExportTemplate(EntityExportTemplate entityExportTemplate) {
        entityExportTemplateHome.attachDirty(entityExportTemplate);

        return entityExportTemplate;
    }

    @Override
    public List<EntityExportTemplate> getEntityExportTemplates() {
        // Returns all templates, with no filter or ordering applied.
        return entityExportTemplateHome.createCriteria().list();
    }

    @Override
    public List<EntityExportTemplate> getEntityExportTemplatesByGroup(int groupID) {
        Criteria crit = entityExportTemplateHome.createCriteria();
        // Matches on the id of the associated group; groupID is a primitive int, so it can never
        // be null.
        crit.add(Restrictions.eq("group.id", groupID));

        return crit.list();
    }

    @Override
    public List<EntityExportTemplate> getEntityExportTemplatesByGroupAndType(int groupID, EntityExportTemplate.ExportType type) {
        // The two restrictions are combined with AND, so a template must match both the group and
        // the type.
        return entityExportTemplateHome.createCriteria()
                .add(Restrictions.eq("group.id", groupID))
                .add(Restrictions.eq("type", type))
                .list();
    }

    @Override
    public EntityExportTemplate getEntityExportTemplateByID(Integer id) {
        // A null id throws NullPointerException with this message before any lookup runs.
        Objects.requireNonNull(id, "id cannot be null");

        return entityExportTemplateHome.findById(id);
    }
}
