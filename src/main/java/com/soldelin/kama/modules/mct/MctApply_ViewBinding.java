/*
 * Binds MctApply's apply_commit text view and sends its taps to onClick. unbind nulls the field
 * and detaches the listener; a second unbind throws.
 */
package com.soldelin.kama.modules.mct;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

/**
 * Binds apply_commit and wires it to onClick.
 */
public class MctApply_ViewBinding implements Unbinder {
  private MctApply target;

  /**
   * Kept so unbind can remove the listener without going through the cleared field.
   */
  private View applyCommitView;

  public MctApply_ViewBinding(MctApply target) {
    // Searches the whole decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MctApply_ViewBinding(final MctApply target, View source) {
    this.target = target;

    // One lookup serves both the field and the listener; castView fails, naming the field, if the
    // view is not a TextView.
    View view = Utils.findRequiredView(source, R.id.apply_commit, "field 'apply_commit' and method 'onClick'");
    target.apply_commit = Utils.castView(view, R.id.apply_commit, "field 'apply_commit'", TextView.class);
    applyCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MctApply target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apply_commit = null;

    // The listener captures the activity, so it is removed to let go of it.
    applyCommitView.setOnClickListener(null);
    applyCommitView = null;
  }
}
