/*
 * Feeds a grid of image URLs. Each cell loads its URL through GlideUtil, and tapping a cell opens
 * ImagePreview on the whole list, starting at that cell. Views are reused through a ViewHolder
 * kept in the view's tag. The cell's position is stored in a keyed tag on the image, so the single
 * click listener per view knows which position it currently shows.
 */
package com.soldelin.kama.modules.mct;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.soldelin.kama.R;
import com.soldelin.kama.utils.GlideUtil;

import java.util.List;

public class StoreImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> dataList;

    public StoreImageAdapter(Context mContext, List<String> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final String imagePath = dataList.get(position);
        if (convertView == null) {
            // 因为getView()返回的对象，adapter会自动赋给ListView
            convertView = View.inflate(mContext, R.layout.item_mct_assess, null);
            holder = new ViewHolder();
            holder.fl = convertView.findViewById(R.id.fl);
            holder.tv_image = convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
            // The listener is attached only when a view is first inflated. It reads the index from
            // the view's R.id.iv tag instead of the captured position, which would be stale once
            // the view is recycled.
            holder.tv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an empty or missing list, no preview is started.
                    if (dataList == null || dataList.isEmpty()) {
                        return;
                    }
                    ImagePreview.getInstance()
                            .setContext(mContext)
                            .setIndex((Integer) view.getTag(R.id.iv))
                            .setImageList(dataList)
                            .start();
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled views, so a recycled row always shows, and previews from,
        // the image of the current position.
        holder.tv_image.setTag(R.id.iv, position);
        GlideUtil.load(mContext,imagePath,holder.tv_image);
        return convertView;
    }

    static class ViewHolder {
        public FrameLayout fl;
        public ImageView tv_image;
    }
}
