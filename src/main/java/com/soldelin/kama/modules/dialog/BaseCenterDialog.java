/*
 * Centered dialog that the alert-style dialogs build on: after the window is shown, it is
 * centered, dimmed lightly and sized to 90% of the display width.
 */
package com.soldelin.kama.modules.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.soldelin.kama.R;

public class BaseCenterDialog extends Dialog {
    public BaseCenterDialog(Context context) {
        super(context, R.style.MyDialogStyle1);
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.3f;
        // The cast truncates: a 1080 px display gives 972.0, so 972 px, and a 1081 px display
        // gives 972.9, which also becomes 972.
        layoutParams.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(layoutParams);
    }
}
