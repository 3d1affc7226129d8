package com.soldelin.kama.net;

import com.soldelin.kama.base.BaseView;
import com.soldelin.kama.utils.SpUtils;
import com.soldelin.kama.utils.ToastUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 封装的Subscriber
 */

public abstract class BaseSubscriber<T> extends DisposableSubscriber<Response<T>> {

    private BaseView mView;

    /**
     * A null view is allowed and only skips the loading indicator.
     */
    public BaseSubscriber(BaseView view) {
        mView = view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mView != null) {
            mView.showLoading();
        }

    }

    /**
     * The second argument is the server message, despite its name.
     */
    public abstract void onHandleSuccess(T model, String resultCode);

    private final int SUCCESS_CODE = 200;

    /**
     * Only code 200 reaches onHandleSuccess, with the data field. Any other code goes to
     * onHandleError and then onFailed, and onComplete later hides the loading indicator.
     */
    @Override
    public void onNext(Response<T> result) {
        if (SUCCESS_CODE == result.getCode()) {
            onHandleSuccess(result.getData(), result.getMsg());
        } else {
            onHandleError(result.getCode(), result.getMsg());
            onFailed();
        }
    }

    /**
     * Timeouts, unknown hosts and refused connections get a fixed offline toast. Any other error
     * shows its own message.
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        if (e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e instanceof ConnectException) {
            ToastUtil.showError("网络中断，请检查您的网络状态");
        } else {
            ToastUtil.showError(e.getMessage());
        }
        onFailed();
    }

    /**
     * Called after an error code or a failed request has been reported: no data came. A list
     * ends its refresh or load-more here.
     */
    public void onFailed() {
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    /**
     * A 401 clears the stored user, userId and token before showing the server message. resultCode
     * is unboxed for the comparison, so it must not be null.
     */
    public void onHandleError(Integer resultCode, String msg) {
        if (resultCode == 401) {
            SpUtils.remove("user");
            SpUtils.remove("userId");
            SpUtils.remove("token");
            ToastUtil.showError(msg);
        } else {
            if (msg == null) {
                ToastUtil.showError("网络错误！");
            } else {
                ToastUtil.showError(msg);
            }
        }
    }

    private void hideLoading() {
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
