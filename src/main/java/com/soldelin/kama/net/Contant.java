/*
 * Holds the server addresses, paging defaults and help-page address that other code reads, plus a
 * helper that shows a result message in a text view.
 */
package com.soldelin.kama.net;

import android.view.View;
import android.widget.TextView;

import com.soldelin.kama.MyApplication;
import com.soldelin.kama.utils.LanguageSpUtil;

/**
 * 项目Domain
 *
 */
public class Contant {

    public static final String baseUrl = "https://uc.account.example";
    /**
     * Uses the kama.server system property when it is set; that value must end with a slash before
     * the path is appended.
     */
    public static String mUpdateUrl = System.getProperty("kama.server", "https://api.service.example/") + "index/checkUpdate";
    public static final String uc = "https://uc.account.example";

    /**
     * Read once, when the class is loaded. WALLET_LOGIN is built from it at that same moment, so a
     * later language change does not alter WALLET_LOGIN.
     */
    public static int langCode = LanguageSpUtil.getInstance(MyApplication.getAppContext()).getSelectLanguage();

    public static final String WALLET_LOGIN = "https://uc.account.example/#/login-checkcode?appId=YOUR_APP_ID&langCode="
            + Contant.langCode + "&close=";

    /*
    * pageSize
    */
    public final static int pageSize = 10;

    /*
    * pageInit
    */
    public final static int pageInit = 1;

    /*
    * 帮助页地址
    */
    public static final String HELP_URL = "http://help.service.example/#/?appId=YOUR_APP_ID&userId=";

    /**
     * 结果
     */
    public static void resultCode(TextView txtCode, String msg) {
        txtCode.setText(msg);
        // Makes the view visible, since it may start out hidden.
        txtCode.setVisibility(View.VISIBLE);
    }

}
