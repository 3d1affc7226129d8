/*
 * Package-level helpers: starting an update check through the XUpdate library, reading this app's
 * version code and name from the PackageManager, and testing whether other apps are installed or
 * can handle a URI. Each method is static and independent, taking a Context for its PackageManager
 * or resources. Lookup failures fall back to 0 or null rather than throwing.
 */
package com.soldelin.kama.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.soldelin.kama.R;
import com.soldelin.kama.net.Contant;
import com.soldelin.kama.widget.CustomUpdateParser;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    public static void appUpdate(Context context) {
        // Builds the XUpdate request from the configured update URL, theme colour and top image,
        // hands response parsing to CustomUpdateParser in its LOGIN_MAIN mode, then starts the
        // check.
        XUpdate.newBuild(context).updateUrl(Contant.mUpdateUrl).promptThemeColor(context.getResources().getColor(R.color.color_F7DDAB)).promptTopResId(R.drawable.bj_ver)
                .updateParser(new CustomUpdateParser(CustomUpdateParser.Type.LOGIN_MAIN))
                .update();
    }

    /**
     * 获取app build值
     */
    public static int getPackageVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int version = 0;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取app 版本号
     */
    public static String getPackageVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String version = null;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 检测某应用是否安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        // 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // Names are collected into a list and matched with equals, so only an exact package name
        // returns true; a null package list yields false.
        return pName.contains(packageName);
    }

    /**
     * 验证支付宝是否安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // True when some installed activity resolves the alipays view intent; nothing is launched.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
