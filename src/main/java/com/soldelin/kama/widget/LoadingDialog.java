package com.soldelin.kama.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.soldelin.kama.R;

/**
 * The loading indicator shown while a request runs. It cannot be cancelled by the user.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle1);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
            return dialog;
        }
    }
}
