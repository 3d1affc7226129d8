/*
 * Binds the yuan-record screen's views for ButterKnife. The constructor looks up the title, the
 * list and the refresh layout by id and writes them into the target's fields. unbind clears those
 * fields and the stored target, and it can run only once.
 */
package com.soldelin.kama.modules.agent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldelin.kama.R;

/**
 * Binds the title, the list and its refresh layout of AgentCnyRecordListActivity.
 */
public class AgentCnyRecordListActivity_ViewBinding implements Unbinder {
  private AgentCnyRecordListActivity target;

  public AgentCnyRecordListActivity_ViewBinding(AgentCnyRecordListActivity target) {
    // Uses the decor view as the search root, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public AgentCnyRecordListActivity_ViewBinding(AgentCnyRecordListActivity target, View source) {
    this.target = target;

    // Throws if tobBarTitle is missing or is not a TextView; the field is named mTobBarTitle on
    // this screen.
    target.mTobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'mTobBarTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AgentCnyRecordListActivity target = this.target;
    // Calling unbind twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds the views.
    target.mTobBarTitle = null;
    target.rv = null;
    target.mRefreshLayout = null;
  }
}
