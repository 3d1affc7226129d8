/*
 * Integer codes 101 to 104 for scan success, address selection, address account and real status.
 */
package com.soldelin.kama.utils;

public class IntentCode {
    //扫描二维码成功
    public static int SCAN_OK=101;
    //选择地址
    public static int ADDRESS_SELECT=102;
    public static int ADDRESS_ACCOUNT=103;
    //实名认证
    public static int REAL_STATUS=104;
}
