/*
 * Copies the five views of AgentStockRecordActivity into its @BindView fields by id and sets them
 * back to null on unbind. A binder holds its target until unbind, and only one unbind per binder
 * is allowed.
 */
package com.soldelin.kama.modules.agent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AgentStockRecordActivity_ViewBinding implements Unbinder {
  private AgentStockRecordActivity target;

  public AgentStockRecordActivity_ViewBinding(AgentStockRecordActivity target) {
    // When no root is given, the search uses the window's decor view, so any view in the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AgentStockRecordActivity_ViewBinding(AgentStockRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.mTobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'mTobBarTitle'", TextView.class);
    target.kama_amount = Utils.findRequiredViewAsType(source, R.id.kama_amount, "field 'kama_amount'", TextView.class);
    target.bonus_days = Utils.findRequiredViewAsType(source, R.id.bonus_days, "field 'bonus_days'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AgentStockRecordActivity target = this.target;
    // target is set to null just below, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTobBarTitle = null;
    target.kama_amount = null;
    target.bonus_days = null;
    target.mRv = null;
    target.mRefreshLayout = null;
  }
}
