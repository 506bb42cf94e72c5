/*
 * Turns a filter value such as "1-5, 8" into a Hibernate criterion that matches rows whose
 * property lies in any of the listed ranges. The string constructor only splits the text into
 * string bounds. toCriterion later finds the property's Java type, converts the bounds to Integer
 * when needed, and ORs one between test per range. For a dotted path such as "a.b.name" it wraps
 * that test in nested id subqueries. toCriterion replaces the stored range list with the converted
 * one, so the filter holds typed bounds once it has been called.
 */
package ca.gc.aafc.seqdb.filters;

import ca.gc.aafc.seqdb.SeqDBUtils;
import ca.gc.aafc.seqdb.entities.EntityMetaData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.hibernate.internal.CriteriaImpl;

/**
 * Range list filter consists of pairs of upper and lower bounds of a range.
 *
 */
public class RangeListFilter extends FilterUnit{

    private static final long serialVersionUID = -4371886820923495702L;
    private String field;
    /**
     * Parsed bounds, held as strings until toCriterion swaps in a list converted to the property's
     * type.
     */
    List<Range> ranges = new ArrayList<Range>();


    /**
     * Lower and upper bounds of a range.
     */
    private static class Range {
        public Object low;
        public Object high;

        /**
         * Constructor. Bounds must be of the same class.
         *
         * @param low
         * @param high
         */
        public Range(Object low, Object high) {
            // Mixed bound types, such as an Integer low with a String high, are rejected with
            // NumberFormatException.
            if (low.getClass() != high.getClass()) {
                throw new NumberFormatException("Invalid range filter format: " + low + '-' + high);
            }
            this.low = low;
            this.high = high;
        }

    }

    /**
     * Constructor.
     *
     * @param field
     * @param value
     */
    public RangeListFilter(String field, String value) {
        // Drops a "#range" suffix, so "size#range" gives "size".
        this.field = field.split("#range")[0];
        // Spaces are stripped before splitting, so "1 - 5, 8" yields "1-5" and "8".
        String[] rangeStringArray = value.replace(" ", "").split(",");
        for (String rangeString : rangeStringArray) {
            try {
                String[] lowHighSplit = rangeString.split("-");
                if (lowHighSplit.length == 1) {
                    // A single value becomes a one-point range: "8" gives low "8" and high "8".
                    lowHighSplit = new String[]{lowHighSplit[0], lowHighSplit[0]};
                }

                // Two or more hyphens, as in "1-5-9", give three or more parts and are rejected.
                if (lowHighSplit.length != 2) {
                    throw new NumberFormatException("Range format error at: " + rangeString);
                }

                Object low = lowHighSplit[0];
                Object high = lowHighSplit[1];
                this.ranges.add(new Range(low, high));
            } catch (NumberFormatException e) {
                // Every parse error is rethrown with this prefix added to its message.
                throw new NumberFormatException("Invalid range filter format: " + e.getMessage());
            }
        }
    }

    /**
     * Constructor.
     * @param field
     * @param ranges
     */
    public RangeListFilter(String field, List<Range> ranges) {
        // The field is stored as given, with no "#range" stripping. The new list holds the same
        // Range objects as the caller's list.
        this.field = field;
        this.ranges.addAll(ranges);
    }

    /**
     * Create a criterion.
     *
     */
    @Override
    public Criterion toCriterion(Criteria criteria, EntityMetaData entityMetadata) {
        // Pattern.quote is needed because split takes a regex. "a.b.name#range" gives [a, b,
        // name], and the property is "name".
        String[] fullPath = this.field.split("#range")[0].split(Pattern.quote("."));
        String property = fullPath[fullPath.length - 1];
        Class propertyClass;
        try {
            // A bare property is typed against the root entity of the criteria. A dotted one is
            // typed against the entity named by the segment before the property. The cast requires
            // the criteria to be a CriteriaImpl.
            propertyClass = (fullPath.length == 1) ? SeqDBUtils.getClass(((CriteriaImpl)criteria).getEntityOrClassName(), property)
                    : SeqDBUtils.getClass(entityMetadata.getEntityByEntityName(fullPath[fullPath.length - 2]).getJavaType(), property);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("This range search is not supported.");
        }

        //Parse out integer or string bounds
        switch (propertyClass.getSimpleName()) {
            // Integer properties get parsed bounds, so a non-numeric bound such as "a" throws
            // NumberFormatException here. Any type other than Integer or String keeps its string
            // bounds.
            case "Integer":  {
                this.ranges = this.ranges.stream()
                        .map(r -> new Range(Integer.parseInt(r.low.toString()), Integer.parseInt(r.high.toString())))
                        .collect(Collectors.toList());
                break;
            }
            case "String": {
                this.ranges = this.ranges.stream()
                        .map(r -> new Range(r.low.toString(), r.high.toString()))
                        .collect(Collectors.toList());
                break;
            }

        }

        //Match any of the ranges
        Disjunction betweens = Restrictions.disjunction();
        if (this.ranges != null && !this.ranges.isEmpty()) {
            for (Range range : this.ranges) {
                // Hibernate's between is inclusive, so range 1-5 matches both 1 and 5; the
                // disjunction ORs all the ranges.
                betweens.add(Restrictions.between(property, range.low, range.high));
            }
        }

        //Create lambda expression for propertyIn subqueries if filtering by complex property.
        //Creates and returns a subselect query with nested propertyIn subqueries
        //based on hierarchy of complex properties in filter string.
        @SuppressWarnings("Convert2Lambda")
        BiFunction<BiFunction, String[], Criterion> recursionHelper = (func, path) -> {
            // When one segment is left, the property belongs to the innermost entity, so the
            // between tests apply directly.
            if (path.length <= 1) {
                return betweens;
            } else {
                String outerEntityName = entityMetadata.getEntityByEntityName(path[0]).getJavaType().getName();
                DetachedCriteria outerEntityDc = DetachedCriteria.forEntityName(outerEntityName);
                outerEntityDc.setProjection(Projections.property("id"));
                // Recurses on the rest of the path. For [a, b, name] the result is: a.id in (ids
                // of a where b.id in (ids of b where name between ...)).
                outerEntityDc.add((Criterion)func.apply(func, Arrays.copyOfRange(path, 1, path.length)));
                return Subqueries.propertyIn(path[0] + ".id", outerEntityDc);
            }
        };

        // A lambda cannot name the variable it initializes, so the helper is passed itself as its
        // first argument and recurses through it.
        return ((Function<String[], Criterion>) (path) -> recursionHelper.apply(recursionHelper, path)).apply(fullPath);
    }

    /**
     * Conversion to a map is not supported for this filter.
     */
    @Override
    public Map<String, Object> toMap() {
        throw new UnsupportedOperationException("Range list filter does not convert to a map.");
    }

    /**
     * Return a new RangeListFilter with the same parameters.
     */
    @Override
    public RangeListFilter createCopy() {
        // The copy shares this filter's Range objects, which hold converted bounds if toCriterion
        // has already run.
        return new RangeListFilter(this.field, this.ranges);
    }
}
