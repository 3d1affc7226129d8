/*
 * Plain stand-in for Umeng's MobclickAgent (analytics, an outside service; the served SDK fails
 * the JVM's bytecode verifier under Robolectric). It records nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
