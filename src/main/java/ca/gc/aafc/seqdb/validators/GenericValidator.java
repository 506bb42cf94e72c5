/*
 * Reusable field checks that validator subclasses combine into an error list. Every check returns
 * a String array: empty when the value passes, otherwise the field name, any bound values as
 * strings, and a message key last, so callers can build localized messages. Apart from the
 * validateRequired methods, every check passes a null value, leaving presence to those methods.
 * Subclasses wrap each result in accumulateErrList, which keeps only non-empty arrays. Overloads
 * without a message argument supply a default key and delegate to the full form.
 */
package ca.gc.aafc.seqdb.validators;

import java.lang.reflect.Method;
import java.sql.Date;
import java.util.Calendar;
import java.util.List;

import javax.persistence.Column;

import org.apache.commons.lang3.StringUtils;

public class GenericValidator{

	/**
	 * Named patterns. parseCommonRegex maps each one to a regular expression, and
	 * getCommonRegexErrorMsg maps it to a default message key, so a new constant needs a case in
	 * both or it falls to their default branches.
	 */
	protected static enum CommonRegex{
		CAPITAL_FIRST,
		CAPITAL_ONLY,
		CAPITAL_OR_LOWER_CASE_WITH_SPECIAL_CHARS,
		NUMBER_ONLY,
		NUCLEOTIDE_ONLY,
		EMAIL,
		INTEGER
	}
	
	private String parseCommonRegex(CommonRegex regex){
		switch(regex){
			case CAPITAL_FIRST:
				return "[A-Z].*";
			case CAPITAL_ONLY:
				return "[A-Z]+";
			case CAPITAL_OR_LOWER_CASE_WITH_SPECIAL_CHARS:
				return "[A-Za-z\\s\\._'-]+";
			case NUMBER_ONLY:
				return "\\d+";
			case NUCLEOTIDE_ONLY:
				return "[AGCTRMWKSYHBDNVI]+";
			case EMAIL:
				return ".+@.+\\..+";
			case INTEGER:
				return "[\\+|-]?\\d+";
			default:
				return ".*";			
		}	
	}
	
	/**
	 * Default message key for each pattern; NUMBER_ONLY and INTEGER share the same key.
	 */
	private String getCommonRegexErrorMsg(CommonRegex regex){
		switch(regex){
			case CAPITAL_FIRST:
				return "errors.regex.capitalfirst";
			case CAPITAL_ONLY:
				return "errors.capitals";
			case CAPITAL_OR_LOWER_CASE_WITH_SPECIAL_CHARS:
				return "errors.capitals_or_lower_case_and_special_chars";
			case NUMBER_ONLY:
				return "errors.integer";
			case NUCLEOTIDE_ONLY:
				return "errors.regex.nucleotides";
			case EMAIL:
				return "errors.email";
			case INTEGER:
				return "errors.integer";
			default:
				return "errors.regex";			
		}	
	}

	protected String[] validateEmail(String fieldValue, String fieldName){
		return validateRegex(CommonRegex.EMAIL, fieldValue, fieldName);
	}
	
	protected String[] validateEmail(String fieldValue, String fieldName, String customMsg){
		return validateRegex(CommonRegex.EMAIL, fieldValue, fieldName, customMsg);
	}
	
	protected String[] validateIntRange(Integer min, Integer max, String fieldValue, String fieldName){		
		return validateIntRange(min, max, fieldValue, fieldName, "errors.int");		
	}
		
	/**
	 * Parses the text and delegates to the Integer overload. A value that is not a whole number
	 * within int range, such as "12a" or "3000000000", yields a two-element array with the
	 * parse-error key instead of a range error.
	 */
	protected String[] validateIntRange(Integer min, Integer max, String fieldValue, String fieldName, String customMsg){
		if( fieldValue != null ){				
			int intFromString;
			try{
				intFromString = Integer.parseInt(fieldValue);		
			}
			catch(NumberFormatException nfe){
				//i18n
				return new String[]{fieldName, "error.integer"};
			}
			return validateIntRange(min, max, intFromString, fieldName, customMsg);
		}
		// A null value passes, but an empty string is not null and so fails parsing.
		return new String[]{};		 
	}
	
