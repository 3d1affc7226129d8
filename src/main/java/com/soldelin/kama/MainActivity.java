package com.soldelin.kama;

import android.view.View;
import android.widget.TextView;

import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.utils.StringUtils;

/**
 * The home screen that both welcome screens open. It shows who is signed in and starts the screens
 * that no other screen starts; those that need a user go through unLogin first.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    TextView mainUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mainUser = findViewById(R.id.main_user);
        mainUser.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUser == null) {
            mainUser.setText("登录");
        } else {
            mainUser.setText(StringUtils.isNotEmpty(mUser.getNickName()) ? mUser.getNickName() : mUser.getAccount());
            refreshUser();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_user:
                unLogin();
                break;
        }
    }
}
