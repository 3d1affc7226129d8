/*
 * Butter Knife binding for MineAboutUs. The constructor finds the required title TextView in the
 * source view and assigns it to the activity. unbind clears that field and drops the target, so a
 * second unbind throws.
 */
package com.soldelin.kama.modules.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class MineAboutUs_ViewBinding implements Unbinder {
  private MineAboutUs target;

  public MineAboutUs_ViewBinding(MineAboutUs target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineAboutUs_ViewBinding(MineAboutUs target, View source) {
    this.target = target;

    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAboutUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
  }
}
