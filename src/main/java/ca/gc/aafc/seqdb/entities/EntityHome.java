package ca.gc.aafc.seqdb.entities;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.Type;
/**
 * Generic data access object of one entity class. Every call works in the current session of the
 * session factory, so it must run inside a transaction.
 *
 * @param <T> the entity class
 */
public class EntityHome<T> {

    private final Class<T> entityClass;
    /**
     * Must be set before any other call, or getSession throws NullPointerException.
     */
    private SessionFactory sessionFactory;

    /**
     * @param example an instance of the entity class; only its class is kept
     */
    @SuppressWarnings("unchecked")
    public EntityHome(T example) {
        // getClass gives the runtime class, so a subclass instance fixes the home to that
        // subclass. A null example throws NullPointerException.
        entityClass = (Class<T>) example.getClass();
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    private Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    /**
     * @return the entity with this id, or null when there is none
     */
    public T findById(Integer id) {
        // Session.get does not take a null id, so null is answered here.
        if (id == null) {
            return null;
        }
        return getSession().get(entityClass, id);
    }

    /**
     * Every property set on the example must match, associations included (compared by id);
     * collections are ignored. A blank example gives all rows.
     */
    @SuppressWarnings("unchecked")
    public List<T> findByExample(T example) {
        Criteria criteria = createCriteria();
        ClassMetadata metadata = sessionFactory.getClassMetadata(entityClass);
        // The identifier is not among these names, so an id set on the example is not matched.
        String[] names = metadata.getPropertyNames();
        Type[] types = metadata.getPropertyTypes();
        for (int i = 0; i < names.length; i++) {
            Object value = metadata.getPropertyValue(example, names[i]);
            // A primitive property is never null, so it always adds a restriction, even at 0 or
            // false.
            if (value != null && !types[i].isCollectionType()) {
                criteria.add(Restrictions.eq(names[i], value));
            }
        }
        return criteria.list();
    }

    public void persist(T instance) {
        getSession().persist(instance);
    }

    /**
     * Saves a new instance or updates a stored one.
     */
    public void attachDirty(T instance) {
        // An instance with a null id is treated as new and saved; any other is updated.
        getSession().saveOrUpdate(instance);
    }

    public void delete(T instance) {
        getSession().delete(instance);
    }

    /**
     * @return a criteria on the entity class, with the root alias "this"
     */
    public Criteria createCriteria() {
        return getSession().createCriteria(entityClass);
    }

    /**
     * There is no flush or clear between instances, so all of them stay in the session until the
     * transaction ends.
     */
    public void persistBatch(List<T> instances) {
        for (T instance : instances) {
            persist(instance);
        }
    }

    public void updateBatch(List<T> instances) {
        for (T instance : instances) {
            attachDirty(instance);
        }
    }
}
