/*
 * Two-button message dialog on the centered base. The constructor inflates the layout, binds its
 * views with ButterKnife and makes the dialog non-cancellable. setMessage fills in the text, and
 * taps on either button go to onViewClicked.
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

public class CustomAlertDialog extends BaseCenterDialog {

    @BindView(R.id.tv_message)
    TextView mTvMessage;


    private DialogInterface.OnClickListener mListener;
    private Context context;

    public CustomAlertDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_custom);

        // This must follow setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public CustomAlertDialog setMessage(String message) {
        mTvMessage.setText(message);
        return this;
    }

    public CustomAlertDialog setSureActionClickListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            // Sure does not dismiss. The listener gets -1, the value of
            // DialogInterface.BUTTON_POSITIVE, and must close the dialog itself.
            case R.id.tv_sure:
                if (mListener != null) {
                    mListener.onClick(this, -1);
                }
                break;
        }
    }


}
