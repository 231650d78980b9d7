/*
 * Reads and writes settings in the app's default SharedPreferences, which are always reached
 * through the application instance, so callers need no Context. Booleans and strings are stored
 * directly. A Serializable object is written with Java serialization, Base64-encoded without line
 * breaks and stored as a string under its key, and getObject reverses those steps. Writes use
 * apply, so they return before the value reaches disk.
 */
package com.galmera.kunshan.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.galmera.kunshan.GalmeraApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's default SharedPreferences, reached through the application instance. Objects are
 * stored as Base64 of their Java serialization.
 */
public class PreferenceUtil {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(GalmeraApp.getInstance());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void put(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void put(String key, Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP must match the flag used to decode in getObject. The text is stored through
            // put(String, String), so getString on the same key returns the Base64 form.
            put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // A failure, such as a non-serializable field in the object graph, is only logged:
            // nothing is written and any earlier value stays.
            LogUtil.e("PreferenceUtil", "cannot store " + key + ": " + e);
        }
    }

    /**
     * The object stored under key with put(String, Serializable), or defValue when there is none
     * or it cannot be read back.
     */
    public static Object getObject(String key, Object defValue) {
        String stored = getString(key, null);
        if (stored == null) {
            return defValue;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            // This also covers bad Base64 and a key that holds a plain string.
            return defValue;
        }
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
