/*
 * Binds each merchant entry into an item_mct_home row. Name and label are set as text, and the
 * score is shown both as a number and as the rating bar's value. Distance is written in metres or
 * kilometres, and the avatar is loaded into the photo view through GlideUtil.
 */
package com.soldelin.kama.modules.mct;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.MctHome;
import com.soldelin.kama.utils.GlideUtil;

import java.math.BigDecimal;

public class MctHomeAdapter extends BaseQuickAdapter<MctHome, BaseViewHolder> {

    private Context mContext;

    public MctHomeAdapter(Context context) {
        super(R.layout.item_mct_home, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MctHome item) {
        helper.setText(R.id.mct_name, item.getName());
        helper.setText(R.id.mct_type, item.getLabel());
        if (item.getScore()!=null){
            // Rounds half up to one decimal so the text and the stars agree, e.g. 4.25 becomes
            // 4.3; a null score leaves these views untouched.
            BigDecimal setScale = item.getScore().setScale(1, BigDecimal.ROUND_HALF_UP);
            helper.setText(R.id.score_number, setScale + "");
            RatingBar ratingBar = helper.getView(R.id.mct_ratingbar);
            ratingBar.setRating(setScale.floatValue());
        }
        if (item.getDistance()!=null){
            // Values under 1000 print the full BigDecimal with an m suffix, fraction included.
            if (item.getDistance().intValue()<1000){
                helper.setText(R.id.distance, item.getDistance()+"m");
            }else {
            // Integer division drops the remainder, so 2500 shows as 2km and 1999 as 1km.
            helper.setText(R.id.distance, item.getDistance().intValue()/1000+"km");
            }
        }

        ImageView mct_photo = helper.getView(R.id.mct_photo);
        GlideUtil.load(mContext, item.getAvatar(), mct_photo);

    }
}
