/*
 * Looks up mTvMessage and the sure and cancel views in NoPasswordDialog's window. Both taps go to
 * onViewClicked through debounced listeners. unbind undoes all of it and may run once.
 */
package com.soldelin.kama.modules.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class NoPasswordDialog_ViewBinding implements Unbinder {
  private NoPasswordDialog target;

  private View sureView;
  private View cancelView;

  public NoPasswordDialog_ViewBinding(NoPasswordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoPasswordDialog_ViewBinding(final NoPasswordDialog target, View source) {
    this.target = target;

    // Throws at bind time if tv_message is missing or is not a TextView.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared while the dialog's own field is still
    // reachable for reset.
    NoPasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;

    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
