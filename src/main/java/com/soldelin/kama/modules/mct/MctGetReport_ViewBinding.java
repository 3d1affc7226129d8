/*
 * Binds MctGetReport's title, list and refresh layout fields from a view tree. Note that mRv comes
 * from id rv and mRefreshLayout from id refreshLayout, so renaming an id means changing the lookup
 * here. unbind nulls all three fields once.
 */
package com.soldelin.kama.modules.mct;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldelin.kama.R;

/**
 * Binds the title, the list and its refresh layout of MctGetReport.
 */
public class MctGetReport_ViewBinding implements Unbinder {
  private MctGetReport target;

  public MctGetReport_ViewBinding(MctGetReport target) {
    // Uses the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MctGetReport_ViewBinding(MctGetReport target, View source) {
    this.target = target;

    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MctGetReport target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.mRv = null;
    target.mRefreshLayout = null;
  }
}
