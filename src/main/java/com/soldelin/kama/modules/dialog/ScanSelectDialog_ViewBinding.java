/*
 * Attaches debounced click listeners to the recharge, pay and close views of ScanSelectDialog, all
 * forwarding to its onViewClicked. Each view is kept so unbind can remove its listener. There are
 * no dialog fields to fill.
 */
package com.soldelin.kama.modules.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class ScanSelectDialog_ViewBinding implements Unbinder {
  private ScanSelectDialog target;

  private View rechargeView;
  private View payView;
  private View closeView;

  public ScanSelectDialog_ViewBinding(ScanSelectDialog target) {
    // The root is the decor view, so binding must happen after setContentView, as the dialog's
    // constructor does.
    this(target, target.getWindow().getDecorView());
  }

  public ScanSelectDialog_ViewBinding(final ScanSelectDialog target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.scan_recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops a late click from reaching the dialog after unbind.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    payView.setOnClickListener(null);
    payView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
