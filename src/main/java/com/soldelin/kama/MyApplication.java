package com.soldelin.kama;

import android.app.Application;
import android.content.Context;

import com.soldelin.kama.utils.PackageUtils;
import com.xuexiang.xupdate.XUpdate;

/**
 * Holds the application context for the helpers that have no other one (ToastUtil, Contant,
 * SpUtils), and gives XUpdate the installed version to send with each update check.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        XUpdate.get().param("ver", PackageUtils.getPackageVersionCode(this)).param("deviceType", 2);
    }

    public static Context getAppContext() {
        return context;
    }
}
