package ca.gc.aafc.seqdb.filters;

import ca.gc.aafc.seqdb.entities.EntityMetaData;

import java.io.Serializable;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.internal.CriteriaImpl;

/**
 * Abstract class to be extended by FilterRow and FilterGroup.
 */
public abstract class FilterUnit implements Serializable {
    /**
     * Takes a criteria argument and builds a Criterion object which is to be used within the query
     *
     * @param criteria - Hibernate criteria object that specifies search conditions.
     * @return
     */
    public final Criterion toCriterion(Criteria criteria) {
        // Builds EntityMetaData from the criteria's session factory. The criteria must be a
        // CriteriaImpl, or the cast throws ClassCastException. The method is final, so subclasses
        // only implement the two-argument form.
        return toCriterion(criteria, new EntityMetaData(((CriteriaImpl) criteria).getSession().getFactory()));
    }

    /**
     * Takes a criteria argument and builds a Criterion object which is to be used within the query.
     *
     * @param criteria       - Hibernate criteria object that specifies search conditions.
     * @param entityMetaData - Hibernate metadata object that contains the required metadata for certain search conditions.
     * @return
     */
    public abstract Criterion toCriterion(Criteria criteria, EntityMetaData entityMetaData);

    /**
     * Converts the state of a FilterUnit to a map which can be serialized as JSON to be passed as URL parameters.
     *
     * @return
     *      The map representation of the FilterUnit.
     */
    public abstract Map<String, Object> toMap();

    /**
     * Creates a deep copy of a FilterUnit
     *
     * @return
     *      A deep copy of the FilterUnit.
     */
    public abstract FilterUnit createCopy();
}
