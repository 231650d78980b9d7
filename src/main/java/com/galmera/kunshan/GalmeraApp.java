/*
 * Sets up shared services when the process starts and serves as the color switcher for
 * MagicaSakura's ThemeUtils. onCreate stores the static instance, runs init to set up LeakCanary,
 * Stetho, Umeng sharing and JPush, then saves the application context. replaceColorById and
 * replaceColor turn ThemeHelper's theme index into a name with getTheme. getThemeColorId and
 * getThemeColor then look up the color resource named "<name>", "<name>_dark" or "<name>_trans" in
 * this package.
 */
package com.galmera.kunshan;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.facebook.stetho.Stetho;
import com.galmera.kunshan.utils.ThemeHelper;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * description: APP
 */
public class GalmeraApp extends MultiDexApplication implements ThemeUtils.switchColor {
    public static GalmeraApp mInstance;
    /**
     * Process-wide flag, read and written only through the static accessors below; starts at 1.
     */
    public static int mCanComment = 1;

    private static Context sContext;

    /**
     * WeChat credentials are registered with Umeng's PlatformConfig when the application object is
     * built, before onCreate runs.
     */
    public GalmeraApp() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET"); // 微信 appid appsecret
    }


    public static int getmCanComment() {
        return mCanComment;
    }

    public static void setmCanComment(int mCanComment) {
        GalmeraApp.mCanComment = mCanComment;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mInstance is set before init so getInstance already returns this app during init.
        mInstance = this;

        init();

        sContext = getApplicationContext();
    }

    private void init() {
        // Registering this object makes ThemeUtils send color lookups to replaceColorById and
        // replaceColor.
        ThemeUtils.setSwitchColor(this);

        LeakCanary.install(this);
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                        .build()
        );

        // Turns on debug mode for the Umeng share SDK; JPush debug mode is set the same way just
        // before JPush starts.
        Config.DEBUG = true;
        UMShareAPI.get(this);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public static GalmeraApp getInstance() {
        return mInstance;
    }


    @Override
    public int replaceColorById(Context context, @ColorRes int color_id) {
        // With the default theme the id is resolved unchanged; otherwise only the three
        // theme_color_primary ids are swapped for the theme's named colors, and any other id
        // passes through.
        if (ThemeHelper.isDefaultTheme(context)) {
            return context.getResources().getColor(color_id);
        } else {
            String theme = getTheme(context);
            if (theme != null) {
                color_id = getThemeColorId(context, color_id, theme);
            }
            return context.getResources().getColor(color_id);
        }
    }

    @Override
    public int replaceColor(Context context, @ColorInt int color) {
        // Only the three fixed ARGB values in getThemeColor are replaced; any other color, or a
        // theme index with no name, keeps color_id at -1 and the input color is returned.
        if (!ThemeHelper.isDefaultTheme(context)) {
            int color_id = -1;
            String theme = getTheme(context);
            if (theme != null) {
                color_id = getThemeColor(context, color, theme);
            }
            if (color_id != -1) {
                color = getResources().getColor(color_id);
            }
        }
        return color;
    }

    private String getTheme(Context context) {
        String theme = null;
        // Indexes 2 to 8 map to names and any other index gives null. For example, index 3 gives
        // "blue", so theme_color_primary_dark resolves to the color resource named "blue_dark".
        if (ThemeHelper.getTheme(context) == 3) {
            theme = "blue";
        } else if (ThemeHelper.getTheme(context) == 2) {
            theme = "purple";
        } else if (ThemeHelper.getTheme(context) == 4) {
            theme = "green";
        } else if (ThemeHelper.getTheme(context) == 5) {
            theme = "green_light";
        } else if (ThemeHelper.getTheme(context) == 6) {
            theme = "yellow";
        } else if (ThemeHelper.getTheme(context) == 7) {
            theme = "orange";
        } else if (ThemeHelper.getTheme(context) == 8) {
            theme = "red";
        }
        return theme;
    }

    @ColorRes
    private int getThemeColorId(Context context, int color_id, String theme) {
        switch (color_id) {
            case R.color.theme_color_primary:
                color_id = context.getResources().getIdentifier(theme, "color", getPackageName());
                break;
            case R.color.theme_color_primary_dark:
                color_id = context.getResources().getIdentifier(theme + "_dark", "color", getPackageName());
                break;
            case R.color.theme_color_primary_trans:
                color_id = context.getResources().getIdentifier(theme + "_trans", "color", getPackageName());
                break;
        }
        return color_id;
    }

    @ColorRes
    private int getThemeColor(Context context, int color, String theme) {
        int color_id = -1;
        switch (color) {
            // Each fixed ARGB value maps to the same suffix its theme_color counterpart uses: base
            // name, _trans or _dark.
            case 0xFFFB7299:
                color_id = context.getResources().getIdentifier(theme, "color", getPackageName());
                break;
            case 0x99F0486C:
                color_id = context.getResources().getIdentifier(theme + "_trans", "color", getPackageName());
                break;
            case 0xFFB85671:
                color_id = context.getResources().getIdentifier(theme + "_dark", "color", getPackageName());
                break;
        }
        return color_id;
    }

}
