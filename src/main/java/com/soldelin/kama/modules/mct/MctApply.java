/*
 * Screen for applying to become a merchant. On load it asks the server whether an application is
 * already pending; if so, it disables the button and labels it as under review. Otherwise a tap
 * opens MctApplyInput and closes this screen. flag carries the server's answer to the click
 * handler. It starts true, so taps made before the reply arrives still go through.
 */
package com.soldelin.kama.modules.mct;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;

/**
 * 申请成为商户入驻
 */
public class MctApply extends BaseActivity {
    @BindView(R.id.apply_commit)
    TextView apply_commit;
    boolean flag=true;

    @Override
    public void initView() {
        // Translucent status and navigation flags exist only from API 19, so older devices skip
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        StatusBarUtil.setDarkMode(this);

    }

    @Override
    public void loadData() {
        RetrofitClient.getInstance().getApi().isAppling()
                .compose(RxScheduler.<Boolean>Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Boolean>(MctApply.this) {
                    @Override
                    public void onHandleSuccess(Boolean value, String msg) {
                        if (value) {
                            apply_commit.setText("已提交申请，审核中...");
                            apply_commit.setEnabled(false);
                            flag=false;
                        } else {
                            // When nothing is pending, only the label changes and flag stays true,
                            // so clicks proceed.
                            apply_commit.setText("申请入驻");
                        }
                    }
                });
    }

    @OnClick({R.id.apply_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_commit:
                if(flag) {
                    start(MctApplyInput.class);
                    // finish removes this screen, so pressing back on the input form does not
                    // return here.
                    finish();
                }
                break;
        }
    }





    @Override
    public int getLayoutId() {
        return R.layout.mct_apply;
    }
}
