/*
 * Binds MctDetail's annotated fields to views found under a source view and sends clicks on
 * mct_tell and daohang to MctDetail.onClick. The constructor must run after the activity's content
 * view is set, because every lookup is required and fails when a view is missing. unbind undoes
 * all of it: it clears the fields, removes both click listeners and drops the target, and it may
 * be called only once.
 */
package com.soldelin.kama.modules.mct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.soldelin.kama.widget.ShapImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MctDetail_ViewBinding implements Unbinder {
  private MctDetail target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View mctTellView;

  private View daohangView;

  public MctDetail_ViewBinding(MctDetail target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MctDetail_ViewBinding(final MctDetail target, View source) {
    this.target = target;

    View view;
    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.mct_name = Utils.findRequiredViewAsType(source, R.id.mct_name, "field 'mct_name'", TextView.class);
    target.score_number = Utils.findRequiredViewAsType(source, R.id.score_number, "field 'score_number'", TextView.class);
    target.mct_type = Utils.findRequiredViewAsType(source, R.id.mct_type, "field 'mct_type'", TextView.class);
    target.mct_time = Utils.findRequiredViewAsType(source, R.id.mct_time, "field 'mct_time'", TextView.class);
    target.mct_address = Utils.findRequiredViewAsType(source, R.id.mct_address, "field 'mct_address'", TextView.class);
    target.mct_remark = Utils.findRequiredViewAsType(source, R.id.mct_remark, "field 'mct_remark'", TextView.class);
    target.mct_photo = Utils.findRequiredViewAsType(source, R.id.mct_photo, "field 'mct_photo'", ShapImageView.class);
    target.mct_ratingbar = Utils.findRequiredViewAsType(source, R.id.mct_ratingbar, "field 'mct_ratingbar'", RatingBar.class);
    target.mct_images = Utils.findRequiredViewAsType(source, R.id.mct_images, "field 'mct_images'", ViewPager.class);
    target.server_images = Utils.findRequiredViewAsType(source, R.id.server_images, "field 'server_images'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // mct_tell is both a field and a click target, so it is looked up once, cast to LinearLayout
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.mct_tell, "field 'mct_tell' and method 'onClick'");
    target.mct_tell = Utils.castView(view, R.id.mct_tell, "field 'mct_tell'", LinearLayout.class);
    mctTellView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is handled, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // daohang has a click handler but no field, so only the view is kept, in daohangView.
    view = Utils.findRequiredView(source, R.id.daohang, "method 'onClick'");
    daohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MctDetail target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.mct_name = null;
    target.score_number = null;
    target.mct_type = null;
    target.mct_time = null;
    target.mct_address = null;
    target.mct_remark = null;
    target.mct_photo = null;
    target.mct_ratingbar = null;
    target.mct_images = null;
    target.server_images = null;
    target.mRefreshLayout = null;
    target.mct_tell = null;
    target.mRv = null;

    // The listeners are cleared so the views stop referring to the old target.
    mctTellView.setOnClickListener(null);
    mctTellView = null;
    daohangView.setOnClickListener(null);
    daohangView = null;
  }
}
