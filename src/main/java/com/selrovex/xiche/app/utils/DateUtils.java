package com.selrovex.xiche.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the API: timestamps come as decimal strings of seconds since the epoch.
 */
public class DateUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * The timestamp (seconds) as text in the given pattern.
     */
    public static String formatTimestamp(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * The date that the text in the given pattern stands for, or null when it doesn't match.
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
