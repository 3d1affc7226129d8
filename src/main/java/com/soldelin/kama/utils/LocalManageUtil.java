package com.soldelin.kama.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the language picked in LanguageSpUtil to a context's resources.
 */
public class LocalManageUtil {

    public static Context setLocal(Context context) {
        // 0 follows the system; the app's own texts are Chinese.
        Locale locale = LanguageSpUtil.getInstance(context).getSelectLanguage() == 0
                ? Locale.getDefault() : Locale.SIMPLIFIED_CHINESE;
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context;
    }
}
