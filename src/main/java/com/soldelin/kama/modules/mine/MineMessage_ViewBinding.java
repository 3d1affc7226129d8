/*
 * Binds MineMessage's fields to the views in its layout and sends taps on the mes_pub and mes_sys
 * labels to target.onClick through debouncing listeners. It keeps those two clickable views so
 * that unbind can remove their listeners after clearing the bound fields.
 */
package com.soldelin.kama.modules.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineMessage_ViewBinding implements Unbinder {
  private MineMessage target;

  /**
   * Kept only so unbind can detach the click listener; the second view field serves the same
   * purpose for mes_sys.
   */
  private View view7f09020f;

  private View view7f090212;

  public MineMessage_ViewBinding(MineMessage target) {
    // Binds against the activity's decor view, so every id below is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MineMessage_ViewBinding(final MineMessage target, View source) {
    this.target = target;

    // Fails with the quoted description if the layout lacks this id or the view has another type.
    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    View view;
    // Looked up as a plain view first, because the same instance is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.mes_pub, "field 'mes_pub' and method 'onClick'");
    target.mes_pub = Utils.castView(view, R.id.mes_pub, "field 'mes_pub'", TextView.class);
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mes_sys, "field 'mes_sys' and method 'onClick'");
    target.mes_sys = Utils.castView(view, R.id.mes_sys, "field 'mes_sys'", TextView.class);
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mes_rv = Utils.findRequiredViewAsType(source, R.id.mes_rv, "field 'mes_rv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineMessage target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the target is no longer referenced even though the fields below are nulled
    // from the local copy.
    this.target = null;

    target.tobBarTitle = null;
    target.mes_pub = null;
    target.mes_sys = null;
    target.mes_rv = null;
    target.mRefreshLayout = null;

    // Removes the listeners so the views no longer reach target.onClick.
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
  }
}
