package com.soldelin.kama.modules.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

/**
 * Connects MineInvite's three view fields by id and routes clicks on share_invite and code_copy to
 * its onClick, which switches on the view id. The clicked views are kept in fields so unbind can
 * detach their listeners. Butterknife's findRequiredView and findRequiredViewAsType fail with an
 * exception if an id is missing.
 */
public class MineInvite_ViewBinding implements Unbinder {
  private MineInvite target;

  /**
   * These references exist only so unbind can remove the click listeners it set.
   */
  private View shareInviteView;
  private View codeCopyView;

  public MineInvite_ViewBinding(MineInvite target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineInvite_ViewBinding(final MineInvite target, View source) {
    this.target = target;

    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.invite_code = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'invite_code'", TextView.class);
    target.invite_code_scan = Utils.findRequiredViewAsType(source, R.id.invite_code_scan, "field 'invite_code_scan'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_invite, "method 'onClick'");
    shareInviteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. Both buttons
    // forward the view itself, so onClick can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_copy, "method 'onClick'");
    codeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineInvite target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.invite_code = null;
    target.invite_code_scan = null;

    // Clearing the listeners stops a late click from reaching the activity after unbinding.
    shareInviteView.setOnClickListener(null);
    shareInviteView = null;
    codeCopyView.setOnClickListener(null);
    codeCopyView = null;
  }
}
