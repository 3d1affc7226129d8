/*
 * Binds the views of the MctApplyInput screen to its fields and sends clicks on six of those views
 * to its one onClick method, then undoes all of it in unbind. The constructor looks up each view
 * by id in the given root view, which is the window's decor view when only the activity is passed.
 * It casts each view to the field's type. For clickable views it keeps a private reference so the
 * listener can be removed later. Every click passes through a debouncing listener before it
 * reaches target.onClick, which has to tell the views apart by id. unbind works once, and a second
 * call throws.
 */
package com.soldelin.kama.modules.mct;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.soldelin.kama.widget.CustomAgreementView;
import com.soldelin.kama.widget.MyGridView;
import com.soldelin.kama.widget.ShapImageView;

public class MctApplyInput_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value marks the bindings as cleared and makes any later unbind
   * call throw.
   */
  private MctApplyInput target;

  /**
   * These are the views that carry click listeners. They are kept here because three of them
   * (mct_type_ll, mct_address_get, apply_commit) have no field on the target, and unbind needs all
   * six to detach their listeners.
   */
  private View mctAddressView;
  private View businessCodeView;
  private View mctPhotoView;
  private View mctTypeLlView;
  private View mctAddressGetView;
  private View applyCommitView;

  /**
   * Uses the activity's decor view as the lookup root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups fail.
   */
  public MctApplyInput_ViewBinding(MctApplyInput target) {
    this(target, target.getWindow().getDecorView());
  }

  public MctApplyInput_ViewBinding(final MctApplyInput target, View source) {
    this.target = target;

    View view;
    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.remind_text = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remind_text'", TextView.class);
    target.mct_name = Utils.findRequiredViewAsType(source, R.id.mct_name, "field 'mct_name'", TextView.class);
    target.mct_remark = Utils.findRequiredViewAsType(source, R.id.mct_remark, "field 'mct_remark'", EditText.class);
    // This view is both a field and a click source, so it is found once with findRequiredView and
    // then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.mct_address, "field 'mct_address' and method 'onClick'");
    target.mct_address = Utils.castView(view, R.id.mct_address, "field 'mct_address'", EditText.class);
    mctAddressView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap on the address field reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mct_person_name = Utils.findRequiredViewAsType(source, R.id.mct_person_name, "field 'mct_person_name'", EditText.class);
    target.mct_person_id = Utils.findRequiredViewAsType(source, R.id.mct_person_id, "field 'mct_person_id'", EditText.class);
    target.mct_mobile = Utils.findRequiredViewAsType(source, R.id.mct_mobile, "field 'mct_mobile'", EditText.class);
    target.mct_type = Utils.findRequiredViewAsType(source, R.id.mct_type, "field 'mct_type'", TextView.class);
    target.mct_remark_number = Utils.findRequiredViewAsType(source, R.id.mct_remark_number, "field 'mct_remark_number'", TextView.class);
    // The field name and the view id differ here: mGwBusinessShowChart is bound to
    // gw_business_show_chart1. Renaming either side must keep this pairing.
    target.mGwBusinessShowChart = Utils.findRequiredViewAsType(source, R.id.gw_business_show_chart1, "field 'mGwBusinessShowChart'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.business_code, "field 'business_code' and method 'onClick'");
    target.business_code = Utils.castView(view, R.id.business_code, "field 'business_code'", ImageView.class);
    businessCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mct_photo, "field 'mct_photo' and method 'onClick'");
    target.mct_photo = Utils.castView(view, R.id.mct_photo, "field 'mct_photo'", ShapImageView.class);
    mctPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.meituan = Utils.findRequiredViewAsType(source, R.id.meituan, "field 'meituan'", CheckBox.class);
    target.dazhong = Utils.findRequiredViewAsType(source, R.id.dazhong, "field 'dazhong'", CheckBox.class);
    target.elem = Utils.findRequiredViewAsType(source, R.id.elem, "field 'elem'", CheckBox.class);
    target.cav = Utils.findRequiredViewAsType(source, R.id.cav, "field 'cav'", CustomAgreementView.class);
    // Bound only for its click. The target has no field for this view, so mctTypeLlView is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.mct_type_ll, "method 'onClick'");
    mctTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mct_address_get, "method 'onClick'");
    mctAddressGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_commit, "method 'onClick'");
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
    MctApplyInput target = this.target;
    // Guards against a second unbind: the first call nulls this.target, so a later call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;

    // Clearing the target's fields lets the views be released along with the activity. Any code in
    // MctApplyInput that reads these fields after unbind will see null.
    target.tobBarTitle = null;
    target.remind_text = null;
    target.mct_name = null;
    target.mct_remark = null;
    target.mct_address = null;
    target.mct_person_name = null;
    target.mct_person_id = null;
    target.mct_mobile = null;
    target.mct_type = null;
    target.mct_remark_number = null;
    target.mGwBusinessShowChart = null;
    target.business_code = null;
    target.mct_photo = null;
    target.meituan = null;
    target.dazhong = null;
    target.elem = null;
    target.cav = null;

    // Removing each listener drops the anonymous listener's reference to the target, so a view
    // that outlives the activity does not keep it reachable.
    mctAddressView.setOnClickListener(null);
    mctAddressView = null;
    businessCodeView.setOnClickListener(null);
    businessCodeView = null;
    mctPhotoView.setOnClickListener(null);
    mctPhotoView = null;
    mctTypeLlView.setOnClickListener(null);
    mctTypeLlView = null;
    mctAddressGetView.setOnClickListener(null);
    mctAddressGetView = null;
    applyCommitView.setOnClickListener(null);
    applyCommitView = null;
  }
}
