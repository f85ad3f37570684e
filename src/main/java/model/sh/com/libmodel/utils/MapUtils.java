/*
 * Every getter goes through getObject, which treats a null map like a missing key. The numeric
 * getters go through getNumber, which takes a Number as it is or parses the text of any other
 * value, turning unparsable text into null. Variants with a default use it only for that null, so
 * a present but unparsable value also yields the default.
 */
package model.sh.com.libmodel.utils;

import java.util.Map;

/**
 * Null-safe typed reads from maps; numbers may be stored as any Number or as text.
 */
public class MapUtils {

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static Object getObject(Map<?, ?> map, Object key) {
        return map == null ? null : map.get(key);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getObject(Map<?, ?> map, Object key, T defaultValue) {
        Object value = getObject(map, key);
        // An unchecked cast: a wrong T shows up as ClassCastException where the caller uses the
        // result, not here.
        return value == null ? defaultValue : (T) value;
    }

    public static String getString(Map<?, ?> map, Object key) {
        Object value = getObject(map, key);
        return value == null ? null : value.toString();
    }

    public static String getString(Map<?, ?> map, Object key, String defaultValue) {
        String value = getString(map, key);
        return value == null ? defaultValue : value;
    }

    private static Number getNumber(Map<?, ?> map, Object key) {
        Object value = getObject(map, key);
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value != null) {
            try {
                // Parsed as Double, so "3" reads as 3.0, and "3.9" read through getInteger
                // truncates to 3.
                return Double.valueOf(value.toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static Integer getInteger(Map<?, ?> map, Object key) {
        Number n = getNumber(map, key);
        return n == null ? null : n.intValue();
    }

    public static Double getDouble(Map<?, ?> map, Object key) {
        Number n = getNumber(map, key);
        return n == null ? null : n.doubleValue();
    }

    public static double getDoubleValue(Map<?, ?> map, Object key) {
        return getDoubleValue(map, key, 0);
    }

    public static double getDoubleValue(Map<?, ?> map, Object key, double defaultValue) {
        Double d = getDouble(map, key);
        return d == null ? defaultValue : d;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMap(Map<?, ?> map, Object key) {
        Object value = getObject(map, key);
        // A value that is present but not a Map gives null, the same as a missing key.
        return value instanceof Map ? (Map<String, Object>) value : null;
    }
}
