/*
 * Connects LoginActivity's views and clicks. The constructor finds each view under a root, assigns
 * it to the activity's field, and routes clicks on the get-code, login, change-type, clear and
 * recharge views to target.onClick. The click views are also kept here so unbind can detach their
 * listeners after clearing the activity's fields. unbind works once, and a second call throws.
 */
package com.soldelin.kama;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View getCodeView;

  private View loginView;

  private View changeTypeView;

  private View rechargeView;

  private View accountClearView;

  /**
   * The single-argument form uses the window's decor view as the root, so the content view must
   * already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has the wrong type.
    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, which keeps fast double taps from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeType, "field 'changeType' and method 'onClick'");
    target.changeType = Utils.castView(view, R.id.changeType, "field 'changeType'", TextView.class);
    changeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_clear, "field 'account_clear' and method 'onClick'");
    target.account_clear = Utils.castView(view, R.id.account_clear, "field 'account_clear'", ImageView.class);
    accountClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.password_rl = Utils.findRequiredViewAsType(source, R.id.password_rl, "field 'password_rl'", RelativeLayout.class);
    target.code_rl = Utils.findRequiredViewAsType(source, R.id.code_rl, "field 'code_rl'", RelativeLayout.class);
    // recharge has no field in the activity; only its click listener is set, and the view is kept
    // here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.tobBarTitle = null;
    target.account = null;
    target.getCode = null;
    target.login = null;
    target.changeType = null;
    target.code = null;
    target.password = null;
    target.account_clear = null;
    target.password_rl = null;
    target.code_rl = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click listeners.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    changeTypeView.setOnClickListener(null);
    changeTypeView = null;
    accountClearView.setOnClickListener(null);
    accountClearView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
