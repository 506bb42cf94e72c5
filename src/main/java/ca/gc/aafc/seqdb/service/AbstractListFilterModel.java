/*
 * Holds the filters of a filtered list in two ordered maps: simple field-to-key filters and named
 * ranges with optional low and high bounds. Subclasses fill both maps through initFilters and
 * initRange, and callers then add, query and clear entries. Both maps are LinkedHashMaps, so
 * entries keep their insertion order. The operator and field-label maps can be replaced wholesale
 * through their setters. The search type and operator maps are read from FilterRow's static
 * methods rather than stored here.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.interfaces.ListFilterModelI;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract model holding the simple and range filters of a filtered list.
 */
public abstract class AbstractListFilterModel implements ListFilterModelI,
		Serializable{
	
	private Map<String, String> filterOperators = new LinkedHashMap<String,String>();
	private Map<String, String> filterFields = new LinkedHashMap<String,String>();
	   
    /**
     * A field with a low and a high bound, either of which may be null for an open-ended range;
     * addRange rejects both being null, but the setters here do not check.
     */
    public static class Range implements Serializable {
		
		Object field;
		Object low;
		Object high;
		public Range(Object field, Object low, Object high) {
			super();
			this.field = field;
			this.low = low;
			this.high = high;
		}
		public Object getHighNum() {
			return high;
		}
		public Object getLowNum() {
			return low;
		}
		public Object getField() {
			return field;
		}
		public void setField(Object field) {
			this.field = field;
		}
		public void setHighNum(Object highNum) {
			this.high = highNum;
		}
		public void setLowNum(Object low) {
			this.low = low;
		}
	}

	// Filter (Simple)
	protected Map<String,String> filters = new LinkedHashMap<String,String>();
	
	// Filter(Range)
	protected Map<String,Range> ranges = new LinkedHashMap<String,Range>();

	
	@Override
	public void addFilter(String field, String key) {
		// Adding the same field again replaces its earlier key.
		filters.put(field, key);
	}

	@Override
	public abstract void initFilters();
	
	@Override
	public boolean hasFilters(){
		if (filters.size() > 0){
			return true;
		}
		return false;
	}
	
	@Override
	public Map<String, String> getFilters() {
		// Returns the live map, so changes made through it change this model.
		return filters;
	}

	@Override
	public void clearFilters(){
		filters.clear();
	}
	
	@Override
	public abstract void initRange();
	
	@Override
	public boolean hasRange() {
		if (ranges.size() > 0){
			return true;
		}
		return false;
	}
	
	public Map<String, Range> getRangeList() {
		return ranges;
	}

	@Override
	public List<String> getRangeKeys(){
		// Copies the keys into an array, so the list keeps insertion order, is fixed-size and does
		// not follow later changes to the ranges.
		return Arrays.asList(ranges.keySet().toArray(new String[0]));
	}
	
	@Override
	public void addRange(String key, Object low, Object high, Object field) {
		// One open bound is allowed, such as low 5 with high null; a second range under the same
		// key replaces the first.
		if (low == null && high == null) {
			throw new RuntimeException("Either low or high value for range must be not null for key: "
					+ key + " and field: " + field);
		}
		Range range = new Range(field, low, high);
		ranges.put(key, range);
	}

	@Override
	public Object getRangeHigh(String field){
		// There is no null check, so a key with no range throws NullPointerException; the same
		// holds for getRangeField and getRangeLow.
		return ranges.get(field).getHighNum();
	}
	
	@Override
	public Object getRangeField(String field){
		return ranges.get(field).getField();
	}
	
	@Override
	public Object getRangeLow(String field){
		return ranges.get(field).getLowNum();
	}
	
	@Override
	public void clearRanges() {
		ranges.clear();
	}

	public Map<String,FilterRow.SearchType> getFilterSearchTypes() {
		return FilterRow.getFilterSearchTypes();
	}
	
	public Map<String,FilterRow.FilterRowOperator> getFilterRowOperators() {
		return FilterRow.getFilterRowOperators();
	}

	public Map<String, String> getFilterOperators() {
		return filterOperators;
	}

	public void setFilterOperators(Map<String, String> filterOperators) {
		this.filterOperators = filterOperators;
	}

	public Map<String, String> getFilterFields() {
		return filterFields;
	}

	public void setFilterFields(Map<String, String> filterField) {
		this.filterFields = filterField;
	}
	
}