	protected String[] validateIntRange(Integer min, Integer max, Integer fieldValue, String fieldName){
		return validateIntRange(min, max, fieldValue, fieldName, "errors.int");
	}
	
	/**
	 * Bounds are inclusive and unboxed, so min and max must not be null. With min 1 and max 10, a
	 * value of 11 returns {fieldName, "1", "10", customMsg}, while 10 passes.
	 */
	protected String[] validateIntRange(Integer min, Integer max, Integer fieldValue, String fieldName, String customMsg){
		if( fieldValue != null ){
			if( fieldValue.intValue() < min || fieldValue.intValue() > max ){				
				return new String[]{fieldName, min.toString(), max.toString(), customMsg};
			}
		}
		return new String[]{};
	}
	
	protected String[] validateIntMin(Integer min, String fieldValue, String fieldName){
		return validateIntMin(min, fieldValue, fieldName, "errors.intmin");
	}
	
	/**
	 * Same parse-then-delegate path as the text range check, with the same parse-error array on
	 * bad or empty input.
	 */
	protected String[] validateIntMin(Integer min, String fieldValue, String fieldName, String customMsg){
		if( fieldValue != null ){
			int intFromString;
			try{
				intFromString = Integer.parseInt(fieldValue);		
			}
			catch(NumberFormatException nfe){
				//i18n
				return new String[]{fieldName, "error.integer"};
			}
			return validateIntMin( min,  intFromString, fieldName, customMsg);
		}
		return new String[]{};
	}

	protected String[] validateIntMin(Integer min, Integer fieldValue, String fieldName){
		return validateIntMin(min, fieldValue, fieldName, "errors.intmin");
	}
	
	/**
	 * Inclusive lower bound: with min 5, the value 4 returns {fieldName, "5", customMsg} and 5
	 * passes.
	 */
	protected String[] validateIntMin(Integer min, Integer fieldValue, String fieldName, String customMsg){
		if( fieldValue != null ){
			if( fieldValue.intValue() < min){
				return new String[]{fieldName, min.toString(), customMsg};
			}
		}
		return new String[]{};
	}
	
	protected String[] validateIntMax(Integer max, String fieldValue, String fieldName){
		return validateIntMax(max, fieldValue, fieldName, "errors.intmax");
	}
	
	protected String[] validateIntMax(Integer max, String fieldValue, String fieldName, String customMsg){
		if( fieldValue != null ){
			int intFromString;
			try{
				intFromString = Integer.parseInt(fieldValue);		
			}
			catch(NumberFormatException nfe){
				//i18n
				return new String[]{fieldName, "error.integer"};
			}
			return validateIntMax(max, intFromString, fieldName, customMsg);
		}
		return new String[]{};
	}

	
	protected String[] validateIntMax(Integer max, Integer fieldValue, String fieldName){
		return validateIntMax(max, fieldValue, fieldName, "errors.intmax");
	}
	
	/**
	 * Inclusive upper bound: with max 5, the value 6 returns {fieldName, "5", customMsg} and 5
	 * passes.
	 */
	protected String[] validateIntMax(Integer max, Integer fieldValue, String fieldName, String customMsg){
		if( fieldValue != null ){
			if( fieldValue.intValue() > max){				
				return new String[]{fieldName, max.toString(), customMsg};
			}
		}
		return new String[]{};
	}
	
	
	protected String[] validateRegex(CommonRegex regex, String fieldValue, String fieldName, String customMsg){
		return validateRegex(parseCommonRegex(regex), fieldValue, fieldName, customMsg);
	}
		
	/**
	 * Uses the pattern's own default message key, whereas the overload taking customMsg uses only
	 * the pattern.
	 */
	protected String[] validateRegex(CommonRegex regex, String fieldValue, String fieldName){
		return validateRegex(parseCommonRegex(regex), fieldValue, fieldName, getCommonRegexErrorMsg(regex));
	}
	
