/*
 * Connects UserScanPay's annotated fields to views in its window and sends taps on the two balance
 * rows and the pay button to its onClick. The one-argument constructor searches the activity's
 * decor view, and each required lookup throws if an id is missing or has the wrong type. Every
 * clickable view is also kept in its own field so that unbind can remove its listener. unbind
 * nulls each bound field and listener, and a repeated call throws.
 */
package com.soldelin.kama.modules.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class UserScanPay_ViewBinding implements Unbinder {
  private UserScanPay target;

  /**
   * Held only so that unbind can detach this row's listener.
   */
  private View rechargeTongyongView;

  private View rechargeShangjiaView;

  private View payCommitView;

  public UserScanPay_ViewBinding(UserScanPay target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserScanPay_ViewBinding(final UserScanPay target, View source) {
    this.target = target;

    View view;
    target.mTobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'mTobBarTitle'", TextView.class);
    target.mct_name = Utils.findRequiredViewAsType(source, R.id.mct_name, "field 'mct_name'", TextView.class);
    target.kama_amount = Utils.findRequiredViewAsType(source, R.id.kama_amount, "field 'kama_amount'", TextView.class);
    target.pay_amount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'pay_amount'", EditText.class);
    target.xuandingA = Utils.findRequiredViewAsType(source, R.id.xuandingA, "field 'xuandingA'", ImageView.class);
    target.xuandingB = Utils.findRequiredViewAsType(source, R.id.xuandingB, "field 'xuandingB'", ImageView.class);
    // Each balance row is looked up once, and that single view serves both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.recharge_tongyong, "field 'recharge_tongyong' and method 'onClick'");
    target.recharge_tongyong = Utils.castView(view, R.id.recharge_tongyong, "field 'recharge_tongyong'", RelativeLayout.class);
    rechargeTongyongView = view;
    // Taps go through a debouncing listener, which suppresses rapid repeat clicks before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_shangjia, "field 'recharge_shangjia' and method 'onClick'");
    target.recharge_shangjia = Utils.castView(view, R.id.recharge_shangjia, "field 'recharge_shangjia'", RelativeLayout.class);
    rechargeShangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button is bound for clicks only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.pay_commit, "method 'onClick'");
    payCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserScanPay target = this.target;
    // Nulling target first makes a repeated unbind fail at this check, before any listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTobBarTitle = null;
    target.mct_name = null;
    target.kama_amount = null;
    target.pay_amount = null;
    target.xuandingA = null;
    target.xuandingB = null;
    target.recharge_tongyong = null;
    target.recharge_shangjia = null;

    rechargeTongyongView.setOnClickListener(null);
    rechargeTongyongView = null;
    rechargeShangjiaView.setOnClickListener(null);
    rechargeShangjiaView = null;
    payCommitView.setOnClickListener(null);
    payCommitView = null;
  }
}
