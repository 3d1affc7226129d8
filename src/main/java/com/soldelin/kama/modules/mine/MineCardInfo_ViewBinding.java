/*
 * Connects MineCardInfo to its layout: it finds eight views by id and stores them in the
 * activity's fields, and it sends clicks on four action views to MineCardInfo.onClick. unbind
 * clears the fields and removes those click listeners.
 */
package com.soldelin.kama.modules.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.soldelin.kama.widget.CustomRoundAngleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineCardInfo_ViewBinding implements Unbinder {
  private MineCardInfo target;

  /**
   * The four click-only views are kept here because the activity has no fields for them, and
   * unbind needs them to remove their listeners.
   */
  private View chongzhijiluView;
  private View xiaofeijiluView;
  private View huiyuankajiluView;
  private View chongzhiView;

  /**
   * The view lookup starts at the activity window's decor view when no root view is given.
   */
  public MineCardInfo_ViewBinding(MineCardInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCardInfo_ViewBinding(final MineCardInfo target, View source) {
    this.target = target;

    View view;
    // The view with id card_photo_d goes into the field card_photo; the id and the field name
    // differ.
    target.card_photo = Utils.findRequiredViewAsType(source, R.id.card_photo_d, "field 'card_photo'", CircleImageView.class);
    target.mct_name = Utils.findRequiredViewAsType(source, R.id.mct_name, "field 'mct_name'", TextView.class);
    target.mct_card_name = Utils.findRequiredViewAsType(source, R.id.mct_card_name, "field 'mct_card_name'", TextView.class);
    target.card_number0 = Utils.findRequiredViewAsType(source, R.id.card_number0, "field 'card_number0'", TextView.class);
    target.card_number1 = Utils.findRequiredViewAsType(source, R.id.card_number1, "field 'card_number1'", TextView.class);
    target.card_number2 = Utils.findRequiredViewAsType(source, R.id.card_number2, "field 'card_number2'", TextView.class);
    target.card_account = Utils.findRequiredViewAsType(source, R.id.card_account, "field 'card_account'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", CustomRoundAngleImageView.class);
    // These views are only given a click listener and are not stored in the activity. Each
    // listener is a DebouncingOnClickListener, which drops a click that comes too soon after the
    // previous one.
    view = Utils.findRequiredView(source, R.id.chongzhijilu, "method 'onClick'");
    chongzhijiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaofeijilu, "method 'onClick'");
    xiaofeijiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuankajilu, "method 'onClick'");
    huiyuankajiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongzhi, "method 'onClick'");
    chongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the view fields and click listeners set in the constructor; a second call throws,
   * because target is set to null on the first call.
   */
  @Override
  public void unbind() {
    MineCardInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_photo = null;
    target.mct_name = null;
    target.mct_card_name = null;
    target.card_number0 = null;
    target.card_number1 = null;
    target.card_number2 = null;
    target.card_account = null;
    target.iv_bg = null;

    chongzhijiluView.setOnClickListener(null);
    chongzhijiluView = null;
    xiaofeijiluView.setOnClickListener(null);
    xiaofeijiluView = null;
    huiyuankajiluView.setOnClickListener(null);
    huiyuankajiluView = null;
    chongzhiView.setOnClickListener(null);
    chongzhiView = null;
  }
}
