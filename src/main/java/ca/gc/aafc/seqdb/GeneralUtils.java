package ca.gc.aafc.seqdb;

import java.util.regex.Pattern;

/**
 * Helpers for the text the managers read.
 */
public class GeneralUtils {

    /**
     * @param s a line of fields divided by sep, such as "Canada/Ontario/ON"
     * @param index the place of the field, counted from 1
     * @param sep the separator, taken literally
     * @return the field, or "" when the line has fewer fields
     */
    public static String getSubStr(String s, int index, String sep) {
        // The -1 limit keeps trailing empty fields, so "a/b/" splits into three fields and index 3
        // gives "". Pattern.quote makes "." or "|" match as plain characters.
        String[] fields = s.split(Pattern.quote(sep), -1);
        return index >= 1 && index <= fields.length ? fields[index - 1] : "";
    }
}
