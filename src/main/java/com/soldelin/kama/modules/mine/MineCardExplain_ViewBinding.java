/*
 * Connects MineCardExplain to its layout by finding the title and vip_integral views by id and
 * storing them in the activity's fields.
 */
package com.soldelin.kama.modules.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class MineCardExplain_ViewBinding implements Unbinder {
  private MineCardExplain target;

  public MineCardExplain_ViewBinding(MineCardExplain target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCardExplain_ViewBinding(MineCardExplain target, View source) {
    this.target = target;

    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.vip_integral = Utils.findRequiredViewAsType(source, R.id.vip_integral, "field 'vip_integral'", TextView.class);
  }

  /**
   * Clears both view fields; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    MineCardExplain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.vip_integral = null;
  }
}
