/*
 * Bottom sheet with recharge and pay choices and a close view. Each choice calls its own listener,
 * set through chained setters, with the dialog and -1. Close dismisses the sheet.
 */
package com.soldelin.kama.modules.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldelin.kama.R;

public class ScanSelectDialog extends BaseBottomDialog {

    private DialogInterface.OnClickListener rechargeClickListener;
    private DialogInterface.OnClickListener payClickListener;

    public ScanSelectDialog(Context context) {
        super(context);
        setContentView(R.layout.scan_select_dialog);

        ButterKnife.bind(this);
    }

    /**
     * All three ids must exist in scan_select_dialog, since the binding looks each one up as
     * required.
     */
    @OnClick({R.id.scan_recharge, R.id.scan_pay, R.id.dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Recharge and pay leave the dialog showing, and the listener chooses whether to
            // dismiss. A missing listener makes that row inert.
            case R.id.scan_recharge:
                if (rechargeClickListener != null) {
                    rechargeClickListener.onClick(this, -1);
                }
                break;
            case R.id.scan_pay:
                if (payClickListener != null) {
                    payClickListener.onClick(this, -1);
                }
                break;
            case R.id.dialog_close:
                dismiss();
                break;
        }
    }

    public ScanSelectDialog setRechargeClickListener(DialogInterface.OnClickListener listener) {
        rechargeClickListener = listener;
        return this;
    }

    public ScanSelectDialog setPayClickListener(DialogInterface.OnClickListener listener) {
        payClickListener = listener;
        return this;
    }


}
