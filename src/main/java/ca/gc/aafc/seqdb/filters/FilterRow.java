package ca.gc.aafc.seqdb.filters;

import ca.gc.aafc.seqdb.SeqDBUtils;
import ca.gc.aafc.seqdb.entities.EntityMetaData;
import ca.gc.aafc.seqdb.entities.Location;

import java.sql.Date;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.hibernate.internal.CriteriaImpl;

/**
 * Class that holds information about a filter to apply to a database query.
 */
public class FilterRow extends FilterUnit {

    private static Log LOGGER = LogFactory.getLog(FilterRow.class);

    /**
     * Lookups from lowercase key. OR is not registered, so a row built from a map never gets OR.
     */
    private static final Map<String, FilterRowOperator> filterRowOperatorMap;
    private static final Map<String, SearchType> searchTypeMap;


    static {
        Map<String, FilterRowOperator> tempMap = new LinkedHashMap<>();
        for (FilterRowOperator operator : new FilterRowOperator[]{FilterRowOperator.IS, FilterRowOperator.NOT}) {
            tempMap.put(operator.getKey(), operator);
        }
        filterRowOperatorMap = Collections.unmodifiableMap(tempMap);

        Map<String, SearchType> tempMap1 = new LinkedHashMap<>();
        for (SearchType searchType : new SearchType[]{SearchType.PARTIAL, SearchType.EXACT, SearchType.BLANK}) {
            tempMap1.put(searchType.getKey(), searchType);
        }
        searchTypeMap = Collections.unmodifiableMap(tempMap1);
    }

    public enum FilterRowOperator {
        IS("is", "IS"),
        NOT("not", "IS NOT"),
        /**
         * OR has an empty key and label. createCriterion returns null for it.
         */
        @Deprecated
        OR("",""); // OR is no longer offered as a FilterRowOperator.

        private String key;
        private String label;

