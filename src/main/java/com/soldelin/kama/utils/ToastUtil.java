/*
 * Shows toasts through the application context, keeping the latest one in a single static field.
 * showShortToast simply replaces that field, while showLongToast and showCenterToast cancel the
 * previous toast before showing their own. showCenterToast inflates a custom layout with an icon
 * chosen by ToastType. It drops a message repeated within about a second, using LockDoorUtil with
 * the message as key. showSuccess, showError and showUpgrade are shorthands for it.
 */
package com.soldelin.kama.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldelin.kama.MyApplication;
import com.soldelin.kama.R;

/**
 * Toast提示工具类
 */
public class ToastUtil {

    public static enum ToastType {
        SUCCESS,
        ERROR,
        WARN,
        UPGRADE;
    }

    /**
     * Shared by all show methods, so the long and centered variants can cancel whatever toast is
     * still on screen.
     */
    private static android.widget.Toast toast;

    /**
     * 短时间显示Toast提示
     */
    public static void showShortToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (MyApplication.getAppContext() != null) {
            // The previous toast is not cancelled here, so it may still be showing.
            toast = android.widget.Toast.makeText(MyApplication.getAppContext(), msg, android.widget.Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * 长时间显示Toast提示
     */
    public static void showLongToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (MyApplication.getAppContext() != null) {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            if (toast == null) {
                toast = android.widget.Toast.makeText(MyApplication.getAppContext(), msg, android.widget.Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }

        }
    }

    /**
     * 显示自定义Toast提示(来自res)
     */
    public static void showCenterToast(String msg, ToastType type) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        // Returns early when the same text was shown within about a second; the key is taken even
        // if the app context turns out to be null.
        if (!LockDoorUtil.openDoor(msg)) {
            return;
        }

        if (MyApplication.getAppContext() != null) {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            if (toast == null) {
                toast = new android.widget.Toast(MyApplication.getAppContext());
                View view = View.inflate(MyApplication.getAppContext(), R.layout.toast, null);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setDuration(android.widget.Toast.LENGTH_LONG);
                toast.setView(view);
                TextView messageTv = view.findViewById(R.id.tv_message);
                messageTv.setText(msg);
                ImageView imageView = view.findViewById(R.id.iv_icon);
                // SUCCESS, ERROR and WARN have their own icons; UPGRADE, and also a null type,
                // fall through to the upgrade icon.
                imageView.setImageResource(type == ToastType.SUCCESS ? R.drawable.tan_ok :
                        (type == ToastType.ERROR ? R.drawable.error :
                                (type == ToastType.WARN ? R.drawable.tan_wuxiao : R.drawable.upgrade)));
                toast.show();
            }

        }
    }


    public static void showSuccess(String msg) {
        showCenterToast(msg, ToastType.SUCCESS);
    }

    public static void showError(String msg) {
        showCenterToast(msg, ToastType.ERROR);
    }

    public static void showUpgrade(String msg) {
        showCenterToast(msg, ToastType.UPGRADE);
    }
}
