package com.soldelin.kama;

import com.soldelin.kama.base.BaseActivity;

/**
 * The home screen that both welcome screens open. It starts the screens that no other screen
 * starts.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
    }
}
