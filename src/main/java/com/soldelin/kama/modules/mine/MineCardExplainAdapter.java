/*
 * List adapter that uses the card_explain layout for each row and writes each CardInfo's member
 * info into that row's vip_integral text view. It starts with no data.
 */
package com.soldelin.kama.modules.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.CardInfo;

/*
 *用于展示会员卡说明的适配器
 */
public class MineCardExplainAdapter extends BaseQuickAdapter<CardInfo, BaseViewHolder> {

    private Context mContext;

    public MineCardExplainAdapter(Context mContext) {
        super(R.layout.card_explain, null);
        this.mContext = mContext;
    }
    @Override
    protected void convert(BaseViewHolder helper, CardInfo item) {
        helper.setText(R.id.vip_integral, item.getMemberInfo());
    }
}