        FilterRowOperator(String key, String label) {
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

    public enum SearchType {
        PARTIAL("partial", "Partial match"),
        EXACT("exact", "Exact match"),
        BLANK("blank", "Blank field");

        private String key;
        private String label;

        SearchType(String key, String label) {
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

    private FilterRowOperator operator;
    private String filter;
    private String value;
    private SearchType searchType;
    /**
     * "1=0" is always false, so this gives a query with no rows where a null criterion cannot be
     * used.
     */
    private static final Criterion NO_MATCH_CRITERION = Restrictions.sqlRestriction("1=0"); //can't have the criterion be null so instead it returns nothing

    /**
     * Constructor
     *
     * @param operator       - filterRow Search Operator
     * @param filter         - filterRow filter string
     * @param value          - filterRow value string
     * @param wildcard       - filterRow boolean wildcard
     */
    public FilterRow(FilterRowOperator operator, String filter, String value, boolean wildcard) {
        this.operator = operator;
        this.filter = filter;
        this.value = value;
        // true maps to PARTIAL and false to EXACT. This constructor never yields BLANK.
        this.searchType = wildcard ? SearchType.PARTIAL : SearchType.EXACT;
    }

    public FilterRow(FilterRowOperator operator, String filter, String value, SearchType searchType) {
        this.operator = operator;
        this.filter = filter;
        this.value = value;
        this.searchType = searchType;
    }

    public FilterRow(FilterRowOperator operator, String filter, String value, String searchType) {
        this.operator = operator;
        this.filter = filter;
        this.value = value;
        // Case-insensitive lookup. An unknown key leaves searchType null, and a null string throws
        // NullPointerException.
        this.searchType = searchTypeMap.get(searchType.toLowerCase());
    }

    public FilterRow(Map<String, Object> filterRowMap) {
        // "operator" and "searchType" must be present, or toLowerCase throws NullPointerException.
        operator = filterRowOperatorMap.get(((String) filterRowMap.get("operator")).toLowerCase());
        filter = (String) filterRowMap.get("filter");
        value = (String) filterRowMap.get("value");
        searchType = searchTypeMap.get(((String) filterRowMap.get("searchType")).toLowerCase());
    }

    /**
     * Gets filterRow Search Operator
     * @return
     */
    public FilterRowOperator getOperator() {
        return operator;
    }

    public void setOperator(FilterRowOperator operator) {
        this.operator = operator;
    }

    /**
     * Gets filterRow filter string
     * @return
     */
    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Get the filter value
     * @return
     */
    public String getValue() {
        return value;
    }

    /**
     * Get the value to query against. If it is a partial match then the '%' wildcards are
     * added to allow for LIKE queries, otherwise the user typed string is used as is.
     *
     * @return
     */
    public String getFormattedValue() {
        // For example, "abc" becomes "%abc%" for PARTIAL and stays "abc" otherwise.
        return isWildcard() ? "%" + value + "%" : value;
    }

    /**
     * Sets the filter value
     * @param value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Get type of search being performed
     * @return
     */
    public SearchType getSearchType() {
        return searchType;
    }

    /**
     * Set search type
     */
    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    /**
     * Checks if partial match was chosen for search type
     * @return
     */
    public boolean isWildcard() {
        return searchType == SearchType.PARTIAL;
    }

    /**
     * Returns whether or not the filter has a value to be used
     *
     * @return
     */
    public boolean isUsed() {
        // A value that is only whitespace still counts as used.
        return value != null && !value.isEmpty();
    }

    /**
     * Get a map of the available search types, keyed by their key
     * @return
     */
    public static Map<String, SearchType> getFilterSearchTypes() {
        return searchTypeMap;
    }

    /**
     * Get a map of the available operators, keyed by their key
     *
     * @return
     */
    public static Map<String, FilterRowOperator> getFilterRowOperators() {
        return filterRowOperatorMap;
    }

    /**
     * Takes a criteria argument and builds a Criterion object which is to be used within the query
     *
     * @param criteria
     * @param entityMetaData
     * @return
     */
    @Override
    public Criterion toCriterion(Criteria criteria, EntityMetaData entityMetaData) {
        Criterion criterion = null;

        // A filter such as "locations.name" matches entities that have any Location satisfying the
        // rest of the path.
        if (filter.startsWith("locations.")) {
            // Special case search: find all entities whose locations match the filter
            String locationField = filter.replaceFirst("locations.", "");
            String longClassName = ((CriteriaImpl) criteria).getEntityOrClassName();
            String[] longClassNameSplit = longClassName.split("\\.");
            String simpleName = longClassNameSplit[longClassNameSplit.length - 1];
            // Derives the owning property on Location from the entity's simple class name. For
            // example, "x.y.Sample" gives "sample", and the subquery projects "sample.id".
            String className = Character.toLowerCase(simpleName.charAt(0)) + simpleName.substring(1);
            DetachedCriteria locationDc = DetachedCriteria.forClass(Location.class);
            locationDc.setProjection(Projections.property(className + ".id")); //project the owning entity ID
            // The inner row uses IS with this row's value and search type. This row's operator is
            // not used on this path.
            FilterRow locationFilterRow = new FilterRow(FilterRowOperator.IS, locationField, value, searchType);
            locationDc.add(locationFilterRow
                    .toCriterion(entityMetaData.createCriteriaFromClassName(Location.class.getSimpleName()),
                            entityMetaData)
            );
            criterion = Subqueries.propertyIn("id", locationDc);

        } else { //otherwise do the normal criterion function

            // Determine search type
            switch (searchType) {
                // EXACT and PARTIAL fall through to BLANK's break unless the filter contains
                // "#range". That case is built entirely by RangeListFilter and returned at once. A
                // null searchType throws NullPointerException at the switch.
                case EXACT: // No wildcards, perform exact match.
                case PARTIAL: // Add wildcards, perform LIKE query.
                    if(filter.contains("#range"))
                    {
                        criterion = new RangeListFilter(filter, value).toCriterion(criteria);
                        return criterion;
                    }

                case BLANK: // Search for null fields.
                    break;
                default: // Return null criterion if not set properly.
                    return criterion;
            }

            // BLANK and EXACT use the value as is. PARTIAL wraps it, for example "abc" becomes
            // "%abc%".
            String searchValue = searchType == SearchType.PARTIAL ?
                    "%" + value + "%" :
                    value;

            // If filter name contains a dot then search in associated entity.
            if (filter.contains(".")) {
                // A lambda cannot refer to itself, so it receives itself as the first argument.
                // For "a.b.c" it builds a.id IN (select id from A where b.id IN (select id from B
                // where c matches)). The operator applies only at the innermost level.
                BiFunction<BiFunction, String[], Criterion> recursionHelper = (func, path) -> { //recursively build the nested DetachedCriteria for nested fields

                    if (path.length <= 1) {
                        return createCriterion(path[0], searchValue, criteria, operator);
                    }

                    //creates the DetachedCriteria using the className of the first element in path
                    String outerEntityName = entityMetaData.getEntityByEntityName(getPropertyName(path[0]))
                            .getJavaType().getName();
                    DetachedCriteria outerEntityDc = DetachedCriteria.forEntityName(outerEntityName);
                    outerEntityDc.setProjection(Projections.property("id")); //project the outer entity ID

                    //create the remaining DetachedCriterion in the DetachedCriteria by calling the recursionHelper on the remaining array of path
                    outerEntityDc.add((Criterion)func.apply(func, Arrays.copyOfRange(path, 1, path.length)));
                    return Subqueries.propertyIn(path[0] + ".id", outerEntityDc);
                };

                //invokes recursionHelper with the path split into array
                criterion = ((Function<String[], Criterion>)path -> recursionHelper.apply(recursionHelper, path)).apply(filter.split("\\."));
            } else {
                criterion = createCriterion(filter, searchValue, criteria, operator);
            }
        }
        return criterion;
    }

    /**
     * Creates the SQL based filters
     *
     * @param propertyName
     * @param value
     * @param criteria
     * @return
     */
    private Criterion createCriterion(String propertyName, Object value, Criteria criteria, FilterRowOperator operator) {
        switch (operator) {
            case IS:
                return createCriterion(propertyName, value, criteria);
            case NOT:
                return Restrictions.not(createCriterion(propertyName, value, criteria));
        }
        return null;
    }

    private Criterion createCriterion(String propertyName, Object value, Criteria criteria) {
        // Names carrying "#list" match against a comma-separated list instead.
        if (propertyName.contains("#list")) {
            return createListCriterion(propertyName, value, criteria);
        }

        // Extract the field name and determine the class of the field.
        String field = filter.split("#")[0];
        String entityName;
        // For a subcriteria, the entity name is read from its parent CriteriaImpl.
        if(criteria instanceof CriteriaImpl.Subcriteria)
        {
            entityName = ((CriteriaImpl) ((CriteriaImpl.Subcriteria) criteria).getParent())
                    .getEntityOrClassName();
        }
        else
        {
            entityName = ((CriteriaImpl) criteria).getEntityOrClassName();
        }

        String fieldClass;
        try
        {
            // An unknown class becomes IllegalArgumentException, so callers see no checked
            // exception.
            fieldClass = SeqDBUtils.getClass(entityName, field).getSimpleName();
        }catch(ClassNotFoundException e)
        {
            throw new IllegalArgumentException("Class not found: " + entityName);
        }

            // For BLANK, String fields match null or empty. All other types match only null.
            if (searchType == SearchType.BLANK) {
                propertyName = propertyName.split("#")[0]; // remove the '#' suffix from the filter name
                switch (fieldClass) {
                    case "String":
                        return Restrictions.or(Restrictions.isNull(propertyName), Restrictions.eq(propertyName, ""));
                    default:
                        return Restrictions.isNull(propertyName);
                }
            }
            switch (fieldClass) {
                case "Date":
                case "LocalDate":
                    return getRestrictionsForDate(fieldClass, propertyName, this.value.trim());
                case "Integer":
                    // Non-numeric text throws NumberFormatException.
                    return Restrictions.eq(propertyName, Integer.valueOf(this.value.trim()));
                case "Boolean":
                    // Anything other than "true" (in any case) is false.
                    return Restrictions.eq(propertyName, Boolean.parseBoolean(this.value.trim()));
                case "Double":
                    return getRestrictionsForDouble(propertyName, this.value);
                default:
                    // Case-insensitive match. The value carries the '%' wildcards for PARTIAL.
                    return Restrictions.ilike(propertyName, value);
            }
    }

    private static Criterion getRestrictionsForDate(String fieldClassName, String propertyName, String searchValue)
    {
        final String[] specificDateformats = {"yyyy-MM-dd"};
        final String[] rangeDateformats = {"yyyy-MM", "yyyy"};

        // Every non-word character becomes '-', so "2020/05/17" and "2020.05.17" both become
        // "2020-05-17".
        String searchValueSanitized = searchValue.replaceAll("[^\\w]", "-");

        //Look for a specific date to match
        LocalDate dateValue = getDateFromFormats(searchValueSanitized, specificDateformats);
        if(dateValue != null)
        {
            return getRestrictionsForSpecificDate(fieldClassName, propertyName, dateValue);
        }

        //If no specific date found, check if it is a date range filter
        dateValue = getDateFromFormats(searchValueSanitized, rangeDateformats);
        if(dateValue != null)
        {
            //If only the year is specified create a date range for the entire year
            if(searchValueSanitized.length() == 4)
            {
                LocalDate startOfYear = dateValue.with(TemporalAdjusters.firstDayOfYear());
                LocalDate endOfYear = dateValue.with(TemporalAdjusters.lastDayOfYear());
                return getRestrictionsForDateRange(fieldClassName, propertyName, startOfYear, endOfYear);
            }
            else //if year and month are specified create a date range for the entire month
            {
                LocalDate startOfMonth = dateValue.with(TemporalAdjusters.firstDayOfMonth());
                LocalDate endOfMonth = dateValue.with(TemporalAdjusters.lastDayOfMonth());
                return getRestrictionsForDateRange(fieldClassName, propertyName, startOfMonth, endOfMonth);
            }
        }

        // Text that fits none of the formats matches no rows.
        return NO_MATCH_CRITERION;
    }

    private static LocalDate getDateFromFormats(String dateString, String ...formats)
    {
        LocalDate date = null;
        for(String format : formats)
        {
            try
            {
                // Missing month and day default to 1, so "yyyy-MM" and "yyyy" still resolve to a
                // LocalDate. For example, "2021-02" gives 2021-02-01. Formats are tried in order,
                // and the first success wins.
                DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                        .appendPattern(format)
                        .parseDefaulting(ChronoField.MONTH_OF_YEAR, 1)
                        .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
                        .toFormatter();

                date = LocalDate.parse(dateString, formatter);
                if(date != null){
                    return date;
                }
            }
            catch (IllegalArgumentException e) {
                // A bad pattern is logged, and the next format is tried.
                LOGGER.error(e.getMessage());
            }
            catch (DateTimeParseException e) {
                continue;
            }
        }

        // Returns null when no format parses.
        return date;
    }

    private static Criterion getRestrictionsForSpecificDate(String fieldClassName, String propertyName, LocalDate dateValue)
    {
        if(StringUtils.equalsIgnoreCase(fieldClassName, "Date"))
        {
            // Date fields are compared with java.sql.Date, and LocalDate fields with the LocalDate
            // itself.
            return Restrictions.eq(propertyName, java.sql.Date.valueOf(dateValue));
        }
        return Restrictions.eq(propertyName, dateValue);
    }

    private static Criterion getRestrictionsForDateRange(String fieldClassName, String propertyName, LocalDate startDate, LocalDate endDate)
    {
        if(StringUtils.equalsIgnoreCase(fieldClassName, "Date"))
        {
            // The range includes both the start and end dates.
            return Restrictions.between(propertyName, java.sql.Date.valueOf(startDate), java.sql.Date.valueOf(endDate));
        }
        return Restrictions.between(propertyName, startDate, endDate);
    }

    private static Criterion getRestrictionsForDouble(String propertyName, String searchValue)
    {
        try {
            return Restrictions.eq(propertyName, Double.valueOf(searchValue));
        } catch (NumberFormatException | NullPointerException e) {
            // isNull AND isNotNull never holds, so a null or non-numeric value matches no rows.
            return Restrictions.and(Restrictions.isNull(propertyName), Restrictions.isNotNull(propertyName));
        }
    }

    private Criterion createListCriterion(String propertyName, Object value, Criteria criteria) {
        // Wildcards and spaces are stripped, then split on commas. For example, "%a1, b2%" gives
        // ["a1", "b2"].
        String[] list = ((String) value).replace("%", "").replace(" ", "").split(",");
        // The text after "#list" is dropped, and the entity name is the part before the first '#'.
        propertyName = propertyName.split("#list")[0];
        String entityName = propertyName.split("#")[0];

        //checks for fields combining name and version
        if (propertyName.endsWith("nameAndVersion")) {
            // The entity name is concatenated into the HQL text. Only dot-separated Java
            // identifiers are accepted, and anything else throws IllegalArgumentException.
            if (!isEntityName(entityName)) {
                throw new IllegalArgumentException("Invalid entity name: " + entityName);
            }
            switch (searchType) {
                case PARTIAL:
                    // Uses the raw value, not the parsed list, so the whole text also matches as a
                    // LIKE pattern on name plus version.
                    String searchValue = "%" + this.value + "%";
                    // Runs at once in the current session, and the resulting ids are inlined into
                    // an IN restriction.
                    Query entityQuery = ((CriteriaImpl) criteria).getSession().getFactory().getCurrentSession()
                            .createQuery(
                                    "select id" +
                                            " from " + entityName +
                                            " where concat(name,version) IN (:namesWithVersions) " +
                                            "OR concat(name,version) LIKE :searchValue");
                    entityQuery.setParameter("searchValue", searchValue);
                    entityQuery.setParameterList("namesWithVersions", list);
                    List<Integer> listIds = entityQuery.list();
                    // No matching ids gives isNull("id") instead of an empty IN.
                    if (listIds.isEmpty()) {
                        return Restrictions.isNull("id");
                    }
                    return Restrictions.in("id", listIds);
                case EXACT:
                    Query entityIdQuery = ((CriteriaImpl) criteria).getSession().getFactory().getCurrentSession()
                            .createQuery("select id from " + entityName +
                                    " where concat(name,version) in (:namesWithVersions)");
                    entityIdQuery.setParameterList("namesWithVersions", list);
                    List<Integer> ids = entityIdQuery.list();
                    if (ids.isEmpty()) {
                        return Restrictions.isNull("id");
                    }
                    return Restrictions.in("id", ids);
                case BLANK:
                    // For BLANK, both name and version must be null or empty.
                    return Restrictions.and(
                            Restrictions.or(Restrictions.isNull("version"), Restrictions.eq("version", "")),
                            Restrictions.or(Restrictions.isNull("name"), Restrictions.eq("name", ""))
                    );
                default:
                    return Restrictions.and(Restrictions.isNull("id"));
            }
        }
        // Other list filters match the property against the parsed values with IN.
        return Restrictions.in(propertyName.replace("list", ""), list);
    }

    private static boolean isEntityName(String name)
    {
        if (name == null || name.isEmpty()) {
            return false;
        }
        // The -1 limit keeps empty parts, so "a..b", ".a" and "a." are rejected.
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private String getPropertyName(String filterName)
    {
        String actualName = filterName;
        // Taxonomic rank filters all resolve to "taxa".
        ArrayList<String> ranks = new ArrayList<>(Arrays.asList( "rSuperkingdom", "rKingdom", "rPhylum", "rClass",
                "rOrder",
                "rFamily", "rGenus", "rSpecies", "rSubspecies", "rVarietas"));


        // For example, "mid" gives "pcrPrimer", "rGenus" gives "taxa" and "otherMorph" gives
        // "taxonomy". Other names are returned unchanged.
        if(filterName.equals("mid") || filterName.equals("primerForward")
                || filterName.equals("primerReverse") || filterName.equals("pooledPrimer"))
        {
            actualName = "pcrPrimer";
        }
        else if(ranks.contains(filterName))
        {
            actualName = "taxa";
        }
        else if(filterName.equals("otherMorph"))
        {
            actualName = "taxonomy";
        }

        return actualName;
    }

    /**
     * Converts the state of a FilterRow to a map which can be serialized as JSON to be passed as URL parameters.
     *
     * @return
     *      The map representation of the FilterRow with keys: operator, searchType, filter, and value.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        // Keys match what the map constructor reads. A null operator or searchType throws
        // NullPointerException here.
        map.put("operator", operator.getKey());
        map.put("searchType", searchType.getKey());
        map.put("filter", filter);
        map.put("value", value);
        return map;
    }

    @Override
    public FilterRow createCopy() {
        // The fields are strings and enums, so the copy shares no mutable state.
        return new FilterRow(operator, filter, value, searchType);
    }
}
