package com.soldelin.kama.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldelin.kama.MyApplication;

/**
 * The app's SharedPreferences. Booleans are stored as booleans and every other value as its text.
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("kama", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            sp().edit().putBoolean(key, (Boolean) value).apply();
        } else {
            sp().edit().putString(key, value == null ? null : value.toString()).apply();
        }
    }

    /**
     * Null for a key never written.
     */
    public static String getString(String key) {
        return sp().getString(key, null);
    }

    /**
     * True for a key never written, so "first" reads true until the guide has been passed.
     */
    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, true);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
