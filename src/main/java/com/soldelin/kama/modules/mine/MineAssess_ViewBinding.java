/*
 * Butter Knife binding for MineAssess. The constructor finds each required view in the source view
 * and assigns the activity's title, merchant name, content box, three rating bars and image grid.
 * It also routes clicks on the submit button to the activity's onClick. unbind nulls those fields,
 * removes the listener and drops the target, so a second unbind throws IllegalStateException.
 */
package com.soldelin.kama.modules.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.soldelin.kama.widget.MyGridView;

public class MineAssess_ViewBinding implements Unbinder {
  private MineAssess target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View assessCommitView;

  public MineAssess_ViewBinding(MineAssess target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineAssess_ViewBinding(final MineAssess target, View source) {
    this.target = target;

    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.mct_name = Utils.findRequiredViewAsType(source, R.id.mct_name, "field 'mct_name'", TextView.class);
    target.assess_content = Utils.findRequiredViewAsType(source, R.id.assess_content, "field 'assess_content'", EditText.class);
    target.all_ratingbar = Utils.findRequiredViewAsType(source, R.id.all_ratingbar, "field 'all_ratingbar'", RatingBar.class);
    target.huan_ratingbar = Utils.findRequiredViewAsType(source, R.id.huan_ratingbar, "field 'huan_ratingbar'", RatingBar.class);
    target.server_ratingbar = Utils.findRequiredViewAsType(source, R.id.server_ratingbar, "field 'server_ratingbar'", RatingBar.class);
    target.assess_image = Utils.findRequiredViewAsType(source, R.id.assess_image, "field 'assess_image'", MyGridView.class);
    // The description string names the binding in the exception thrown if the layout lacks the
    // submit view.
    assessCommitView = Utils.findRequiredView(source, R.id.assess_commit, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its next
    // posted task, so several taps in the same frame reach onClick once.
    assessCommitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAssess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.mct_name = null;
    target.assess_content = null;
    target.all_ratingbar = null;
    target.huan_ratingbar = null;
    target.server_ratingbar = null;
    target.assess_image = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous listener after unbind.
    assessCommitView.setOnClickListener(null);
    assessCommitView = null;
  }
}
