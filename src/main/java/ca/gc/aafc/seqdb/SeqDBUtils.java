package ca.gc.aafc.seqdb;

import java.lang.reflect.Field;
import java.sql.Date;

import org.apache.commons.lang3.ClassUtils;

/**
 * Helpers shared by the managers and the filters.
 */
public class SeqDBUtils {

    /**
     * @param date a date written yyyy-MM-dd
     * @return the date
     * @throws IllegalArgumentException when the text is not such a date
     */
    public static Object parseDate(String date) {
        // Surrounding spaces are dropped before parsing. A null date throws NullPointerException
        // rather than IllegalArgumentException.
        return Date.valueOf(date.trim());
    }

    /**
     * @param entityClassName the full name of an entity class
     * @param fieldPath a property of the class, or a dotted path of properties from it
     * @return the class of the last property, primitives boxed
     */
    public static Class<?> getClass(String entityClassName, String fieldPath)
            throws ClassNotFoundException {
        Class<?> type = Class.forName(entityClassName);
        // Each property is looked up on the class of the one before it, so "a.b" resolves b on the
        // type of a.
        for (String property : fieldPath.split("\\.")) {
            type = getClass(type, property);
        }
        return type;
    }

    /**
     * @return the class of the property declared on the type or a superclass, primitives boxed
     * @throws ClassNotFoundException when no such property is declared
     */
    public static Class<?> getClass(Class<?> type, String property) throws ClassNotFoundException {
        // Walking up the superclasses finds inherited fields. Only fields are matched, never
        // getters.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(property)) {
                    // A primitive field comes back as its wrapper, so an int field gives
                    // Integer.class.
                    return ClassUtils.primitiveToWrapper(field.getType());
                }
            }
        }
        // The message names the class the search started from, not the last superclass it reached.
        throw new ClassNotFoundException(type.getName() + "." + property);
    }
}
