/*
 * Checks that span the whole app: how theme colours map for the stored theme number, the toasts
 * shown on connectivity broadcasts once MainActivity is set up, and that push is not stopped after
 * start-up. It inherits AppTest's server setup and end-of-test waiting.
 */
package com.galmera.kunshan;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import cn.jpush.android.api.JPushInterface;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.galmera.kunshan.module.common.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AppWideTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private int color(int id) {
        return app.getResources().getColor(id);
    }

    @Test
    public void themeColoursFollowTheStoredTheme() {
        // With no theme stored, the id returns the resource's own colour and the colour value
        // comes back unchanged.
        assertEquals(color(R.color.theme_color_primary), ThemeUtils.getColorById(app, R.color.theme_color_primary));
        assertEquals(0xFFFB7299, ThemeUtils.getColor(app, 0xFFFB7299));

        // Writes the key that ThemeHelper reads; commit makes the value visible before the next
        // lookup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("theme_current", 3).commit();
        // Theme 3 maps the theme id and a theme colour value to its blue entries, while a
        // non-theme id and an unrelated colour pass through unchanged.
        assertEquals(color(R.color.blue), ThemeUtils.getColorById(app, R.color.theme_color_primary));
        assertEquals(color(R.color.blue_trans), ThemeUtils.getColor(app, 0x99F0486C));
        assertEquals(color(R.color.blue), ThemeUtils.getColorById(app, R.color.blue));
        assertEquals(0xFF123456, ThemeUtils.getColor(app, 0xFF123456));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("theme_current", 8).commit();
        assertEquals(color(R.color.red_dark), ThemeUtils.getColorById(app, R.color.theme_color_primary_dark));
        assertEquals(color(R.color.red_dark), ThemeUtils.getColor(app, 0xFFB85671));
    }

    @Test
    public void connectivityChangesShowTheirToasts() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // With only wifi connected, no toast appears. No network, then mobile only, each show
        // their own message.
        sendConnectivity(cm, true, false);
        assertNull(ShadowToast.getTextOfLatestToast());
        sendConnectivity(cm, false, false);
        assertEquals("检测到当前并未连接网络......", ShadowToast.getTextOfLatestToast());
        sendConnectivity(cm, false, true);
        assertEquals("检测到正在使用移动网络,可能会消耗很多流量,建议在wifi下浏览.....", ShadowToast.getTextOfLatestToast());
    }

    private void sendConnectivity(ConnectivityManager cm, boolean wifi, boolean mobile) {
        // Both network types are set on every call, so each broadcast describes a complete network
        // state.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifi));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, mobile));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The condition is already true, so this only runs the main looper once, delivering the
        // broadcast before the toast is checked.
        waitFor(() -> true);
    }

    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void pushIsRegisteredAtStart() {
        // Checks only that push is not in the stopped state once the application exists.
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
