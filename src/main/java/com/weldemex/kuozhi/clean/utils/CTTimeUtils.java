/*
 * Holds four shared SimpleDateFormat instances in the device's default locale for showing dates,
 * formats millisecond timestamps with any of them, and turns server ISO-8601 strings into Date
 * values after rewriting their offset into the form SimpleDateFormat's Z reads.
 */
package com.weldemex.kuozhi.clean.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats shared by the list adapters, and parsing of the server's ISO-8601 times.
 */
public class CTTimeUtils {
    /** 2024-05-01 */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** 2024.05.01 */
    public static final SimpleDateFormat DOT_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    /** 2024.05.01 08:00 */
    public static final SimpleDateFormat DOT_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
    /** 08:00 */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Z here takes an offset such as +0800, with no colon and no literal Z.
     */
    private static final String UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * Formats a time in milliseconds with the given format.
     */
    public static String getTime(SimpleDateFormat format, long millis) {
        // The output uses the formatter's time zone, the device default for the constants above;
        // for example 0 millis in a UTC+8 zone prints 1970-01-01 08:00 with DOT_DATE_TIME_FORMAT.
        return format.format(new Date(millis));
    }

    /**
     * Parses a server time such as "2024-05-01T08:00:00+00:00" (or with a trailing "Z").
     *
     * @throws IllegalArgumentException when the text is not such a time
     */
    public static Date getUTCtoDate(String utcTime) {
        // "Z" in the pattern reads offsets written as +0000, so "Z" and "+00:00" are rewritten to that form.
        String time = utcTime.replaceAll("Z$", "+0000").replaceAll("([+-]\\d{2}):(\\d{2})$", "$1$2");
        try {
            // A new formatter per call, in Locale.US so the digits read the same on any device;
            // "2024-05-01T16:00:00+08:00" becomes "...+0800" and parses to 08:00 UTC. A null
            // argument fails earlier, at replaceAll, with a NullPointerException.
            return new SimpleDateFormat(UTC_PATTERN, Locale.US).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not an ISO-8601 time: " + utcTime, e);
        }
    }
}
