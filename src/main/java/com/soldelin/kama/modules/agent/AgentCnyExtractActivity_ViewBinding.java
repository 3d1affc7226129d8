/*
 * Wires AgentCnyExtractActivity's fields to views under a root view, routes clicks on the
 * top-right area and the confirm button to the activity's onClick, and in unbind clears those
 * fields and listeners; unbind may run only once.
 */
package com.soldelin.kama.modules.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class AgentCnyExtractActivity_ViewBinding implements Unbinder {
  private AgentCnyExtractActivity target;

  private View view7f0901c4;

  private View view7f0900de;

  public AgentCnyExtractActivity_ViewBinding(AgentCnyExtractActivity target) {
    // Binding to the activity itself searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AgentCnyExtractActivity_ViewBinding(final AgentCnyExtractActivity target, View source) {
    this.target = target;

    View view;
    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    // ll_right is both a field and a click source, so it is found as a plain view, stored for
    // unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'onClick'");
    target.ll_right = Utils.castView(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.amountTV = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTV'", TextView.class);
    target.availableTV = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'availableTV'", TextView.class);
    // The confirm button only needs a listener; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    view7f0900de = view;
    // Both listeners call the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentCnyExtractActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.ll_right = null;
    target.ivRight = null;
    target.amountTV = null;
    target.availableTV = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
  }
}
