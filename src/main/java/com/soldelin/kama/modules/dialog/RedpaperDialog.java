/*
 * Centered, non-cancellable dialog that displays an amount and offers close or claim. Claiming
 * passes the displayed amount, as a string, to the OnOkClick callback.
 */
package com.soldelin.kama.modules.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldelin.kama.R;

import java.math.BigDecimal;

public class RedpaperDialog extends BaseCenterDialog {

    @BindView(R.id.hb_number)
    TextView hb_number;
    @BindView(R.id.close_tanchu)
    ImageView close_tanchu;


    private DialogInterface.OnClickListener mListener;
    private Context context;

    public RedpaperDialog(Context context,BigDecimal amount) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_redpaper);

        ButterKnife.bind(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);


        // BigDecimal.toString keeps the scale: new BigDecimal("12.50") shows 12.50. A value with
        // negative scale, such as 1E+3, shows in that exponent form.
        hb_number.setText(amount.toString());
    }

    /**
     * The callback receives the amount text read back from hb_number rather than the BigDecimal,
     * so a caller needing a number must parse it again.
     */
    public interface OnOkClick{
        public void mOnOkClick(String s);
    }
    private OnOkClick mOnOkClick;

    public RedpaperDialog setSureActionClickListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Close dismisses, while claim leaves the dialog open for the callback to handle.
     */
    @OnClick({R.id.close_tanchu, R.id.lingqu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_tanchu:
                dismiss();
                break;
            // mOnOkClick is called without a check, so setOnOkClick must be called before the
            // claim button can be tapped. It is handed the amount shown.
            case R.id.lingqu:
                mOnOkClick.mOnOkClick(hb_number.getText().toString());
                break;
        }
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        mOnOkClick = onOkClick;
    }

}
