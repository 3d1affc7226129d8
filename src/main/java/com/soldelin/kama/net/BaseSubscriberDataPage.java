/*
 * Handles responses that carry both a data field and a rows field, and passes both to
 * onHandleSuccess when the code is 200. Any other code is reported through onHandleError. The
 * loading indicator is shown in onStart and hidden in onComplete or onError. Unlike
 * BaseSubscriber, it has no onFailed hook.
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

public abstract class BaseSubscriberDataPage<T> extends DisposableSubscriber<Response<T>> {

    /**
     * May be null, in which case no loading indicator is shown or hidden.
     */
    private BaseView mView;

    public BaseSubscriberDataPage(BaseView view) {
        mView = view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mView != null) {
            mView.showLoading();
        }

    }


    @Override
    public void onNext(Response<T> result) {
        if (SUCCESS_CODE == result.getCode()) {
            // Data and rows are both typed T, so a subclass must pick one T that fits both fields.
            onHandleSuccess(result.getData(), result.getRows(), result.getMsg());
        } else {
            // After an error code the stream still completes normally, so onComplete hides the
            // indicator.
            onHandleError(result.getCode(), result.getMsg());
        }
    }

    /**
     * onHandleSuccess
     *
     * @param t    data
     * @param rows rows
     * @param msg  msg
     */
    public abstract void onHandleSuccess(T t, T rows, String msg);

    private final int SUCCESS_CODE = 200;

    /**
     * onError ends the stream without onComplete, which is why the indicator is hidden here.
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        e.printStackTrace();
        // These three exceptions mean no connection was made. Any other error shows its own
        // message, which may be null.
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

    /**
     * onHandleError
     *
     * @param resultCode resultCode
     * @param msg        msg
     */
    public void onHandleError(Integer resultCode, String msg) {
        // resultCode is unboxed for this comparison, so a null code would throw. Code 401 removes
        // the stored user, userId and token.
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

    /**
     * hideLoading
     */
    private void hideLoading() {
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
