/*
 * Stand-in for AlipayPassDialog's PayPassView (see PayPassDialog): a title, a close and a
 * forgot-password button, and a six-digit entry; the sixth digit calls onPassFinish.
 */
package com.lzj.pass.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayPassView extends LinearLayout {

    private final TextView tvPayType;
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(40, 40, 40, 40);
        setBackgroundColor(0xFFFFFFFF);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayClose();
            }
        });
        addView(close);
        tvPayType = new TextView(context);
        tvPayType.setTextSize(18);
        addView(tvPayType);
        // A plain EditText using the system keyboard stands in for the library's six-box display
        // and its built-in number pad.
        EditText pass = new EditText(context);
        pass.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6 && listener != null) {
                    listener.onPassFinish(s.toString());
                }
            }
        });
        addView(pass);
        TextView forget = new TextView(context);
        forget.setText("忘记密码？");
        forget.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayForget();
            }
        });
        addView(forget);
    }

    public PayPassView setTvPayType(String payType) {
        tvPayType.setText(payType);
        return this;
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }
}
