/*
 * Binds MctCate's title, three spinners, list and refresh layout by view id, and clears those
 * fields again in unbind. The one-argument constructor looks them up in the activity's decor view,
 * and findRequiredViewAsType fails if a view is missing or has the wrong type. No click listeners
 * are attached here, so unbind only nulls the fields.
 */
package com.soldelin.kama.modules.mct;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.soldelin.kama.widget.SaireSpinner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MctCate_ViewBinding implements Unbinder {
  private MctCate target;

  public MctCate_ViewBinding(MctCate target) {
    // The activity's content view must already be set, since every lookup below starts from this
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MctCate_ViewBinding(MctCate target, View source) {
    this.target = target;

    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.mct_type = Utils.findRequiredViewAsType(source, R.id.mct_type, "field 'mct_type'", SaireSpinner.class);
    target.mct_order = Utils.findRequiredViewAsType(source, R.id.mct_order, "field 'mct_order'", SaireSpinner.class);
    target.mct_distance = Utils.findRequiredViewAsType(source, R.id.mct_distance, "field 'mct_distance'", SaireSpinner.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MctCate target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;

    target.tobBarTitle = null;
    target.mct_type = null;
    target.mct_order = null;
    target.mct_distance = null;
    target.mRv = null;
    target.mRefreshLayout = null;
  }
}
