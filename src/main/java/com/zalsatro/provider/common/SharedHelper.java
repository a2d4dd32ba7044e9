/*
 * Wraps two private preference files, "Cache" for the app's settings and "FCM" for push values,
 * behind static typed put and get methods. Every write goes through apply, so later reads see the
 * value at once while the disk write happens in the background.
 */
package com.zalsatro.provider.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. getKey gives "" for a key never stored; the three-argument forms give
 * the default asked for. The push values (getKeyFCM) sit in a file of their own, which a log out
 * does not clear.
 */
public class SharedHelper {

    private static final String PREFERENCES = "Cache";
    private static final String FCM_PREFERENCES = "FCM";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * A key must be read back with the getter of the type it was written with; SharedPreferences
     * throws ClassCastException otherwise, for example getIntKey on a key put as a String.
     */
    public static void putKey(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putKey(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void putKey(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getKey(Context context, String key) {
        return getKey(context, key, "");
    }

    public static String getKey(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    /**
     * A key never stored reads 0, the same as a stored 0.
     */
    public static int getIntKey(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static boolean getBoolKey(Context context, String key) {
        return getBoolKey(context, key, false);
    }

    public static boolean getBoolKey(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putKeyFCM(Context context, String key, String value) {
        context.getSharedPreferences(FCM_PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getKeyFCM(Context context, String key) {
        return context.getSharedPreferences(FCM_PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Wipes everything in "Cache", which also holds the tokens APIClient sends and each trip's
     * chat_ conversation kept by ChatActivity; the "FCM" file stays.
     */
    public static void clearSharedPreferences(Context context) {
        preferences(context).edit().clear().apply();
    }
}
