/*
 * Connects MctSearch to its layout. The constructor looks up each bound view by ID, stores it in
 * the activity's fields and routes clicks on the search and map buttons to MctSearch.onClick;
 * unbind reverses all of it.
 */
package com.soldelin.kama.modules.mct;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.soldelin.kama.widget.SaireSpinner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MctSearch_ViewBinding implements Unbinder {
  private MctSearch target;

  private View searchButtonView;

  private View mainMapView;

  public MctSearch_ViewBinding(MctSearch target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MctSearch_ViewBinding(final MctSearch target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and its
    // message names the field.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.mct_type = Utils.findRequiredViewAsType(source, R.id.mct_type, "field 'mct_type'", SaireSpinner.class);
    target.mct_order = Utils.findRequiredViewAsType(source, R.id.mct_order, "field 'mct_order'", SaireSpinner.class);
    target.mct_distance = Utils.findRequiredViewAsType(source, R.id.mct_distance, "field 'mct_distance'", SaireSpinner.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_button, "method 'onClick'");
    searchButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to onClick,
    // which switches on the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_map, "method 'onClick'");
    mainMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MctSearch target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.mct_type = null;
    target.mct_order = null;
    target.mct_distance = null;
    target.mRv = null;
    target.mRefreshLayout = null;

    // The listeners are removed so the button views no longer reference the activity through them.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    mainMapView.setOnClickListener(null);
    mainMapView = null;
  }
}
