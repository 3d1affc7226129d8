/*
 * Binds MineSetting's seven fields and puts one debounced listener, forwarding to onClick, on each
 * of the six click ids. Those views are kept in clickViews so unbind can detach every listener
 * after nulling the fields. Two of the ids, user_photo_image and nick_name_ll, are both fields and
 * click targets.
 */
package com.soldelin.kama.modules.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the MineSetting fields and wires its six click targets to onClick.
 */
public class MineSetting_ViewBinding implements Unbinder {
  private MineSetting target;

  /**
   * Listened views in the same order as ids. unbind walks this array, so every view that gets a
   * listener must be stored here.
   */
  private View[] clickViews;

  public MineSetting_ViewBinding(MineSetting target) {
    // Binds from the window's decor view, so the content view must be set before this.
    this(target, target.getWindow().getDecorView());
  }

  public MineSetting_ViewBinding(final MineSetting target, View source) {
    this.target = target;

    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    // This view is looked up again in the loop below to get its listener; the lookup in the loop
    // does not check the type.
    target.user_photo_image = Utils.findRequiredViewAsType(source, R.id.user_photo_image, "field 'user_photo_image' and method 'onClick'", CircleImageView.class);
    target.mine_user_info_ll = Utils.findRequiredViewAsType(source, R.id.mine_user_info_ll, "field 'mine_user_info_ll'", LinearLayout.class);
    target.nick_name_ll = Utils.findRequiredViewAsType(source, R.id.nick_name_ll, "field 'nick_name_ll' and method 'onClick'", LinearLayout.class);
    target.nike_name_edit = Utils.findRequiredViewAsType(source, R.id.nike_name_edit, "field 'nike_name_edit'", TextView.class);
    target.set_version_code = Utils.findRequiredViewAsType(source, R.id.set_version_code, "field 'set_version_code'", TextView.class);
    target.set_version_red = Utils.findRequiredViewAsType(source, R.id.set_version_red, "field 'set_version_red'", TextView.class);
    // To add a click target, append its id here. Its view then gets a listener and is released by
    // unbind with no other change.
    int[] ids = {R.id.set_version, R.id.login_password, R.id.pay_password, R.id.resign_btn, R.id.nick_name_ll, R.id.user_photo_image};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // Each listener captures target, which is why unbind must remove them.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MineSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.user_photo_image = null;
    target.mine_user_info_ll = null;
    target.nick_name_ll = null;
    target.nike_name_edit = null;
    target.set_version_code = null;
    target.set_version_red = null;

    // Detaches every listener so the views no longer keep the screen reachable.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
