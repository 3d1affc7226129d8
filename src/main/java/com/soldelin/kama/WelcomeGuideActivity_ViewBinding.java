/*
 * Binds WelcomeGuideActivity's pager and two text views into its fields, and wires both text views
 * to onViewClicked through debounced listeners. The constructor assigns the fields straight into
 * the target, so they are set by the time ButterKnife.bind returns in onCreate. unbind nulls those
 * fields and detaches the listeners. The target is cleared first, so a second unbind throws
 * instead of touching the views again.
 */
package com.soldelin.kama;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
  private WelcomeGuideActivity target;

  private View tvEnterView;
  private View bannerJumpView;

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeGuideActivity_ViewBinding(final WelcomeGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up the id and checks that the view is a ViewPager, failing
    // with the field name in the message otherwise.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter' and method 'onViewClicked'");
    target.mTvEnter = Utils.castView(view, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_jump, "field 'banner_jump' and method 'onViewClicked'");
    target.banner_jump = Utils.castView(view, R.id.banner_jump, "field 'banner_jump'", TextView.class);
    bannerJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the fields below can still be reset
    // after this.target is null.
    WelcomeGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mTvEnter = null;
    target.banner_jump = null;

    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    bannerJumpView.setOnClickListener(null);
    bannerJumpView = null;
  }
}
