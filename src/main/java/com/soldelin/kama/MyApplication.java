package com.soldelin.kama;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the helpers that have no other one (ToastUtil, Contant,
 * SpUtils).
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
