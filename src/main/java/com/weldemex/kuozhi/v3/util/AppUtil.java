/*
 * Turns the server's time values, either epoch counts or ISO-8601 text, into display strings using
 * the caller's SimpleDateFormat pattern.
 */
package com.weldemex.kuozhi.v3.util;

import android.text.TextUtils;

import com.weldemex.kuozhi.clean.utils.CTTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {

    /**
     * Formats a server time with the given pattern. The time may be epoch seconds ("1714550400"),
     * epoch milliseconds ("1714550400000") or an ISO-8601 time ("2024-05-01T08:00:00+00:00").
     * An empty value gives "".
     */
    public static String timeStampToDate(String timestamp, String pattern) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        Date date;
        // Digits only means an epoch count. A sign, dash or colon sends the text to CTTimeUtils
        // instead, so "-5" is not read as a count.
        if (TextUtils.isDigitsOnly(timestamp)) {
            long time = Long.parseLong(timestamp);
            // Ten digits or fewer are seconds; the millisecond form of any date after 1970-04-26 has more.
            date = new Date(timestamp.length() <= 10 ? time * 1000L : time);
        } else {
            date = CTTimeUtils.getUTCtoDate(timestamp);
        }
        // The result is formatted in the device's default time zone and locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
