/*
 * Handles paged responses by passing only the rows field and the message to onHandleSuccess when
 * the code is 200; the data field is ignored. Any other code goes to onHandleError. The indicator
 * is shown in onStart and hidden by onComplete or onError. There is no onFailed hook.
 */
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

public abstract class BaseSubscriberPage<T> extends DisposableSubscriber<Response<T>> {

    private BaseView mView;

    public BaseSubscriberPage(BaseView view) {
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
     * The second argument receives the response message, not a code.
     */
    public abstract void onHandleSuccess(T result, String resultCode);

    private final int SUCCESS_CODE = 200;

    @Override
    public void onNext(Response<T> result) {
        if (SUCCESS_CODE == result.getCode()) {
            // Rows, not data, is what gets delivered here.
            onHandleSuccess(result.getRows(), result.getMsg());
        } else {
            onHandleError(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // onError ends the stream without onComplete, so the indicator must be hidden here.
        hideLoading();
        e.printStackTrace();
        if (e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e instanceof ConnectException) {
            ToastUtil.showError("网络中断，请检查您的网络状态");
        } else {
            ToastUtil.showError(e.getMessage());
        }

    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    public void onHandleError(Integer resultCode, String msg) {
        // A null resultCode would throw on unboxing. Code 401 clears the stored login values.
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
