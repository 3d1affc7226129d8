/*
 * Binds the bonus screen's views for ButterKnife. The constructor looks up three views by id and
 * writes them into the target's fields. unbind clears those fields and the stored target, so it
 * can run only once.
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
 * Binds the title, the list and its refresh layout of AgentBonusActivity.
 */
public class AgentBonusActivity_ViewBinding implements Unbinder {
  private AgentBonusActivity target;

  public AgentBonusActivity_ViewBinding(AgentBonusActivity target) {
    // Defaults the search root to the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public AgentBonusActivity_ViewBinding(AgentBonusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // changes must keep these ids.
    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AgentBonusActivity target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target first, which marks this binding as used.
    this.target = null;

    target.tobBarTitle = null;
    target.mRv = null;
    target.mRefreshLayout = null;
  }
}
