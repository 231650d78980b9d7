package com.galmera.kunshan.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the chosen theme number: 1 is the default (pink) theme, 2 to 8 the colour themes.
 */
public class ThemeHelper {
    private static final String CURRENT_THEME = "theme_current";
    public static final int CARD_SAKURA = 1;

    public static int getTheme(Context context) {
        // With nothing stored the result is CARD_SAKURA, the default theme. AppWideTest writes the
        // "theme_current" key directly, so the key must stay the same.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(CURRENT_THEME, CARD_SAKURA);
    }

    public static boolean isDefaultTheme(Context context) {
        return getTheme(context) == CARD_SAKURA;
    }
}
