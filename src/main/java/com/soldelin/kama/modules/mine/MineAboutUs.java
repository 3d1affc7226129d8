/*
 * Shows a static about screen. initView sets the title, makes the status and navigation bars
 * translucent where the platform supports it, and calls StatusBarUtil.setDarkMode. There is
 * nothing to load.
 */
package com.soldelin.kama.modules.mine;

import android.os.Build;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;

public class MineAboutUs extends BaseActivity {
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;

    @Override
    public void initView() {
        tobBarTitle.setText("关于卡盟");

        // The translucent bar flags exist only from API 19 (KitKat), so older devices skip them
        // and get only the StatusBarUtil call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain tobBarTitle, because the view binding treats it as required.
        return R.layout.mine_about_us;
    }
}
