/*
 * Connects AgentApplyActivity's annotated fields and its confirm click handler to views found
 * under a root view, and undoes that in unbind, which may run only once.
 */
package com.soldelin.kama.modules.agent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.soldelin.kama.widget.CustomAgreementView;

public class AgentApplyActivity_ViewBinding implements Unbinder {
  private AgentApplyActivity target;

  private View view7f0900de;

  /**
   * Binding to the activity itself searches its whole window decor view.
   */
  public AgentApplyActivity_ViewBinding(AgentApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentApplyActivity_ViewBinding(final AgentApplyActivity target, View source) {
    this.target = target;

    View view;
    // The confirm button is required; the description names the field and method in the error
    // raised when the layout lacks it.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'ConfirmBtn' and method 'onViewClicked'");
    target.ConfirmBtn = Utils.castView(view, R.id.confirm_button, "field 'ConfirmBtn'", TextView.class);
    // Kept so unbind can detach the click listener from the same view.
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cav = Utils.findRequiredViewAsType(source, R.id.cav, "field 'cav'", CustomAgreementView.class);
  }

  @Override
  public void unbind() {
    AgentApplyActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ConfirmBtn = null;
    target.cav = null;

    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
  }
}
