/*
 * Reads date strings in three shapes and compares them as instants; each call builds its own
 * SimpleDateFormat, so no formatter state is shared between threads.
 */
package com.sh.schoolseller.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting and comparison of "yyyy-MM-dd[ HH:mm[:ss]]" strings. */
public class DateUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * Longest first, because DateFormat.parse(String) may stop before the text ends: tried first,
     * the date-only pattern would accept a full timestamp and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", DATE_PATTERN};

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 1 if time1 is after time2, -1 if before, 0 if equal or either can't be read. */
    public static int compare_time(String time1, String time2) {
        Date d1 = parse(time1), d2 = parse(time2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return Integer.signum(d1.compareTo(d2));
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient, so a month 13 fails instead of rolling over into the next year.
                format.setLenient(false);
                return format.parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
