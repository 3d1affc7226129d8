/*
 * Turns PoiItem search results into list rows with a title and a subtitle. The subtitle joins
 * city, district and snippet, and the first row may hide it.
 */
package com.soldelin.kama.modules.common;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;

public class AmapAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
  private Context mContext;

  public AmapAdapter(Context context) {
    super(R.layout.view_holder_result, null);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, PoiItem item) {
    holder.setText(R.id.text_title, item.getTitle());
    // The three parts are joined with no separator, so city "A", district "B" and snippet "C" give
    // "ABC".
    holder.setText(R.id.text_title_sub, item.getCityName() + item.getAdName() + item.getSnippet());
    // A first row whose POI id is "regeo" shows only its title; a recycled row shows it again.
    if (holder.getLayoutPosition() == 0 && item.getPoiId().equals("regeo")) {
      holder.setVisible(R.id.text_title_sub, false);
    } else {
      holder.setVisible(R.id.text_title_sub, true);
    }
  }
}
