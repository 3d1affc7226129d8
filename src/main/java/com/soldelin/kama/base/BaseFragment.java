/*
 * Base for fragments that inflate and bind their layout, keep the cached login state and load data
 * lazily. onCreateView inflates getLayoutId, binds views and calls initView. loadData runs through
 * lazyLoad only once the view exists and setUserVisibleHint has reported the fragment visible, and
 * it runs again each time visibility turns true while the view exists. onDestroyView resets both
 * flags and unbinds, so a recreated view loads again. User handling and gated navigation match
 * BaseActivity, with the activity captured in onCreate serving as context.
 */
package com.soldelin.kama.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.soldelin.kama.LoginActivity;
import com.soldelin.kama.bean.User;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.utils.SpUtils;
import com.soldelin.kama.utils.ToastUtil;
import com.soldelin.kama.widget.LoadingDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements BaseView {

    private Unbinder unBinder;
    public LoadingDialog pd;
    protected Activity mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog and mContext both come from the host activity at onCreate, so they stay tied
        // to that activity.
        pd = new LoadingDialog.Builder(getActivity()).setMessage("加载中...").create();
        mContext = getActivity();
    }

    //传递当前登录用户
    public User mUser;

    @Override
    public void onResume() {
        super.onResume();
        // Reparsed on each resume so a login made elsewhere is seen; Gson yields null for null or
        // empty JSON.
        mUser = getUserBean();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    //获取当前登录用户
    public User getUserBean() {
        return new Gson().fromJson(SpUtils.getString("user"), User.class);
    }

    //获取当前登录用户
    public User getUser() {
        if (mUser == null) {
            mUser = new Gson().fromJson(SpUtils.getString("user"), User.class);
        }
        return mUser;
    }

    //获取当前用户id
    public String getUserId() {
        return SpUtils.getString("userId");
    }

    /**
     * Returns the cached mUser at call time; the server reply updates the stored JSON and mUser
     * only later.
     */
    public User refreshUser() {
        RetrofitClient.getInstance().getApi().userInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<User>(this) {
                    @Override
                    public void onHandleSuccess(User result, String message) {
                        SpUtils.put("user", new Gson().toJson(result));
                        mUser = result;
                    }
                });
        return mUser;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView so subclasses can use their bound fields there; unBinder
        // is released in onDestroyView.
        unBinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where the visibility hint arrived before the view existed: the load that
        // setUserVisibleHint skipped happens here.
        isViewCreated = true;
        lazyLoad();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            // Example: a pager marks this fragment visible before its view is made, so the flag is
            // set and the load waits for onViewCreated; if the view already exists, loadData runs
            // now.
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private boolean isViewCreated;//标志位：View已经初始化完成。
    private boolean isUIVisible;//标志位：fragment是否可见

    private void lazyLoad() {
        // isUIVisible starts false, so a fragment that never receives setUserVisibleHint(true)
        // never loads.
        if (isViewCreated && isUIVisible) {
            //视图已创建且可见时才加载数据
            loadData();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset here so a later onViewCreated does not load until visibility is reported again.
        isViewCreated = false;
        isUIVisible = false;

        unBinder.unbind();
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
        // Returns the activity captured in onCreate rather than going through Fragment's own
        // context lookup.
        return mContext;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Tied to the fragment's own lifecycle, not its view's, so subscriptions live until the
        // fragment is destroyed.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    //abstract为子类提供页面初始化数据的接口
    protected abstract void loadData();

    public void start(Class<?> clazz) {
        // Launches only when LockDoorUtil.openDoor returns true for the class name.
        if (!LockDoorUtil.openDoor(clazz.getName())) return;
        startActivity(new Intent(mContext, clazz));
    }

    public void startForResult(Class<?> clazz) {
        if (!LockDoorUtil.openDoor(clazz.getName())) return;
        // Uses request code 888, the same as BaseActivity.startForResult; the result is delivered
        // to this fragment's onActivityResult.
        startActivityForResult(new Intent(mContext, clazz), 888);
    }

    public void startForResult(Intent intent, int requestCodr) {
        if (!LockDoorUtil.openDoor(intent.toString())) return;
        startActivityForResult(intent, requestCodr);
    }

    public void start(Intent intent) {
        if (!LockDoorUtil.openDoor(intent.toString())) return;
        startActivity(intent);
    }

    /**
     * Returns true after redirecting to LoginActivity, so callers should stop.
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
        return false;
    }
}
