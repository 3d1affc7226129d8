/*
 * Centered dialog that only shows a fixed layout. Its one bound handler dismisses it when the
 * close icon is tapped.
 */
package com.soldelin.kama.modules.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldelin.kama.R;

public class TransDemoDialog extends BaseCenterDialog {

    private Context context;

    public TransDemoDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_trans_demo);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        // The switch has a single case, so any other id reaching here is ignored.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
