package ca.gc.aafc.seqdb.interfaces;

import java.util.List;
import java.util.Map;

/**
 * Interface defining the methods provided for managing the map between field names and filter values
 * used for filtering page lists.
 */

public interface ListFilterModelI {

    /**
     * Sets up the filter map. Call it before addFilter or getFilters.
     */
    public abstract void initFilters();

    /**
     * Test if a filter has been set for the list on the page
     * @return a boolean
     */
    public abstract boolean hasFilters();

    /**
     * Add a field name and filter value to the map
     * @param key the field name
     * @param value the filter value
     */
    public abstract void addFilter(String key, String value);

    /**
     * Get the contents on the filter map
     * @return the Map containing fields and their values to filter on
     */
    public abstract Map<String, String> getFilters();

    /**
     * Remove all entries from the filter map
     */
    public abstract void clearFilters();

    /**
     * Sets up the range storage. Call it before addRange or the range getters.
     */
    public abstract void initRange();

    /**
     * Test if a range filter has been set for the list on the page
     * @return a boolean
     */
    public abstract boolean hasRange();

    /**
     * Get the keys in the list of ranges
     * @return the list of range keys
     */
    public abstract List<String> getRangeKeys();

    /**
     * Add a field name and range filter low and high values to the map
     * @param key the field name
     * @param low the low range filter value
     * @param high the high range filter value
     * @param field the field value
     */
    public abstract void addRange(String key, Object low, Object high, Object field);

    /**
     * Get the low range filter value
     * @param key the field name
     * @return the low range value
     */
    public abstract Object getRangeLow(String key);

    /**
     * Get the high range filter value
     * @param key the field name
     * @return the high range value
     */
    public abstract Object getRangeHigh(String key);

    /**
     * Get the field value
     * @param key the field name
     * @return the field value
     */
    public abstract Object getRangeField(String key);

    /**
     * Remove all entries from the range filter map
     */
    public abstract void clearRanges();
}
