/*
 * Binds review rows. Each StoreComment fills the avatar, name, formatted date, rating, text and an
 * optional image grid. The adapter starts with no data, which is supplied to it later.
 */
package com.soldelin.kama.modules.mct;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.StoreComment;
import com.soldelin.kama.utils.GlideUtil;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.widget.RadioGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<StoreComment, BaseViewHolder> {

    private Context mContext;

    public StoreListAdapter(Context context) {
        super(R.layout.item_store_list, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreComment item) {
        CircleImageView avatar = helper.getView(R.id.civ_head);
        GlideUtil.load(mContext, item.getAvatar(), avatar);
        helper.setText(R.id.user_name, item.getNickName());
        helper.setText(R.id.store_time, StringUtils.formatDate(item.getCreateDate()));
        RatingBar ratingBar = helper.getView(R.id.mct_ratingbar);
        if (item.getAvgScore() != null) {
            // Rounds the average to one decimal place, half up, for both the stars and the label;
            // for example, 4.25 becomes 4.3 and shows "4.3".
            BigDecimal score = item.getAvgScore().setScale(1, BigDecimal.ROUND_HALF_UP);
            ratingBar.setRating(score.floatValue());
            helper.setText(R.id.score_number,score + "");
        } else {
            // A missing average shows full marks: 5.0 stars and the label "5.0".
            ratingBar.setRating(5.0f);
            helper.setText(R.id.score_number,"5.0");
        }
        helper.setText(R.id.store_content, item.getContent());
        RadioGridView gv = helper.getView(R.id.gv);
        // The images string is split into URLs, and each bind gets a fresh image adapter. With no
        // images, the grid is hidden; a recycled row shows it again.
        if (StringUtils.isNotEmpty(item.getImages())){
            List<String> list = StringUtils.stringToList(item.getImages());
            gv.setVisibility(View.VISIBLE);
            gv.setAdapter(new StoreImageAdapter(mContext, list));
        }else {
            gv.setVisibility(View.GONE);
        }
    }
}
