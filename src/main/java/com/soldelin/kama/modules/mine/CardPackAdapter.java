/*
 * Binds each CardInfo to a card pack row. It loads the avatar and the background image through
 * GlideUtil using the stored context, shows the name followed by "会员卡", and shows the balance
 * truncated to two decimals. Image loading is the only step that needs the context.
 */
package com.soldelin.kama.modules.mine;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.CardInfo;
import com.soldelin.kama.utils.GlideUtil;

import java.math.BigDecimal;

public class CardPackAdapter extends BaseQuickAdapter<CardInfo, BaseViewHolder> {
    /**
     * Context handed to GlideUtil for both image loads in every bind.
     */
    private Context mContext;

    public CardPackAdapter(Context context) {
        super(R.layout.item_card_pack, null);
        mContext = context;
    }

    /**
     * The balance is truncated rather than rounded, so an amount of 50.126 shows as "50.12";
     * getAmount is read with no null check before setScale.
     */
    @Override
    protected void convert(BaseViewHolder helper, CardInfo item) {
        //头像
        ImageView headImage = helper.getView(R.id.card_photo);
        GlideUtil.load(mContext,item.getAvatar(),headImage);

        //卡片单体
        helper.setText(R.id.card_name,item.getName() + "会员卡");

        //余额
        helper.setText(R.id.card_id,"" + item.getAmount().setScale(2, BigDecimal.ROUND_DOWN));

        //背景
        ImageView ivBg = helper.getView(R.id.iv_bg);
        // Without a URL the layout's picture shows, also on a recycled row.
        GlideUtil.load(mContext, item.getMemberBackdropImg(), ivBg);
    }
}
