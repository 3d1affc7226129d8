/*
 * Binds IntentSelectDialog's tv_intent field and sends taps on tv_intent and tv_cancle to the
 * dialog's onViewClicked. The tapped view is passed in, so one handler serves both buttons. unbind
 * removes both listeners and nulls the field.
 */
package com.soldelin.kama.modules.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

/**
 * Binds tv_intent and wires tv_intent and tv_cancle to onViewClicked.
 */
public class IntentSelectDialog_ViewBinding implements Unbinder {
  private IntentSelectDialog target;

  /**
   * Both views are kept here only so unbind can remove their listeners; tv_cancle has no field on
   * the dialog.
   */
  private View intentView;
  private View cancleView;

  public IntentSelectDialog_ViewBinding(IntentSelectDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public IntentSelectDialog_ViewBinding(final IntentSelectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_intent, "field 'tv_intent' and method 'onViewClicked'");
    target.tv_intent = Utils.castView(view, R.id.tv_intent, "field 'tv_intent'", TextView.class);
    intentView = view;
    // The debouncing listener drops a click that arrives before the main thread has run again, so
    // a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntentSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_intent = null;

    // Removing the listeners matters because each anonymous listener captures the dialog, which
    // would otherwise stay reachable from its view.
    intentView.setOnClickListener(null);
    intentView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
