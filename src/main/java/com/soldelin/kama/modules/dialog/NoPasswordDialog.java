/*
 * Centered, non-cancellable message dialog with sure and cancel. The message comes from
 * setMessage. Each button reports to its own listener, registered through chained setters.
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

public class NoPasswordDialog extends BaseCenterDialog {

    @BindView(R.id.tv_message)
    TextView mTvMessage;


    private DialogInterface.OnClickListener mListener;
    private Context context;
    private DialogInterface.OnClickListener cancelListener;

    public NoPasswordDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_no_password);

        ButterKnife.bind(this);

        // Back and outside taps are disabled, so only the two buttons can end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public NoPasswordDialog setMessage(String message) {
        mTvMessage.setText(message);
        return this;
    }

    public NoPasswordDialog setSureListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    public NoPasswordDialog setCancelListener(DialogInterface.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cancel listener runs before dismiss, so it sees the dialog still showing.
            // Dismiss happens whether or not a listener was set.
            case R.id.tv_cancle:
                if(this.cancelListener != null){
                    this.cancelListener.onClick(this,-1);
                }
                dismiss();
                break;
            // Sure reports -1, the positive-button value, and does not dismiss; the listener
            // closes the dialog if needed.
            case R.id.tv_sure:
                if (mListener != null) {
                    mListener.onClick(this, -1);
                }
                break;
        }
    }



}
