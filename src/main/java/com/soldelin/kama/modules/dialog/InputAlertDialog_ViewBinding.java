/*
 * Fills the five TextView fields of InputAlertDialog from its layout and sends taps on the sure
 * and cancel views to onViewClicked. unbind nulls those fields and detaches both listeners, and
 * may run only once.
 */
package com.soldelin.kama.modules.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class InputAlertDialog_ViewBinding implements Unbinder {
  private InputAlertDialog target;

  private View sureView;
  private View cancelView;

  public InputAlertDialog_ViewBinding(InputAlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputAlertDialog_ViewBinding(final InputAlertDialog target, View source) {
    this.target = target;

    target.alert_title = Utils.findRequiredViewAsType(source, R.id.alert_title, "field 'alert_title'", TextView.class);
    target.input_content = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'input_content'", TextView.class);
    target.alert_remark = Utils.findRequiredViewAsType(source, R.id.alert_remark, "field 'alert_remark'", TextView.class);
    // tv_sure is both a field and a click target, so it is looked up once and then cast. The
    // description names both uses for the error message if the view is missing.
    View view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, so the layout must keep that type for
    // tv_sure.
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rate_text is required even though it starts hidden. Removing it from the layout makes
    // binding throw.
    target.rate_text = Utils.findRequiredViewAsType(source, R.id.rate_text, "field 'rate_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InputAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the dialog's references to the views once the bindings are
    // cleared.
    target.alert_title = null;
    target.input_content = null;
    target.alert_remark = null;
    target.tv_sure = null;
    target.rate_text = null;

    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
