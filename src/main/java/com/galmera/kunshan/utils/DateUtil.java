package com.galmera.kunshan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the "last updated" labels.
 */
public class DateUtil {

    /**
     * The current time in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime(String pattern) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Locale.CHINA keeps
        // the output the same on every device.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
