package com.sh.schoolseller.utils.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Converts between timestamps and "yyyy-MM-dd[ HH:mm]" strings. */
public class DateFormatUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean showTime) {
        return new SimpleDateFormat(showTime ? DATE_TIME : DATE, Locale.CHINA).format(timestamp);
    }

    /** The timestamp of the string, or 0 if it can't be read. */
    public static long str2Long(String dateStr, boolean showTime) {
        try {
            return new SimpleDateFormat(showTime ? DATE_TIME : DATE, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The timestamp moved by the given number of days. */
    public static long addDate(long timestamp, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }
}
