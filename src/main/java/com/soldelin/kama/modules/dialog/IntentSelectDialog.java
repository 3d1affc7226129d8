/*
 * Bottom sheet with a single action, labelled by the caller, plus cancel. The label text comes
 * from the constructor. Tapping it calls the listener set through setIntentClickListener with the
 * dialog and -1.
 */
package com.soldelin.kama.modules.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldelin.kama.R;

public class IntentSelectDialog extends BaseBottomDialog {

    @BindView(R.id.tv_intent)
    TextView tv_intent;

    private DialogInterface.OnClickListener intentClickListener;

    public IntentSelectDialog(Context context,String intent ) {
        super(context);
        setContentView(R.layout.intent_select_dialog);

        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, which sets tv_intent; before that the field is null.
        tv_intent.setText(intent);
    }

    @OnClick({R.id.tv_intent, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The action row leaves the dialog open, and a missing listener makes it do nothing.
            case R.id.tv_intent:
                if (intentClickListener != null) {
                    intentClickListener.onClick(this, -1);
                }
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public IntentSelectDialog setIntentClickListener(DialogInterface.OnClickListener listener) {
        intentClickListener = listener;
        return this;
    }
}
