/*
 * Connects UserRecharge's annotated fields to views in its window and sends taps on the WeChat row
 * and the commit button to its onClick. The one-argument constructor searches the activity's decor
 * view, and each required lookup throws if an id is missing or has the wrong type. unbind clears
 * the fields and listeners, and calling it a second time throws.
 */
package com.soldelin.kama.modules.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.soldelin.kama.widget.RadioGridView;

public class UserRecharge_ViewBinding implements Unbinder {
  private UserRecharge target;

  /**
   * Kept only so that unbind can detach this view's listener.
   */
  private View rechargeWeixinView;

  private View rechargeCommitView;

  public UserRecharge_ViewBinding(UserRecharge target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserRecharge_ViewBinding(final UserRecharge target, View source) {
    this.target = target;

    View view;
    target.mTobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'mTobBarTitle'", TextView.class);
    target.mct_name = Utils.findRequiredViewAsType(source, R.id.mct_name, "field 'mct_name'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", RadioGridView.class);
    target.recharge_alipay = Utils.findRequiredViewAsType(source, R.id.recharge_alipay, "field 'recharge_alipay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.recharge_weixin, "field 'recharge_weixin' and method 'onClick'");
    target.recharge_weixin = Utils.castView(view, R.id.recharge_weixin, "field 'recharge_weixin'", RelativeLayout.class);
    rechargeWeixinView = view;
    // Taps pass through a debouncing listener, which suppresses rapid repeat clicks before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.recharge_commit, "method 'onClick'");
    rechargeCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserRecharge target = this.target;
    // Clearing target first makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTobBarTitle = null;
    target.mct_name = null;
    target.gv = null;
    target.recharge_alipay = null;
    target.recharge_weixin = null;

    rechargeWeixinView.setOnClickListener(null);
    rechargeWeixinView = null;
    rechargeCommitView.setOnClickListener(null);
    rechargeCommitView = null;
  }
}
