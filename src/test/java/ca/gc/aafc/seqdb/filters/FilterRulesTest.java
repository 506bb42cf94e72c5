/*
 * Checks how text filters become Hibernate criteria by building each one against a criteria object
 * for Row and comparing the criterion's string form. Single rows show how a value is read by the
 * type of its field, group maps show which rows are dropped, and range lists show how text is
 * split or refused.
 */
package ca.gc.aafc.seqdb.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Date;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.internal.CriteriaImpl;
import org.junit.Test;

import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterRow.SearchType;

/**
 * The rules the list filters rest on, read from the criteria they build for a class with one
 * field of each type.
 */
public class FilterRulesTest {

    /**
     * One field per type the filters read differently (date, integer, boolean, string); the field
     * a row names picks the rule that applies.
     */
    static class Row {
        Date d;
        Integer n;
        Boolean b;
        String s;
    }

    /**
     * Built from the class name with no session, so it only gives toCriterion the entity whose
     * field types it resolves; no query runs.
     */
    private final Criteria criteria = new CriteriaImpl(Row.class.getName(), null);

    private String criterion(String field, String value, SearchType searchType) {
        return new FilterRow(FilterRowOperator.IS, field, value, searchType).toCriterion(criteria, null).toString();
    }

    @Test
    public void rowByFieldType() {
        // A full date, slashes allowed, is one day; a year and month span that month, May giving 1
        // to 31; a trimmed year spans the whole year even with PARTIAL; text that is no date gives
        // 1=0, which matches no row.
        assertEquals("d=2020-05-17", criterion("d", "2020/05/17", SearchType.EXACT));
        assertEquals("d between 2020-05-01 and 2020-05-31", criterion("d", "2020-05", SearchType.EXACT));
        assertEquals("d between 2020-01-01 and 2020-12-31", criterion("d", " 2020 ", SearchType.PARTIAL));
        assertEquals("1=0", criterion("d", "May", SearchType.EXACT));
        // Integers are trimmed and stay exact under PARTIAL, and booleans ignore case; the NOT row
        // passes false in place of a search type and still renders as negated equality.
        assertEquals("n=7", criterion("n", " 7", SearchType.PARTIAL));
        assertEquals("b=true", criterion("b", "TRUE", SearchType.EXACT));
        assertEquals("not n=7",
                new FilterRow(FilterRowOperator.NOT, "n", "7", false).toCriterion(criteria, null).toString());
    }

    @Test
    public void blankOnStringAndOtherFields() {
        // BLANK on a string matches null or empty text, on any other type only null.
        assertEquals("s is null or s=", criterion("s", null, SearchType.BLANK));
        assertEquals("n is null", criterion("n", null, SearchType.BLANK));
    }

    @Test
    public void groupFromMapDropsUnselectedRows() {
        // The rows named Select Filter, empty and null are dropped, so of five units only n and
        // the nested group stay; operators are accepted in upper or lower case.
        Map<String, Object> group = new HashMap<String, Object>();
        group.put("operator", "OR");
        group.put("filterUnits", Arrays.asList(row("Select Filter"), row(""), row(null), row("n"),
                nested(row("b"))));
        FilterGroup filterGroup = new FilterGroup(group);

        List<FilterUnit> units = filterGroup.getFilterUnits();
        assertEquals(2, units.size());
        assertEquals("n", ((FilterRow) units.get(0)).getFilter());
        assertEquals("b", ((FilterRow) ((FilterGroup) units.get(1)).getFilterUnits().get(0)).getFilter());
        // Each row's value 1 is read by its field's type: n=1 for the integer, b=false for the
        // boolean; each group adds its own parentheses.
        assertEquals("(n=1 or (b=false))", filterGroup.toCriterion(criteria, null).toString());
    }

    private static Map<String, Object> row(String filter) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("operator", "is");
        row.put("searchType", "exact");
        row.put("filter", filter);
        row.put("value", "1");
        return row;
    }

    /**
     * A map holding filterUnits inside a group's list is read as a nested group.
     */
    private static Map<String, Object> nested(Map<String, Object> row) {
        Map<String, Object> group = new HashMap<String, Object>();
        group.put("operator", "and");
        group.put("filterUnits", Arrays.asList(row));
        return group;
    }

    @Test
    public void rangeListParsing() {
        // The #range suffix picks range parsing: commas split ranges, a dash splits bounds, spaces
        // are trimmed, a lone 8 becomes 8 to 8, and ranges join with or. A value with two dashes
        // is refused by the constructor.
        assertEquals("(n between 1 and 5 or n between 8 and 8)",
                new RangeListFilter("n#range", " 1 - 5, 8").toCriterion(criteria, null).toString());
        assertEquals("(s between a and c)",
                new RangeListFilter("s#range", "a-c").toCriterion(criteria, null).toString());
        try {
            new RangeListFilter("n#range", "1-2-3");
            fail();
        } catch (NumberFormatException e) {
            assertEquals("Invalid range filter format: Range format error at: 1-2-3", e.getMessage());
        }
    }
}
