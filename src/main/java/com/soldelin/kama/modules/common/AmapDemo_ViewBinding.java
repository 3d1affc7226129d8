/*
 * Fills AmapDemo's map, keyword box, place list and refresh layout fields from a view tree. Each
 * lookup throws, naming its field, when the id is missing or has another type. unbind nulls all
 * four fields once.
 */
package com.soldelin.kama.modules.common;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldelin.kama.R;

/**
 * Binds the map, the keyword box, the place list and its refresh layout of amap_demo.
 */
public class AmapDemo_ViewBinding implements Unbinder {
  private AmapDemo target;

  public AmapDemo_ViewBinding(AmapDemo target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AmapDemo_ViewBinding(AmapDemo target, View source) {
    this.target = target;

    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.keyWord = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'keyWord'", AutoCompleteTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AmapDemo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of nulling the fields again.
    this.target = null;

    target.map = null;
    target.keyWord = null;
    target.rv = null;
    target.mRefreshLayout = null;
  }
}