	protected String[] validateRegex(String regex, String fieldValue, String fieldName){
		return validateRegex(regex, fieldValue, fieldName, "errors.expression");
	}

	/**
	 * Null and empty values pass, so an empty optional field is never reported as malformed. The
	 * failing array carries the pattern text itself, so the message can show it.
	 */
	protected String[] validateRegex(String regex, String fieldValue, String fieldName, String customMsg){
		if( fieldValue != null && !fieldValue.equals("") ){
			if( !fieldValue.matches(regex) ){
				return new String[]{fieldName, regex, customMsg};
			}
		}
		return new String[]{};
	}
	
	protected String[] validateRequiredObject(Object fieldValue, String fieldName){
		return validateRequiredObject(fieldValue, fieldName, "errors.required");
	}
	
	protected String[] validateRequiredObject(Object fieldValue, String fieldName, String customMsg){		
		if( isNullObject(fieldValue) ){
			return new String[]{fieldName, customMsg};
		}
		return new String[]{};
	}
	
	protected String[] validateRequiredInt(Integer fieldValue, String fieldName){
		return validateRequiredInt(fieldValue, fieldName, "errors.required");
	}

	protected String[] validateRequiredInt(Integer fieldValue, String fieldName, String customMsg){		
		if( isNullObject(fieldValue) ){
			return new String[]{fieldName, customMsg};
		}
		return new String[]{};
	}
	
	protected String[] validateRequiredString(String fieldValue, String fieldName){
		return validateRequiredString(fieldValue, fieldName, "errors.required");
	}
	
	protected String[] validateRequiredString(String fieldValue, String fieldName, String customMsg){		
		// The null check runs first, so isEmpty is never called on null. A string of spaces is not
		// empty and passes.
		if( isNullObject(fieldValue) || fieldValue.isEmpty() ){
			return new String[]{fieldName, customMsg};
		}
		return new String[]{};
	}

	protected String[] validateStringLengthRange(Integer min, Integer max, String fieldValue, String fieldName){
		return validateStringLengthRange(min, max, fieldValue, fieldName, "errors.length");
	}
	
	protected String[] validateStringLengthRange(Integer min, Integer max, String fieldValue, String fieldName, String customMsg){
		// StringUtils.isNotEmpty skips null and empty strings, so a missing value never triggers a
		// length error; pair this with validateRequiredString when the field must be present.
		// Bounds are inclusive: min 2 and max 2 accept only two-character values.
		if( StringUtils.isNotEmpty(fieldValue) ){
			if(fieldValue.length() < min || fieldValue.length() > max){
				return new String[]{fieldName, min.toString(), max.toString(), customMsg};
			}
		}
		return new String[]{};
	}
	
	protected String[] validateStringLengthMin(Integer min, String fieldValue, String fieldName){
		return validateStringLengthMin(min, fieldValue, fieldName, "errors.minlength");
	}
	
	protected String[] validateStringLengthMin(Integer min, String fieldValue, String fieldName, String customMsg){
		if( StringUtils.isNotEmpty(fieldValue) ){
			if(fieldValue.length() < min){
				return new String[]{fieldName, min.toString(), customMsg};
			}
		}
		return new String[]{};
	}

	protected String[] validateStringLengthMax(Integer max, String fieldValue, String fieldName){
		return validateStringLengthMax(max, fieldValue, fieldName, "errors.maxlength");
	}
	
	protected String[] validateStringLengthMax(Integer max, String fieldValue, String fieldName, String customMsg){
		if( StringUtils.isNotEmpty(fieldValue) ){
			if(fieldValue.length() > max){
				return new String[]{fieldName, max.toString(), customMsg};
			}
		}
		return new String[]{};
	}

