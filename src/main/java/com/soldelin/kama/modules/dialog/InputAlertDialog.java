/*
 * Centered, non-cancellable prompt that collects one line of text. The constructor fills the
 * title, hint, remark and button label, and may switch the field to digits only. The sure button
 * hands non-empty input to the OnOkClick callback. Empty input instead shows the hint as an error
 * toast.
 */
package com.soldelin.kama.modules.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldelin.kama.R;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;

public class InputAlertDialog extends BaseCenterDialog {

    @BindView(R.id.alert_title)
    TextView alert_title;
    @BindView(R.id.input_content)
    TextView input_content;
    @BindView(R.id.alert_remark)
    TextView alert_remark;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.rate_text)
    TextView rate_text;

    private DialogInterface.OnClickListener mListener;
    private Context context;

    String hint;

    /**
     * title must not be null, since indexOf is called on it. hint is both the field's placeholder
     * and the stored empty-input message.
     */
    public InputAlertDialog(Context context,String title,String hint,String remark,String button) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_input);

        ButterKnife.bind(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        alert_title.setText(title);
        input_content.setHint(hint);
        alert_remark.setText(remark);
        tv_sure.setText(button);

        // A title containing the checked text shows rate_text and limits typing to the ten digits.
        // Typing 1, a, 2 then enters only 12.
        if(title.indexOf("KAMA") != -1){
            rate_text.setVisibility(View.VISIBLE);
            input_content.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        }

        // Kept because the same hint text doubles as the error shown when sure is pressed with
        // nothing entered.
        this.hint = hint;
    }

    public InputAlertDialog setMessage(String message) {
        alert_title.setText(message);
        return this;
    }

    public InputAlertDialog setSureActionClickListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
        return this;
    }



    /**
     * Receives the text as typed. The dialog stays open after the call, so the implementer
     * dismisses it.
     */
    public interface OnOkClick{
        public void onOkClick(String string);
    }

    private OnOkClick mOnOkClick;


    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_sure:
                // Only text that StringUtils.isEmpty does not flag reaches onOkClick. If no
                // callback is set, valid input produces no effect.
                String input = input_content.getText().toString();
                if(StringUtils.isEmpty(input)){
                    ToastUtil.showError(hint);
                }else {
                    if(mOnOkClick != null) {
                        mOnOkClick.onOkClick(input);
                    }
                }
                break;
        }
    }


    public void setOnOkClick(OnOkClick onOkClick) {
        mOnOkClick = onOkClick;
    }

}
