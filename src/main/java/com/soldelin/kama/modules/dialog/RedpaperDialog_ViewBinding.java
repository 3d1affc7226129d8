/*
 * Binds RedpaperDialog's hb_number text and close_tanchu image fields. Taps on close_tanchu and
 * lingqu go to one onViewClicked, which receives the tapped view. unbind clears the fields and
 * both listeners, and a second call throws.
 */
package com.soldelin.kama.modules.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

/**
 * Binds hb_number and close_tanchu and wires close_tanchu and lingqu to onViewClicked.
 */
public class RedpaperDialog_ViewBinding implements Unbinder {
  private RedpaperDialog target;

  /**
   * These hold the two clickable views only so unbind can detach their listeners later.
   */
  private View closeView;
  private View lingquView;

  public RedpaperDialog_ViewBinding(RedpaperDialog target) {
    // Uses the dialog window's decor view, which needs the content already set.
    this(target, target.getWindow().getDecorView());
  }

  public RedpaperDialog_ViewBinding(final RedpaperDialog target, View source) {
    this.target = target;

    View view;
    target.hb_number = Utils.findRequiredViewAsType(source, R.id.hb_number, "field 'hb_number'", TextView.class);
    // close_tanchu is found once and serves as both the field and the click target; castView
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.close_tanchu, "field 'close_tanchu' and method 'onViewClicked'");
    target.close_tanchu = Utils.castView(view, R.id.close_tanchu, "field 'close_tanchu'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lingqu has no field on the dialog; it is only wired for clicks.
    view = Utils.findRequiredView(source, R.id.lingqu, "method 'onViewClicked'");
    lingquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedpaperDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hb_number = null;
    target.close_tanchu = null;

    // Detaching drops the listeners' captured reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    lingquView.setOnClickListener(null);
    lingquView = null;
  }
}