	/**
	 * Builds both bounds from year, month and day with Calendar, whose months count from zero, so
	 * month 0 is January. The bounds are computed before the null check on the value.
	 */
	protected String[] validateDate(Integer minYear, Integer minMonth, Integer minDay, Integer maxYear, Integer maxMonth, Integer maxDay, Date fieldValue, String fieldName){
		
		Calendar cal = Calendar.getInstance();
		// Calendar.set leaves the instance's current hour, minute and second in place, so each
		// bound carries the time of day at the call.
		cal.set(minYear, minMonth, minDay);
		
		Date minDate = new Date(cal.getTimeInMillis());		
		
		cal.set(maxYear, maxMonth, maxDay);		
		Date maxDate = new Date(cal.getTimeInMillis());		
		
		if( fieldValue != null ){
			// Both comparisons are strict, so a value equal to a bound's instant passes. Failure
			// always uses the errors.dateRange key, with both bounds formatted by
			// java.sql.Date.toString as yyyy-mm-dd.
			if( checkDateBefore(minDate, fieldValue) ||  checkDateAfter(maxDate, fieldValue) ){
				return new String[]{fieldName, minDate.toString(), maxDate.toString(), "errors.dateRange" };
			}
		}			
		
		return new String[]{};			
		
	}
	
	protected String[] validateDateMin(Integer minYear, Integer minMonth, Integer minDay, Date fieldValue, String fieldName){
		return validateDateMin(minYear, minMonth, minDay, fieldValue, fieldName, "errors.dateAfter");
	}
	
	/**
	 * Fails only when the value is strictly earlier than the lower bound computed from the given
	 * year, zero-based month and day.
	 */
	protected String[] validateDateMin(Integer minYear, Integer minMonth, Integer minDay, Date fieldValue, String fieldName, String customMsg){		
		
		Calendar cal = Calendar.getInstance();
		cal.set(minYear, minMonth, minDay);
		Date sqlDate = new Date(cal.getTimeInMillis());		
		
		if( fieldValue != null ){
			
			if( checkDateBefore(sqlDate, fieldValue) ){
				return new String[]{fieldName, sqlDate.toString(), customMsg };
			}
		}		
		return new String[]{};			
	}
	
	protected String[] validateDateMax(Integer maxYear, Integer maxMonth, Integer maxDay, Date fieldValue, String fieldName){
		return validateDateMax(maxYear, maxMonth, maxDay, fieldValue, fieldName, "errors.dateBefore");
	}
	
	/**
	 * Fails only when the value is strictly later than the upper bound computed from the given
	 * year, zero-based month and day.
	 */
	protected String[] validateDateMax(Integer maxYear, Integer maxMonth, Integer maxDay, Date fieldValue, String fieldName, String customMsg){
		
		Calendar cal = Calendar.getInstance();
		cal.set(maxYear, maxMonth, maxDay);
		Date sqlDate = new Date(cal.getTimeInMillis());		
		
		if( fieldValue != null ){			
			if( checkDateAfter(sqlDate, fieldValue) ){
				return new String[]{fieldName, sqlDate.toString(), customMsg };
			}
		}		
		return new String[]{};			
	}
	
	/**
	 * True when fieldValue is strictly earlier than compareValue; every caller has already checked
	 * fieldValue for null.
	 */
	private boolean checkDateBefore(Date compareValue, Date fieldValue){
		if( fieldValue.before(compareValue) ){
			return true;
		}
		else{
			return false;
		}		
	}
	
	private boolean checkDateAfter(Date compareValue, Date fieldValue){
		if( fieldValue.after(compareValue) ){
			return true;
		}
		else{
			return false;
		}		
	}
	
	private boolean isNullObject(Object checkObject){
		if( checkObject == null ){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * Appends errMsg only when it is non-empty, so passing checks leave no entries. errMsg itself
	 * must not be null.
	 */
	protected void accumulateErrList(List<String[]> errList, String[] errMsg){
		if( errMsg.length != 0){
			errList.add(errMsg);
		}
	}
	
	/**
	 * Reads the JPA Column annotation on the given getter and returns its length, which is 255
	 * when the annotation does not set one. A getter without the annotation throws, and the
	 * exception propagates out of the calling validator.
	 */
	protected Integer getDBColumnMaxLength(Method method) throws RuntimeException{

		Column col = method.getAnnotation(Column.class);

		if(col == null){
			throw new RuntimeException("Could not find column for " + method.toString());
		}
		
		return col.length();

	}


}
