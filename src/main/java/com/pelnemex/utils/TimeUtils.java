/*
 * Formats epoch milliseconds as a date-time string.
 */
package com.pelnemex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**Milliseconds to "yyyy-MM-dd HH:mm:ss"*/
    public static String stampToDate(long millis) {
        // A fresh formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
