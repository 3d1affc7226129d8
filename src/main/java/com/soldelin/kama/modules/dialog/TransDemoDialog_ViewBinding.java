/*
 * Connects the dialog's close icon to its onViewClicked handler, and later removes that
 * connection. The one-argument constructor looks the icon up under the dialog window's decor view.
 * unbind may run only once.
 */
package com.soldelin.kama.modules.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class TransDemoDialog_ViewBinding implements Unbinder {
  private TransDemoDialog target;

  private View ivCloseView;

  public TransDemoDialog_ViewBinding(TransDemoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransDemoDialog_ViewBinding(final TransDemoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    // The debouncing listener filters out rapid repeat taps, so the handler is not called several
    // times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind fail at once, before it can touch the already
    // nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
