/*
 * Stand-in for BGAQRCode's BGAQRCodeUtil (not served here).
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;

public class BGAQRCodeUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
