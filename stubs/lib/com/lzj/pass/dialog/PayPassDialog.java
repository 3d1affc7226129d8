/*
 * Stand-in for AlipayPassDialog's PayPassDialog (not served here): a dialog that shows at once with
 * a PayPassView for a six-digit password.
 */
package com.lzj.pass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class PayPassDialog extends Dialog {

    private final PayPassView payPassView;

    public PayPassDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        payPassView = new PayPassView(context);
        setContentView(payPassView);
        show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }
}
