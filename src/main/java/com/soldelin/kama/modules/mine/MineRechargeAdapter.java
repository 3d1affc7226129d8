/*
 * Adapter for recharge records: each MineRechargeBean fills one item_recharge_list row with its
 * amount, remark and creation date.
 */
package com.soldelin.kama.modules.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldelin.kama.R;
import com.soldelin.kama.bean.MineRechargeBean;

import java.math.BigDecimal;

public class MineRechargeAdapter extends BaseQuickAdapter<MineRechargeBean, BaseViewHolder> {

    private Context mContext;

    public MineRechargeAdapter(Context mContext) {
        // Starts with no data; rows arrive later through setNewData from the owning activity.
        super(R.layout.item_recharge_list, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRechargeBean bean) {
        // The amount must be non-null; it is cut, not rounded, to two decimals, so 12.345 shows
        // "12.34" and 5 shows "5.00".
        helper.setText(R.id.flow_amount,bean.getAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
        helper.setText(R.id.flow_remark,bean.getRemark());
        helper.setText(R.id.flow_time,bean.getCreateDate());
    }
}
