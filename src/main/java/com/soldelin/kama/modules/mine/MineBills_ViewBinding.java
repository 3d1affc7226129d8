/*
 * Connects MineBills to its layout: it looks up each required view by id, stores it in the
 * activity's fields, and sends clicks on the two tab labels to MineBills.onClick. unbind reverses
 * this by clearing the fields and the click listeners.
 */
package com.soldelin.kama.modules.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineBills_ViewBinding implements Unbinder {
  private MineBills target;

  /**
   * These are kept only so that unbind can remove the click listeners from the same views.
   */
  private View billAllClickView;
  private View billOutClickView;

  /**
   * With no root view given, the lookup starts at the activity window's decor view.
   */
  public MineBills_ViewBinding(MineBills target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineBills_ViewBinding(final MineBills target, View source) {
    this.target = target;

    View view;
    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    // The same tab view is both stored in the field and given a click listener.
    // DebouncingOnClickListener drops a click that comes too soon after the previous one.
    view = Utils.findRequiredView(source, R.id.bill_all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.bill_all, "field 'all'", TextView.class);
    billAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_out, "field 'out' and method 'onClick'");
    target.out = Utils.castView(view, R.id.bill_out, "field 'out'", TextView.class);
    billOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bill_rv = Utils.findRequiredViewAsType(source, R.id.bill_rv, "field 'bill_rv'", RecyclerView.class);
    target.bill_list_ll = Utils.findRequiredViewAsType(source, R.id.bill_list_ll, "field 'bill_list_ll'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineBills target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.all = null;
    target.out = null;
    target.bill_rv = null;
    target.bill_list_ll = null;
    target.mRefreshLayout = null;

    billAllClickView.setOnClickListener(null);
    billAllClickView = null;
    billOutClickView.setOnClickListener(null);
    billOutClickView = null;
  }
}
