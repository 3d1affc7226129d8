/*
 * Wires MineSetPassword2's views and clicks. The constructor looks up each required view in
 * source, assigns the five widget fields on the target, and routes clicks on the submit button and
 * both toggle rows to target.onClick. unbind undoes this exactly once: it clears the target's
 * fields and detaches the three listeners. A second call throws IllegalStateException.
 */
package com.soldelin.kama.modules.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class MineSetPassword2_ViewBinding implements Unbinder {
  private MineSetPassword2 target;

  private View passwordCommitView;

  private View passwordRlView;

  private View password2RlView;

  public MineSetPassword2_ViewBinding(MineSetPassword2 target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineSetPassword2_ViewBinding(final MineSetPassword2 target, View source) {
    this.target = target;

    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.password2, "field 'password2'", EditText.class);
    target.password_show = Utils.findRequiredViewAsType(source, R.id.password_show, "field 'password_show'", ImageView.class);
    target.password2_show = Utils.findRequiredViewAsType(source, R.id.password2_show, "field 'password2_show'", ImageView.class);
    View view;
    // The description string is what the lookup reports if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.password_commit, "method 'onClick'");
    passwordCommitView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps a double tap from
    // submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_rl, "method 'onClick'");
    passwordRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password2_rl, "method 'onClick'");
    password2RlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineSetPassword2 target = this.target;
    // target is nulled below, so it doubles as the already-unbound marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.password = null;
    target.password2 = null;
    target.password_show = null;
    target.password2_show = null;

    // The clicked views are kept in fields so their listeners can be detached here, releasing
    // references back to the activity.
    passwordCommitView.setOnClickListener(null);
    passwordCommitView = null;
    passwordRlView.setOnClickListener(null);
    passwordRlView = null;
    password2RlView.setOnClickListener(null);
    password2RlView = null;
  }
}
