/*
 * Holds a tree of filter rows and nested groups, joined by one AND or OR operator. The tree is
 * built either from an explicit operator and list, or from a nested map whose "operator",
 * "filterUnits" and "filter" keys are read recursively. toCriterion walks the children and joins
 * their Hibernate criteria with the group's operator. toMap writes the same map shape back, and
 * createCopy rebuilds the whole tree.
 */
package ca.gc.aafc.seqdb.filters;

import ca.gc.aafc.seqdb.entities.EntityMetaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Class that holds information about filters to chain together
 */
public class FilterGroup extends FilterUnit {

    /**
     * Keys are the lowercase operator keys "and" and "or"; the map constructor resolves its
     * "operator" string through this table.
     */
    private static final Map<String, FilterGroupOperator> filterGroupOperatorMap;

    static {
        Map<String, FilterGroupOperator> tempMap = new LinkedHashMap<>();
        for (FilterGroupOperator operator : new FilterGroupOperator[] {FilterGroupOperator.AND, FilterGroupOperator.OR}) {
            tempMap.put(operator.getKey(), operator);
        }
        filterGroupOperatorMap = Collections.unmodifiableMap(tempMap);
    }

    /**
     * The callback receives only rows; groups are walked into and never passed to it.
     */
    public interface Consumer {
        void execute(FilterRow filterUnit);
    }

    public enum FilterGroupOperator {
        AND("and", "AND"),
        OR("or", "OR");

        private String key;
        private String label;

        FilterGroupOperator(String key, String label) {
            this.key = key;
            this.label = label;
        }

        public String getKey() {
            return key;
        }


        public String toString() {
            return label;
        }
    }

    FilterGroupOperator operator;
    List<FilterUnit> filterUnits;

    /**
     * The list is stored as given, not copied, so getFilterUnits and callers share it with this
     * group.
     */
    public FilterGroup(FilterGroupOperator groupType, List<FilterUnit> filterUnits) {
        operator = groupType;
        this.filterUnits = filterUnits;
    }

    public FilterGroup(Map<String, Object> filterGroupMap) {
        // The key is lowercased before lookup, so "AND" and "and" both resolve; an unrecognised
        // string leaves the operator null.
        operator = filterGroupOperatorMap.get(((String) filterGroupMap.get("operator")).toLowerCase());
        filterUnits = new ArrayList<>();
        List<Map<String, Object>> filterUnitsMap = (List<Map<String, Object>>) filterGroupMap.get("filterUnits");
        if (filterUnitsMap != null && !filterUnitsMap.isEmpty()) {
            for (Map<String, Object> filterUnitMap : filterUnitsMap) {
                // One entry can add both a nested group and a row when it has non-empty
                // "filterUnits" and a usable "filter"; the group is added first.
                List<Map<String, Object>> filterUnitMaps = (List<Map<String, Object>>) filterUnitMap.get("filterUnits");
                if (filterUnitMaps != null && filterUnitMaps.size() > 0) {
                    filterUnits.add(new FilterGroup(filterUnitMap));
                }
                String filter = (String) filterUnitMap.get("filter");
                // An empty filter or the placeholder "select filter", in any case, means no field
                // was picked, so no row is added.
                if (filter != null && !filter.toLowerCase().equals("select filter") && !filter.equals("")) {
                    filterUnits.add(new FilterRow(filterUnitMap));
                }
            }
        }
    }

    /**
     * Gets List of FilterUnits
     * @return
     */
    public List<FilterUnit> getFilterUnits() {
        return filterUnits;
    }

    /**
     * Get a map of the available group operators, keyed by their key
     * @return
     */
    public static Map<String, FilterGroupOperator> getFilterGroupOperators() {
        return filterGroupOperatorMap;
    }

    /**
     * Takes a lambda expression and applies it to each filter row in
     * the filter group or any subgroups that may exist in this group.
     *
     * @param action - A lambda expression to be applied to each filter row.
     */
    public void iterateOverFilterRows(Consumer action) {
        // Rows are visited depth-first in list order, with nested groups handled at the position
        // they hold in their parent.
        for (FilterUnit filter : filterUnits) {
            if (filter instanceof FilterRow) {
                action.execute((FilterRow) filter);
            } else if (filter instanceof FilterGroup) {
                ((FilterGroup) filter).iterateOverFilterRows(action);
            }
        }
    }

    @Override
    public Criterion toCriterion(Criteria criteria, EntityMetaData entityMetadata) {
        List<Criterion> criterionList = new ArrayList<>();
        for (FilterUnit filterUnit : filterUnits) {
            if (filterUnit instanceof FilterRow) {
                FilterRow.SearchType searchType = ((FilterRow)filterUnit).getSearchType();
                // PARTIAL and EXACT rows with a null or empty value add no restriction. BLANK rows
                // and nested groups are always kept because they need no typed value.
                if (searchType == FilterRow.SearchType.PARTIAL || searchType == FilterRow.SearchType.EXACT) {
                    String value = ((FilterRow) filterUnit).getValue();
                    if (value == null || value.equals("")) {
                        continue;
                    }
                }
            }
            criterionList.add(filterUnit.toCriterion(criteria, entityMetadata));
        }
        // For example, three rows where one has an empty value give an array of two criteria,
        // joined by the operator.
        Criterion[] criterionArray = new Criterion[criterionList.size()];
        criterionArray = criterionList.toArray(criterionArray);
        switch (operator) {
            case AND:
                return Restrictions.and(criterionArray);
            case OR:
                return Restrictions.or(criterionArray);
        }
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        // These keys match what the map constructor reads, so the output can rebuild an equivalent
        // group, minus rows whose filter is empty.
        map.put("operator", operator.getKey());
        List<Map<String, Object>> filterUnitsMap = new ArrayList<>();
        for (FilterUnit filterUnit : filterUnits) {
            filterUnitsMap.add(filterUnit.toMap());
        }
        map.put("filterUnits", filterUnitsMap);
        return map;
    }

    @Override
    public FilterGroup createCopy() {
        // Each child copies itself through createCopy, so editing the copy's rows or groups leaves
        // this tree unchanged.
        ArrayList<FilterUnit> filterCopy = new ArrayList<>();
        for (FilterUnit filterUnit : filterUnits) {
            filterCopy.add(filterUnit.createCopy());
        }
        return new FilterGroup(operator, filterCopy);
    }
}
