package com.quamelor.eda.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings. Every name below works on the one preferences file
 * {@link PrefKeys#PREFS_NAME}, so a value written under a key by one caller is read back under the
 * same key by any other.
 */
public class PrefsUtil {

    /**
     * The platform hands back the same instance for the same name within a process, so fetching it
     * on every call stays cheap.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setPref(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the value, but a process killed just then may lose it.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setPref(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void setPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key must be read with the type it was written with. A value stored by the long setter and
     * read by the int getter throws ClassCastException.
     */
    public static String getPref(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static long getPref(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static int getPref(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getPref(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * The save, setValue, putValue, getValue and typed names below all forward to setPref and
     * getPref. The overload is picked by the static type of the value, so 0 stores an int and 0L
     * stores a long under the same key.
     */
    public static void save(Context context, String key, String value) {
        setPref(context, key, value);
    }

    public static void save(Context context, String key, long value) {
        setPref(context, key, value);
    }

    public static void save(Context context, String key, int value) {
        setPref(context, key, value);
    }

    public static void save(Context context, String key, boolean value) {
        setPref(context, key, value);
    }

    public static void setValue(Context context, String key, String value) {
        setPref(context, key, value);
    }

    public static void setValue(Context context, String key, long value) {
        setPref(context, key, value);
    }

    public static void setValue(Context context, String key, boolean value) {
        setPref(context, key, value);
    }

    public static void putValue(Context context, String key, String value) {
        setPref(context, key, value);
    }

    public static String getValue(Context context, String key, String defValue) {
        return getPref(context, key, defValue);
    }

    public static int getValue(Context context, String key, int defValue) {
        return getPref(context, key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return getPref(context, key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPref(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        setPref(context, key, value);
    }

    public static void setString(Context context, String key, String value) {
        setPref(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPref(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        setPref(context, key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        setPref(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPref(context, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        setPref(context, key, value);
    }
}
