/*
 * Connects AgentActivity's annotated fields and its onClick method to the views of a layout. The
 * constructor looks up each view by id and assigns it to the activity field. For clickable views
 * it also sets a debouncing listener that calls target.onClick, and keeps the view in one of the
 * view fields here. unbind reverses this and must be called at most once.
 */
package com.soldelin.kama.modules.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class AgentActivity_ViewBinding implements Unbinder {
  private AgentActivity target;

  private View view2131296491;

  private View view2131296419;

  private View view2131296420;

  private View view2131296417;

  private View view2131296422;

  private View view2131296414;

  /**
   * Uses the window's decor view as the source, so the activity's content must already be set or
   * the required lookups fail.
   */
  public AgentActivity_ViewBinding(AgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentActivity_ViewBinding(final AgentActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException when the id is missing or the view has
    // another type, and the message names the field.
    target.agent_create = Utils.findRequiredViewAsType(source, R.id.agent_create, "field 'agent_create'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.create_commit, "field 'create_commit' and method 'onClick'");
    target.create_commit = Utils.castView(view, R.id.create_commit, "field 'create_commit'", TextView.class);
    view2131296491 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onClick switches on its id.
        target.onClick(p0);
      }
    });
    target.amountTV = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTV'", TextView.class);
    target.cnyAmountTV = Utils.findRequiredViewAsType(source, R.id.tv_cny_amount, "field 'cnyAmountTV'", TextView.class);
    target.cnyTotalTV = Utils.findRequiredViewAsType(source, R.id.tv_cny_total, "field 'cnyTotalTV'", TextView.class);
    target.stockAmountTV = Utils.findRequiredViewAsType(source, R.id.tv_stock_amount, "field 'stockAmountTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_receive, "field 'receiveBtn' and method 'onClick'");
    target.receiveBtn = Utils.castView(view, R.id.btn_receive, "field 'receiveBtn'", TextView.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    // btn_record, btn_cny, btn_stock and btn_bonus have no activity field. Only the view field
    // here keeps them, so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cny, "method 'onClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stock, "method 'onClick'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bonus, "method 'onClick'");
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views.
    target.agent_create = null;
    target.create_commit = null;
    target.amountTV = null;
    target.cnyAmountTV = null;
    target.cnyTotalTV = null;
    target.stockAmountTV = null;
    target.receiveBtn = null;
    target.imageView6 = null;

    // Removes each click listener, which holds a reference to the activity, then drops the stored
    // view.
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}
