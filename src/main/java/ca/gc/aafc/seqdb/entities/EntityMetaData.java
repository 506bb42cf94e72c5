package ca.gc.aafc.seqdb.entities;

import javax.persistence.EntityManagerFactory;
import javax.persistence.metamodel.EntityType;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;

/**
 * Looks up the mapped entities of a session factory by name, for the filters that turn property
 * paths into sub-queries.
 */
public class EntityMetaData {

    private final EntityManagerFactory entityManagerFactory;

    public EntityMetaData(EntityManagerFactory entityManagerFactory) {
        this.entityManagerFactory = entityManagerFactory;
    }

    /**
     * @param name an entity name or a property named after it, in any case ("labelFormat")
     * @return the entity of that name
     * @throws IllegalArgumentException when no entity has that name
     */
    public EntityType<?> getEntityByEntityName(String name) {
        // getEntities is a set, so if two entity names differ only in case, whichever the set
        // yields first wins.
        for (EntityType<?> entity : entityManagerFactory.getMetamodel().getEntities()) {
            // A null name matches nothing and ends in the exception.
            if (entity.getName().equalsIgnoreCase(name)) {
                return entity;
            }
        }
        throw new IllegalArgumentException("No entity named " + name);
    }

    /**
     * @return a criteria on the named entity in the current session
     */
    public Criteria createCriteriaFromEntityName(String name) {
        return createCriteria(getEntityByEntityName(name).getJavaType());
    }

    /**
     * @return a criteria on the entity class of that simple name (its entity name) in the current
     *         session
     */
    public Criteria createCriteriaFromClassName(String simpleName) {
        // An entity's name defaults to its simple class name, so the same lookup serves. A class
        // renamed with @Entity(name) is not found by its class name.
        return createCriteriaFromEntityName(simpleName);
    }

    private Criteria createCriteria(Class<?> entityClass) {
        // Needs a session bound to the current transaction.
        return entityManagerFactory.unwrap(SessionFactory.class).getCurrentSession()
                .createCriteria(entityClass);
    }
}
