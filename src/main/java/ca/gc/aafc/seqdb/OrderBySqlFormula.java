package ca.gc.aafc.seqdb;

import org.hibernate.Criteria;
import org.hibernate.criterion.CriteriaQuery;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;

/**
 * An ascending order on an SQL formula, in which every %s stands for the column of a property and
 * {alias} for the SQL alias of the criteria's entity.
 */
public class OrderBySqlFormula extends Order {

    private final String sqlFormula;

    protected OrderBySqlFormula(String sqlFormula, String propertyName) {
        super(propertyName, true);
        this.sqlFormula = sqlFormula;
    }

    public static Order asc(String sqlFormula, Property property) {
        return new OrderBySqlFormula(sqlFormula, property.getPropertyName());
    }

    @Override
    public String toSqlString(Criteria criteria, CriteriaQuery criteriaQuery) {
        // Only the first column of the property is used, so a property mapped to several columns
        // is ordered by the first alone.
        String column = criteriaQuery.getColumnsUsingProjection(criteria, getPropertyName())[0];
        // The text is replaced literally, not formatted: every %s gets the same column and any
        // other % sign is left as it is.
        return sqlFormula.replace("%s", column).replace("{alias}", criteriaQuery.getSQLAlias(criteria)) + " asc";
    }
}
