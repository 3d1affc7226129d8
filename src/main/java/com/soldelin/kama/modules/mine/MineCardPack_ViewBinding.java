/*
 * Connects MineCardPack's four annotated fields to their views by id and later releases them. The
 * one-argument constructor searches from the activity window's decor view. The two-argument form
 * searches from any given root view. Butterknife's findRequiredViewAsType fails with an exception
 * if an id is missing or the view has a different type.
 */
package com.soldelin.kama.modules.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCardPack_ViewBinding implements Unbinder {
  private MineCardPack target;

  public MineCardPack_ViewBinding(MineCardPack target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCardPack_ViewBinding(MineCardPack target, View source) {
    this.target = target;

    target.mTobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'mTobBarTitle'", TextView.class);
    target.card_rv = Utils.findRequiredViewAsType(source, R.id.card_rv, "field 'card_rv'", RecyclerView.class);
    target.card_list_ll = Utils.findRequiredViewAsType(source, R.id.card_list_ll, "field 'card_list_ll'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineCardPack target = this.target;
    // A second unbind call throws because target was nulled by the first. After unbinding, the
    // activity's view fields are null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTobBarTitle = null;
    target.card_rv = null;
    target.card_list_ll = null;
    target.mRefreshLayout = null;
  }
}
