/*
 * Wires MineSetPassword's views and clicks: a title, the get-code and clear buttons, the account
 * and code inputs, and the next button. getCode and account_clear are both fields and click
 * targets, so each is found once, cast for its field, and given a listener. next_commit only
 * forwards clicks. All three click paths call target.onClick through debouncing listeners. unbind
 * clears the target's fields and listeners, and throws if called twice.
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

public class MineSetPassword_ViewBinding implements Unbinder {
  private MineSetPassword target;

  private View getCodeClickView;

  private View accountClearClickView;

  private View nextCommitClickView;

  public MineSetPassword_ViewBinding(MineSetPassword target) {
    // The decor view is the lookup root, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public MineSetPassword_ViewBinding(final MineSetPassword target, View source) {
    this.target = target;

    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here account and code are EditText widgets on MineSetPassword, not the String fields that
    // MineSetPassword2 reads from the Intent.
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_clear, "field 'account_clear' and method 'onClick'");
    target.account_clear = Utils.castView(view, R.id.account_clear, "field 'account_clear'", ImageView.class);
    accountClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // next_commit has no matching field, so only the click handler is attached and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.next_commit, "method 'onClick'");
    nextCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineSetPassword target = this.target;
    // This guard makes a repeated unbind fail loudly instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.getCode = null;
    target.account = null;
    target.code = null;
    target.account_clear = null;

    // Listeners are detached from the cached views so they no longer point at the activity.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    accountClearClickView.setOnClickListener(null);
    accountClearClickView = null;
    nextCommitClickView.setOnClickListener(null);
    nextCommitClickView = null;
  }
}
