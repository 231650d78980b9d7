/*
 * Stand-in for bilibili's MagicaSakura theme library (not served under this name): the switchColor
 * hook the app registers, and the two lookups through which the library's tinted views resolve a
 * colour (by resource id and by value) and hand it to that hook.
 */
package com.bilibili.magicasakura.utils;

import android.content.Context;

public class ThemeUtils {
    private static switchColor mSwitchColor;

    public interface switchColor {
        int replaceColorById(Context context, int colorId);

        int replaceColor(Context context, int color);
    }

    public static void setSwitchColor(switchColor switchColor) {
        mSwitchColor = switchColor;
    }

    public static int getColorById(Context context, int colorId) {
        return mSwitchColor == null ? context.getResources().getColor(colorId)
                : mSwitchColor.replaceColorById(context, colorId);
    }

    public static int getColor(Context context, int color) {
        return mSwitchColor == null ? color : mSwitchColor.replaceColor(context, color);
    }
}
