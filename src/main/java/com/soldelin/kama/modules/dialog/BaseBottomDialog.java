/*
 * Full-width bottom sheet that the selection dialogs build on. The constructor applies the shared
 * dialog style and lets back and outside touches cancel it. show() then pins the window to the
 * bottom edge with a heavy dim.
 */
package com.soldelin.kama.modules.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.soldelin.kama.R;

public class BaseBottomDialog extends Dialog {
    public BaseBottomDialog(Context context) {
        super(context, R.style.MyDialogStyle1);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();

        // Window attributes are changed only after super.show(), once the window exists. The width
        // is the display width times 1, so a 1080 px display gives a 1080 px sheet.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.width = (int) (display.getWidth() * 1);
        window.setAttributes(layoutParams);
    }
}
