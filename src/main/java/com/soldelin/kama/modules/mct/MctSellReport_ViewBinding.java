/*
 * Binds MctSellReport's title, list and refresh layout fields. The list field mRv reads id rv and
 * mRefreshLayout reads id refreshLayout. Each lookup throws, naming its field, if the id is absent
 * or the view has another type. unbind nulls the fields.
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
 * Binds the title, the list and its refresh layout of MctSellReport.
 */
public class MctSellReport_ViewBinding implements Unbinder {
  private MctSellReport target;

  public MctSellReport_ViewBinding(MctSellReport target) {
    // Binds against the decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public MctSellReport_ViewBinding(MctSellReport target, View source) {
    this.target = target;

    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MctSellReport target = this.target;
    // Nulling target first makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.mRv = null;
    target.mRefreshLayout = null;
  }
}
