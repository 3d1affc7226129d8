/*
 * Contract that BaseActivity and BaseFragment both meet: show and hide a loading indicator, supply
 * a Context, and give a lifecycle-bound AutoDispose converter for subscriptions.
 */
package com.soldelin.kama.base;

import android.content.Context;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {
    void showLoading();
    void hideLoading();
    Context getContext();
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
