package com.soldelin.kama.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soldelin.kama.R;
import com.soldelin.kama.utils.DensityUtil;
import com.soldelin.kama.utils.GlideUtil;

import java.util.List;

/**
 * Thumbnails of the picture URLs in the caller's own list, followed by an add cell while fewer
 * than the maximum are there. The caller adds to the list and calls notifyDataSetChanged.
 */
public class GridViewAddImgesAdpter extends BaseAdapter {

    private final List<String> datas;
    private final Context context;
    private int maxImages = 9;

    public GridViewAddImgesAdpter(List<String> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        return datas.size() < maxImages ? datas.size() + 1 : maxImages;
    }

    @Override
    public Object getItem(int position) {
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = new ImageView(context);
        int size = DensityUtil.dip2px(context, 72);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position < datas.size()) {
            GlideUtil.load(context, datas.get(position), image);
        } else {
            image.setImageResource(R.drawable.icon_tianjia);
        }
        return image;
    }
}
