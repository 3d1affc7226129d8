/*
 * Shows a list of image source strings in a RecyclerView. Each row passes its string to GlideUtil,
 * which loads it into the row's R.id.iv ImageView.
 */
package com.soldelin.kama.modules.mct;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.utils.GlideUtil;

public class ImageRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;


    public ImageRvAdapter(Context context, int layoutResId) {
        // The adapter starts with no data, so the items are supplied later through the base
        // adapter.
        super(layoutResId, null);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        ImageView imageView = helper.getView(R.id.iv);
        GlideUtil.load(mContext, bean, imageView);
    }
}
