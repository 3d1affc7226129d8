package com.soldelin.kama.modules.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.MineRechargeBean;

import java.math.BigDecimal;

/**
 * Binds each MineRechargeBean to a row of item_consume_list, showing its amount and creation date.
 * It starts with no data.
 */
public class MineConsumeAdapter extends BaseQuickAdapter<MineRechargeBean, BaseViewHolder> {


    private Context mContext;

    public MineConsumeAdapter(Context context){
        super(R.layout.item_consume_list, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRechargeBean record) {
        // The amount is cut to two decimals with ROUND_DOWN, which truncates toward zero: 12.349
        // shows "12.34" and -1.239 shows "-1.23". A null amount is not guarded.
        helper.setText(R.id.flow_amount, record.getAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
        helper.setText(R.id.flow_time, record.getCreateDate());
    }


}
