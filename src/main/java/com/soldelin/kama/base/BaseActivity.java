/*
 * Base for screens that supplies a fixed onCreate sequence, cached login state, loading-dialog
 * control and gated navigation. onCreate inflates getLayoutId, locks portrait, styles the status
 * bar, binds views, creates the loading dialog, reads the stored user and wires an optional back
 * view. It then calls initView and loadData in that order, so subclasses can use bound views and
 * pd in both. The user is kept as JSON under "user" and reparsed into mUser on create, on resume
 * and in the login checks; refreshUser rewrites that JSON from the server. Subscriptions made
 * through bindAutoDispose are disposed when the activity reaches ON_DESTROY.
 */
package com.soldelin.kama.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldelin.kama.LoginActivity;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.User;
import com.soldelin.kama.modules.dialog.NoPasswordDialog;
import com.soldelin.kama.modules.mine.MineSetPassword;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.LocalManageUtil;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.utils.SpUtils;
import com.soldelin.kama.utils.ToastUtil;
import com.soldelin.kama.widget.LoadingDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private Unbinder unbinder;
    public LoadingDialog pd;
    //传递当前登录用户
    public User mUser;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before anything else uses it, so resources load with the locale
        // chosen by LocalManageUtil.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStatusBar();
        // Binding must come before initView, which is where subclasses first touch their bound
        // fields.
        unbinder = ButterKnife.bind(this);
        pd = new LoadingDialog.Builder(this).setMessage("加载中...").create();
        mUser = getUserBean();
        initBack();
        initView();
        loadData();
    }

    private void setStatusBar() {
        //设置全view沉浸式
        StatusBarUtil.setColor(this, getResources().getColor(R.color.background));
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //设置字体颜色，这里设置为暗颜色
        StatusBarUtil.setLightMode(this);
    }

    public abstract void initView();

    public abstract void loadData();

    public abstract int getLayoutId();


    //获取当前登录用户
    public User getUserBean() {
        // Parses fresh on each call; Gson yields null for null or empty JSON, which is how a
        // missing login shows up here and in unLogin.
        return new Gson().fromJson(SpUtils.getString("user"), User.class);
    }

    //获取当前登录用户
    public User getCurrentUser() {
        // Unlike getUserBean, this returns the cached value and parses only when nothing is
        // cached.
        if (mUser == null) {
            mUser = new Gson().fromJson(SpUtils.getString("user"), User.class);
        }
        return mUser;
    }

    //获取当前用户id
    public String getCurrentUserId() {
        return SpUtils.getString("userId");
    }

    /**
     * Returns mUser as it is when the call is made. The server reply arrives later and only then
     * replaces the stored JSON and mUser, so callers needing the fresh user must read it after the
     * callback.
     */
    public User refreshUser() {
        RetrofitClient.getInstance().getApi().userInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<User>(this) {
                    @Override
                    public void onHandleSuccess(User result,String message) {
                        SpUtils.put("user", new Gson().toJson(result));
                        mUser = result;
                    }
                });
        return mUser;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reparsed so a login or logout done on another screen is seen when returning here.
        mUser = getUserBean();
        MobclickAgent.onResume(BaseActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(BaseActivity.this);
    }

    private void initBack() {
        // Only layouts that contain ll_back get a back button that finishes the screen.
        View viewById = findViewById(R.id.ll_back);
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // Views are unbound before super.onDestroy; unbinder is only null if onCreate never
        // reached the bind step.
        unbinder.unbind();

        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
    }

    @Override
    public void hideLoading() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    public void start(Class<?> clazz) {
        // The launch proceeds only when LockDoorUtil.openDoor returns true for the class name;
        // otherwise the call does nothing.
        if (!LockDoorUtil.openDoor(clazz.getName())) return;
        startActivity(new Intent(this, clazz));
    }

    public void start(Intent intent) {
        if (!LockDoorUtil.openDoor(intent.toString())) return;
        startActivity(intent);
    }

    public void startForResult(Class<?> clazz) {
        if (!LockDoorUtil.openDoor(clazz.getName())) return;
        // Uses the fixed request code 888, which a subclass must match in onActivityResult;
        // unSetPayPwd relies on this overload.
        startActivityForResult(new Intent(this, clazz), 888);
    }

    public void startForResult(Intent intent, int requestCodr) {
        if (!LockDoorUtil.openDoor(intent.toString())) return;
        startActivityForResult(intent, requestCodr);
    }

    /**
     * A list page that could not be had: the refresh or load-more ends, and the page number that a
     * load-more advanced comes back, so that page is asked for again. Returns the page number.
     */
    protected int pageFailed(SmartRefreshLayout layout, int offset) {
        // Trace: offset 1 is the first page, so the refresh ends and 1 comes back; offset 4 ends
        // the load-more and returns 3.
        if (offset == 1) {
            layout.finishRefresh();
            return offset;
        }
        layout.finishLoadMore();
        return offset - 1;
    }

    /**
     * Returns true after sending the user to LoginActivity, so callers should stop when it is
     * true.
     */
    public boolean unLogin() {
        mUser = new Gson().fromJson(SpUtils.getString("user"), User.class);
        if (mUser == null) {
            start(LoginActivity.class);
            ToastUtil.showError("请登录您的账号");
            return true;
        }
        return false;
    }

    public boolean unRealNameAuth() {
        mUser = new Gson().fromJson(SpUtils.getString("user"), User.class);
        return false;
    }

    public boolean unSetPayPwd() {
        // Only the value "1" counts as a pay password being set; any other value, including null,
        // opens the dialog and returns true.
        if (!"1".equals(getCurrentUser().getPayPassword())) {
            new NoPasswordDialog(this)
                    .setMessage("您还没有设置支付密码去设置？")
                    .setSureListener((d, w) -> {
                        startForResult(MineSetPassword.class);
                        d.dismiss();
                    })
                    .show();
            return true;
        }
        return false;
    }

    public boolean isEmpty(TextView textView) {
        // Trimming makes text of only spaces count as empty.
        return TextUtils.isEmpty(textView.getText().toString().trim());
    }

    public String getTextString(TextView textView) {
        return textView.getText().toString().trim();
    }

}
