package com.galmera.kunshan.utils;

import java.util.Locale;

/**
 * Count formatting: below 10000 the number itself, from 10000 on in 万 with one decimal.
 */
public class NumberUtil {

    public static String converString(int count) {
        // Negative counts also take this branch and print as they are.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Example: 12345 gives 1.2万 and 10000 gives 1.0万.
        return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
    }
}
