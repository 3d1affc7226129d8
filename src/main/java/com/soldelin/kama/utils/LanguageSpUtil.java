package com.soldelin.kama.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The language the user picked: 0 follows the system.
 */
public class LanguageSpUtil {

    private static LanguageSpUtil instance;
    private final SharedPreferences sp;

    private LanguageSpUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    public static synchronized LanguageSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LanguageSpUtil(context);
        }
        return instance;
    }

    public int getSelectLanguage() {
        return sp.getInt("select_language", 0);
    }
}
